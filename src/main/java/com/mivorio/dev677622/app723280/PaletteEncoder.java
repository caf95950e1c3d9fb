package com.mivorio.dev677622.app723280;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Prefixes the delegate's output with one marker byte.
 */
public class PaletteEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {
  private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder;

  public PaletteEncoder(
      com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
    this.encoder = encoder;
  }

  private boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
    boolean success = false;
    try {
      // This is the zero marker PaletteDecoder checks for before handing the rest to its palette
      // decoder. Any IOException reports false.
      os.write(0);
      success = encoder.encode(data, os);
    } catch (IOException e) {
      success = false;
    }

    return success;
  }

  @Override
  public boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
    return writePalette(data, os);
  }

  @Override
  public String getId() {
    return PaletteEncoder.class.getSimpleName();
  }
}
