/*
 * Binds LargeImgFragment's image view, progress ring and back button to its layout, and removes
 * them in unbind. The back view gets a debounced click listener that forwards the clicked view to
 * onClickBack. unbind nulls the fields and detaches that listener, and throws if it is called a
 * second time.
 */
package com.sytadex.wtrtw.module.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.shizhefei.view.largeimage.LargeImageView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class LargeImgFragment_ViewBinding implements Unbinder {
  private LargeImgFragment target;

  private View lpIvBackView;

  @UiThread
  public LargeImgFragment_ViewBinding(final LargeImgFragment target, View source) {
    this.target = target;

    target.lpLargeImageView = Utils.findRequiredViewAsType(source, R.id.lpLargeImageView, "field 'lpLargeImageView'", LargeImageView.class);
    // Throws if the layout has no ringProgressBar view or it is not a RingProgressBar.
    target.ringProgressBar = Utils.findRequiredViewAsType(source, R.id.ringProgressBar, "field 'ringProgressBar'", RingProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onClickBack'");
    // Stored so unbind can clear the listener later.
    lpIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, since onClickBack takes a View parameter.
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LargeImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpLargeImageView = null;
    target.ringProgressBar = null;

    // Removing the listener stops it from holding the fragment after unbind.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
