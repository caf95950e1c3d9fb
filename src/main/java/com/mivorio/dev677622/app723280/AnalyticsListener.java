package com.mivorio.dev677622.app723280;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsListener implements com.flurry.android.b {
    @Override
    public final void a() {
        // The package name is passed here and again inside the app_launch parameters.
        com.flurry.android.a.a("package_name", "com.mivorio.dev677622.app723280");

        Map<String, String> params = new HashMap<>();
        params.put("package_name", "com.mivorio.dev677622.app723280");
        com.flurry.android.a.a("app_launch", params);
    }

}
