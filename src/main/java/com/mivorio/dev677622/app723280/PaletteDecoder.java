package com.mivorio.dev677622.app723280;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Reads either a palette stored after a leading zero marker or plain image data, from which a
 * palette is built.
 */
public class PaletteDecoder implements com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> {
  private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
  private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

  public PaletteDecoder(
      com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
      com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
    this.paletteDecoder = paletteDecoder;
    this.bitmapDecoder = bitmapDecoder;
  }

  private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream in, int width, int height)
      throws IOException {
    // Wrapped so that a single byte can be peeked and pushed back.
    if (!in.markSupported()) {
      in = new BufferedInputStream(in);
    }

    if (!in.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }

    // a leading zero byte marks an encoded palette, anything else is image data
    in.mark(1);
    boolean isPalette = in.read() == 0;
    in.reset();

    com.bumptech.glide.load.b.l<android.support.v7.d.b> palette;
    if (isPalette) {
      // The marker is consumed here, so paletteDecoder sees only what PaletteEncoder's delegate
      // wrote.
      if (in.read() != 0) {
        throw new IOException("Cannot read palette magic.");
      }
      palette = paletteDecoder.a(in, width, height);
    } else {
      com.bumptech.glide.load.b.l<Bitmap> bitmap = bitmapDecoder.a(in, width, height);
      try {
        // Built against eight targets. If the list read through swatches.a is empty, a second
        // builder with its a collection cleared is built instead.
        android.support.v7.d.b swatches = new android.support.v7.d.b.a(bitmap.a())
            .a()
            .a(PaletteTargets.target1)
            .a(PaletteTargets.target2)
            .a(PaletteTargets.target3)
            .a(PaletteTargets.target4)
            .a(PaletteTargets.target5)
            .a(PaletteTargets.target6)
            .a(PaletteTargets.target7)
            .a(PaletteTargets.target8)
            .b();
        if (Collections.unmodifiableList(swatches.a).isEmpty()) {
          android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmap.a())
              .a()
              .a(PaletteTargets.target1)
              .a(PaletteTargets.target2)
              .a(PaletteTargets.target3)
              .a(PaletteTargets.target4)
              .a(PaletteTargets.target5)
              .a(PaletteTargets.target6)
              .a(PaletteTargets.target7)
              .a(PaletteTargets.target8);
          builder.a.clear();
          swatches = builder.b();
        }
        palette = new SimpleResource<>(swatches);
      } finally {
        // Placed in finally, so it runs even when building throws.
        bitmap.c();
      }
    }

    return palette;
  }

  @Override
  public com.bumptech.glide.load.b.l<android.support.v7.d.b> a(InputStream source, int width, int height)
      throws IOException {
    return decodePalette(source, width, height);
  }

  @Override
  public String a() {
    return PaletteDecoder.class.getSimpleName();
  }
}
