/*
 * Connects a SettingFragment to its inflated layout. The constructor stores the title and login
 * text views in the fragment's fields. It attaches click listeners that call onLoginListener for
 * the login text and onBackListener for the back icon, and keeps both clickable views so unbind
 * can detach them. unbind clears the fields and listeners, and it throws if called twice.
 */
package com.sytadex.wtrtw.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View lpTvLoginView;

  private View lpIvBackView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    // The login text is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.lpTvLogin, "field 'lpTvLogin' and method 'onLoginListener'");
    target.lpTvLogin = Utils.castView(view, R.id.lpTvLogin, "field 'lpTvLogin'", TextView.class);
    lpTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginListener();
      }
    });
    // The back icon is not stored on the fragment, only here for unbind.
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
    SettingFragment target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.lpTvLogin = null;

    lpTvLoginView.setOnClickListener(null);
    lpTvLoginView = null;
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
