/*
 * Starts Flurry once per process, before any screen opens. It uses the API key from resources and
 * attaches the listener that reacts to the session start.
 */
package com.mivorio.dev677622.app723280;

import android.app.Application;

import com.flurry.android.FlurryAgent;

/** Starts the Flurry session; AnalyticsListener logs the launch once it has begun. */
public class MivorioApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new FlurryAgent.Builder()
                .withListener(new AnalyticsListener())
                .build(this, getString(R.string.flurry_api_key));
    }
}
