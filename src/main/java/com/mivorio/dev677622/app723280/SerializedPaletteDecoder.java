package com.mivorio.dev677622.app723280;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> {
  /**
   * Expects one SerializablePalette object as written by SerializedPaletteEncoder. Width and
   * height are ignored.
   */
  private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream in) throws IOException {
    com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> palette;
    try {
      ObjectInputStream ois = new ObjectInputStream(in);
      SerializablePalette sp = (SerializablePalette) ois.readObject();
      palette = new SimpleResource<>(sp.palette);
    } catch (Exception e) {
      throw new IOException("Cannot read palette", e);
    }

    return palette;
  }

  @Override
  public com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decode(InputStream source, int width, int height)
      throws IOException {
    return readPalette(source);
  }

  @Override
  public String getId() {
    return SerializedPaletteDecoder.class.getSimpleName();
  }
}
