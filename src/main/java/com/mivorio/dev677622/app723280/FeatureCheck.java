/*
 * One platform-level check, read by WallpaperCompat to pick the legacy wallpaper path.
 */
package com.mivorio.dev677622.app723280;

import android.os.Build;

public final class FeatureCheck {
    /** True where the platform has no WallpaperManager, which came with API 5. */
    public static boolean isMissing() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}
