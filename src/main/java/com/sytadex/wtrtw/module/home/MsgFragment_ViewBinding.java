/*
 * ButterKnife binding for MsgFragment. lpIvNext, an ImageView, calls onClickNext with no argument.
 * The TextViews lpTvTalk and lpTvConsult both call onClick with the tapped view. lpViewPager is
 * assigned as a field only and gets no listener. Each clickable view is kept in a private field so
 * unbind can detach its listener after the fragment's fields are nulled, and a second unbind
 * throws.
 */
package com.sytadex.wtrtw.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  private View lpIvNextView;

  private View lpTvTalkView;

  private View lpTvConsultView;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an ImageView. The messages name both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.lpIvNext, "field 'lpIvNext' and method 'onClickNext'");
    target.lpIvNext = Utils.castView(view, R.id.lpIvNext, "field 'lpIvNext'", ImageView.class);
    lpIvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // Both text views share onClick, so the fragment separates talk from consult by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.lpTvTalk, "field 'lpTvTalk' and method 'onClick'");
    target.lpTvTalk = Utils.castView(view, R.id.lpTvTalk, "field 'lpTvTalk'", TextView.class);
    lpTvTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvConsult, "field 'lpTvConsult' and method 'onClick'");
    target.lpTvConsult = Utils.castView(view, R.id.lpTvConsult, "field 'lpTvConsult'", TextView.class);
    lpTvConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing or wrongly typed view pager fails here, after the three listeners are already
    // attached.
    target.lpViewPager = Utils.findRequiredViewAsType(source, R.id.lpViewPager, "field 'lpViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw.
    this.target = null;

    target.lpIvNext = null;
    target.lpTvTalk = null;
    target.lpTvConsult = null;
    target.lpViewPager = null;

    lpIvNextView.setOnClickListener(null);
    lpIvNextView = null;
    lpTvTalkView.setOnClickListener(null);
    lpTvTalkView = null;
    lpTvConsultView.setOnClickListener(null);
    lpTvConsultView = null;
  }
}
