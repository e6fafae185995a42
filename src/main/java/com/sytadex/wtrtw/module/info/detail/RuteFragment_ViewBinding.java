/*
 * Attaches RuteFragment's map view and its five text fields to views found by id in source, and
 * unbind nulls them and forgets target, so a repeat call throws.
 */
package com.sytadex.wtrtw.module.info.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.sytadex.wtrtw.R;

public class RuteFragment_ViewBinding implements Unbinder {
  private RuteFragment target;

  @UiThread
  public RuteFragment_ViewBinding(RuteFragment target, View source) {
    this.target = target;

    // Typed lookup for the map: the view under lpTvMapView must be a TextureMapView, or binding
    // fails with an IllegalStateException.
    target.lpTvMapView = Utils.findRequiredViewAsType(source, R.id.lpTvMapView, "field 'lpTvMapView'", TextureMapView.class);
    target.lpTvRunTime = Utils.findRequiredViewAsType(source, R.id.lpTvRunTime, "field 'lpTvRunTime'", TextView.class);
    target.lpTvRunLength = Utils.findRequiredViewAsType(source, R.id.lpTvRunLength, "field 'lpTvRunLength'", TextView.class);
    target.lpTvRunTimeTitle = Utils.findRequiredViewAsType(source, R.id.lpTvRunTimeTitle, "field 'lpTvRunTimeTitle'", TextView.class);
    target.lpTvRunLengthTitle = Utils.findRequiredViewAsType(source, R.id.lpTvRunLengthTitle, "field 'lpTvRunLengthTitle'", TextView.class);
    target.lpTvRunpace = Utils.findRequiredViewAsType(source, R.id.lpTvRunpace, "field 'lpTvRunpace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing lpTvMapView here is separate from RuteFragment.onDestroy, which also sets it to
    // null after destroying the map view.
    target.lpTvMapView = null;
    target.lpTvRunTime = null;
    target.lpTvRunLength = null;
    target.lpTvRunTimeTitle = null;
    target.lpTvRunLengthTitle = null;
    target.lpTvRunpace = null;
  }
}
