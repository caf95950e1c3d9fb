/*
 * Tints a menu item's icon to one colour, and does nothing when the item or its icon is null.
 */
package com.mivorio.dev677622.app723280;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
  public static void tintMenuIcon(final MenuItem menuItem, final int color) {
    if (menuItem != null) {
      final Drawable drawable = menuItem.getIcon();
      if (drawable != null) {
        // Wrapping and then mutating gives the icon its own state, so the tint does not spread to
        // other users of the same drawable resource. The wrapped drawable is what gets set back on
        // the item.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        Drawable mutableDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTint(mutableDrawable, color);
        menuItem.setIcon(wrappedDrawable);
      }
    }
  }
}
