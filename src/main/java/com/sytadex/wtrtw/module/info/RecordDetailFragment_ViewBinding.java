/*
 * ButterKnife binding for RecordDetailFragment. The fragment gets the lpTab SmartTabLayout and the
 * lpViewPager as plain fields. lpIvNext and lpIvShare are ImageViews whose debounced clicks call
 * onClickNext and onClickShare. lpIvBack is bound only for its click, which calls onClickBack, so
 * the fragment has no field for it. unbind nulls the four fields and then detaches all three
 * listeners.
 */
package com.sytadex.wtrtw.module.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sytadex.wtrtw.R;

public class RecordDetailFragment_ViewBinding implements Unbinder {
  private RecordDetailFragment target;

  private View lpIvNextView;

  private View lpIvShareView;

  private View lpIvBackView;

  @UiThread
  public RecordDetailFragment_ViewBinding(final RecordDetailFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw when the layout lacks the view or it has another type.
    target.lpTab = Utils.findRequiredViewAsType(source, R.id.lpTab, "field 'lpTab'", SmartTabLayout.class);
    target.lpViewPager = Utils.findRequiredViewAsType(source, R.id.lpViewPager, "field 'lpViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.lpIvNext, "field 'lpIvNext' and method 'onClickNext'");
    target.lpIvNext = Utils.castView(view, R.id.lpIvNext, "field 'lpIvNext'", ImageView.class);
    lpIvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvShare, "field 'lpIvShare' and method 'onClickShare'");
    target.lpIvShare = Utils.castView(view, R.id.lpIvShare, "field 'lpIvShare'", ImageView.class);
    lpIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // Only a method is named for this view, so it is kept just in the private field used to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onClickBack'");
    lpIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds no target, and a second unbind throws.
    this.target = null;

    target.lpTab = null;
    target.lpViewPager = null;
    target.lpIvNext = null;
    target.lpIvShare = null;

    lpIvNextView.setOnClickListener(null);
    lpIvNextView = null;
    lpIvShareView.setOnClickListener(null);
    lpIvShareView = null;
    // The back view has no fragment field to clear, only its listener.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
