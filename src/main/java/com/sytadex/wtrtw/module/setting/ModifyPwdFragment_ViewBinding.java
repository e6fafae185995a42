/*
 * Connects a ModifyPwdFragment to its inflated layout and later undoes that link. The constructor
 * finds five views by id and stores them in the fragment's fields. It also attaches click
 * listeners to the confirm text and the back icon, which call onConfirmListener and
 * onBackListener. It keeps its own references to those two clickable views so that unbind can
 * detach their listeners after the fragment's fields are cleared. unbind works only once, because
 * a second call throws.
 */
package com.sytadex.wtrtw.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class ModifyPwdFragment_ViewBinding implements Unbinder {
  private ModifyPwdFragment target;

  /**
   * Kept only so unbind can remove the confirm listener, since the fragment's own field is nulled
   * first.
   */
  private View lpTvToolBarConfirmView;

  private View lpIvBackView;

  @UiThread
  public ModifyPwdFragment_ViewBinding(final ModifyPwdFragment target, View source) {
    this.target = target;

    View view;
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    // One lookup serves both the field and the click target, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.lpTvToolBarConfirm, "field 'lpTvToolBarConfirm' and method 'onConfirmListener'");
    target.lpTvToolBarConfirm = Utils.castView(view, R.id.lpTvToolBarConfirm, "field 'lpTvToolBarConfirm'", TextView.class);
    lpTvToolBarConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmListener();
      }
    });
    target.lpTvOldPwd = Utils.findRequiredViewAsType(source, R.id.lpTvOldPwd, "field 'lpTvOldPwd'", EditText.class);
    target.lpTvNewPwd = Utils.findRequiredViewAsType(source, R.id.lpTvNewPwd, "field 'lpTvNewPwd'", EditText.class);
    target.lpTvConPwd = Utils.findRequiredViewAsType(source, R.id.lpTvConPwd, "field 'lpTvConPwd'", EditText.class);
    // The back icon has no field on the fragment, so this is its only stored reference.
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
    ModifyPwdFragment target = this.target;
    // A null target means unbind already ran, so repeat calls fail instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.lpTvToolBarConfirm = null;
    target.lpTvOldPwd = null;
    target.lpTvNewPwd = null;
    target.lpTvConPwd = null;

    lpTvToolBarConfirmView.setOnClickListener(null);
    lpTvToolBarConfirmView = null;
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
