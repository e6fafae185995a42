/*
 * Binds LevelFragment's title text and web view to the layout and wires the back icon to
 * onBackListener. unbind reverses all of this and may be called only once. Every lookup is
 * required, so a missing or mistyped view throws while binding.
 */
package com.sytadex.wtrtw.module.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.widget.Html5WebView;

public class LevelFragment_ViewBinding implements Unbinder {
  private LevelFragment target;

  /**
   * Stored so unbind can clear the listener set on this view.
   */
  private View lpIvBackView;

  @UiThread
  public LevelFragment_ViewBinding(final LevelFragment target, View source) {
    this.target = target;

    View view;
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    // Cast-checked as Html5WebView, so the layout must declare that custom widget, not a plain
    // WebView.
    target.moWebView = Utils.findRequiredViewAsType(source, R.id.moWebView, "field 'moWebView'", Html5WebView.class);
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
    // Debounced so several quick taps produce a single back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelFragment target = this.target;
    // Guards against a double unbind: after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.moWebView = null;

    // Clearing the listener breaks the anonymous class's reference to the fragment.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
