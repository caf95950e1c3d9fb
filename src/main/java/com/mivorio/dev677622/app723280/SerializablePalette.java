package com.mivorio.dev677622.app723280;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder of one palette for SerializedPaletteEncoder and SerializedPaletteDecoder.
 */
final class SerializablePalette implements Serializable {
  android.support.v7.d.b palette;
  /**
   * Static, so it is built once at class load and never serialized with an instance. Keys that
   * come out equal overwrite earlier entries.
   */
  private static final Map<String, android.support.v7.d.c> swatchKeys = new HashMap<>();

  static {
    swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
    swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
    swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
    swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
    swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
    swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);

    swatchKeys.put(swatchKey(PaletteTargets.target1), PaletteTargets.target1);
    swatchKeys.put(swatchKey(PaletteTargets.target2), PaletteTargets.target2);
    swatchKeys.put(swatchKey(PaletteTargets.target3), PaletteTargets.target3);
    swatchKeys.put(swatchKey(PaletteTargets.target4), PaletteTargets.target4);
    swatchKeys.put(swatchKey(PaletteTargets.target5), PaletteTargets.target5);
    swatchKeys.put(swatchKey(PaletteTargets.target6), PaletteTargets.target6);
    swatchKeys.put(swatchKey(PaletteTargets.target7), PaletteTargets.target7);
    swatchKeys.put(swatchKey(PaletteTargets.target8), PaletteTargets.target8);
  }

  /**
   * Joins fields j, i[2], i[1], h[0..2], i[0] and g[0..2] with underscores, in that order, giving
   * ten parts per key.
   */
  private static String swatchKey(android.support.v7.d.c swatch) {
    StringBuilder builder = new StringBuilder();
    builder.append(swatch.j);
    builder.append("_").append(swatch.i[2]);
    builder.append("_").append(swatch.i[1]);
    builder.append("_").append(swatch.h[0]);
    builder.append("_").append(swatch.h[1]);
    builder.append("_").append(swatch.h[2]);
    builder.append("_").append(swatch.i[0]);
    builder.append("_").append(swatch.g[0]);
    builder.append("_").append(swatch.g[1]);
    builder.append("_").append(swatch.g[2]);
    return builder.toString();
  }

  public SerializablePalette(android.support.v7.d.b palette) {
    this.palette = palette;
  }
}
