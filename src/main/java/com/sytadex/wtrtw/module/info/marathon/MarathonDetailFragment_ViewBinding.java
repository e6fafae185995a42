/*
 * ButterKnife binding for MarathonDetailFragment. It assigns the Html5WebView moWebView field and
 * makes lpIvBack call onViewClicked with no argument through a debounced listener. unbind nulls
 * the web view field, then detaches and drops the back listener. A second call throws
 * IllegalStateException.
 */
package com.sytadex.wtrtw.module.info.marathon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.widget.Html5WebView;

public class MarathonDetailFragment_ViewBinding implements Unbinder {
  private MarathonDetailFragment target;

  private View lpIvBackView;

  @UiThread
  public MarathonDetailFragment_ViewBinding(final MarathonDetailFragment target, View source) {
    this.target = target;

    View view;
    target.moWebView = Utils.findRequiredViewAsType(source, R.id.moWebView, "field 'moWebView'", Html5WebView.class);
    // This view has no fragment field, so only this binding keeps it, for detaching the listener
    // in unbind.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onViewClicked'");
    lpIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarathonDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moWebView = null;

    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
