package com.mivorio.dev677622.app723280;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Prefixes the delegate's output with one marker byte.
 */
public class PaletteEncoder implements com.bumptech.glide.load.f<android.support.v7.d.b> {
  private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;

  public PaletteEncoder(
      com.bumptech.glide.load.f<android.support.v7.d.b> encoder) {
    this.encoder = encoder;
  }

  private boolean writePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
    boolean success = false;
    try {
      // This is the zero marker PaletteDecoder checks for before handing the rest to its palette
      // decoder. Any IOException reports false.
      os.write(0);
      success = encoder.a(data, os);
    } catch (IOException e) {
      success = false;
    }

    return success;
  }

  @Override
  public boolean a(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
    return writePalette(data, os);
  }

  @Override
  public String a() {
    return PaletteEncoder.class.getSimpleName();
  }
}
