/*
 * Sets a view to GONE when an animation ends. The view is held weakly, so a pending animation does
 * not keep it alive, and nothing happens if it has already been collected.
 */
package com.mivorio.dev677622.app723280;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewHideListener implements Animation.AnimationListener {
  final WeakReference<View> viewRef;
  final int hideVisibility;

  public ViewHideListener(View view) {
    viewRef = new WeakReference<>(view);
    // GONE also frees the view's layout space, unlike INVISIBLE.
    hideVisibility = View.GONE;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    View view = viewRef.get();
    if (view != null) {
      view.setVisibility(hideVisibility);
    }
  }
}
