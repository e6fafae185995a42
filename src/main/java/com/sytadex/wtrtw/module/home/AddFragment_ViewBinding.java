/*
 * Connects AddFragment's view fields and click methods to the views inside a given root view, and
 * undoes that in unbind. The constructor looks up each id in source and assigns it to the matching
 * fragment field. A lookup throws if the view is missing or of the wrong type, so the layout must
 * contain every id listed here. Each clickable view gets a DebouncingOnClickListener that calls
 * the fragment's handler and ignores repeated clicks in quick succession. Those views are kept in
 * private fields so that unbind, which may run only once, can detach the listeners and clear every
 * reference.
 */
package com.sytadex.wtrtw.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.widget.SectionProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a later unbind call detect that the bindings are already
   * gone.
   */
  private AddFragment target;

  /**
   * Each of these views is kept only so that unbind can remove its click listener later.
   */
  private View lpIvNextView;

  private View lpTvLoginView;

  private View lpRlLevelView;

  private View lpRlCenterView;

  private View lpLlSettingView;

  private View lpLlAboutView;

  @UiThread
  public AddFragment_ViewBinding(final AddFragment target, View source) {
    this.target = target;

    View view;
    // The message string names the field and appears in the exception when the id is missing or
    // has another type.
    target.lpIvBack = Utils.findRequiredViewAsType(source, R.id.lpIvBack, "field 'lpIvBack'", ImageView.class);
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    // lpIvNext is both a field and a click target. It is found once as a plain View, cast for the
    // field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.lpIvNext, "field 'lpIvNext' and method 'onClickNext'");
    target.lpIvNext = Utils.castView(view, R.id.lpIvNext, "field 'lpIvNext'", ImageView.class);
    lpIvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    // Same pattern as lpIvNext: the login label is both a fragment field and the trigger for
    // onClickLogin.
    view = Utils.findRequiredView(source, R.id.lpTvLogin, "field 'lpTvLogin' and method 'onClickLogin'");
    target.lpTvLogin = Utils.castView(view, R.id.lpTvLogin, "field 'lpTvLogin'", TextView.class);
    lpTvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    target.lpTvEditUser = Utils.findRequiredViewAsType(source, R.id.lpTvEditUser, "field 'lpTvEditUser'", TextView.class);
    target.lpTvUserLevel = Utils.findRequiredViewAsType(source, R.id.lpTvUserLevel, "field 'lpTvUserLevel'", TextView.class);
    target.lpTvUserLevelCha = Utils.findRequiredViewAsType(source, R.id.lpTvUserLevelCha, "field 'lpTvUserLevelCha'", TextView.class);
    target.lpSectionProgress = Utils.findRequiredViewAsType(source, R.id.lpSectionProgress, "field 'lpSectionProgress'", SectionProgressBar.class);
    target.lpTvSetting = Utils.findRequiredViewAsType(source, R.id.lpTvSetting, "field 'lpTvSetting'", TextView.class);
    target.lpTvAbout = Utils.findRequiredViewAsType(source, R.id.lpTvAbout, "field 'lpTvAbout'", TextView.class);
    target.lpIvUser = Utils.findRequiredViewAsType(source, R.id.lpIvUser, "field 'lpIvUser'", CircleImageView.class);
    // The level, center, setting and about rows have no field in the fragment. They are looked up
    // only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.lpRlLevel, "method 'onClickLevel'");
    lpRlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpRlCenter, "method 'onClickCenter'");
    lpRlCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlSetting, "method 'onClickSetting'");
    lpLlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlAbout, "method 'onClickAbout'");
    lpLlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after their layout has been
    // released.
    target.lpIvBack = null;
    target.lpTvToolBarTitle = null;
    target.lpIvNext = null;
    target.lpTvLogin = null;
    target.lpTvEditUser = null;
    target.lpTvUserLevel = null;
    target.lpTvUserLevelCha = null;
    target.lpSectionProgress = null;
    target.lpTvSetting = null;
    target.lpTvAbout = null;
    target.lpIvUser = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the link
    // from the view back to the fragment.
    lpIvNextView.setOnClickListener(null);
    lpIvNextView = null;
    lpTvLoginView.setOnClickListener(null);
    lpTvLoginView = null;
    lpRlLevelView.setOnClickListener(null);
    lpRlLevelView = null;
    lpRlCenterView.setOnClickListener(null);
    lpRlCenterView = null;
    lpLlSettingView.setOnClickListener(null);
    lpLlSettingView = null;
    lpLlAboutView.setOnClickListener(null);
    lpLlAboutView = null;
  }
}
