package com.mivorio.dev677622.app723280;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable holder of one palette for SerializedPaletteEncoder and SerializedPaletteDecoder.
 */
final class SerializablePalette implements Serializable {
  android.support.v7.graphics.Palette palette;
  /**
   * Static, so it is built once at class load and never serialized with an instance. Keys that
   * come out equal overwrite earlier entries.
   */
  private static final Map<String, android.support.v7.graphics.Target> swatchKeys = new HashMap<>();

  static {
    swatchKeys.put(swatchKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
    swatchKeys.put(swatchKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
    swatchKeys.put(swatchKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
    swatchKeys.put(swatchKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
    swatchKeys.put(swatchKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
    swatchKeys.put(swatchKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);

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
  private static String swatchKey(android.support.v7.graphics.Target swatch) {
    StringBuilder builder = new StringBuilder();
    builder.append(swatch.isExclusive());
    builder.append("_").append(swatch.getPopulationWeight());
    builder.append("_").append(swatch.getLightnessWeight());
    builder.append("_").append(swatch.getMinimumLightness());
    builder.append("_").append(swatch.getTargetLightness());
    builder.append("_").append(swatch.getMaximumLightness());
    builder.append("_").append(swatch.getSaturationWeight());
    builder.append("_").append(swatch.getMinimumSaturation());
    builder.append("_").append(swatch.getTargetSaturation());
    builder.append("_").append(swatch.getMaximumSaturation());
    return builder.toString();
  }

  public SerializablePalette(android.support.v7.graphics.Palette palette) {
    this.palette = palette;
  }

  /**
   * Palette is not Serializable: its swatches are written as colour and population, and its
   * targets by their keys, in order.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
    out.writeInt(swatches.size());
    for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
      out.writeInt(swatch.getRgb());
      out.writeInt(swatch.getPopulation());
    }
    List<android.support.v7.graphics.Target> targets = palette.getTargets();
    out.writeInt(targets.size());
    for (android.support.v7.graphics.Target target : targets) {
      out.writeUTF(swatchKey(target));
    }
  }

  /**
   * Maps the keys back to targets through swatchKeys; generating over the same swatches and
   * targets selects the same swatch for each target.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<>();
    for (int i = in.readInt(); i > 0; i--) {
      swatches.add(new android.support.v7.graphics.Palette.Swatch(in.readInt(), in.readInt()));
    }
    android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
    for (int i = in.readInt(); i > 0; i--) {
      builder.addTarget(swatchKeys.get(in.readUTF()));
    }
    palette = builder.generate();
  }
}
