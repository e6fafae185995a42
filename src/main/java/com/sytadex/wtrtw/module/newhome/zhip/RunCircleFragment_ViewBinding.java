/*
 * Connects RunCircleFragment to its layout. A title TextView, a RecyclerView and a
 * SmartRefreshLayout go into fragment fields. A click on ivAdd calls the fragment's parameterless
 * onViewClicked. unbind nulls the three fields, removes the ivAdd listener and throws on a second
 * call.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytadex.wtrtw.R;

public class RunCircleFragment_ViewBinding implements Unbinder {
  private RunCircleFragment target;

  private View ivAddView;

  @UiThread
  public RunCircleFragment_ViewBinding(final RunCircleFragment target, View source) {
    this.target = target;

    View view;
    // The field textTitle is filled from the view with id tvTitle, so the field name and the id do
    // not match and must be renamed separately.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'textTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view here, so the handler gets no information about which view
        // was clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
