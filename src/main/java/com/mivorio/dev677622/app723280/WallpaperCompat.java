/*
 * Chooses between the legacy wallpaper path and the WallpaperManager path, and opens the system
 * wallpaper chooser. Both checks read the platform version on every call and keep no state.
 */
package com.mivorio.dev677622.app723280;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

public final class WallpaperCompat {
    /**
     * True where the platform has only the legacy wallpaper calls and no WallpaperManager to
     * stream into, so the image has to go through a chooser.
     */
    public static boolean usesLegacyWallpaper() {
        return FeatureCheck.isMissing();
    }

    /** From API 16 on, ACTION_SET_WALLPAPER is taken to reach the system's wallpaper chooser. */
    public static boolean canOpenWallpaperChooser() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static void openWallpaperChooser(Activity activity) {
        // This starts ACTION_SET_WALLPAPER directly, without first checking whether any activity
        // handles it.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
