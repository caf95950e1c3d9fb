package com.mivorio.dev677622.app723280;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapSampler {

  static int maxWidth;
  static int maxHeight;

  /**
   * Returns the smallest power of two that fits the image within the limits. Non-positive max
   * sizes mean 1024, and larger ones never raise the limit. Example: 3000x2000 under 1024 gives 4,
   * which is 750x500.
   */
  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    int inSampleSize = 1;

    int height = options.outHeight;
    int width = options.outWidth;
    int actualWidth = BitmapSampler.maxWidth > 0 ? BitmapSampler.maxWidth : 1024;
    int actualHeight = (BitmapSampler.maxHeight > 0) ? BitmapSampler.maxHeight : 1024;

    if (1024 > actualWidth) {
      reqWidth = actualWidth;
    }
    if (1024 > actualHeight) {
      reqHeight = actualHeight;
    }
    while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
      inSampleSize *= 2;
    }

    return inSampleSize;
  }

  public static Bitmap decodeSampled(InputStream is) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only the bounds. The stream is then rewound to its mark before the real
    // decode; one that can't mark is buffered.
    if (!is.markSupported()) {
      is = new BufferedInputStream(is);
    }
    is.mark(Integer.MAX_VALUE);
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeStream(is, null, options);
    options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
    options.inJustDecodeBounds = false;
    try {
      is.reset();
    } catch (IOException e) {
      // decoding goes on from the current position
    }
    return BitmapFactory.decodeStream(is, null, options);
  }
}
