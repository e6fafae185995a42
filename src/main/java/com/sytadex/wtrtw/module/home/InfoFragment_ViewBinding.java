/*
 * Wires an info fragment's layout to its fields and click handlers, and undoes that wiring later.
 * The constructor looks up each required view in the source view, stores most of them in the
 * fragment's fields, and gives eight views debounced click listeners that forward to the
 * fragment's onClick methods. unbind must be called once, after construction: it nulls the
 * fragment's view fields, removes each listener and drops its own references. A second unbind
 * throws, because the cleared target reference marks the binding as finished.
 */
package com.sytadex.wtrtw.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.widget.RatioImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps a reference to the bound fragment and to each clickable view, so that unbind can reach
 * both sides of the wiring.
 */
public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its "already cleared"
   * marker.
   */
  private InfoFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can clear it.
   */
  private View lpTvCanlenderView;

  private View lpRlCanlenderView;

  private View lpRlUserView;

  private View lpRlCenterView;

  private View lpRlMedalView;

  private View lpRlShootView;

  private View lpRlHornorView;

  private View lpRlMaView;

  /**
   * Runs on the UI thread because it touches views. Any missing view ID, or a view of the wrong
   * type, makes ButterKnife's Utils throw at this point. The quoted description string appears in
   * that error message.
   */
  @UiThread
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one call. It fails instead of leaving
    // the field null.
    target.lpNestScrollView = Utils.findRequiredViewAsType(source, R.id.lpNestScrollView, "field 'lpNestScrollView'", NestedScrollView.class);
    target.lpTvTitle = Utils.findRequiredViewAsType(source, R.id.lpTvTitle, "field 'lpTvTitle'", TextView.class);
    // lpTvCanlender is both a bound field and a click target, so it is first found untyped. The
    // description names both the field and the method, so an error message points at either use.
    view = Utils.findRequiredView(source, R.id.lpTvCanlender, "field 'lpTvCanlender' and method 'onClickSign'");
    // Cast separately, because the untyped view is still needed below for the listener and the
    // unbind reference.
    target.lpTvCanlender = Utils.castView(view, R.id.lpTvCanlender, "field 'lpTvCanlender'", TextView.class);
    // Kept here so unbind can remove the listener. The fragment field is nulled on its own path.
    lpTvCanlenderView = view;
    // A DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself
    // on the main thread, so a fast double tap runs onClickSign only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the final target, so the view holds a path to the
        // fragment until unbind clears the listener.
        target.onClickSign(clickedView);
      }
    });
    target.lpTvWeather = Utils.findRequiredViewAsType(source, R.id.lpTvWeather, "field 'lpTvWeather'", TextView.class);
    target.lpIvWeather = Utils.findRequiredViewAsType(source, R.id.lpIvWeather, "field 'lpIvWeather'", RatioImageView.class);
    target.lpIvUser = Utils.findRequiredViewAsType(source, R.id.lpIvUser, "field 'lpIvUser'", CircleImageView.class);
    target.lpTvUserName = Utils.findRequiredViewAsType(source, R.id.lpTvUserName, "field 'lpTvUserName'", TextView.class);
    target.lpTvId = Utils.findRequiredViewAsType(source, R.id.lpTvId, "field 'lpTvId'", TextView.class);
    target.lpIvStar = Utils.findRequiredViewAsType(source, R.id.lpIvStar, "field 'lpIvStar'", ImageView.class);
    target.lpTvStarName = Utils.findRequiredViewAsType(source, R.id.lpTvStarName, "field 'lpTvStarName'", TextView.class);
    target.lpTvRunRecord = Utils.findRequiredViewAsType(source, R.id.lpTvRunRecord, "field 'lpTvRunRecord'", TextView.class);
    target.lpTvHour = Utils.findRequiredViewAsType(source, R.id.lpTvHour, "field 'lpTvHour'", TextView.class);
    target.lpTvRunKM = Utils.findRequiredViewAsType(source, R.id.lpTvRunKM, "field 'lpTvRunKM'", TextView.class);
    target.lpTvHourName = Utils.findRequiredViewAsType(source, R.id.lpTvHourName, "field 'lpTvHourName'", TextView.class);
    target.lpTvCountName = Utils.findRequiredViewAsType(source, R.id.lpTvCountName, "field 'lpTvCountName'", TextView.class);
    target.lpTvRunLength = Utils.findRequiredViewAsType(source, R.id.lpTvRunLength, "field 'lpTvRunLength'", TextView.class);
    target.lpTvCount = Utils.findRequiredViewAsType(source, R.id.lpTvCount, "field 'lpTvCount'", TextView.class);
    target.lpTvRunCanlender = Utils.findRequiredViewAsType(source, R.id.lpTvRunCanlender, "field 'lpTvRunCanlender'", TextView.class);
    target.lpTvRunMonth = Utils.findRequiredViewAsType(source, R.id.lpTvRunMonth, "field 'lpTvRunMonth'", TextView.class);
    // The ViewStub is only stored, not inflated. Any inflation happens in the fragment.
    target.lpVSCanlender = Utils.findRequiredViewAsType(source, R.id.lpVSCanlender, "field 'lpVSCanlender'", ViewStub.class);
    target.lpTvMedalTitle = Utils.findRequiredViewAsType(source, R.id.lpTvMedalTitle, "field 'lpTvMedalTitle'", TextView.class);
    target.lpTvRedMedal = Utils.findRequiredViewAsType(source, R.id.lpTvRedMedal, "field 'lpTvRedMedal'", TextView.class);
    target.lpTvMedalHornor = Utils.findRequiredViewAsType(source, R.id.lpTvMedalHornor, "field 'lpTvMedalHornor'", TextView.class);
    target.lpTvRedHornor = Utils.findRequiredViewAsType(source, R.id.lpTvRedHornor, "field 'lpTvRedHornor'", TextView.class);
    target.lpTvRedMa = Utils.findRequiredViewAsType(source, R.id.lpTvRedMa, "field 'lpTvRedMa'", TextView.class);
    target.lpTvMaTitle = Utils.findRequiredViewAsType(source, R.id.lpTvMaTitle, "field 'lpTvMaTitle'", TextView.class);
    target.lpTvShootTitle = Utils.findRequiredViewAsType(source, R.id.lpTvShootTitle, "field 'lpTvShootTitle'", TextView.class);
    target.lpTvRedShoot = Utils.findRequiredViewAsType(source, R.id.lpTvRedShoot, "field 'lpTvRedShoot'", TextView.class);
    target.lpIvWeatherIcon = Utils.findRequiredViewAsType(source, R.id.lpIvWeatherIcon, "field 'lpIvWeatherIcon'", ImageView.class);
    target.lpTvWeatherText = Utils.findRequiredViewAsType(source, R.id.lpTvWeatherText, "field 'lpTvWeatherText'", TextView.class);
    // From here on, each clickable container is found only for its listener. None of them is
    // stored on the fragment, so this binding's own fields are their only references. The shared
    // local view is reassigned for each one.
    view = Utils.findRequiredView(source, R.id.lpRlCanlender, "method 'onClickCalender'");
    lpRlCanlenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCalender(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpRlUser, "method 'onClickUser'");
    lpRlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickUser(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpRlCenter, "method 'onClickCenter'");
    lpRlCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCenter(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpRlMedal, "method 'onClickMedal'");
    lpRlMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMedal(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpRlShoot, "method 'onClickShoot'");
    lpRlShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShoot(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpRlHornor, "method 'onClickHornor'");
    lpRlHornorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickHornor(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpRlMa, "method 'onClickMa'");
    lpRlMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMa(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // Guards against a double unbind. For example, a second call finds this.target already null
    // and throws instead of failing halfway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even an exception later in this method leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling the fragment's view references lets the old view tree be collected while the
    // fragment instance lives on.
    target.lpNestScrollView = null;
    target.lpTvTitle = null;
    target.lpTvCanlender = null;
    target.lpTvWeather = null;
    target.lpIvWeather = null;
    target.lpIvUser = null;
    target.lpTvUserName = null;
    target.lpTvId = null;
    target.lpIvStar = null;
    target.lpTvStarName = null;
    target.lpTvRunRecord = null;
    target.lpTvHour = null;
    target.lpTvRunKM = null;
    target.lpTvHourName = null;
    target.lpTvCountName = null;
    target.lpTvRunLength = null;
    target.lpTvCount = null;
    target.lpTvRunCanlender = null;
    target.lpTvRunMonth = null;
    target.lpVSCanlender = null;
    target.lpTvMedalTitle = null;
    target.lpTvRedMedal = null;
    target.lpTvMedalHornor = null;
    target.lpTvRedHornor = null;
    target.lpTvRedMa = null;
    target.lpTvMaTitle = null;
    target.lpTvShootTitle = null;
    target.lpTvRedShoot = null;
    target.lpIvWeatherIcon = null;
    target.lpTvWeatherText = null;

    // Removing each listener breaks the view-to-fragment link that the captured target created.
    // The stored reference is then dropped too.
    lpTvCanlenderView.setOnClickListener(null);
    lpTvCanlenderView = null;
    lpRlCanlenderView.setOnClickListener(null);
    lpRlCanlenderView = null;
    lpRlUserView.setOnClickListener(null);
    lpRlUserView = null;
    lpRlCenterView.setOnClickListener(null);
    lpRlCenterView = null;
    lpRlMedalView.setOnClickListener(null);
    lpRlMedalView = null;
    lpRlShootView.setOnClickListener(null);
    lpRlShootView = null;
    lpRlHornorView.setOnClickListener(null);
    lpRlHornorView = null;
    lpRlMaView.setOnClickListener(null);
    lpRlMaView = null;
  }
}
