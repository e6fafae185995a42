/*
 * Binds a fragment's button, title, back image, three text views, an image view and four input
 * fields to its fields. Only the button gets a listener, and it calls the fragment's no-argument
 * onViewClicked(). unbind clears the eleven fields and that listener, and throws if run twice.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  private GoodsDetailFragment target;

  /**
   * The only raw view kept, because the button is the only view given a listener.
   */
  private View btnDuihuanView;

  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnDuihuan, "field 'btnDuihuan' and method 'onViewClicked'");
    // castView throws if btnDuihuan is not a Button. The uncast view is the one the listener is
    // set on and later removed from.
    target.btnDuihuan = Utils.castView(view, R.id.btnDuihuan, "field 'btnDuihuan'", Button.class);
    btnDuihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, since only one view routes here.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // imgBack is bound as a plain field here, and this binding attaches no click listener to it.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txtNum, "field 'txtNum'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    // The four inputs must be EditText. Each lookup throws, naming its field, if the id is missing
    // or has another type.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
    target.editBeizhu = Utils.findRequiredViewAsType(source, R.id.editBeizhu, "field 'editBeizhu'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailFragment target = this.target;
    // A repeated call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDuihuan = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtNum = null;
    target.ivGoods = null;
    target.editName = null;
    target.editPhone = null;
    target.editAddress = null;
    target.editBeizhu = null;

    btnDuihuanView.setOnClickListener(null);
    btnDuihuanView = null;
  }
}
