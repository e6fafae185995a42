/*
 * Connects a WelcomeFragment to its inflated layout. The constructor finds the countdown panel,
 * the welcome container, the skip label and the ad image by id, and assigns them to the fragment's
 * fields. No click listeners are attached here. unbind nulls the same four fields once and throws
 * on a second call.
 */
package com.sytadex.wtrtw.module.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has the wrong type, so the layout must
    // contain all four views.
    target.lpRLCount = Utils.findRequiredViewAsType(source, R.id.lpRLCount, "field 'lpRLCount'", RelativeLayout.class);
    target.lpLLWel = Utils.findRequiredViewAsType(source, R.id.lpLLWel, "field 'lpLLWel'", LinearLayout.class);
    target.lpTvWel = Utils.findRequiredViewAsType(source, R.id.lpTvWel, "field 'lpTvWel'", TextView.class);
    target.lpIvAd = Utils.findRequiredViewAsType(source, R.id.lpIvAd, "field 'lpIvAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // A null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpRLCount = null;
    target.lpLLWel = null;
    target.lpTvWel = null;
    target.lpIvAd = null;
  }
}
