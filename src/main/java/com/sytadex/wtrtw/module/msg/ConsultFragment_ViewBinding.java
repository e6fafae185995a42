/*
 * Binds ConsultFragment's tab strip and pager fields to views in its layout, and clears them in
 * unbind. Each lookup fails if the id is missing or has the wrong type.
 */
package com.sytadex.wtrtw.module.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ConsultFragment_ViewBinding implements Unbinder {
  private ConsultFragment target;

  @UiThread
  public ConsultFragment_ViewBinding(ConsultFragment target, View source) {
    this.target = target;

    target.lpTab = Utils.findRequiredViewAsType(source, R.id.lpTab, "field 'lpTab'", SmartTabLayout.class);
    target.lpViewPager = Utils.findRequiredViewAsType(source, R.id.lpViewPager, "field 'lpViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultFragment target = this.target;
    // Guards against unbinding twice; target is nulled first, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTab = null;
    target.lpViewPager = null;
  }
}
