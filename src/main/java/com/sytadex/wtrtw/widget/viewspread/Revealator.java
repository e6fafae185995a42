/*
 * Builds a one-shot circular reveal or hide, centred on the view, through a chain of calls. The
 * chain is reveal or unreveal, then optional with* calls, then start. start runs a circle
 * animation and, if asked, an arc translation and staggered child fades, all in one 500 ms
 * AnimatorSet. finish runs when the animation ends, or at once when it cannot run. It puts the
 * view back at zero translation, hides it for unreveal, then calls the end action.
 */
package com.sytadex.wtrtw.widget.viewspread;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Circular reveal (to VISIBLE) or collapse (to INVISIBLE) of a view from its centre.
 * Below API 21, or when the view is not laid out, the end state is set at once.
 */
public class Revealator {
    private static final long DURATION = 500;
    private final View view;
    private final boolean show;
    /**
     * Set by withCurvedTranslation; start adds an arc path translation.
     */
    private boolean curved;
    /**
     * Set by withChildsAnimation; start fades children in, for a reveal of a ViewGroup only.
     */
    private boolean childs;
    private Runnable endAction;

    private Revealator(View view, boolean show) {
        this.view = view;
        this.show = show;
    }

    public static Revealator reveal(View view) {
        return new Revealator(view, true);
    }

    public static Revealator unreveal(View view) {
        return new Revealator(view, false);
    }

    /** The view also travels along an arc: in from the lower right, or out to it. */
    public Revealator withCurvedTranslation() {
        curved = true;
        return this;
    }

    /** The children fade in one after another while revealing. */
    public Revealator withChildsAnimation() {
        childs = true;
        return this;
    }

    public Revealator withEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public void start() {
        if (show) {
            // Made visible before measuring and animating, because a reveal on an invisible view
            // would show nothing.
            view.setVisibility(View.VISIBLE);
        }
        int w = view.getWidth();
        int h = view.getHeight();
        // The SDK check comes first, so isAttachedToWindow is only called at API 21 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !view.isAttachedToWindow() || w == 0 || h == 0) {
            finish();
            return;
        }
        // Half the diagonal reaches the corners from the centre: a 300 by 400 view gives 500 / 2 =
        // 250.
        float radius = (float) Math.hypot(w, h) / 2;
        List<Animator> animators = new ArrayList<>();
        animators.add(ViewAnimationUtils.createCircularReveal(view, w / 2, h / 2,
                show ? 0 : radius, show ? radius : 0));
        if (curved) {
            float dx = w / 4f;
            float dy = h / 4f;
            Path path = new Path();
            // On reveal the view moves from (w/4, h/4) back to its own place, bending through (0,
            // h/4). On unreveal it runs the same curve in reverse and ends offset.
            if (show) {
                path.moveTo(dx, dy);
                path.quadTo(0, dy, 0, 0);
            } else {
                path.moveTo(0, 0);
                path.quadTo(0, dy, dx, dy);
            }
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, View.TRANSLATION_Y, path));
        }
        if (show && childs && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Alpha is set to 0 first so the children do not flash fully visible before their
                // delayed fade starts.
                group.getChildAt(i).setAlpha(0f);
                ObjectAnimator fade = ObjectAnimator.ofFloat(group.getChildAt(i), View.ALPHA, 0f, 1f);
                // The delays spread over the duration. With 3 children, 500 / 4 = 125, so the
                // fades start at 0, 125 and 250 ms.
                fade.setStartDelay(i * DURATION / (group.getChildCount() + 1));
                animators.add(fade);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // The duration applies to each animator in the set, so a delayed fade ends after its delay
        // plus 500 ms.
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        set.start();
    }

    private void finish() {
        // Resets any arc offset so the view ends in its laid-out place. This matters for unreveal,
        // whose path ends away from the origin.
        view.setTranslationX(0);
        view.setTranslationY(0);
        if (!show) {
            // The circle shrinks to nothing but leaves the view VISIBLE, so it is hidden here.
            view.setVisibility(View.INVISIBLE);
        }
        if (endAction != null) {
            endAction.run();
        }
    }
}
