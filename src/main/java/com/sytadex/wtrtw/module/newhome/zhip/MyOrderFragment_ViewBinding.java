/*
 * Butter Knife binding for MyOrderFragment. The constructor binds the base list views and then
 * iv_nodata, and unbind clears that field before the base views.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseListFragment_ViewBinding;

public class MyOrderFragment_ViewBinding extends RunBaseListFragment_ViewBinding {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout lacks iv_nodata or it is not an ImageView.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'noDataView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;

    super.unbind();
  }
}
