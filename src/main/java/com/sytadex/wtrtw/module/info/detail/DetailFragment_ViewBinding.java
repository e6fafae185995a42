/*
 * Connects DetailFragment's view fields to the views in an inflated layout and releases them
 * again. The constructor looks up each id in source and assigns it to the matching field of
 * target, and unbind clears every one of those fields and drops target, so unbind may run only
 * once per instance.
 */
package com.sytadex.wtrtw.module.info.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view is not of the given class, so a layout change fails here at
    // bind time rather than later in handleView.
    target.lpIvUser = Utils.findRequiredViewAsType(source, R.id.lpIvUser, "field 'lpIvUser'", CircleImageView.class);
    target.lpTvName = Utils.findRequiredViewAsType(source, R.id.lpTvName, "field 'lpTvName'", TextView.class);
    target.lpTvTime = Utils.findRequiredViewAsType(source, R.id.lpTvTime, "field 'lpTvTime'", TextView.class);
    target.lpTvRunTime = Utils.findRequiredViewAsType(source, R.id.lpTvRunTime, "field 'lpTvRunTime'", TextView.class);
    target.lpTvRunLength = Utils.findRequiredViewAsType(source, R.id.lpTvRunLength, "field 'lpTvRunLength'", TextView.class);
    target.lpTvRunTimeTitle = Utils.findRequiredViewAsType(source, R.id.lpTvRunTimeTitle, "field 'lpTvRunTimeTitle'", TextView.class);
    target.lpTvRunLengthTitle = Utils.findRequiredViewAsType(source, R.id.lpTvRunLengthTitle, "field 'lpTvRunLengthTitle'", TextView.class);
    target.lpTvTimePace = Utils.findRequiredViewAsType(source, R.id.lpTvTimePace, "field 'lpTvTimePace'", TextView.class);
    target.lpTvTimePaceTitle = Utils.findRequiredViewAsType(source, R.id.lpTvTimePaceTitle, "field 'lpTvTimePaceTitle'", TextView.class);
    target.lpTvPace = Utils.findRequiredViewAsType(source, R.id.lpTvPace, "field 'lpTvPace'", TextView.class);
    target.lpTvPaceTitle = Utils.findRequiredViewAsType(source, R.id.lpTvPaceTitle, "field 'lpTvPaceTitle'", TextView.class);
    target.lpTvKa = Utils.findRequiredViewAsType(source, R.id.lpTvKa, "field 'lpTvKa'", TextView.class);
    target.lpTvKaTitle = Utils.findRequiredViewAsType(source, R.id.lpTvKaTitle, "field 'lpTvKaTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind finds target already null and throws, keeping release to exactly one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the null check above catches any repeat call.
    this.target = null;

    target.lpIvUser = null;
    target.lpTvName = null;
    target.lpTvTime = null;
    target.lpTvRunTime = null;
    target.lpTvRunLength = null;
    target.lpTvRunTimeTitle = null;
    target.lpTvRunLengthTitle = null;
    target.lpTvTimePace = null;
    target.lpTvTimePaceTitle = null;
    target.lpTvPace = null;
    target.lpTvPaceTitle = null;
    target.lpTvKa = null;
    target.lpTvKaTitle = null;
  }
}
