/*
 * Delivers a loaded bitmap to a PhotoView only while the view still exists and still carries the
 * expected string tag.
 */
package com.mivorio.dev677622.app723280;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewCallback implements ImageLoader.LoadCallback {
  private final SoftReference<PhotoView> viewRef;
  private final String expectedTag;

  public PhotoViewCallback(PhotoView view, String expectedTag) {
    // The view is held softly, so a pending load does not keep it alive; once the reference is
    // cleared, the result is dropped.
    viewRef = new SoftReference<>(view);
    this.expectedTag = expectedTag;
  }

  @Override
  public void onLoaded(BitmapDrawable drawable) {
    PhotoView view = viewRef.get();
    if (view != null) {
      Object tag = view.getTag();
      if (tag != null && tag instanceof String) {
        final String currentTag = (String) tag;
        // The tag comparison ignores case, and a view re-tagged for another image keeps what it
        // shows. Clearing the tag afterwards makes any later delivery with the same tag a no-op.
        if ((currentTag != null) ? currentTag.equalsIgnoreCase(expectedTag) : true) {
          view.setImageDrawable(drawable);
          view.setTag(null);
        }
      }
    }
  }
}
