/*
 * Forwards every Glide target callback to an inner target when one is given, and calls the
 * overridable onProgress at two points: 0 of 1 before forwarding load start, and 1 of 1 before
 * forwarding the ready resource. A failed or cleared load reports no progress. With no inner
 * target it answers Glide itself: it reports the original size and keeps the request it is given.
 */
package com.sytadex.wtrtw.widget.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

/**
 * Wraps a Glide target (which may be null) and reports load progress through onProgress, on the
 * UI thread: 0 of 1 when the load starts, 1 of 1 when the resource is ready.
 */
public class ProgressTarget<T, Z> implements Target<Z> {
    private final Target<Z> target;
    /**
     * Read back only when there is no inner target; otherwise the inner target's own request is
     * returned.
     */
    private Request request;

    /** The model names the load; progress here does not need it. */
    public ProgressTarget(T model, Target<Z> target) {
        // The model is not stored, so it has no effect on this object.
        this.target = target;
    }

    /**
     * Does nothing here; subclasses override it to react to the two progress points.
     */
    protected void onProgress(long bytesRead, long expectedLength) {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        onProgress(0, 1);
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (target != null) {
            target.onLoadFailed(e, errorDrawable);
        }
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        onProgress(1, 1);
        if (target != null) {
            target.onResourceReady(resource, glideAnimation);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (target != null) {
            target.getSize(cb);
        } else {
            // SIZE_ORIGINAL asks Glide to load the resource at its source dimensions, because
            // there is no view to measure.
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
        }
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
        if (target != null) {
            target.setRequest(request);
        }
    }

    @Override
    public Request getRequest() {
        // Defers to the inner target so that Glide sees the same request it set there.
        return target != null ? target.getRequest() : request;
    }

    @Override
    public void onStart() {
        if (target != null) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        if (target != null) {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (target != null) {
            target.onDestroy();
        }
    }
}
