/*
 * Binds MedalFragment's toolbar title and its seven medal image views to the layout, and routes
 * back-icon clicks to onBackListener. unbind nulls every bound field and removes the click
 * listener, so callbacks arriving after unbind see null fields. Every lookup is required and
 * type-checked, so the layout must contain all eight views plus the back icon.
 */
package com.sytadex.wtrtw.module.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class MedalFragment_ViewBinding implements Unbinder {
  private MedalFragment target;

  /**
   * Kept so unbind can remove the click listener it installed on the back icon.
   */
  private View lpIvBackView;

  @UiThread
  public MedalFragment_ViewBinding(final MedalFragment target, View source) {
    this.target = target;

    View view;
    // Each of these throws at bind time if its id is missing or is not the expected widget type.
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    // All seven medal views are ImageView, matching the setImageResource calls in the fragment.
    target.moIv100Km = Utils.findRequiredViewAsType(source, R.id.moIv100Km, "field 'moIv100Km'", ImageView.class);
    target.moIv50Km = Utils.findRequiredViewAsType(source, R.id.moIv50Km, "field 'moIv50Km'", ImageView.class);
    target.moIv42Km = Utils.findRequiredViewAsType(source, R.id.moIv42Km, "field 'moIv42Km'", ImageView.class);
    target.moIv21Km = Utils.findRequiredViewAsType(source, R.id.moIv21Km, "field 'moIv21Km'", ImageView.class);
    target.moIv10Km = Utils.findRequiredViewAsType(source, R.id.moIv10Km, "field 'moIv10Km'", ImageView.class);
    target.moIv5Km = Utils.findRequiredViewAsType(source, R.id.moIv5Km, "field 'moIv5Km'", ImageView.class);
    target.moIv3Km = Utils.findRequiredViewAsType(source, R.id.moIv3Km, "field 'moIv3Km'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
    // Debounced so one back press is delivered per burst of taps.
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
    MedalFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    // These fields are nulled, so a request finishing after unbind would find no views to update.
    target.moIv100Km = null;
    target.moIv50Km = null;
    target.moIv42Km = null;
    target.moIv21Km = null;
    target.moIv10Km = null;
    target.moIv5Km = null;
    target.moIv3Km = null;

    // Removing the listener lets the fragment be collected even while the view is still alive.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
