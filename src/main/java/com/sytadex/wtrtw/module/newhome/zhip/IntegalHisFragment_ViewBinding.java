/*
 * Binds a fragment's single RecyclerView field from its root view. No listeners are set, so unbind
 * only nulls that field, and it may be called once.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class IntegalHisFragment_ViewBinding implements Unbinder {
  private IntegalHisFragment target;

  @UiThread
  public IntegalHisFragment_ViewBinding(IntegalHisFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegalHisFragment target = this.target;
    // A second unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
