/*
 * Base for interstitial ad helpers. show stores a Runnable and, by the state from getAdState, runs
 * it at once or waits for onAdShown or onAdFailed; each of these paths also calls AdHelper.reload.
 * Subclasses supply loading, readiness and the state. Static fields hold audio-playback state
 * shared by all helpers, which the nested receiver updates from playback broadcasts.
 */
package com.mivorio.dev677622.app723280;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    static Context appContext;
    static boolean audioPaused;
    static AudioItem lastAudioItem;
    static AudioServiceReceiver audioReceiver;
    boolean adsEnabled = true;
    private Runnable pendingAction;

    protected abstract boolean tryShowAd(Activity activity);

    protected abstract boolean isLoaded();

    protected abstract void loadAd();

    protected abstract int getAdState();

    protected void onAdDismissed() {}

    protected final void onAdShown() {
        // In the AFTER_AD and AFTER_AD_OR_FAILURE states the action deferred by show runs once the
        // ad has appeared.
        if (getAdState() == InterstitialState.AFTER_AD || getAdState() == InterstitialState.AFTER_AD_OR_FAILURE) {
            runPendingAction();
        }
        AdHelper.reload();
    }

    protected final void onAdFailed() {
        // Only AFTER_AD_OR_FAILURE runs the action on failure; under AFTER_AD a failed ad leaves
        // it stored until the next show replaces it.
        if (getAdState() == InterstitialState.AFTER_AD_OR_FAILURE) {
            runPendingAction();
        }
        AdHelper.reload();
    }

    /**
     * Runs the stored action from the most recent show call.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            // Clearing after the run means a later callback or a second run call in show cannot
            // run the same action twice.
            pendingAction = null;
        }
    }

    /**
     * Stores the action and runs it right away or later, depending on the ad state.
     * @param action the action to run
     * @return the result of isReady()
     */
    public final boolean show(Runnable action) {
        pendingAction = action;

        // Example: in BEFORE_AD the action runs here, and the second run below finds nothing
        // stored. In WITH_AD with an ad ready, the action runs now and true is returned. In
        // AFTER_AD with an ad ready, it waits for onAdShown.
        if (getAdState() == InterstitialState.BEFORE_AD) {
            runPendingAction();
            AdHelper.reload();
        }

        boolean showAd = isReady();
        if (!showAd || getAdState() == InterstitialState.WITH_AD) {
			runPendingAction();
            AdHelper.reload();
        }

        return showAd;
    }

    protected abstract boolean isReady();

    public static class AudioServiceReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null && "".equals(intent.getAction())) {

                String state = intent.getStringExtra("");

                PlaybackStates.PlaybackState playbackState = PlaybackStates.PlaybackState.valueOf(state);
                switch (playbackState) {
                    case Paused:
                    {
                        // Only a Paused broadcast that arrives while audioPaused is set records
                        // the item; clearing the flag means only the first such broadcast is kept.
                        if (audioPaused) {
                            lastAudioItem = (AudioItem) intent.getParcelableExtra("");

                            audioPaused = false;
                        }
                        break;
                    }
                    default:
                        break;
                }

            }
        }
    }
}
