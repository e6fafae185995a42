/*
 * Connects MyOrderFrt to its inflated layout. The title TextView, the SmartTabLayout and the
 * ViewPager go into the fragment's fields. A click on lpIvBack calls onBackListener with no
 * arguments. unbind nulls the three fields, removes the back listener and throws if it is
 * repeated.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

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

public class MyOrderFrt_ViewBinding implements Unbinder {
  private MyOrderFrt target;

  private View lpIvBackView;

  @UiThread
  public MyOrderFrt_ViewBinding(final MyOrderFrt target, View source) {
    this.target = target;

    View view;
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpTab = Utils.findRequiredViewAsType(source, R.id.lpTab, "field 'lpTab'", SmartTabLayout.class);
    target.lpViewPager = Utils.findRequiredViewAsType(source, R.id.lpViewPager, "field 'lpViewPager'", ViewPager.class);
    // lpIvBack has no fragment field, so only the view held in lpIvBackView lets unbind remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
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
    MyOrderFrt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws at the check above.
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.lpTab = null;
    target.lpViewPager = null;

    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
