package com.mivorio.dev677622.app723280;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {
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
  public void a(com.bumptech.glide.f.b.g cb) {
    if (!com.bumptech.glide.h.h.a(targetWidth, targetHeight)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or" + " Target#SIZE_ORIGINAL, but given" + " width: " + targetWidth + " and height: " + targetHeight
          + ", either provide dimensions in the constructor or call override()");
    }

    cb.a(targetWidth, targetHeight);
  }

  @Override
  public void a(Drawable errorDrawable) {
    super.a(errorDrawable);
  }

  @Override
  public void a(Exception e, Drawable errorDrawable) {
    super.a(e, errorDrawable);
  }

  @Override
  public void a(Object model, com.bumptech.glide.f.a.c glideAnimation) {
    // The loaded object must be a palette or this cast throws. With no callback, the result is
    // dropped.
    android.support.v7.d.b palette = (android.support.v7.d.b) model;
    if (callback != null) {
      callback.onPaletteReady(palette);
    }
  }
}
