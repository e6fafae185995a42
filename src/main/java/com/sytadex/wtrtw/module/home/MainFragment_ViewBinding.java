/*
 * ButterKnife binding for MainFragment. It looks up five ImageViews by id, stores each in the
 * fragment, and attaches a debounced click listener to each. lpIvInfo, lpIvMsg, lpIvCircle and
 * lpIvAdd all call onClick with the tapped view, so the fragment has to tell them apart itself.
 * lpIvRun calls onClickRun instead. The views are also kept in private fields so unbind can detach
 * the listeners after the fragment's own fields are cleared.
 */
package com.sytadex.wtrtw.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View lpIvInfoView;

  private View lpIvMsgView;

  private View lpIvCircleView;

  private View lpIvAddView;

  private View lpIvRunView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the layout
    // has no such view, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.lpIvInfo, "field 'lpIvInfo' and method 'onClick'");
    target.lpIvInfo = Utils.castView(view, R.id.lpIvInfo, "field 'lpIvInfo'", ImageView.class);
    lpIvInfoView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables it, so a rapid double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvMsg, "field 'lpIvMsg' and method 'onClick'");
    target.lpIvMsg = Utils.castView(view, R.id.lpIvMsg, "field 'lpIvMsg'", ImageView.class);
    lpIvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvCircle, "field 'lpIvCircle' and method 'onClick'");
    target.lpIvCircle = Utils.castView(view, R.id.lpIvCircle, "field 'lpIvCircle'", ImageView.class);
    lpIvCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvAdd, "field 'lpIvAdd' and method 'onClick'");
    target.lpIvAdd = Utils.castView(view, R.id.lpIvAdd, "field 'lpIvAdd'", ImageView.class);
    lpIvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the only view here that goes to onClickRun rather than onClick.
    view = Utils.findRequiredView(source, R.id.lpIvRun, "field 'lpIvRun' and method 'onClickRun'");
    target.lpIvRun = Utils.castView(view, R.id.lpIvRun, "field 'lpIvRun'", ImageView.class);
    lpIvRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRun(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before anything else, so a second unbind hits the check above and
    // throws instead of touching views again.
    this.target = null;

    target.lpIvInfo = null;
    target.lpIvMsg = null;
    target.lpIvCircle = null;
    target.lpIvAdd = null;
    target.lpIvRun = null;

    // Detaching each listener removes the views' references to the fragment, which the anonymous
    // listeners captured.
    lpIvInfoView.setOnClickListener(null);
    lpIvInfoView = null;
    lpIvMsgView.setOnClickListener(null);
    lpIvMsgView = null;
    lpIvCircleView.setOnClickListener(null);
    lpIvCircleView = null;
    lpIvAddView.setOnClickListener(null);
    lpIvAddView = null;
    lpIvRunView.setOnClickListener(null);
    lpIvRunView = null;
  }
}
