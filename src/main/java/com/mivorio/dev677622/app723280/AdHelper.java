/*
 * Keeps the single interstitial helper for the whole process and fills banner slots. reload does
 * nothing until getInterstitial has created the helper once.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import adnetwork.AdNetwork;

final class AdHelper {
    /**
     * This is set only by getInterstitial and is never cleared, so it outlives every screen.
     */
    private static InterstitialHelperBase interstitial;

    /**
     * Puts the network's banner for the slot into the layout when the screen has ads on;
     * otherwise the slot stays empty and hidden.
     */
    static void loadBanner(MivorioActivity activity, LinearLayout layout, AdPlacement.Slot slot) {
        // A screen without a slot passes null, and nothing happens.
        if (layout == null) {
            return;
        }
        // Clearing the slot first keeps a repeated load from stacking a second banner.
        layout.removeAllViews();
        if (activity.isAdEnabled()) {
            layout.addView(AdNetwork.createBanner(activity, slot.name()));
            layout.setVisibility(View.VISIBLE);
            Analytics.trackBannerAd();
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /** The program's one interstitial helper, created and loaded on first use. */
    static InterstitialHelperBase getInterstitial(Context context) {
        if (interstitial == null) {
            // This is set before the constructor and loadAd, because loadAd reads appContext. The
            // application context keeps the long-lived helper from holding a screen.
            InterstitialHelperBase.appContext = context.getApplicationContext();
            interstitial = new NetworkInterstitialHelper();
            interstitial.loadAd();
        }
        return interstitial;
    }

    /** Asks the network for the next interstitial ad. */
    static void reload() {
        if (interstitial != null) {
            interstitial.loadAd();
        }
    }
}
