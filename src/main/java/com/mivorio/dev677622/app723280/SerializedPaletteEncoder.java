/*
 * Writes a palette as a Java-serialized SerializablePalette and reports success as a boolean
 * instead of throwing.
 */
package com.mivorio.dev677622.app723280;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder<Palette> {
  private static boolean writeSerialized(Resource<Palette> data, OutputStream os) {
    boolean success = false;

    SerializablePalette sp = new SerializablePalette(data.get());
    try {
      ObjectOutputStream out = new ObjectOutputStream(os);
      out.writeObject(sp);
      // Flushing pushes the object stream's buffered bytes into os before returning true. The
      // stream is not closed, so os stays open for its owner.
      out.flush();
      success = true;
    } catch (IOException e) {
      success = false;
    }

    return success;
  }

  @Override
  public boolean encode(Resource<Palette> data, OutputStream os) {
    return writeSerialized(data, os);
  }

  @Override
  public String getId() {
    return SerializedPaletteEncoder.class.getSimpleName();
  }
}
