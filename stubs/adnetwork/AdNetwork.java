/*
 * Stand-in for the ad network, which is not rebuilt here: a banner is a plain placeholder view, and
 * no interstitial ad is ever ready.
 */
package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdNetwork {
    public static TextView createBanner(Context context, String slot) {
        TextView banner = new TextView(context);
        banner.setText("Ad: " + slot);
        banner.setGravity(Gravity.CENTER);
        banner.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        banner.setBackgroundColor(Color.rgb(55, 71, 79));
        banner.setTextColor(Color.WHITE);
        return banner;
    }

    public static final class Interstitial {
        public void load(Context context) {
        }

        public boolean isLoaded() {
            return false;
        }

        public boolean show(Activity activity) {
            return false;
        }
    }
}
