/*
 * Connects EndRunActivity to its layout: each annotated field receives its view by ID, and the
 * back and upload views get click listeners that call onClickNoSave and onClickUpload. unbind
 * reverses this, clearing the fields and detaching the listeners, and may run only once per
 * binding.
 */
package com.sytadex.wtrtw.module.run;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.sytadex.wtrtw.R;

public class EndRunActivity_ViewBinding implements Unbinder {
  private EndRunActivity target;

  private View lpTvBackView;

  private View lpTvUploadView;

  /**
   * Binds against the activity's decor view, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public EndRunActivity_ViewBinding(EndRunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndRunActivity_ViewBinding(final EndRunActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the ID is absent from the layout;
    // the same view is then cast into the field and kept for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.lpTvBack, "field 'lpTvBack' and method 'onClickNoSave'");
    target.lpTvBack = Utils.castView(view, R.id.lpTvBack, "field 'lpTvBack'", TextView.class);
    lpTvBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoSave();
      }
    });
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpEndMapView = Utils.findRequiredViewAsType(source, R.id.lpEndMapView, "field 'lpEndMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.lpTvUpload, "field 'lpTvUpload' and method 'onClickUpload'");
    target.lpTvUpload = Utils.castView(view, R.id.lpTvUpload, "field 'lpTvUpload'", TextView.class);
    lpTvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpload();
      }
    });
    target.lpTvLength = Utils.findRequiredViewAsType(source, R.id.lpTvLength, "field 'lpTvLength'", TextView.class);
    target.lpTvSpeed = Utils.findRequiredViewAsType(source, R.id.lpTvSpeed, "field 'lpTvSpeed'", TextView.class);
    target.lpTvTime = Utils.findRequiredViewAsType(source, R.id.lpTvTime, "field 'lpTvTime'", TextView.class);
    target.lpTvFee = Utils.findRequiredViewAsType(source, R.id.lpTvFee, "field 'lpTvFee'", TextView.class);
    target.lpTvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.lpTvSpeedTitle, "field 'lpTvSpeedTitle'", TextView.class);
    target.lpTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.lpTvTimeTitle, "field 'lpTvTimeTitle'", TextView.class);
    target.lpTvFeeTitle = Utils.findRequiredViewAsType(source, R.id.lpTvFeeTitle, "field 'lpTvFeeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndRunActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvBack = null;
    target.lpTvToolBarTitle = null;
    target.lpEndMapView = null;
    target.lpTvUpload = null;
    target.lpTvLength = null;
    target.lpTvSpeed = null;
    target.lpTvTime = null;
    target.lpTvFee = null;
    target.lpTvSpeedTitle = null;
    target.lpTvTimeTitle = null;
    target.lpTvFeeTitle = null;

    // Listeners are removed through the views kept here, because the activity's fields have
    // already been set to null above.
    lpTvBackView.setOnClickListener(null);
    lpTvBackView = null;
    lpTvUploadView.setOnClickListener(null);
    lpTvUploadView = null;
  }
}
