/*
 * Looks up the swipe layout and the RecyclerView by id in the inflated view and assigns them to
 * the fragment's fields. A missing view, or one of the wrong type, makes the lookup throw.
 */
package com.sytadex.wtrtw.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class RunBaseListFragment_ViewBinding implements Unbinder {
  private RunBaseListFragment target;

  @UiThread
  public RunBaseListFragment_ViewBinding(RunBaseListFragment target, View source) {
    this.target = target;

    target.lpSwipeLayout = Utils.findRequiredViewAsType(source, R.id.lpSwipeLayout, "field 'lpSwipeLayout'", SwipeRefreshLayout.class);
    target.lpRecyclerView = Utils.findRequiredViewAsType(source, R.id.lpRecyclerView, "field 'lpRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunBaseListFragment target = this.target;
    // unbind may run only once. It nulls the target before clearing both fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpSwipeLayout = null;
    target.lpRecyclerView = null;
  }
}
