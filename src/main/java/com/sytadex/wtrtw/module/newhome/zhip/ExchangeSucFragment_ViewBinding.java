/*
 * Binds a fragment's title text, two buttons and a back image. The constructor looks each one up
 * under source, stores the title and both buttons in the fragment's fields, and routes clicks on
 * all three clickable views to onViewClicked(View). The raw views are kept here so that unbind can
 * detach those listeners after clearing the fragment's fields. unbind runs once only.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class ExchangeSucFragment_ViewBinding implements Unbinder {
  private ExchangeSucFragment target;

  private View btnHomeView;

  private View btnOrderView;

  private View imgBackView;

  @UiThread
  public ExchangeSucFragment_ViewBinding(final ExchangeSucFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onViewClicked'");
    // castView throws if btnHome is not a Button. The uncast view is reused for the listener, so
    // the id is looked up once.
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", Button.class);
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgBack only gets a click listener here; the fragment has no field for it, and any View type
    // is accepted.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeSucFragment target = this.target;
    // Reaching here with target already null means unbind was called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnHome = null;
    target.btnOrder = null;

    // Listeners are removed after the fields are cleared. Each listener captures target, so
    // detaching them stops the views from keeping the fragment reachable.
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
