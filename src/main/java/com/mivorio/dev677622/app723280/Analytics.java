/*
 * Static helpers that log Flurry events only while a Flurry session is active, so every call is a
 * no-op without one. Page views and banner ads are logged as named events, each carrying the app's
 * package name under the same key.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    private static final String ANALYTICS_PACKAGE_NAME_KEY = "package_name";


    public static boolean isEnabled() {
        return FlurryAgent.isSessionActive();
    }

    public static void endSession(Context context) {
        if (FlurryAgent.isSessionActive()) {
            FlurryAgent.onEndSession(context);
        }
    }

    public static void trackPageView(String fragmentName) {
        if (FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<>();
            params.put(ANALYTICS_PACKAGE_NAME_KEY, "com.mivorio.dev677622.app723280");
            // A null or empty name leaves out activity_type, so the event then carries only the
            // package name.
            if (fragmentName != null && !fragmentName.equals("")) {
                params.put("activity_type", fragmentName);
            }
            FlurryAgent.logEvent("page_view", params);
        }
    }

    public static void trackBannerAd() {
        if (FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<>();
            params.put(ANALYTICS_PACKAGE_NAME_KEY, "com.mivorio.dev677622.app723280");
            FlurryAgent.logEvent("banner_ad", params);
        }
    }
}
