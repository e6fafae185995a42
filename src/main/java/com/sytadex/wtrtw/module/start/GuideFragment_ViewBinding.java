/*
 * Connects a GuideFragment to its inflated layout. The constructor looks up the pager and the next
 * button in source, stores them in the fragment's fields and routes clicks on the button to
 * onClickNext. unbind reverses this once, clearing the fields and the click listener; a second
 * call throws IllegalStateException.
 */
package com.sytadex.wtrtw.module.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's own field
   * has been nulled.
   */
  private View lpTvNextView;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    target.lpViewPager = Utils.findRequiredViewAsType(source, R.id.lpViewPager, "field 'lpViewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler; a layout without this id makes the
    // required lookup fail.
    view = Utils.findRequiredView(source, R.id.lpTvNext, "field 'lpTvNext' and method 'onClickNext'");
    target.lpTvNext = Utils.castView(view, R.id.lpTvNext, "field 'lpTvNext'", TextView.class);
    lpTvNextView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not skip a page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpViewPager = null;
    target.lpTvNext = null;

    lpTvNextView.setOnClickListener(null);
    lpTvNextView = null;
  }
}
