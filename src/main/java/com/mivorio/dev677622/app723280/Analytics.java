package com.mivorio.dev677622.app723280;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    private static final String ANALYTICS_PACKAGE_NAME_KEY = "package_name";


    /**
     * Every other method here checks this same call first; when it is false they build and send
     * nothing.
     */
    public static boolean isEnabled() {
        return com.flurry.android.a.a();
    }

    public static void endSession() {
        if (com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }

    public static void trackPageView(String fragmentName) {
        if (com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<>();
            params.put(ANALYTICS_PACKAGE_NAME_KEY, "com.mivorio.dev677622.app723280");
            // activity_type is left out for a null or empty name, while package_name is always
            // sent.
            if (fragmentName != null && !fragmentName.equals("")) {
                params.put("activity_type", fragmentName);
            }
            com.flurry.android.a.a("page_view", params);
        }
    }

    public static void trackBannerAd() {
        if (com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<>();
            params.put(ANALYTICS_PACKAGE_NAME_KEY, "com.mivorio.dev677622.app723280");
            com.flurry.android.a.a("banner_ad", params);
        }
    }
}
