/*
 * Receives a Palette when a load finishes; PaletteTarget calls it.
 */
package com.mivorio.dev677622.app723280;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
  public void onPaletteReady(Palette palette);
}
