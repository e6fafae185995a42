/*
 * Binds TableFragment's two chart views and two text views from the inflated layout, and unbind
 * clears them again.
 */
package com.sytadex.wtrtw.module.info.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

import lecho.lib.hellocharts.view.LineChartView;

public class TableFragment_ViewBinding implements Unbinder {
  private TableFragment target;

  @UiThread
  public TableFragment_ViewBinding(TableFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so the layout must contain all four ids.
    target.lpLineChartView = Utils.findRequiredViewAsType(source, R.id.lpLineChartView, "field 'lpLineChartView'", LineChartView.class);
    target.lpLineChartView1 = Utils.findRequiredViewAsType(source, R.id.lpLineChartView1, "field 'lpLineChartView1'", LineChartView.class);
    target.lpTvTipTable = Utils.findRequiredViewAsType(source, R.id.lpTvTipTable, "field 'lpTvTipTable'", TextView.class);
    target.lpTvTipTable1 = Utils.findRequiredViewAsType(source, R.id.lpTvTipTable1, "field 'lpTvTipTable1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after the binding is
    // released.
    target.lpLineChartView = null;
    target.lpLineChartView1 = null;
    target.lpTvTipTable = null;
    target.lpTvTipTable1 = null;
  }
}
