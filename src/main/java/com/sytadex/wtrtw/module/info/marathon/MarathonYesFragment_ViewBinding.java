/*
 * Binds MarathonYesFragment's single recycler view from the layout and clears it on unbind.
 */
package com.sytadex.wtrtw.module.info.marathon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class MarathonYesFragment_ViewBinding implements Unbinder {
  private MarathonYesFragment target;

  @UiThread
  public MarathonYesFragment_ViewBinding(MarathonYesFragment target, View source) {
    this.target = target;

    // Throws if lpRecyclerView is missing from the layout or is not a RecyclerView.
    target.lpRecyclerView = Utils.findRequiredViewAsType(source, R.id.lpRecyclerView, "field 'lpRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarathonYesFragment target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpRecyclerView = null;
  }
}
