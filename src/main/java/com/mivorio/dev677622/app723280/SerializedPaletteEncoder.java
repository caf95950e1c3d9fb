package com.mivorio.dev677622.app723280;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {
  private static boolean writeSerialized(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
    boolean success = false;

    SerializablePalette sp = new SerializablePalette(data.get());
    try {
      ObjectOutputStream out = new ObjectOutputStream(os);
      out.writeObject(sp);
      // ObjectOutputStream buffers, so flush pushes the object into os. The stream is left open
      // for the caller, and any IOException reports false.
      out.flush();
      success = true;
    } catch (IOException e) {
      success = false;
    }

    return success;
  }

  @Override
  public boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
    return writeSerialized(data, os);
  }

  @Override
  public String getId() {
    return SerializedPaletteEncoder.class.getSimpleName();
  }
}
