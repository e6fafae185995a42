/*
 * Connects AboutFragment to its inflated layout. The constructor finds six TextViews by id and
 * stores them in the fragment. It then gives the back arrow a debounced click listener that calls
 * onBackListener. unbind reverses this once: it clears the fields and removes the listener. A
 * second call to unbind throws.
 */
package com.sytadex.wtrtw.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View lpIvBackView;

  /**
   * There is no one-argument constructor here, so the caller must pass the fragment's inflated
   * root view as source.
   */
  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpTvAd = Utils.findRequiredViewAsType(source, R.id.lpTvAd, "field 'lpTvAd'", TextView.class);
    target.lpTvAdEn = Utils.findRequiredViewAsType(source, R.id.lpTvAdEn, "field 'lpTvAdEn'", TextView.class);
    target.lpTvVersion = Utils.findRequiredViewAsType(source, R.id.lpTvVersion, "field 'lpTvVersion'", TextView.class);
    target.lpTvKefu = Utils.findRequiredViewAsType(source, R.id.lpTvKefu, "field 'lpTvKefu'", TextView.class);
    target.lpTvKefuTel = Utils.findRequiredViewAsType(source, R.id.lpTvKefuTel, "field 'lpTvKefuTel'", TextView.class);
    // The fragment has no field for the back arrow, so the view is kept only in lpIvBackView for
    // unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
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
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.lpTvAd = null;
    target.lpTvAdEn = null;
    target.lpTvVersion = null;
    target.lpTvKefu = null;
    target.lpTvKefuTel = null;

    // Removing the listener drops its reference to the fragment, so a view that is kept around
    // cannot keep the fragment reachable.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
