/*
 * Connects StartRunActivity to its layout through ButterKnife helpers. The constructor looks up
 * each view by resource id, casts it and stores it in the activity's fields. It also gives each
 * clickable view a listener that forwards taps to an activity method. The six clickable views are
 * also kept here so that unbind can later detach their listeners. A lookup that finds nothing
 * throws an exception. unbind clears the activity's fields and the listeners, and throws if it is
 * called a second time.
 */
package com.sytadex.wtrtw.module.run;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.sytadex.wtrtw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StartRunActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null and uses that null to detect
   * a repeated call.
   */
  private StartRunActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the activity's own
   * field is cleared separately.
   */
  private View lpIvBackView;

  private View lpIvNextView;

  private View lpTvBackView;

  private View lpTvStartRunView;

  /**
   * This view has both a click listener and a long-click listener, so unbind must clear both on
   * it.
   */
  private View lpTvEndRunView;

  private View lpTvContinueRunView;

  @UiThread
  public StartRunActivity_ViewBinding(StartRunActivity target) {
    // Binds against the window's decor view, so each id is searched across the whole activity
    // window; call this only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartRunActivity_ViewBinding(final StartRunActivity target, View source) {
    this.target = target;

    View view;
    target.lpLLBottom = Utils.findRequiredViewAsType(source, R.id.lpLLBottom, "field 'lpLLBottom'", LinearLayout.class);
    target.lpIvMapType = Utils.findRequiredViewAsType(source, R.id.lpIvMapType, "field 'lpIvMapType'", CircleImageView.class);
    // The view is first fetched untyped so that the same View can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "field 'lpIvBack' and method 'onClickBack'");
    target.lpIvBack = Utils.castView(view, R.id.lpIvBack, "field 'lpIvBack'", ImageView.class);
    lpIvBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not call onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lpIvNext, "field 'lpIvNext' and method 'onClickNext'");
    target.lpIvNext = Utils.castView(view, R.id.lpIvNext, "field 'lpIvNext'", ImageView.class);
    lpIvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    target.lpTvPauseText = Utils.findRequiredViewAsType(source, R.id.lpTvPauseText, "field 'lpTvPauseText'", TextView.class);
    // Both the back arrow and this text view call the same onClickBack handler, passing in the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.lpTvBack, "field 'lpTvBack' and method 'onClickBack'");
    target.lpTvBack = Utils.castView(view, R.id.lpTvBack, "field 'lpTvBack'", TextView.class);
    lpTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.lpMapView = Utils.findRequiredViewAsType(source, R.id.lpMapView, "field 'lpMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.lpTvStartRun, "field 'lpTvStartRun' and method 'onClickStart'");
    target.lpTvStartRun = Utils.castView(view, R.id.lpTvStartRun, "field 'lpTvStartRun'", TextView.class);
    lpTvStartRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStart(p0);
      }
    });
    target.lpLlRunData = Utils.findRequiredViewAsType(source, R.id.lpLlRunData, "field 'lpLlRunData'", LinearLayout.class);
    target.lpTvLength = Utils.findRequiredViewAsType(source, R.id.lpTvLength, "field 'lpTvLength'", TextView.class);
    target.lpTvSpeed = Utils.findRequiredViewAsType(source, R.id.lpTvSpeed, "field 'lpTvSpeed'", TextView.class);
    target.lpTvTime = Utils.findRequiredViewAsType(source, R.id.lpTvTime, "field 'lpTvTime'", TextView.class);
    target.lpTvFee = Utils.findRequiredViewAsType(source, R.id.lpTvFee, "field 'lpTvFee'", TextView.class);
    target.lpTvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.lpTvSpeedTitle, "field 'lpTvSpeedTitle'", TextView.class);
    target.lpTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.lpTvTimeTitle, "field 'lpTvTimeTitle'", TextView.class);
    target.lpTvFeeTitle = Utils.findRequiredViewAsType(source, R.id.lpTvFeeTitle, "field 'lpTvFeeTitle'", TextView.class);
    // This view carries two handlers: a tap calls onClickEndRun and a long press calls onLongClickEnd.
    view = Utils.findRequiredView(source, R.id.lpTvEndRun, "field 'lpTvEndRun', method 'onClickEndRun', and method 'onLongClickEnd'");
    target.lpTvEndRun = Utils.castView(view, R.id.lpTvEndRun, "field 'lpTvEndRun'", TextView.class);
    lpTvEndRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the back, next and start handlers, onClickEndRun and onClickContinue take no
        // argument, so the tapped view is not passed on.
        target.onClickEndRun();
      }
    });
    // onLongClickEnd's return value decides whether the long press is consumed; returning true stops
    // Android from also delivering a tap when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvContinueRun, "field 'lpTvContinueRun' and method 'onClickContinue'");
    target.lpTvContinueRun = Utils.castView(view, R.id.lpTvContinueRun, "field 'lpTvContinueRun'", TextView.class);
    lpTvContinueRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    target.lpLLCountDown = Utils.findRequiredViewAsType(source, R.id.lpLLCountDown, "field 'lpLLCountDown'", LinearLayout.class);
    target.imgCountDown = Utils.findRequiredViewAsType(source, R.id.imgCountDown, "field 'imgCountDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartRunActivity target = this.target;
    // The first call nulls target, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, any later access from the activity sees null instead of a
    // view from the old layout.
    target.lpLLBottom = null;
    target.lpIvMapType = null;
    target.lpIvBack = null;
    target.lpTvToolBarTitle = null;
    target.lpIvNext = null;
    target.lpTvPauseText = null;
    target.lpTvBack = null;
    target.lpMapView = null;
    target.lpTvStartRun = null;
    target.lpLlRunData = null;
    target.lpTvLength = null;
    target.lpTvSpeed = null;
    target.lpTvTime = null;
    target.lpTvFee = null;
    target.lpTvSpeedTitle = null;
    target.lpTvTimeTitle = null;
    target.lpTvFeeTitle = null;
    target.lpTvEndRun = null;
    target.lpTvContinueRun = null;
    target.lpLLCountDown = null;
    target.imgCountDown = null;

    // Each listener holds a reference to target, so it is removed before the reference is dropped;
    // otherwise a view that outlived the activity would keep the activity reachable.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
    lpIvNextView.setOnClickListener(null);
    lpIvNextView = null;
    lpTvBackView.setOnClickListener(null);
    lpTvBackView = null;
    lpTvStartRunView.setOnClickListener(null);
    lpTvStartRunView = null;
    lpTvEndRunView.setOnClickListener(null);
    // The end-run view is the only one with a long-click listener, so it is the only one that
    // needs two listeners cleared.
    lpTvEndRunView.setOnLongClickListener(null);
    lpTvEndRunView = null;
    lpTvContinueRunView.setOnClickListener(null);
    lpTvContinueRunView = null;
  }
}
