package com.mivorio.dev677622.app723280;

public interface PaletteCallback {
  /**
   * Receives the palette once a PaletteTarget has loaded it.
   */
  public void onPaletteReady(android.support.v7.graphics.Palette palette);
}
