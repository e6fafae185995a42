/*
 * Binds a fragment's back image, title, eight detail text views and a pay button to its fields.
 * Clicks on the back image and on the pay button both go to the same onViewClicked(View). Lookups
 * run in order against source, so a missing or mistyped view throws and stops binding partway,
 * leaving any listener already set in place. unbind clears all eleven fields and both listeners,
 * and throws if called again.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class GamePayFragment_ViewBinding implements Unbinder {
  private GamePayFragment target;

  /**
   * Raw views kept for unbind. The fragment's fields hold the same objects, cast to ImageView and
   * Button.
   */
  private View imgBackView;

  private View btnPayView;

  @UiThread
  public GamePayFragment_ViewBinding(final GamePayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    // castView throws IllegalStateException if imgBack is not an ImageView, and the message names
    // field 'imgBack'.
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler is shared with the pay button, so the fragment tells back from pay only by
        // p0.
        target.onViewClicked(p0);
      }
    });
    // Each findRequiredViewAsType requires the id to be under source and casts the view to
    // TextView. A failure names the field in its message, for example 'txtPrice'.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.txtMaraName = Utils.findRequiredViewAsType(source, R.id.txtMaraName, "field 'txtMaraName'", TextView.class);
    target.txtMaTime = Utils.findRequiredViewAsType(source, R.id.txtMaTime, "field 'txtMaTime'", TextView.class);
    target.txtZu = Utils.findRequiredViewAsType(source, R.id.txtZu, "field 'txtZu'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TextView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txtSex, "field 'txtSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    btnPayView = view;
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
    GamePayFragment target = this.target;
    // A repeated unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.txtMaraName = null;
    target.txtMaTime = null;
    target.txtZu = null;
    target.txtPrice = null;
    target.txtUserName = null;
    target.txtNumber = null;
    target.txtPhoneNumber = null;
    target.txtSex = null;
    target.btnPay = null;

    // Detaching drops the listener objects, which hold the final target captured by the
    // constructor.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
