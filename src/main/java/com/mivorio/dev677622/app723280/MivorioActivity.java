/*
 * The shared lifecycle of both screens. onCreate applies the subclass's theme before the framework
 * builds the window, closes an unlicensed screen, then sets the title and the up arrow. Every
 * onResume logs a page view under the screen's name. The options menu is the same on both screens,
 * and its items go to ActivityHelper first.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of both screens: theme, licence check, title, up arrow, page views and the about menu.
 * The licence hook goes by two names: the base calls isLicensed, whose default calls checkLicense.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * The key "none" means this app ships with no licence to verify. Any other key would need the
     * licence server, which this build cannot reach, so it is refused.
     */
    public static final class LicenseChecker {
        /**
         * The literal comes first, so a null key gives false instead of throwing.
         */
        public boolean check(Context context, String key) {
            return "none".equals(key);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, because the window and action bar are built
        // from it there.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        // finish() only marks the screen to close; the title and action bar steps below still run
        // for it.
        if (!isLicensed()) {
            finish();
        }
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme has no action bar, hence the check.
        if (actionBar != null && isDetailActivity()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to a screen logs another page view.
        Analytics.trackPageView(getScreenName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ActivityHelper gets the first chance; items it does not take fall through to the
        // framework.
        return ActivityHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    protected boolean isLicensed() {
        return checkLicense();
    }

    protected boolean checkLicense() {
        // The default is false, so a subclass that overrides neither hook is finished at once, as
        // DetailScreenTest's UnlicensedContent shows.
        return false;
    }

    public String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected String getScreenName() {
        return "";
    }

    protected void initLayout() {
    }

    protected abstract String getActivityTitle();

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isAdEnabled() {
        return true;
    }

    /** There is no background image, so the unpinned theme without one is the default. */
    @Override
    public int getThemeResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }
}
