/*
 * Static navigation helpers shared by the screens. They open another screen behind an interstitial
 * ad, go up to the parent screen named in the manifest, and show the about dialog. launch hands
 * its intent to the one interstitial held by AdHelper, and that helper decides when the start
 * actually happens.
 */
package com.mivorio.dev677622.app723280;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;

final class ActivityLauncher {
    /** Opens a screen through the interstitial flow: the starter runs when the ad allows it. */
    static void launch(Activity activity, Intent intent) {
        // On the first call of the process this creates the shared helper and starts its first
        // load, so an early launch can find no ad ready.
        InterstitialHelperBase interstitial = AdHelper.getInterstitial(activity);
        // The starter always goes to show, which decides when it runs. When show returns false, as
        // it does with no ad ready, no ad is put on screen and only the starter's own timing
        // applies.
        if (interstitial.show(new ActivityStarter(activity, intent))) {
            interstitial.tryShowAd(activity);
        }
    }

    /**
     * Goes back to the parent screen named in the manifest, reusing it below this one; false when
     * there is none.
     */
    static boolean navigateUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent == null) {
            return false;
        }
        // CLEAR_TOP brings an existing parent forward and drops the screens above it, instead of
        // stacking a second copy. finish() then makes sure this screen leaves too.
        activity.startActivity(upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
        return true;
    }

    static boolean openAbout(Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        // The version starts empty, so the dialog still opens when the package lookup fails.
        String version = "";
        try {
            version = packageManager.getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays empty
        }
        new AlertDialog.Builder(activity)
                .setTitle(packageManager.getApplicationLabel(activity.getApplicationInfo()))
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // Always true, so the caller treats the menu item as handled.
        return true;
    }
}
