/*
 * Decodes a Glide input stream into a Palette by one of two routes. A stream whose first byte is
 * zero holds a palette laid out as PaletteEncoder writes it, and everything after that byte goes
 * to the wrapped palette decoder. Any other stream is image data. It is decoded to a bitmap, and
 * swatches are generated from it against the eight PaletteTargets. The bitmap is recycled once the
 * palette is built, so only the palette outlives the call.
 */
package com.mivorio.dev677622.app723280;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteDecoder implements ResourceDecoder<InputStream, Palette> {
  private final ResourceDecoder<InputStream, Palette> paletteDecoder;
  private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

  public PaletteDecoder(
      ResourceDecoder<InputStream, Palette> paletteDecoder,
      ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
    this.paletteDecoder = paletteDecoder;
    this.bitmapDecoder = bitmapDecoder;
  }

  private Resource<Palette> decodePalette(InputStream in, int width, int height)
      throws IOException {
    // Peeking at the first byte needs mark and reset, so a stream without them is wrapped in a
    // buffer first.
    if (!in.markSupported()) {
      in = new BufferedInputStream(in);
    }

    if (!in.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }

    // a leading zero byte marks an encoded palette, anything else is image data
    in.mark(1);
    boolean isPalette = in.read() == 0;
    // Reset puts the peeked byte back, so both branches start reading at the first byte.
    in.reset();

    Resource<Palette> palette;
    if (isPalette) {
      // The marker byte is consumed here, so the palette decoder sees only what the wrapped
      // encoder wrote after it.
      if (in.read() != 0) {
        throw new IOException("Cannot read palette magic.");
      }
      palette = paletteDecoder.decode(in, width, height);
    } else {
      Resource<Bitmap> bitmap = bitmapDecoder.decode(in, width, height);
      try {
        // Built against eight targets. If the palette has no swatches, a second builder with
        // its filters cleared is built instead.
        Palette swatches = new Palette.Builder(bitmap.get())
            .clearTargets()
            .addTarget(PaletteTargets.target1)
            .addTarget(PaletteTargets.target2)
            .addTarget(PaletteTargets.target3)
            .addTarget(PaletteTargets.target4)
            .addTarget(PaletteTargets.target5)
            .addTarget(PaletteTargets.target6)
            .addTarget(PaletteTargets.target7)
            .addTarget(PaletteTargets.target8)
            .generate();
        if (Collections.unmodifiableList(swatches.getSwatches()).isEmpty()) {
          Palette.Builder builder = new Palette.Builder(bitmap.get())
              .clearTargets()
              .addTarget(PaletteTargets.target1)
              .addTarget(PaletteTargets.target2)
              .addTarget(PaletteTargets.target3)
              .addTarget(PaletteTargets.target4)
              .addTarget(PaletteTargets.target5)
              .addTarget(PaletteTargets.target6)
              .addTarget(PaletteTargets.target7)
              .addTarget(PaletteTargets.target8);
          // Clearing the builder's default colour filters lets colours they would reject count
          // toward swatches, giving the second pass a chance to find some.
          builder.clearFilters();
          swatches = builder.generate();
        }
        palette = new SimpleResource<>(swatches);
      } finally {
        // This runs in finally, so the bitmap is released even when palette generation throws; the
        // palette keeps swatch colours, not pixels.
        bitmap.recycle();
      }
    }

    return palette;
  }

  @Override
  public Resource<Palette> decode(InputStream source, int width, int height)
      throws IOException {
    return decodePalette(source, width, height);
  }

  @Override
  public String getId() {
    // Glide mixes this id into its cache keys, so renaming the class changes the key.
    return PaletteDecoder.class.getSimpleName();
  }
}
