/*
 * Connects RunItemFragment to four TextViews in its layout. txtRun and txtRunCount also get
 * debouncing click listeners that pass the clicked view to onViewClicked, while txtRunType and
 * txtDistance are display-only. unbind nulls all four fields, then clears the two listeners
 * through the views kept in this binding. Only one unbind is allowed.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class RunItemFragment_ViewBinding implements Unbinder {
  private RunItemFragment target;

  private View txtRunView;

  private View txtRunCountView;

  @UiThread
  public RunItemFragment_ViewBinding(final RunItemFragment target, View source) {
    this.target = target;

    View view;
    target.txtRunType = Utils.findRequiredViewAsType(source, R.id.txtRunType, "field 'txtRunType'", TextView.class);
    // Clickable views are fetched untyped first so the same View can receive the listener, and
    // castView then confirms it is a TextView.
    view = Utils.findRequiredView(source, R.id.txtRun, "field 'txtRun' and method 'onViewClicked'");
    target.txtRun = Utils.castView(view, R.id.txtRun, "field 'txtRun'", TextView.class);
    txtRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtRunCount, "field 'txtRunCount' and method 'onViewClicked'");
    target.txtRunCount = Utils.castView(view, R.id.txtRunCount, "field 'txtRunCount'", TextView.class);
    txtRunCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this assignment, a repeated unbind hits the null check and throws
    // IllegalStateException.
    this.target = null;

    target.txtRunType = null;
    target.txtRun = null;
    target.txtDistance = null;
    target.txtRunCount = null;

    // The listeners capture target, so clearing them lets the views drop their link to the
    // fragment.
    txtRunView.setOnClickListener(null);
    txtRunView = null;
    txtRunCountView.setOnClickListener(null);
    txtRunCountView = null;
  }
}
