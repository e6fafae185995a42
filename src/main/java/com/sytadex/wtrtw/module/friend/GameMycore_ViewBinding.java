/*
 * Connects GameMycore's annotated fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id in the given root view, checks its type and stores it in
 * the matching package-private field of the target. unbind sets every one of those fields to null
 * and drops the target, so it may run only once per binding.
 */
package com.sytadex.wtrtw.module.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class GameMycore_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null to mark them as cleared.
   */
  private GameMycore target;

  @UiThread
  public GameMycore_ViewBinding(GameMycore target, View source) {
    this.target = target;

    // Every lookup runs against the same source view, so all ids must belong to the layout that
    // was passed in.
    target.wkcscs = Utils.findRequiredViewAsType(source, R.id.wkcscs, "field 'wkcscs'", TextView.class);
    target.wkzjpm = Utils.findRequiredViewAsType(source, R.id.wkzjpm, "field 'wkzjpm'", TextView.class);
    target.wkbczhcj = Utils.findRequiredViewAsType(source, R.id.wkbczhcj, "field 'wkbczhcj'", TextView.class);
    target.wkqczhcj = Utils.findRequiredViewAsType(source, R.id.wkqczhcj, "field 'wkqczhcj'", TextView.class);
    target.wkszcsbprs = Utils.findRequiredViewAsType(source, R.id.wkszcsbprs, "field 'wkszcsbprs'", TextView.class);
    target.wkqczjcj = Utils.findRequiredViewAsType(source, R.id.wkqczjcj, "field 'wkqczjcj'", TextView.class);
    target.wkqccc = Utils.findRequiredViewAsType(source, R.id.wkqccc, "field 'wkqccc'", TextView.class);
    target.wkqcpm = Utils.findRequiredViewAsType(source, R.id.wkqcpm, "field 'wkqcpm'", TextView.class);
    target.wkqcpjsd = Utils.findRequiredViewAsType(source, R.id.wkqcpjsd, "field 'wkqcpjsd'", TextView.class);
    target.wkbczjcj = Utils.findRequiredViewAsType(source, R.id.wkbczjcj, "field 'wkbczjcj'", TextView.class);
    target.wkbccc = Utils.findRequiredViewAsType(source, R.id.wkbccc, "field 'wkbccc'", TextView.class);
    target.wkbcsspm = Utils.findRequiredViewAsType(source, R.id.wkbcsspm, "field 'wkbcsspm'", TextView.class);
    target.wkbcpjsd = Utils.findRequiredViewAsType(source, R.id.wkbcpjsd, "field 'wkbcpjsd'", TextView.class);
    target.wkpjbspm = Utils.findRequiredViewAsType(source, R.id.wkpjbspm, "field 'wkpjbspm'", TextView.class);
    target.wkpjbscj = Utils.findRequiredViewAsType(source, R.id.wkpjbscj, "field 'wkpjbscj'", TextView.class);
    target.wkpjbssd = Utils.findRequiredViewAsType(source, R.id.wkpjbssd, "field 'wkpjbssd'", TextView.class);
    target.wkpjbsps = Utils.findRequiredViewAsType(source, R.id.wkpjbsps, "field 'wkpjbsps'", TextView.class);
    // wksj is the only LinearLayout; each of the other fields is a TextView.
    target.wksj = Utils.findRequiredViewAsType(source, R.id.wksj, "field 'wksj'", LinearLayout.class);
    target.wkwsj = Utils.findRequiredViewAsType(source, R.id.wkwsj, "field 'wkwsj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameMycore target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a later call throws even though
    // the local copy is still being used here.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.wkcscs = null;
    target.wkzjpm = null;
    target.wkbczhcj = null;
    target.wkqczhcj = null;
    target.wkszcsbprs = null;
    target.wkqczjcj = null;
    target.wkqccc = null;
    target.wkqcpm = null;
    target.wkqcpjsd = null;
    target.wkbczjcj = null;
    target.wkbccc = null;
    target.wkbcsspm = null;
    target.wkbcpjsd = null;
    target.wkpjbspm = null;
    target.wkpjbscj = null;
    target.wkpjbssd = null;
    target.wkpjbsps = null;
    target.wksj = null;
    target.wkwsj = null;
  }
}
