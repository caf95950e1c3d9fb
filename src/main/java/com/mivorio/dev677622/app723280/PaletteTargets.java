/*
 * Custom Palette targets that split lightness into four quarter bands, each aiming at the middle
 * of its band. Every band has a vibrant and a muted variant.
 */
package com.mivorio.dev677622.app723280;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets: four lightness bands, each vibrant (odd numbers) and muted (even).
 */
final class PaletteTargets {
  static final Target target1 = band(0.0f, 0.125f, 0.25f, true);
  static final Target target2 = band(0.0f, 0.125f, 0.25f, false);
  static final Target target3 = band(0.25f, 0.375f, 0.5f, true);
  static final Target target4 = band(0.25f, 0.375f, 0.5f, false);
  static final Target target5 = band(0.5f, 0.625f, 0.75f, true);
  static final Target target6 = band(0.5f, 0.625f, 0.75f, false);
  static final Target target7 = band(0.75f, 0.875f, 1.0f, true);
  static final Target target8 = band(0.75f, 0.875f, 1.0f, false);

  /**
   * Vibrant accepts saturation 0.35 to 1 and aims at 1; muted accepts 0 to 0.4 and aims at 0.3, so
   * the two overlap only between 0.35 and 0.4. For example, target3 takes lightness 0.25 to 0.5
   * with 0.375 preferred, at high saturation.
   */
  private static Target band(float minLightness, float targetLightness, float maxLightness, boolean vibrant) {
    return new Target.Builder()
        .setMinimumLightness(minLightness)
        .setTargetLightness(targetLightness)
        .setMaximumLightness(maxLightness)
        .setMinimumSaturation(vibrant ? 0.35f : 0.0f)
        .setTargetSaturation(vibrant ? 1.0f : 0.3f)
        .setMaximumSaturation(vibrant ? 1.0f : 0.4f)
        .build();
  }
}
