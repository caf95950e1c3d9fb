/*
 * Binds the interstitial flow to one network ad object, created together with the helper. Loading
 * goes through the application context that the base keeps in appContext.
 */
package com.mivorio.dev677622.app723280;

import android.app.Activity;

import adnetwork.AdNetwork;

/**
 * Interstitial helper on the ad network: the action waits for the ad, or for its failure, and
 * runs at once when no ad is ready.
 */
final class NetworkInterstitialHelper extends InterstitialHelperBase {
    private final AdNetwork.Interstitial ad = new AdNetwork.Interstitial();

    @Override
    protected boolean tryShowAd(Activity activity) {
        return ad.show(activity);
    }

    @Override
    protected boolean isLoaded() {
        return ad.isLoaded();
    }

    @Override
    protected void loadAd() {
        ad.load(appContext);
    }

    @Override
    protected int getAdState() {
        return InterstitialState.AFTER_AD_OR_FAILURE;
    }

    @Override
    protected boolean isReady() {
        // adsEnabled comes from the base. With ads off the helper never counts as ready, even if
        // an ad has loaded.
        return adsEnabled && isLoaded();
    }
}
