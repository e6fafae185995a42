/*
 * Binds SettingRunActivity to its layout: the two title TextViews are assigned to the activity's
 * fields, and the back icon and screen row get debouncing click listeners that forward the clicked
 * view to onClickBack and onClickScreen. unbind clears the fields and listeners, once only.
 */
package com.sytadex.wtrtw.module.run;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class SettingRunActivity_ViewBinding implements Unbinder {
  private SettingRunActivity target;

  private View lpIvBackView;

  private View lpRlScreenView;

  @UiThread
  public SettingRunActivity_ViewBinding(SettingRunActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRunActivity_ViewBinding(final SettingRunActivity target, View source) {
    this.target = target;

    View view;
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpTvRunScreen = Utils.findRequiredViewAsType(source, R.id.lpTvRunScreen, "field 'lpTvRunScreen'", TextView.class);
    // These two views have no field in the activity; they are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onClickBack'");
    lpIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpRlScreen, "method 'onClickScreen'");
    lpRlScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreen(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRunActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.lpTvRunScreen = null;

    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
    lpRlScreenView.setOnClickListener(null);
    lpRlScreenView = null;
  }
}
