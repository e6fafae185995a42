/*
 * Connects CircleFragment's five view fields and its two row click handlers to the views inside a
 * given root view. The constructor looks up every id in source and throws if one is missing or has
 * the wrong type. The game and medal rows get DebouncingOnClickListeners that call onGameClick and
 * onMedalClick and drop repeated taps in quick succession. Those two rows are kept in private
 * fields only so that unbind can later remove their listeners. unbind clears the fragment's fields
 * and this binding's references, and it may be called only once.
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

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * The rows have no field in the fragment, so these are the only references to them that unbind
   * can use.
   */
  private View lpRlGameView;

  private View lpRlMedalView;

  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    target.lpIvBack = Utils.findRequiredViewAsType(source, R.id.lpIvBack, "field 'lpIvBack'", ImageView.class);
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpTvGame = Utils.findRequiredViewAsType(source, R.id.lpTvGame, "field 'lpTvGame'", TextView.class);
    target.lpTvNew = Utils.findRequiredViewAsType(source, R.id.lpTvNew, "field 'lpTvNew'", TextView.class);
    target.lpTvMedal = Utils.findRequiredViewAsType(source, R.id.lpTvMedal, "field 'lpTvMedal'", TextView.class);
    // The message names the handler method, so a missing row id points to onGameClick in the
    // exception.
    view = Utils.findRequiredView(source, R.id.lpRlGame, "method 'onGameClick'");
    lpRlGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpRlMedal, "method 'onMedalClick'");
    lpRlMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedalClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // target is null after the first unbind, so a repeated call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpIvBack = null;
    target.lpTvToolBarTitle = null;
    target.lpTvGame = null;
    target.lpTvNew = null;
    target.lpTvMedal = null;

    // Removing the listeners drops the captured fragment reference held by each row view.
    lpRlGameView.setOnClickListener(null);
    lpRlGameView = null;
    lpRlMedalView.setOnClickListener(null);
    lpRlMedalView = null;
  }
}
