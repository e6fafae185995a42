/*
 * Binds seven views of a GamePhotoFragment layout to the fragment's fields and sends each view's
 * clicks to a matching handler on the fragment. The constructor finds each view by id under the
 * given root, casts it into the target's field, keeps its own raw reference and installs a
 * debouncing click listener. unbind clears the fragment's fields first, then uses the kept
 * references to detach the listeners. The constructor runs on the UI thread, and unbind may be
 * called only once after it.
 */
package com.sytadex.wtrtw.module.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class GamePhotoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private GamePhotoFragment target;

  /**
   * Raw view references kept apart from the target's typed fields, so unbind can still remove the
   * listeners after it has nulled those fields.
   */
  private View lpIvBackView;
  private View lpTvToolBarTitleView;
  private View editPhotoFeedNameView;
  private View editPhotoFeedTelView;
  private View editPhotoFeedEmailView;
  private View editPhotoFeedImageView;
  private View editPhotoFeedLosView;

  @UiThread
  public GamePhotoFragment_ViewBinding(final GamePhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description names both the field
    // and the handler, so the error says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "field 'lpIvBack' and method 'onLpIvBackClicked'");
    // castView fails at bind time, with the field description, if the widget at this id is not an
    // ImageView.
    target.lpIvBack = Utils.castView(view, R.id.lpIvBack, "field 'lpIvBack'", ImageView.class);
    lpIvBackView = view;
    // The debouncing listener keeps a quick repeated tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLpIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle' and method 'onLpTvToolBarTitleClicked'");
    target.lpTvToolBarTitle = Utils.castView(view, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    lpTvToolBarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLpTvToolBarTitleClicked();
      }
    });
    // The three EditText inputs follow the same pattern, so taps on them reach the fragment's
    // click handlers too.
    view = Utils.findRequiredView(source, R.id.edit_photo_feed_name, "field 'editPhotoFeedName' and method 'onEditPhotoFeedNameClicked'");
    target.editPhotoFeedName = Utils.castView(view, R.id.edit_photo_feed_name, "field 'editPhotoFeedName'", EditText.class);
    editPhotoFeedNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditPhotoFeedNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_photo_feed_tel, "field 'editPhotoFeedTel' and method 'onEditPhotoFeedTelClicked'");
    target.editPhotoFeedTel = Utils.castView(view, R.id.edit_photo_feed_tel, "field 'editPhotoFeedTel'", EditText.class);
    editPhotoFeedTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditPhotoFeedTelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_photo_feed_email, "field 'editPhotoFeedEmail' and method 'onEditPhotoFeedEmailClicked'");
    target.editPhotoFeedEmail = Utils.castView(view, R.id.edit_photo_feed_email, "field 'editPhotoFeedEmail'", EditText.class);
    editPhotoFeedEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditPhotoFeedEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_photo_feed_image, "field 'editPhotoFeedImage' and method 'onEditPhotoFeedImageClicked'");
    target.editPhotoFeedImage = Utils.castView(view, R.id.edit_photo_feed_image, "field 'editPhotoFeedImage'", ImageView.class);
    editPhotoFeedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditPhotoFeedImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_photo_feed_los, "field 'editPhotoFeedLos' and method 'onEditPhotoFeedLosClicked'");
    // This view is cast to Button; a different widget type at this id fails here rather than on
    // the first click.
    target.editPhotoFeedLos = Utils.castView(view, R.id.edit_photo_feed_los, "field 'editPhotoFeedLos'", Button.class);
    editPhotoFeedLosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditPhotoFeedLosClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePhotoFragment target = this.target;
    // Makes a second unbind throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the resets below, so the binding already counts as released while
    // they run.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views, so the views are not held
    // by a fragment instance that outlives them.
    target.lpIvBack = null;
    target.lpTvToolBarTitle = null;
    target.editPhotoFeedName = null;
    target.editPhotoFeedTel = null;
    target.editPhotoFeedEmail = null;
    target.editPhotoFeedImage = null;
    target.editPhotoFeedLos = null;

    // Each anonymous listener holds the target fragment, so each is detached through its kept
    // reference, and that reference is then nulled.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
    lpTvToolBarTitleView.setOnClickListener(null);
    lpTvToolBarTitleView = null;
    editPhotoFeedNameView.setOnClickListener(null);
    editPhotoFeedNameView = null;
    editPhotoFeedTelView.setOnClickListener(null);
    editPhotoFeedTelView = null;
    editPhotoFeedEmailView.setOnClickListener(null);
    editPhotoFeedEmailView = null;
    editPhotoFeedImageView.setOnClickListener(null);
    editPhotoFeedImageView = null;
    editPhotoFeedLosView.setOnClickListener(null);
    editPhotoFeedLosView = null;
  }
}
