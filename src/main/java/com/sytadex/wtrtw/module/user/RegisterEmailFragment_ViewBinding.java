/*
 * Wires a RegisterEmailFragment to its inflated layout. The constructor looks up each required
 * view in source and stores it in the fragment's field. For the seven clickable views it also
 * attaches a click listener that forwards to the fragment's handler, and unbind reverses both
 * steps. A binding is single use: unbind clears target and throws on a second call. The seven View
 * fields keep the clickable views so unbind can still detach their listeners after the fragment's
 * own fields are nulled.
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

public class RegisterEmailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects that the bindings were already cleared.
   */
  private RegisterEmailFragment target;

  /**
   * Kept only so unbind can remove the listener; there is one such field for each clickable view.
   */
  private View lpIvEyeView;
  private View lpIvConfirmEyeView;
  private View lpBtnCommitView;
  private View lpTvToolBarCancelView;
  private View lpTvLoginView;
  private View lpTvRuleView;
  private View lpTvTelView;

  @UiThread
  public RegisterEmailFragment_ViewBinding(final RegisterEmailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.lpTvTel86 = Utils.findRequiredViewAsType(source, R.id.lpTvTel86, "field 'lpTvTel86'", TextView.class);
    target.lpEdtlogTel = Utils.findRequiredViewAsType(source, R.id.lpEdtlogTel, "field 'lpEdtlogTel'", EditText.class);
    target.lpTvNewPaw = Utils.findRequiredViewAsType(source, R.id.lpTvNewPaw, "field 'lpTvNewPaw'", TextView.class);
    target.lpEdtNewPaw = Utils.findRequiredViewAsType(source, R.id.lpEdtNewPaw, "field 'lpEdtNewPaw'", EditText.class);
    // A clickable view is found once as a plain View, cast for the fragment's field, and kept raw
    // in a local field for unbind.
    view = Utils.findRequiredView(source, R.id.lpIvEye, "field 'lpIvEye' and method 'onClickEye'");
    target.lpIvEye = Utils.castView(view, R.id.lpIvEye, "field 'lpIvEye'", ImageView.class);
    lpIvEyeView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a fast double tap on this icon runs onClickEye once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEye();
      }
    });
    target.lpTvConfirmPaw = Utils.findRequiredViewAsType(source, R.id.lpTvConfirmPaw, "field 'lpTvConfirmPaw'", TextView.class);
    target.lpEdtConfirmPaw = Utils.findRequiredViewAsType(source, R.id.lpEdtConfirmPaw, "field 'lpEdtConfirmPaw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lpIvConfirmEye, "field 'lpIvConfirmEye' and method 'onClickConfirmEye'");
    target.lpIvConfirmEye = Utils.castView(view, R.id.lpIvConfirmEye, "field 'lpIvConfirmEye'", ImageView.class);
    lpIvConfirmEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpBtnCommit, "field 'lpBtnCommit' and method 'onClickCommit'");
    target.lpBtnCommit = Utils.castView(view, R.id.lpBtnCommit, "field 'lpBtnCommit'", TextView.class);
    lpBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvToolBarCancel, "field 'lpTvToolBarCancel' and method 'onClickCancel'");
    target.lpTvToolBarCancel = Utils.castView(view, R.id.lpTvToolBarCancel, "field 'lpTvToolBarCancel'", TextView.class);
    lpTvToolBarCancelView = view;
    // Handlers that take a View receive the clicked view, so onClickCancel can tell its callers
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    // Login is routed to onClickCancel, the same handler the toolbar cancel button uses.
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
    view = Utils.findRequiredView(source, R.id.lpTvTel, "field 'lpTvTel' and method 'onClickTel'");
    target.lpTvTel = Utils.castView(view, R.id.lpTvTel, "field 'lpTvTel'", TextView.class);
    lpTvTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterEmailFragment target = this.target;
    // A second unbind fails here instead of working on a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step throws.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be collected while the
    // fragment object itself stays alive.
    target.lpTvTel86 = null;
    target.lpEdtlogTel = null;
    target.lpTvNewPaw = null;
    target.lpEdtNewPaw = null;
    target.lpIvEye = null;
    target.lpTvConfirmPaw = null;
    target.lpEdtConfirmPaw = null;
    target.lpIvConfirmEye = null;
    target.lpBtnCommit = null;
    target.lpTvToolBarCancel = null;
    target.lpTvToolBarTitle = null;
    target.lpTvLogin = null;
    target.lpTvRule = null;
    target.lpTvTel = null;

    // Each anonymous listener captures target, so detaching it stops the view from keeping the
    // fragment reachable.
    lpIvEyeView.setOnClickListener(null);
    lpIvEyeView = null;
    lpIvConfirmEyeView.setOnClickListener(null);
    lpIvConfirmEyeView = null;
    lpBtnCommitView.setOnClickListener(null);
    lpBtnCommitView = null;
    lpTvToolBarCancelView.setOnClickListener(null);
    lpTvToolBarCancelView = null;
    lpTvLoginView.setOnClickListener(null);
    lpTvLoginView = null;
    lpTvRuleView.setOnClickListener(null);
    lpTvRuleView = null;
    lpTvTelView.setOnClickListener(null);
    lpTvTelView = null;
  }
}
