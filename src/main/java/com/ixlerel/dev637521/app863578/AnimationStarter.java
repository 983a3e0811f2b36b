/*
 * Runnable that starts a stored animation on a view, holding the view only weakly so a queued task
 * does not keep it alive; it does nothing if the view was collected or the animation is null.
 */
package com.ixlerel.dev637521.app863578;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

    private final WeakReference<View> viewRef;

    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        final View view = this.viewRef.get();
        final Animation animation = this.animation;
        if (view == null || animation == null) {
            return;
        }

        // Only GONE views are skipped; an INVISIBLE view still gets the animation.
        if (view.getVisibility() == View.GONE) {
            return;
        }

        view.startAnimation(animation);
    }
}
