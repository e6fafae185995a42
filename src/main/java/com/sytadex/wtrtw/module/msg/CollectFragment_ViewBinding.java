/*
 * Connects CollectFragment's annotated fields and back-button method to views in its inflated
 * layout. The constructor looks up each id, casts it to the field's type and stores it on the
 * fragment. unbind reverses this and may be called only once.
 */
package com.sytadex.wtrtw.module.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  private View lpIvBackView;

  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or has the
    // wrong type.
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpTab = Utils.findRequiredViewAsType(source, R.id.lpTab, "field 'lpTab'", SmartTabLayout.class);
    target.lpViewPager = Utils.findRequiredViewAsType(source, R.id.lpViewPager, "field 'lpViewPager'", ViewPager.class);
    View view;
    // The back view is kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
    // Debouncing drops repeat clicks that come in quick succession, so a double tap pops only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.lpTab = null;
    target.lpViewPager = null;

    // Detaching the listener drops its reference to the fragment.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
