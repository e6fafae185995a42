/*
 * Connects a RegisterFragment to its inflated layout. The constructor fills each of the fragment's
 * view fields from source. For the eight clickable views it also installs a listener that forwards
 * the click to the matching @OnClick method, and unbind undoes both steps. Three views, lpTvTel86,
 * lpTvToolBarCancel and lpTvLogin, all forward to onClickCancel with the clicked view, which the
 * fragment tells apart by id. The binding is single use: unbind clears target and a second call
 * throws.
 */
package com.sytadex.wtrtw.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the binding has been used up.
   */
  private RegisterFragment target;

  /**
   * Raw references to the clickable views, kept so unbind can detach their listeners. Plain fields
   * such as lpTvCode and lpEdtCode get no listener and need no entry here.
   */
  private View lpTvTel86View;
  private View lpTvSendCodeView;
  private View lpIvEyeView;
  private View lpBtnCommitView;
  private View lpTvToolBarCancelView;
  private View lpTvLoginView;
  private View lpTvRuleView;
  private View lpTvEmailView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, so a missing lpTvTel86 reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.lpTvTel86, "field 'lpTvTel86' and method 'onClickCancel'");
    target.lpTvTel86 = Utils.castView(view, R.id.lpTvTel86, "field 'lpTvTel86'", TextView.class);
    lpTvTel86View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    // Non-clickable views are looked up and cast in one call and are not kept by the binding.
    target.lpEdtlogTel = Utils.findRequiredViewAsType(source, R.id.lpEdtlogTel, "field 'lpEdtlogTel'", EditText.class);
    target.lpTvCode = Utils.findRequiredViewAsType(source, R.id.lpTvCode, "field 'lpTvCode'", TextView.class);
    target.lpEdtCode = Utils.findRequiredViewAsType(source, R.id.lpEdtCode, "field 'lpEdtCode'", EditText.class);
    // The fragment disables lpTvSendCode during the countdown; the listener stays attached, but a
    // disabled view does not deliver clicks.
    view = Utils.findRequiredView(source, R.id.lpTvSendCode, "field 'lpTvSendCode' and method 'onClickSendCode'");
    target.lpTvSendCode = Utils.castView(view, R.id.lpTvSendCode, "field 'lpTvSendCode'", TextView.class);
    lpTvSendCodeView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendCode(p0);
      }
    });
    target.lpTvNewPaw = Utils.findRequiredViewAsType(source, R.id.lpTvNewPaw, "field 'lpTvNewPaw'", TextView.class);
    target.lpEdtNewPaw = Utils.findRequiredViewAsType(source, R.id.lpEdtNewPaw, "field 'lpEdtNewPaw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lpIvEye, "field 'lpIvEye' and method 'onClickEye'");
    target.lpIvEye = Utils.castView(view, R.id.lpIvEye, "field 'lpIvEye'", ImageView.class);
    lpIvEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpBtnCommit, "field 'lpBtnCommit' and method 'onClickCommit'");
    target.lpBtnCommit = Utils.castView(view, R.id.lpBtnCommit, "field 'lpBtnCommit'", TextView.class);
    lpBtnCommitView = view;
    // onClickCommit takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvToolBarCancel, "field 'lpTvToolBarCancel' and method 'onClickCancel'");
    target.lpTvToolBarCancel = Utils.castView(view, R.id.lpTvToolBarCancel, "field 'lpTvToolBarCancel'", TextView.class);
    lpTvToolBarCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lpTvLogin, "field 'lpTvLogin' and method 'onClickCancel'");
    target.lpTvLogin = Utils.castView(view, R.id.lpTvLogin, "field 'lpTvLogin'", TextView.class);
    lpTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvRule, "field 'lpTvRule' and method 'onClickRule'");
    target.lpTvRule = Utils.castView(view, R.id.lpTvRule, "field 'lpTvRule'", TextView.class);
    lpTvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRule();
      }
    });
    // The error message carries the handler name as spelled in the fragment, onClickEamil.
    view = Utils.findRequiredView(source, R.id.lpTvEmail, "field 'lpTvEmail' and method 'onClickEamil'");
    target.lpTvEmail = Utils.castView(view, R.id.lpTvEmail, "field 'lpTvEmail'", TextView.class);
    lpTvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEamil(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's views are released.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its views when the view tree is destroyed, while the
    // fragment object stays alive.
    target.lpTvTel86 = null;
    target.lpEdtlogTel = null;
    target.lpTvCode = null;
    target.lpEdtCode = null;
    target.lpTvSendCode = null;
    target.lpTvNewPaw = null;
    target.lpEdtNewPaw = null;
    target.lpIvEye = null;
    target.lpBtnCommit = null;
    target.lpTvToolBarCancel = null;
    target.lpTvToolBarTitle = null;
    target.lpTvLogin = null;
    target.lpTvRule = null;
    target.lpTvEmail = null;

    // Each listener captures target, so detaching it stops the view from holding on to the
    // fragment.
    lpTvTel86View.setOnClickListener(null);
    lpTvTel86View = null;
    lpTvSendCodeView.setOnClickListener(null);
    lpTvSendCodeView = null;
    lpIvEyeView.setOnClickListener(null);
    lpIvEyeView = null;
    lpBtnCommitView.setOnClickListener(null);
    lpBtnCommitView = null;
    lpTvToolBarCancelView.setOnClickListener(null);
    lpTvToolBarCancelView = null;
    lpTvLoginView.setOnClickListener(null);
    lpTvLoginView = null;
    lpTvRuleView.setOnClickListener(null);
    lpTvRuleView = null;
    lpTvEmailView.setOnClickListener(null);
    lpTvEmailView = null;
  }
}
