/*
 * Builds a rectangle drawable filled with a vertical gradient that fades from fully transparent at
 * the top to a fixed colour at the bottom. The first call creates it and stores it in an LRU cache
 * under one fixed key. Later calls return that same instance, so all callers share one drawable.
 */
package com.mivorio.dev677622.app723280;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class FadeDrawables {
  /**
   * The capacity is ten entries, but only one key is ever stored.
   */
  private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

  public static Drawable getFadeDrawable() {
    Drawable result = drawableCache.get(-1526726204);
    if (result == null) {
      final int darkColor = -452984832;
      final float startX = 0.0f;
      final float startY = 0.0f;
      final float endX = 0.0f;
      final float endY = 1.0f;
      final int colorCount = 12;
      final PaintDrawable paintDrawable = new PaintDrawable();
      paintDrawable.setShape(new RectShape());
      int[] colors = new int[colorCount];
      int red = Color.red(darkColor);
      int green = Color.green(darkColor);
      int blue = Color.blue(darkColor);
      int alpha = Color.alpha(darkColor);
      // Alpha follows a cube curve over 12 stops, so stop i gets alpha*(i/11)^3. Stop 0 is
      // transparent, stop 11 has the colour's full alpha, and stop 5 has about 9% of it.
      for (int i = 0; i < colorCount; i++) {
        colors[i] = Color.argb(
            (int) (alpha * Math.max(0, Math.min(1, (float) Math.pow((1.0f * i) / (colorCount - 1), 3)))),
            red,
            green,
            blue);
      }
      // The shader is rebuilt for each size and runs from the top edge to the bottom edge of the
      // bounds. CLAMP repeats the end colours outside that span.
      paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
        @Override
        public Shader resize(int width, int height) {
          return new LinearGradient(width * startX, height * startY, width * endX, height * endY, colors, null, Shader.TileMode.CLAMP);
        }
      });
      drawableCache.put(-1526726204, paintDrawable);
      result = paintDrawable;
    }
    return result;
  }
}
