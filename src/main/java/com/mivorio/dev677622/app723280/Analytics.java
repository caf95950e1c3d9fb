package com.mivorio.dev677622.app723280;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    private static final String ANALYTICS_PACKAGE_NAME_KEY = "package_name";


    /**
     * Every other method here checks this same call first; when it is false they build and send
     * nothing.
     */
    public static boolean isEnabled() {
        return com.flurry.android.FlurryAgent.isSessionActive();
    }

    public static void endSession(Context context) {
        if (com.flurry.android.FlurryAgent.isSessionActive()) {
            com.flurry.android.FlurryAgent.onEndSession(context);
        }
    }

    public static void trackPageView(String fragmentName) {
        if (com.flurry.android.FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<>();
            params.put(ANALYTICS_PACKAGE_NAME_KEY, "com.mivorio.dev677622.app723280");
            // activity_type is left out for a null or empty name, while package_name is always
            // sent.
            if (fragmentName != null && !fragmentName.equals("")) {
                params.put("activity_type", fragmentName);
            }
            com.flurry.android.FlurryAgent.logEvent("page_view", params);
        }
    }

    public static void trackBannerAd() {
        if (com.flurry.android.FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<>();
            params.put(ANALYTICS_PACKAGE_NAME_KEY, "com.mivorio.dev677622.app723280");
            com.flurry.android.FlurryAgent.logEvent("banner_ad", params);
        }
    }
}
