/*
 * Wires four tab views in the fragment's root view to MainHomeFragment. Each tab gets a debounced
 * click listener that forwards to the fragment's single onClick(View). The same four views are
 * also collected into the fragment's tabs array. The constructor must run on the UI thread after
 * the fragment's view exists. unbind reverses the binding by clearing the array and detaching
 * every listener, and it may be called only once.
 */
package com.sytadex.wtrtw.module.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that null to reject a second call.
   */
  private MainHomeFragment target;

  /**
   * Kept only so unbind can detach the listener. The fragment never receives this raw view; it
   * only sees the tab through tabs.
   */
  private View viewTvTabRun;

  private View viewTvTabHot;

  private View viewTvTabCircle;

  private View viewTvTabMy;

  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if tv_tab_run is missing from source, and the
    // text "method 'onClick'" in the message names what needed it.
    view = Utils.findRequiredView(source, R.id.tv_tab_run, "method 'onClick'");
    viewTvTabRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs share this handler, so the fragment learns which tab was tapped only from
        // p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_hot, "method 'onClick'");
    viewTvTabHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_circle, "method 'onClick'");
    viewTvTabCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_my, "method 'onClick'");
    viewTvTabMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order sets the indexes: tabs[0] is tv_tab_run, tabs[1] tv_tab_hot, tabs[2] tv_tab_circle
    // and tabs[3] tv_tab_my. Each view is looked up again and cast to TextView, which throws if a
    // tab is some other widget type.
    target.tabs = Utils.arrayOf(
      Utils.findRequiredViewAsType(source, R.id.tv_tab_run, "field 'tabs'", TextView.class)
      , Utils.findRequiredViewAsType(source, R.id.tv_tab_hot, "field 'tabs'", TextView.class)
      , Utils.findRequiredViewAsType(source, R.id.tv_tab_circle, "field 'tabs'", TextView.class)
      , Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tabs'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.tabs = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    viewTvTabRun.setOnClickListener(null);
    viewTvTabRun = null;
    viewTvTabHot.setOnClickListener(null);
    viewTvTabHot = null;
    viewTvTabCircle.setOnClickListener(null);
    viewTvTabCircle = null;
    viewTvTabMy.setOnClickListener(null);
    viewTvTabMy = null;
  }
}
