/*
 * Looks up ShootFragment's title and text views and hooks the back icon to onBackListener. It
 * keeps the fragment and the icon so unbind can reverse both; unbind works once and throws if it
 * is called again.
 */
package com.sytadex.wtrtw.module.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class ShootFragment_ViewBinding implements Unbinder {
  private ShootFragment target;

  private View lpIvBackView;

  @UiThread
  public ShootFragment_ViewBinding(final ShootFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws when its view is missing or is not a TextView, and the message names the
    // field.
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpTvText = Utils.findRequiredViewAsType(source, R.id.lpTvText, "field 'lpTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
    // Rapid repeat taps are debounced, so a quick double tap runs onBackListener only once.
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
    ShootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.lpTvText = null;

    // Detaching the listener drops the reference it captured to the fragment.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
