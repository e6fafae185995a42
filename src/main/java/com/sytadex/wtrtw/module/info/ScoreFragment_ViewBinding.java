/*
 * Connects ScoreFragment's annotated fields to the views of its layout, wires the back icon to
 * onBackListener, and undoes all of this on unbind. The constructor runs on the UI thread with the
 * inflated root as source. unbind may be called once; afterwards the fragment's view fields are
 * null and the back icon has no listener.
 */
package com.sytadex.wtrtw.module.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class ScoreFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the same fragment's fields; a null value after unbind marks the
   * binding as spent.
   */
  private ScoreFragment target;

  /**
   * Kept so unbind can remove the click listener, which captures the fragment.
   */
  private View lpIvBackView;

  @UiThread
  public ScoreFragment_ViewBinding(final ScoreFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not a TextView; the quoted
    // text names the field in that error.
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpTvLength = Utils.findRequiredViewAsType(source, R.id.lpTvLength, "field 'lpTvLength'", TextView.class);
    target.lpTvLengthTitle = Utils.findRequiredViewAsType(source, R.id.lpTvLengthTitle, "field 'lpTvLengthTitle'", TextView.class);
    target.lpTvTime = Utils.findRequiredViewAsType(source, R.id.lpTvTime, "field 'lpTvTime'", TextView.class);
    target.lpTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.lpTvTimeTitle, "field 'lpTvTimeTitle'", TextView.class);
    target.lpTvSpeed = Utils.findRequiredViewAsType(source, R.id.lpTvSpeed, "field 'lpTvSpeed'", TextView.class);
    target.lpTvSpeedTitle = Utils.findRequiredViewAsType(source, R.id.lpTvSpeedTitle, "field 'lpTvSpeedTitle'", TextView.class);
    target.lpTvPei = Utils.findRequiredViewAsType(source, R.id.lpTvPei, "field 'lpTvPei'", TextView.class);
    target.lpTvPeiTitle = Utils.findRequiredViewAsType(source, R.id.lpTvPeiTitle, "field 'lpTvPeiTitle'", TextView.class);
    target.lpTv5 = Utils.findRequiredViewAsType(source, R.id.lpTv5, "field 'lpTv5'", TextView.class);
    target.lpTv5Title = Utils.findRequiredViewAsType(source, R.id.lpTv5Title, "field 'lpTv5Title'", TextView.class);
    target.lpTv10 = Utils.findRequiredViewAsType(source, R.id.lpTv10, "field 'lpTv10'", TextView.class);
    target.lpTv10Title = Utils.findRequiredViewAsType(source, R.id.lpTv10Title, "field 'lpTv10Title'", TextView.class);
    target.lpTvHalf = Utils.findRequiredViewAsType(source, R.id.lpTvHalf, "field 'lpTvHalf'", TextView.class);
    target.lpTvHalfTitle = Utils.findRequiredViewAsType(source, R.id.lpTvHalfTitle, "field 'lpTvHalfTitle'", TextView.class);
    target.lpTvAll = Utils.findRequiredViewAsType(source, R.id.lpTvAll, "field 'lpTvAll'", TextView.class);
    target.lpTvAllTitle = Utils.findRequiredViewAsType(source, R.id.lpTvAllTitle, "field 'lpTvAllTitle'", TextView.class);
    // The back icon may be any View, so only its presence is checked.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // processed on the main thread, so a fast double tap calls onBackListener once.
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
    ScoreFragment target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its views without holding on to them.
    target.lpTvToolBarTitle = null;
    target.lpTvLength = null;
    target.lpTvLengthTitle = null;
    target.lpTvTime = null;
    target.lpTvTimeTitle = null;
    target.lpTvSpeed = null;
    target.lpTvSpeedTitle = null;
    target.lpTvPei = null;
    target.lpTvPeiTitle = null;
    target.lpTv5 = null;
    target.lpTv5Title = null;
    target.lpTv10 = null;
    target.lpTv10Title = null;
    target.lpTvHalf = null;
    target.lpTvHalfTitle = null;
    target.lpTvAll = null;
    target.lpTvAllTitle = null;

    // Removing the listener breaks the link from the view back to the fragment.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
