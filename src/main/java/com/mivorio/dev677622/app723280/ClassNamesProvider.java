/*
 * Supplies an array of class names, looked up through a context.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;

public interface ClassNamesProvider {
  String[] getClassNamesArray(Context context);
}
