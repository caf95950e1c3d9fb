/*
 * A Glide target that ends in a PaletteCallback rather than a view. When a load succeeds, the
 * resource is cast to Palette and handed to the callback, if one is set.
 */
package com.mivorio.dev677622.app723280;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {
  private final int targetWidth;
  private final int targetHeight;
  /**
   * Package-visible, so it can be null or replaced; onResourceReady reads it at delivery time.
   */
  PaletteCallback callback;

  public PaletteTarget(PaletteCallback callback) {
    this.callback = callback;
    // Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL, which Util.isValidDimensions
    // accepts, so getSize reports the original size instead of throwing.
    this.targetWidth = Integer.MIN_VALUE;
    this.targetHeight = Integer.MIN_VALUE;
  }

  @Override
  public void getSize(SizeReadyCallback cb) {
    if (!Util.isValidDimensions(targetWidth, targetHeight)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or" + " Target#SIZE_ORIGINAL, but given" + " width: " + targetWidth + " and height: " + targetHeight
          + ", either provide dimensions in the constructor or call override()");
    }

    cb.onSizeReady(targetWidth, targetHeight);
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    super.onLoadStarted(placeholder);
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
  }

  @Override
  public void onResourceReady(Object model, GlideAnimation glideAnimation) {
    // The cast throws ClassCastException if the request produced anything other than a Palette.
    Palette palette = (Palette) model;
    if (callback != null) {
      callback.onPaletteReady(palette);
    }
  }
}
