/*
 * Binds the login screen's views from the inflated layout into LoginFragment's fields and wires
 * click listeners on eleven views to the fragment's handlers, then undoes both in unbind. The
 * constructor looks up each id in the source view and casts it to the field's widget type. For
 * clickable views it also installs a debouncing listener that forwards the clicked view to the
 * matching handler. Every view that carries a listener is also kept in a private field here,
 * because unbind needs those references to detach listeners after the fragment's fields are
 * cleared. The constructor runs once with a fully inflated layout, and unbind runs once after it.
 */
package com.sytadex.wtrtw.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null here is how unbind detects a second call.
   */
  private LoginFragment target;

  /**
   * Each private View field from here down holds a view that carries a listener. Five of them
   * (help and the four social icons) have no field on the fragment, so these references are the
   * only way unbind can reach them.
   */
  private View lpTvLoginTypeView;

  private View lpBtnLoginView;

  private View lpTvUseView;

  private View lpTvRegisterView;

  private View lpTvTel86View;

  private View lpTvSendCodeView;

  private View lpIvHelpView;

  private View lpIvWechatView;

  private View lpIvWeboView;

  private View lpIvQQView;

  private View lpIvInView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description, if the id is missing from source
    // or the view is not of the given class, so a layout mismatch shows up at bind time rather
    // than as a null later.
    target.lpEdtlogUser = Utils.findRequiredViewAsType(source, R.id.lpEdtlogUser, "field 'lpEdtlogUser'", EditText.class);
    target.lpEdtlogPwd = Utils.findRequiredViewAsType(source, R.id.lpEdtlogPwd, "field 'lpEdtlogPwd'", EditText.class);
    target.LpRlpwd = Utils.findRequiredViewAsType(source, R.id.LpRlpwd, "field 'LpRlpwd'", RelativeLayout.class);
    // For a view that is both a field and a click target, the view is looked up once as a plain
    // View, then cast for the field and reused for the listener; the description names both, so a
    // missing id reports which field and which method needed it.
    view = Utils.findRequiredView(source, R.id.lpTvLoginType, "field 'lpTvLoginType' and method 'onClickLoginType'");
    target.lpTvLoginType = Utils.castView(view, R.id.lpTvLoginType, "field 'lpTvLoginType'", TextView.class);
    lpTvLoginTypeView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced click has
    // been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLoginType(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpBtnLogin, "field 'lpBtnLogin' and method 'onClickLogin'");
    target.lpBtnLogin = Utils.castView(view, R.id.lpBtnLogin, "field 'lpBtnLogin'", TextView.class);
    lpBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLogin(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvUse, "field 'lpTvUse' and method 'onClickUse'");
    target.lpTvUse = Utils.castView(view, R.id.lpTvUse, "field 'lpTvUse'", TextView.class);
    lpTvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickUse(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvRegister, "field 'lpTvRegister' and method 'onClickRegister'");
    target.lpTvRegister = Utils.castView(view, R.id.lpTvRegister, "field 'lpTvRegister'", TextView.class);
    lpTvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRegister(clickedView);
      }
    });
    // Containers and plain text views are bound as fields only, with no click handling.
    target.lpLlCode = Utils.findRequiredViewAsType(source, R.id.lpLlCode, "field 'lpLlCode'", LinearLayout.class);
    target.lpLlTel = Utils.findRequiredViewAsType(source, R.id.lpLlTel, "field 'lpLlTel'", LinearLayout.class);
    target.lpLllogUser = Utils.findRequiredViewAsType(source, R.id.lpLllogUser, "field 'lpLllogUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lpTvTel86, "field 'lpTvTel86' and method 'onClickTel86'");
    target.lpTvTel86 = Utils.castView(view, R.id.lpTvTel86, "field 'lpTvTel86'", TextView.class);
    lpTvTel86View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTel86(clickedView);
      }
    });
    target.lpEdtlogTel = Utils.findRequiredViewAsType(source, R.id.lpEdtlogTel, "field 'lpEdtlogTel'", EditText.class);
    target.lpTvCode = Utils.findRequiredViewAsType(source, R.id.lpTvCode, "field 'lpTvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lpTvSendCode, "field 'lpTvSendCode' and method 'onSendCode'");
    target.lpTvSendCode = Utils.castView(view, R.id.lpTvSendCode, "field 'lpTvSendCode'", TextView.class);
    lpTvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendCode(clickedView);
      }
    });
    target.lpEdtCode = Utils.findRequiredViewAsType(source, R.id.lpEdtCode, "field 'lpEdtCode'", EditText.class);
    // Help and the four social-login icons are bound for clicks only; the fragment has no field
    // for them, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.lpIvHelp, "method 'onClickHelp'");
    lpIvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickHelp(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvWechat, "method 'onClickWechat'");
    lpIvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickWechat(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvWebo, "method 'onClickWebo'");
    lpIvWeboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickWebo(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvQQ, "method 'onClickQQ'");
    lpIvQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickQQ(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvIn, "method 'onClickIn'");
    lpIvInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickIn(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method still works on
    // it while any later unbind call sees null and throws.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected even though the
    // fragment instance outlives it.
    target.lpEdtlogUser = null;
    target.lpEdtlogPwd = null;
    target.LpRlpwd = null;
    target.lpTvLoginType = null;
    target.lpBtnLogin = null;
    target.lpTvUse = null;
    target.lpTvRegister = null;
    target.lpLlCode = null;
    target.lpLlTel = null;
    target.lpLllogUser = null;
    target.lpTvTel86 = null;
    target.lpEdtlogTel = null;
    target.lpTvCode = null;
    target.lpTvSendCode = null;
    target.lpEdtCode = null;

    // Removing each listener drops the anonymous listener's reference to the fragment; clearing
    // the stored view then releases the view itself.
    lpTvLoginTypeView.setOnClickListener(null);
    lpTvLoginTypeView = null;
    lpBtnLoginView.setOnClickListener(null);
    lpBtnLoginView = null;
    lpTvUseView.setOnClickListener(null);
    lpTvUseView = null;
    lpTvRegisterView.setOnClickListener(null);
    lpTvRegisterView = null;
    lpTvTel86View.setOnClickListener(null);
    lpTvTel86View = null;
    lpTvSendCodeView.setOnClickListener(null);
    lpTvSendCodeView = null;
    lpIvHelpView.setOnClickListener(null);
    lpIvHelpView = null;
    lpIvWechatView.setOnClickListener(null);
    lpIvWechatView = null;
    lpIvWeboView.setOnClickListener(null);
    lpIvWeboView = null;
    lpIvQQView.setOnClickListener(null);
    lpIvQQView = null;
    lpIvInView.setOnClickListener(null);
    lpIvInView = null;
  }
}
