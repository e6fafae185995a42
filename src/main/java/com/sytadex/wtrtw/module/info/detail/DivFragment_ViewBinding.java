/*
 * Binds DivFragment's avatar, text and RecyclerView fields to views found by id in the given
 * source view, and unbind sets them all back to null after dropping target. Each lookup throws
 * when an id is absent or of another class, and unbind throws if called after the bindings are
 * cleared.
 */
package com.sytadex.wtrtw.module.info.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DivFragment_ViewBinding implements Unbinder {
  private DivFragment target;

  @UiThread
  public DivFragment_ViewBinding(DivFragment target, View source) {
    this.target = target;

    // The target fields must be non-private and of the listed types for these direct assignments
    // to compile.
    target.lpIvUser = Utils.findRequiredViewAsType(source, R.id.lpIvUser, "field 'lpIvUser'", CircleImageView.class);
    target.lpTvName = Utils.findRequiredViewAsType(source, R.id.lpTvName, "field 'lpTvName'", TextView.class);
    target.lpTvTime = Utils.findRequiredViewAsType(source, R.id.lpTvTime, "field 'lpTvTime'", TextView.class);
    target.lpRecyclerView = Utils.findRequiredViewAsType(source, R.id.lpRecyclerView, "field 'lpRecyclerView'", RecyclerView.class);
    target.lpTvDuan = Utils.findRequiredViewAsType(source, R.id.lpTvDuan, "field 'lpTvDuan'", TextView.class);
    target.lpTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.lpTvTimeTitle, "field 'lpTvTimeTitle'", TextView.class);
    target.lpTvLength = Utils.findRequiredViewAsType(source, R.id.lpTvLength, "field 'lpTvLength'", TextView.class);
    target.lpTvPace = Utils.findRequiredViewAsType(source, R.id.lpTvPace, "field 'lpTvPace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DivFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the null check above catches any repeat call.
    this.target = null;

    target.lpIvUser = null;
    target.lpTvName = null;
    target.lpTvTime = null;
    target.lpRecyclerView = null;
    target.lpTvDuan = null;
    target.lpTvTimeTitle = null;
    target.lpTvLength = null;
    target.lpTvPace = null;
  }
}
