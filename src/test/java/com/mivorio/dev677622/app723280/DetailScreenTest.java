/*
 * Tests the detail screen opened with an index_position extra. They cover the starting page, its
 * photo, title and caption, and swiping to the next page. They also check caption toggling across
 * pages and through recreation, up navigation, the about dialog, the licence gate, the theme and
 * the last-page edge of the pager.
 */
package com.mivorio.dev677622.app723280;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    private static ActivityController<Gallery119723_Content> open(int position) {
        Intent intent = new Intent().putExtra("index_position", position);
        // setup takes the screen through create, start and resume, so menus, the action bar and
        // the pager are live.
        return Robolectric.buildActivity(Gallery119723_Content.class, intent).setup();
    }

    private static View page(Gallery119723_Content detail, int position) {
        // This asks the adapter for the fragment at a position and returns that fragment's page
        // view.
        return ((PhotoViewerFragment) detail.pagerAdapter.instantiateItem(detail.viewPager, position)).getView();
    }

    private static int captionPanel(Gallery119723_Content detail, int position) {
        return page(detail, position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void detailShowsThePhotoWithTitleAndCaptionAndSwipes() throws Exception {
        Gallery119723_Content detail = open(2).get();
        assertEquals(2, detail.viewPager.getCurrentItem());
        assertTrue((detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        View page = page(detail, 2);
        PhotoView photo = (PhotoView) page.findViewById(R.id.photo);
        // The photo arrives through the loader's callback, not during setup, so the test waits
        // until a drawable is set.
        Screens.idleUntil(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
        assertEquals("Cold fog", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("Something moves behind the fog.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, captionPanel(detail, 2));

        detail.viewPager.setCurrentItem(3);
        // Idling the main looper lets the page change and the creation of the new page finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Witching hour", ((TextView) page(detail, 3).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsToggleHidesThePanelsAndSurvivesRecreation() {
        ActivityController<Gallery119723_Content> controller = open(1);
        Gallery119723_Content detail = controller.get();

        assertTrue(shadowOf(detail).clickMenuItem(R.id.captions));
        // Idling for a second lets the hiding animation finish, so the panels have reached GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, captionPanel(detail, 1));
        // Pages 0 and 2 hide as well, which shows that the toggle reaches every page, not only the
        // current one.
        assertEquals(View.GONE, captionPanel(detail, 0));
        assertEquals(View.GONE, captionPanel(detail, 2));

        // After recreation the page keeps its hidden caption, because the state lives in the
        // fragment's arguments.
        detail = controller.recreate().get();
        assertEquals(View.GONE, captionPanel(detail, 1));

        assertTrue(shadowOf(detail).clickMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, captionPanel(detail, 1));
    }

    @Test
    public void homeGoesUpToTheIndexAndAboutShowsNameAndVersion() {
        Gallery119723_Content detail = open(0).get();

        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        // Up starts the index and finishes this screen, matching ActivityLauncher.navigateUp.
        Intent up = shadowOf(detail).getNextStartedActivity();
        assertEquals(Gallery119723.class.getName(), up.getComponent().getClassName());
        assertTrue(detail.isFinishing());

        Gallery119723 index = Robolectric.buildActivity(Gallery119723.class).setup().get();
        assertTrue(shadowOf(index).clickMenuItem(R.id.about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The message is the about_version text filled with the versionName, and the title is the
        // application label.
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Horror wallpaper", ((TextView) about.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    }

    /** A detail screen whose licence check fails. */
    public static final class UnlicensedContent extends Gallery119723_Content {
        @Override
        protected boolean checkLicense() {
            return false;
        }
    }

    @Test
    public void onlyTheShippedNoneKeyIsLicensedAndAnUnlicensedScreenFinishes() {
        MivorioActivity.LicenseChecker checker = new MivorioActivity.LicenseChecker();
        Gallery119723_Content detail = open(0).get();
        assertTrue(checker.check(detail, "none"));
        // Any key other than "none" is refused.
        assertFalse(checker.check(detail, "0123456789ABCDEF"));
        // The real detail screen passes its licence check, so it stays open.
        assertFalse(detail.isFinishing());

        // The subclass fails its check, so the screen is already finishing when setup returns.
        assertTrue(Robolectric.buildActivity(UnlicensedContent.class).setup().get().isFinishing());
    }

    @Test
    public void theDetailScreenTakesThePinnedTheme() {
        Gallery119723 index = Robolectric.buildActivity(Gallery119723.class).setup().get();
        assertEquals(R.style.DetailOverrides_UnpinnedNoImage, index.getThemeResId());
        // The index keeps the base default theme, while the detail screen answers with the pinned
        // style.
        assertEquals(R.style.DetailOverrides_PinnedNoImage, open(0).get().getThemeResId());
    }

    @Test
    public void scrollingOnTheLastPageSkipsThePageAfterIt() {
        Gallery119723_Content detail = open(3).get();
        // Here position 3 is the last page, so scrolling on it with no offset must not create a
        // fragment for position 4.
        detail.onPageScrolled(3, 0f, 0);
        assertNull(detail.pagerAdapter.fragmentRefs.get(4));
    }
}
