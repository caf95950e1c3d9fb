/*
 * Converts dp sizes to pixels using the display density of the context's resources.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;

public final class DimensionUtils {
  /** Density-independent pixels to whole pixels, rounded: 2 dp at density 2.0 is 4 px. */
  public static int dpToPx(Context context, float dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
