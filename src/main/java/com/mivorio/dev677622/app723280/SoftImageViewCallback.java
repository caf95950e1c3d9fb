/*
 * Delivers a loaded bitmap to an ImageView only while the view still exists and still holds the
 * expected string tag.
 */
package com.mivorio.dev677622.app723280;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class SoftImageViewCallback implements ImageLoader.LoadCallback {
  private final SoftReference<ImageView> viewRef;
  private final String expectedTag;

  public SoftImageViewCallback(ImageView view, String expectedTag) {
    // Held softly, so the callback does not keep the view alive; a cleared reference means the
    // result is discarded.
    viewRef = new SoftReference<>(view);
    this.expectedTag = expectedTag;
  }

  @Override
  public void onLoaded(BitmapDrawable drawable) {
    ImageView view = viewRef.get();
    if (view != null) {
      Object tag = view.getTag();
      if (tag != null && tag instanceof String) {
        final String currentTag = (String) tag;
        // The match ignores case. A view re-tagged for another image is left alone, and clearing
        // the tag stops any repeat delivery.
        if ((currentTag != null) ? currentTag.equalsIgnoreCase(expectedTag) : true) {
          view.setImageDrawable(drawable);
          view.setTag(null);
        }
      }
    }
  }
}
