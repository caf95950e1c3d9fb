package com.mivorio.dev677622.app723280;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsListener implements com.flurry.android.FlurryAgentListener {
    @Override
    public final void onSessionStarted() {
        // The package name is passed here and again inside the app_launch parameters.
        com.flurry.android.FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev677622.app723280");

        Map<String, String> params = new HashMap<>();
        params.put("package_name", "com.mivorio.dev677622.app723280");
        com.flurry.android.FlurryAgent.logEvent("app_launch", params);
    }

}
