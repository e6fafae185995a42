/*
 * Binds the web view and the two image buttons of ConsultWebViewFragment and routes their clicks
 * to onViewNext and onViewClicked; unbind removes every reference and listener set here. The
 * lookups are "required", so a layout missing any of these ids throws during binding, and the
 * message names the field or method involved.
 */
package com.sytadex.wtrtw.module.msg.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.widget.Html5WebView;

public class ConsultWebViewFragment_ViewBinding implements Unbinder {
  private ConsultWebViewFragment target;

  private View lpIvNextView;
  private View lpIvBackView;

  @UiThread
  public ConsultWebViewFragment_ViewBinding(final ConsultWebViewFragment target, View source) {
    this.target = target;

    target.moWebView = Utils.findRequiredViewAsType(source, R.id.moWebView, "field 'moWebView'", Html5WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lpIvNext, "field 'lpIvNext' and method 'onViewNext'");
    target.lpIvNext = Utils.castView(view, R.id.lpIvNext, "field 'lpIvNext'", ImageView.class);
    lpIvNextView = view;
    // Debouncing listeners drop clicks that arrive while an earlier click is still being handled,
    // so a quick double tap does not queue a second call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewNext();
      }
    });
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
    ConsultWebViewFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moWebView = null;
    target.lpIvNext = null;

    // Listeners are removed so that the views no longer reach the fragment.
    lpIvNextView.setOnClickListener(null);
    lpIvNextView = null;
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
