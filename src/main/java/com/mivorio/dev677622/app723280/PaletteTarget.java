package com.mivorio.dev677622.app723280;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {
  private final int targetWidth;
  private final int targetHeight;
  PaletteCallback callback;

  /**
   * Both sizes are Integer.MIN_VALUE. Every request reports that fixed size if the check below
   * accepts it, and throws otherwise.
   */
  public PaletteTarget(PaletteCallback callback) {
    this.callback = callback;
    this.targetWidth = Integer.MIN_VALUE;
    this.targetHeight = Integer.MIN_VALUE;
  }

  @Override
  public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
    if (!com.bumptech.glide.util.Util.isValidDimensions(targetWidth, targetHeight)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or" + " Target#SIZE_ORIGINAL, but given" + " width: " + targetWidth + " and height: " + targetHeight
          + ", either provide dimensions in the constructor or call override()");
    }

    cb.onSizeReady(targetWidth, targetHeight);
  }

  @Override
  public void onLoadStarted(Drawable errorDrawable) {
    super.onLoadStarted(errorDrawable);
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
  }

  @Override
  public void onResourceReady(Object model, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
    // The loaded object must be a palette or this cast throws. With no callback, the result is
    // dropped.
    android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) model;
    if (callback != null) {
      callback.onPaletteReady(palette);
    }
  }
}
