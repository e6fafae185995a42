/*
 * Connects WebFragment to its layout: fills the toolbar title and NestedScrollView fields and
 * sends clicks on the back icon to onBackListener. The view is kept so that unbind can detach its
 * listener and release all references.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  private View lpIvBackView;

  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain all three ids.
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpNeS = Utils.findRequiredViewAsType(source, R.id.lpNeS, "field 'lpNeS'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // dispatched, so a double tap calls onBackListener once.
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
    WebFragment target = this.target;
    // Nulling target first makes a second unbind throw, rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.lpNeS = null;

    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
