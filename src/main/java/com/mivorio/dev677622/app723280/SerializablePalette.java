package com.mivorio.dev677622.app723280;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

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
  Palette palette;
  /**
   * Static, so it is built once at class load and never serialized with an instance. Keys that
   * come out equal overwrite earlier entries.
   */
  private static final Map<String, Target> swatchKeys = new HashMap<>();

  static {
    swatchKeys.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
    swatchKeys.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
    swatchKeys.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
    swatchKeys.put(swatchKey(Target.MUTED), Target.MUTED);
    swatchKeys.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
    swatchKeys.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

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
   * Joins exclusivity, the population and lightness weights, the lightness range, the saturation
   * weight and the saturation range with underscores, in that order, giving ten parts per key.
   */
  private static String swatchKey(Target target) {
    StringBuilder builder = new StringBuilder();
    builder.append(target.isExclusive());
    builder.append("_").append(target.getPopulationWeight());
    builder.append("_").append(target.getLightnessWeight());
    builder.append("_").append(target.getMinimumLightness());
    builder.append("_").append(target.getTargetLightness());
    builder.append("_").append(target.getMaximumLightness());
    builder.append("_").append(target.getSaturationWeight());
    builder.append("_").append(target.getMinimumSaturation());
    builder.append("_").append(target.getTargetSaturation());
    builder.append("_").append(target.getMaximumSaturation());
    return builder.toString();
  }

  public SerializablePalette(Palette palette) {
    this.palette = palette;
  }

  /**
   * Palette is not Serializable: its swatches are written as colour and population, and its
   * targets by their keys, in order.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    List<Palette.Swatch> swatches = palette.getSwatches();
    out.writeInt(swatches.size());
    for (Palette.Swatch swatch : swatches) {
      out.writeInt(swatch.getRgb());
      out.writeInt(swatch.getPopulation());
    }
    List<Target> targets = palette.getTargets();
    out.writeInt(targets.size());
    for (Target target : targets) {
      out.writeUTF(swatchKey(target));
    }
  }

  /**
   * Maps the keys back to targets through swatchKeys; generating over the same swatches and
   * targets selects the same swatch for each target.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    List<Palette.Swatch> swatches = new ArrayList<>();
    for (int i = in.readInt(); i > 0; i--) {
      swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
    }
    Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
    for (int i = in.readInt(); i > 0; i--) {
      builder.addTarget(swatchKeys.get(in.readUTF()));
    }
    palette = builder.generate();
  }
}
