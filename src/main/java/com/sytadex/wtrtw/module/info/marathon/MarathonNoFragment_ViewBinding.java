/*
 * Binds MarathonNoFragment's toggle label and two recycler views and routes taps on the label to
 * onHistoryListener; unbind releases all of them.
 */
package com.sytadex.wtrtw.module.info.marathon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class MarathonNoFragment_ViewBinding implements Unbinder {
  private MarathonNoFragment target;

  private View lpTvHistoryView;

  @UiThread
  public MarathonNoFragment_ViewBinding(final MarathonNoFragment target, View source) {
    this.target = target;

    View view;
    // The label is looked up once as a plain View and cast to TextView for the field. The same
    // View is kept in lpTvHistoryView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.lpTvHistory, "field 'lpTvHistory' and method 'onHistoryListener'");
    target.lpTvHistory = Utils.castView(view, R.id.lpTvHistory, "field 'lpTvHistory'", TextView.class);
    lpTvHistoryView = view;
    // ButterKnife's debouncing listener ignores further taps until it re-enables itself on a later
    // main-thread pass, so a quick double tap toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryListener();
      }
    });
    target.lpRecyclerView = Utils.findRequiredViewAsType(source, R.id.lpRecyclerView, "field 'lpRecyclerView'", RecyclerView.class);
    target.lpHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.lpHistoryRecyclerView, "field 'lpHistoryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarathonNoFragment target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvHistory = null;
    target.lpRecyclerView = null;
    target.lpHistoryRecyclerView = null;

    // The listener holds the fragment, so clearing it keeps the view from keeping the fragment
    // reachable.
    lpTvHistoryView.setOnClickListener(null);
    lpTvHistoryView = null;
  }
}
