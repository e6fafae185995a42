/*
 * Connects MyFitbitFragment to its inflated layout. imgBack, tvTitle and linFitbit are looked up
 * under source and stored in the fragment. Clicks on imgBack and linFitbit both go to the
 * fragment's single onViewClicked, which receives the clicked view. unbind nulls the three fields,
 * removes both listeners and can run only once.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class MyFitbitFragment_ViewBinding implements Unbinder {
  private MyFitbitFragment target;

  private View imgBackView;

  private View linFitbitView;

  @UiThread
  public MyFitbitFragment_ViewBinding(final MyFitbitFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so clicks that
    // arrive in quick succession do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linFitbit, "field 'linFitbit' and method 'onViewClicked'");
    target.linFitbit = Utils.castView(view, R.id.linFitbit, "field 'linFitbit'", LinearLayout.class);
    linFitbitView = view;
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
    MyFitbitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind finds target null and throws above.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.linFitbit = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linFitbitView.setOnClickListener(null);
    linFitbitView = null;
  }
}
