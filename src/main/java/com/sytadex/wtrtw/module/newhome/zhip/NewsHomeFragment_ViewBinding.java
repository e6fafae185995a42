/*
 * Connects NewsHomeFragment to its layout. tabNews and viewPager are stored in the fragment, while
 * imgBack and imgRight get click listeners only. Both listeners call onViewClicked with the
 * clicked view. unbind nulls the two fields, clears both listeners and fails if called twice.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class NewsHomeFragment_ViewBinding implements Unbinder {
  private NewsHomeFragment target;

  /**
   * imgBack and imgRight exist only in this binding. Without these fields, unbind could not reach
   * them to remove listeners that refer to the fragment.
   */
  private View imgBackView;

  private View imgRightView;

  @UiThread
  public NewsHomeFragment_ViewBinding(final NewsHomeFragment target, View source) {
    this.target = target;

    View view;
    target.tabNews = Utils.findRequiredViewAsType(source, R.id.tabNews, "field 'tabNews'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    // Both listeners share one handler, so the view argument is what tells an imgBack click from
    // an imgRight click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "method 'onViewClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNews = null;
    target.viewPager = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
