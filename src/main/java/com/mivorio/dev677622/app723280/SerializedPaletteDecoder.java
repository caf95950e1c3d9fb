/*
 * Reads a palette back by Java deserialization of a SerializablePalette, the form
 * SerializedPaletteEncoder writes.
 */
package com.mivorio.dev677622.app723280;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {
  private static Resource<Palette> readPalette(InputStream in) throws IOException {
    Resource<Palette> palette;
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
  public Resource<Palette> decode(InputStream source, int width, int height)
      throws IOException {
    // Width and height play no part, so a palette reads the same at any requested size.
    return readPalette(source);
  }

  @Override
  public String getId() {
    return SerializedPaletteDecoder.class.getSimpleName();
  }
}
