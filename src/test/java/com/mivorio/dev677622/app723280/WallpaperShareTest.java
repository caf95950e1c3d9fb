package com.mivorio.dev677622.app723280;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
    /**
     * Asset path of the first photo; thumbnail 0 and a detail screen opened without extras both
     * use it.
     */
    private static final String PHOTO_0 = "Gallery119723/gallery_723280_677622_119723/blood_moon.jpg";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The media store as an app targeting API 28 sees it: rows are found and inserted by their
     * _data path (Robolectric's own media provider refuses _data, as for newer targets).
     */
    public static final class LegacyMediaStore extends ContentProvider {
        /**
         * A path's row id is its list position plus one, so ids start at 1.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[] {MediaStore.Images.ImageColumns._ID});
            // Only args[0] is read, as the file path; the projection, selection text and order are
            // ignored.
            if (paths.contains(args[0])) {
                rows.addRow(new Object[] {paths.indexOf(args[0]) + 1});
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // After the add the size equals the new row's id, so the first insert yields .../1;
            // inserting a path twice adds a second entry, yet query still answers with the first
            // one's id.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpMediaStore() {
        // Each call creates a new provider instance, so the path list starts empty in every test.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    private static Gallery119723 index() {
        // setup runs the whole lifecycle, so the grid has laid-out view holders for the menu
        // helpers.
        return Robolectric.buildActivity(Gallery119723.class).setup().get();
    }

    /** The long-press menu of the index's thumbnail at this position. */
    private static ContextMenuBuilder thumbnailMenu(Gallery119723 index, int position) {
        // Filling the menu through the item view's own createContextMenu mimics a long press; the
        // holder at the position must be laid out, or findViewHolderForAdapterPosition gives null
        // and this throws.
        ContextMenuBuilder menu = new ContextMenuBuilder(index);
        ((RecyclerView) index.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView.createContextMenu(menu);
        return menu;
    }

    /** The long-press menu of the detail screen's current photo. */
    private static ContextMenuBuilder photoMenu(Gallery119723_Content detail) {
        ContextMenuBuilder menu = new ContextMenuBuilder(detail);
        // The adapter is asked for the page at the current position, and that page's view must
        // already exist, so the detail screen has to be set up first.
        PhotoViewerFragment page = (PhotoViewerFragment) detail.pagerAdapter.instantiateItem(detail.viewPager, detail.viewPager.getCurrentItem());
        page.getView().findViewById(R.id.photo).createContextMenu(menu);
        return menu;
    }

    private static MenuItem itemOfGroup(ContextMenuBuilder menu, int group) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        // Throwing instead of returning null makes a missing action fail with its group in the
        // message.
        throw new AssertionError("no item in group " + group);
    }

    private byte[] asset(String path) throws Exception {
        try (InputStream in = app.getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    private static File exported(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Horror wallpaper/" + name);
    }

    private void assertWallpaperChooser(Activity activity, String exportName) throws Exception {
        // The export must be a byte-for-byte copy of the asset, not a re-encoded image.
        assertArrayEquals(asset(PHOTO_0), Files.readAllBytes(exported(exportName).toPath()));
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive launches.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set as", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The fake media store appends the row id to the URI it was given, so this prefix shows
        // that the row came from the provider.
        assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));
    }

    @Test
    public void thumbnailMenuOffersWallpaperAndShare() {
        ContextMenuBuilder menu = thumbnailMenu(index(), 1);
        assertEquals("Photo", menu.getHeaderTitle().toString());
        assertEquals(2, menu.size());
        assertEquals("Set as wallpaper", itemOfGroup(menu, 1).getTitle().toString());
        assertEquals(1, itemOfGroup(menu, 1).getItemId());
        assertEquals("Share", itemOfGroup(menu, 3).getTitle().toString());
    }

    @Test
    public void setAsWallpaperExportsThePhotoAndOffersTheChooserOnBothScreens() throws Exception {
        // The permission is granted first, so the export runs at once without a request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery119723 index = index();
        assertTrue(index.onContextItemSelected(itemOfGroup(thumbnailMenu(index, 0), 1)));
        assertWallpaperChooser(index, "wallpaper.jpg");

        Gallery119723_Content detail = Robolectric.buildActivity(Gallery119723_Content.class).setup().get();
        // The detail screen's options-menu item exports again, so its copy gets the next name.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper));
        assertWallpaperChooser(detail, "wallpaper1.jpg");

        ContextMenuBuilder menu = photoMenu(detail);
        assertTrue(detail.onContextItemSelected(itemOfGroup(menu, 1)));
        assertWallpaperChooser(detail, "wallpaper2.jpg");
    }

    @Test
    public void withoutPermissionItIsRequestedAndTheGrantSetsTheWallpaper() throws Exception {
        Gallery119723 index = index();
        // With no grant, the action only requests permission with code 2 and writes no file.
        index.onContextItemSelected(itemOfGroup(thumbnailMenu(index, 0), 1));
        ShadowActivity.PermissionsRequest first = shadowOf(index).getLastRequestedPermission();
        assertEquals(2, first.requestCode);
        assertFalse(exported("wallpaper.jpg").exists());

        // Once refused, the rationale comes first and its OK button asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        index.onContextItemSelected(itemOfGroup(thumbnailMenu(index, 0), 1));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a Handler message, so the looper must run
        // before the new request is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(index).getLastRequestedPermission());
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is recorded first, and the result is delivered directly with the request code
        // 2 that the screen used.
        index.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertWallpaperChooser(index, "wallpaper.jpg");
    }

    @Test
    public void withNoChooserTheSystemWallpaperChooserTakesOver() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // Set as chooser fails and the app's fallback runs.
        shadowOf(app).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "wallpaper.picker";
        picker.activityInfo.name = "Picker";
        // Only ACTION_SET_WALLPAPER resolves, to this made-up picker.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        Gallery119723 index = index();

        index.onContextItemSelected(itemOfGroup(thumbnailMenu(index, 0), 1));

        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(index).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutAnyChooserTheWallpaperIsStreamedAndTheSuccessToastShowsOnce() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).checkActivities(true);
        Gallery119723 index = index();
        Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);

        app.sendBroadcast(changed);
        // idle delivers the queued broadcast before the toast is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a change this screen did not start", ShadowToast.getLatestToast());

        // Before API 16 the platform has no wallpaper chooser to fall back on.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ICE_CREAM_SANDWICH);
        try {
            // Here nothing resolves and the SDK level is below 16, so the app streams the photo
            // into WallpaperManager itself.
            index.onContextItemSelected(itemOfGroup(thumbnailMenu(index, 0), 1));
        } finally {
            // Restoring in finally keeps the real SDK level for later code even if the call
            // throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The shadow WallpaperManager records the bitmap set for the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Two change broadcasts after one action give one toast, so the screen answers only the
        // first change after an action it started.
        app.sendBroadcast(changed);
        app.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    private void assertSharesPhoto0(Activity activity) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share URI is the file provider's authority followed by the asset path.
        assertEquals("content://com.mivorio.dev677622.app723280.provider.FileAssetProvider/" + PHOTO_0, stream.toString());
        // Resolving type and bytes through the real ContentResolver checks the provider itself,
        // not just the intent.
        assertEquals("image/jpeg", app.getContentResolver().getType(stream));
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset(PHOTO_0), in.readAllBytes());
        }
    }

    @Test
    public void shareSendsThePhotoThroughTheProviderFromBothScreens() throws Exception {
        Gallery119723 index = index();
        assertTrue(index.onContextItemSelected(itemOfGroup(thumbnailMenu(index, 0), 3)));
        assertSharesPhoto0(index);

        Gallery119723_Content detail = Robolectric.buildActivity(Gallery119723_Content.class).setup().get();
        assertTrue(shadowOf(detail).clickMenuItem(R.id.share));
        assertSharesPhoto0(detail);

        ContextMenuBuilder menu = photoMenu(detail);
        assertTrue(detail.onContextItemSelected(itemOfGroup(menu, 3)));
        assertSharesPhoto0(detail);
    }

    @Test
    public void unknownGroupsAndMissingAssetsFailCleanly() throws Exception {
        Gallery119723 index = index();
        // Group 7 is neither wallpaper nor share, so the screen reports the item as unhandled.
        MenuItem other = new ContextMenuBuilder(index).add(7, 0, 0, "other");
        assertFalse(index.onContextItemSelected(other));

        Uri missing = Uri.parse("content://com.mivorio.dev677622.app723280.provider.FileAssetProvider/Gallery119723/none.jpg");
        try {
            // A missing asset path must surface as FileNotFoundException from the resolver, not as
            // another exception or a null stream.
            app.getContentResolver().openInputStream(missing);
            fail("a missing asset must not open");
        } catch (FileNotFoundException expected) {
            // fails cleanly
        }
    }
}
