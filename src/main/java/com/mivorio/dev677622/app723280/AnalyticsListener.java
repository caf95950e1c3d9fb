/*
 * Flurry listener that, when a session starts, sets the package name as a session property and
 * logs an app_launch event carrying the same value.
 */
package com.mivorio.dev677622.app723280;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsListener implements FlurryAgentListener {
    @Override
    public final void onSessionStarted() {
        FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev677622.app723280");

        Map<String, String> params = new HashMap<>();
        params.put("package_name", "com.mivorio.dev677622.app723280");
        FlurryAgent.logEvent("app_launch", params);
    }

}
