/*
 * Writes a palette for Glide's cache as a single zero byte followed by whatever the wrapped
 * encoder produces, which is the layout PaletteDecoder checks for when it reads.
 */
package com.mivorio.dev677622.app723280;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements ResourceEncoder<Palette> {
  private final ResourceEncoder<Palette> encoder;

  public PaletteEncoder(
      ResourceEncoder<Palette> encoder) {
    this.encoder = encoder;
  }

  private boolean writePalette(Resource<Palette> data, OutputStream os) {
    boolean success = false;
    try {
      // An IOException from the marker byte or from the wrapped encoder turns into false instead
      // of propagating.
      os.write(0);
      success = encoder.encode(data, os);
    } catch (IOException e) {
      success = false;
    }

    return success;
  }

  @Override
  public boolean encode(Resource<Palette> data, OutputStream os) {
    return writePalette(data, os);
  }

  @Override
  public String getId() {
    return PaletteEncoder.class.getSimpleName();
  }
}
