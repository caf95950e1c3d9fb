/*
 * Runnable that starts a stored animation on a view when it runs, holding the view only weakly so
 * a pending runnable does not keep the view alive.
 */
package com.mivorio.dev677622.app723280;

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
        final View view = viewRef.get();
        final Animation animation = this.animation;
        // Nothing happens if the view was collected, no animation was given, or the view is GONE
        // when this runs.
        if (view != null && animation != null) {
            if (view.getVisibility() == View.GONE) {
                return;
            }
            view.startAnimation(animation);
        }
    }
}
