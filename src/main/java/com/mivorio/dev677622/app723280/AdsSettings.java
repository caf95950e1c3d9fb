/*
 * Captures once whether a screen shows ads, in a Serializable form that fits into a fragment's
 * argument Bundle.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;

import java.io.Serializable;

/** The ad settings of a screen, handed on to each of its photo pages. */
final class AdsSettings implements Serializable {
    final boolean adsEnabled;

    private AdsSettings(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    static AdsSettings create(Context context) {
        // A context that is not a MivorioActivity counts as having ads on. For a MivorioActivity,
        // its isAdEnabled decides.
        return new AdsSettings(!(context instanceof MivorioActivity) || ((MivorioActivity) context).isAdEnabled());
    }
}
