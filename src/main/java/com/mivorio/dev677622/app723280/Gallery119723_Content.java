/*
 * Shows a swipeable pager of photos, one PhotoViewerFragment per page, built from three parallel
 * string arrays of asset file names, titles and captions. The options menu and the long-press
 * context menu lead to share, a captions toggle and set-as-wallpaper. Share opens a chooser over a
 * content URI that carries the asset path. Wallpaper goes through checkPermissionAndSetWallpaper,
 * which gets write-storage permission (request code 2) before setAsWallpaper copies the asset into
 * the public Pictures folder and hands a MediaStore URI to an ATTACH_DATA chooser. The
 * captionsVisible flag is shared state: it is saved with the instance, passed to new fragments and
 * pushed to live ones.
 */
package com.mivorio.dev677622.app723280;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen photo pager for the Gallery119723 assets. It offers share, "set as wallpaper" and a
 * captions toggle, and it receives its own pager's page callbacks through onPageScrolled and
 * onPageSelected below.
 */
public class Gallery119723_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
	/**
	 * Built in onCreate and passed to every fragment that getItem creates, so it must be set
	 * before the pager requests its first page.
	 */
	private AdsSettings adsSettings = null;
	int selectedIndex = -1;

    PhotoViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;

	/**
	 * Static, so every instance of this screen shares one checker; checkLicense calls it with
	 * "none".
	 */
	private static MivorioActivity.LicenseChecker adManager = new MivorioActivity.LicenseChecker();

	/**
	 * Final, so the instance registered in onCreate is the same one unregistered in onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
	/**
	 * Set just before a direct WallpaperManager.setStream call and cleared on IOException or by
	 * the receiver, so a success toast appears only after this screen started the change.
	 */
	private boolean wallpaperPending = false;

	/**
	 * When true, onCreate opens the pager at the "index_position" intent extra.
	 */
	private boolean useIntentIndex = true;
	/**
	 * Evaluated once when the activity object is built; when false the wallpaper menu and context
	 * items are not offered and setAsWallpaper returns at once.
	 */
	private boolean wallpaperEnabled = !FeatureCheck.isMissing();
	private boolean shareEnabled = true;
	/**
	 * Also decides whether the captions item stays in the options menu.
	 */
	private boolean captionsDefault = true;
	private boolean captionsVisible = captionsDefault;

    private Uri copyPhotoToPictures(int index, boolean asWallpaper){
        File dst = null;
        String url = getPhotoPath(index);
        if (url != "") {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String filename = uri.getLastPathSegment();
                // Takes the text from the last dot, e.g. the segment "sunset.jpg" gives ".jpg".
                String ext = filename.substring(filename.lastIndexOf("."));
                if (asWallpaper) {
                    if (filename != null && !"".equals(filename)) {
                        ext = filename.substring(filename.lastIndexOf("."));
                        // Wallpaper copies swap the base name, so repeated saves become
                        // wallpaper.jpg, wallpaper1.jpg and so on, keeping the asset's extension.
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        ext = ".jpg";
                    }
                } else {
                    // Plain copies keep the asset's own name and the extension found above.
                    if (filename != null && !"".equals(filename)) {
                    } else {
                        filename = "image";
                        ext = ".jpg";
                    }
                }
                File todir = null;
                // From FROYO on, the public Pictures directory comes from the platform API; older
                // devices build the same path from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    todir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Horror wallpaper");
                } else {
                    todir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Horror wallpaper");
                }
                if (!todir.exists()) {
                    todir.mkdirs();
                }
                String todirname = todir.getAbsolutePath();
                String fileUrl = null;
                if (todirname != null) {
                    fileUrl = uniqueFileUrl(todirname, filename, ext);
                }
                Uri fileUri = null;
                if (fileUrl != null) {
                    fileUri = Uri.parse(fileUrl);
                    if (fileUri != null) {
                        dst = new File(fileUri.getPath());
                    }
                }
                if (dst != null) {
                    try {
                        // The media-scanner broadcast after the copy lets MediaStore learn of the
                        // file, which setAsWallpaper then looks up by path.
                        copyAssetToFile(getResources().getAssets().openFd(url), dst);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        sendBroadcast(intent);
                        return fileUri;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes the partly written file so a broken copy does not keep the name
                        // taken.
                        dst.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return fileUri;
                    }

                } else {
                    return fileUri;
                }
            }
        }
        return null;
    }

	private static String uniqueFileUrl(String dirname, String filename, String extension)
	{
		// appends a number until the name is not taken yet
		int number = 0;
		String newName = filename + extension;
		File newFile = new File(dirname, newName);
		while (newFile.exists())
		{
			number++;
			newName = filename + number + extension;
			newFile = new File(dirname, newName);
		}
		return "file://" + dirname + File.separator + newName;
	}

	/**
	 * Indexes outside the adapter's range are ignored, so onPageScrolled can pass i + 1 on the
	 * last page. instantiateItem returns the fragment the adapter already holds for that position
	 * or builds one, and it refreshes fragmentRefs as a side effect.
	 */
	private void updateFragmentCaptions(int index, boolean visible, boolean animate)
	{
		if (index >= 0 && index < this.pagerAdapter.getCount())
		{
			PhotoViewerFragment f = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(viewPager, index);
			if (f != null)
			{
				f.setCaptionVisible(visible, animate);
			}
		}
	}

	/**
	 * Streams the asset through an 8 KB buffer until read returns -1, then closes the input and
	 * the output streams. Each IOException is printed and rethrown so copyPhotoToPictures can
	 * delete the partial file and show its toast.
	 */
	private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException
    {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;

        try {
            byte[] buf = new byte[8192];
            bis = new BufferedInputStream(src.createInputStream());
            bos = new BufferedOutputStream(new FileOutputStream(dst));
            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bis != null) bis.close();
                if (bos != null) bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

	/**
	 * Returns null when sharing is off or the index has no asset path; otherwise a chooser that
	 * wraps an ACTION_SEND of type image/jpeg. The onOptionsItemSelected path passes the result
	 * straight to startActivity, while the context-menu path checks for null first.
	 */
	private Intent createShareIntent(int index)
	{
		Intent shareIntent = null;
		if (shareEnabled)
		{
			if (shareEnabled)
			{
				shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");

				String photoPath = getPhotoPath(index);
				if (photoPath != "")
				{
					// The URI path is the asset-relative path from getPhotoPath, so the receiving
					// app reads the image through the provider and no copy is written to storage.
					Uri fileUri = Uri.parse("content://com.mivorio.dev677622.app723280.provider.FileAssetProvider/" + photoPath);
					shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
				}
				else
				{
					shareIntent = null;
				}
			}
			if (shareIntent != null)
			{
				shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}

		return shareIntent;
	}

	/**
	 * Re-reads the file array on each call and returns "" for an index out of range. Otherwise the
	 * entry gets two folder names as a prefix, e.g. entry "a.jpg" becomes
	 * "Gallery119723/<folder>/a.jpg", a path relative to the assets root.
	 */
	private String getPhotoPath(int index)
	{
		String[] files = getResources().getStringArray(R.array.Gallery119723_photo_files);
		if (index >= 0 && index < files.length)
		{
			String filename = files[index];
			if (filename != "")
			{
				filename = "Gallery119723" + File.separator + "gallery_723280_677622_119723" + File.separator + filename;
			}

			return filename;
		}

		return "";
	}

	/**
	 * On GINGERBREAD and later, or when WallpaperCompat asks for it, the photo is copied to
	 * Pictures and a MediaStore content URI is found or created for it. An ATTACH_DATA chooser
	 * then lets the user pick the app that applies it. If no activity handles that, the system
	 * wallpaper chooser opens, or the asset is streamed straight into WallpaperManager. Older
	 * devices take only the direct-stream branch.
	 */
	private void setAsWallpaper(int index)
	{
		if (wallpaperEnabled)
		{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.usesLegacyWallpaper())
            {
                if (wallpaperEnabled) {
                    String photoPath = getPhotoPath(index);
                    if (photoPath != "") {
                        // wallpaperEnabled is true at this point, so the copy is saved under the
                        // "wallpaper" base name.
                        Uri fileUri = copyPhotoToPictures(index, wallpaperEnabled);
                        Uri contentUri = null;
                        File file = new File(fileUri.getPath());
                        String filePath = file.getAbsolutePath();
                        // Looks up an existing row by matching the absolute path in the DATA
                        // column. The scanner broadcast is asynchronous, so the row may not exist
                        // yet; the branch below then inserts one when the file is present.
                        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            // The row id is appended to the images collection URI, e.g. id 42
                            // gives .../images/media/42.
                            contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (file.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            contentUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (contentUri != null) {
                            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                            intent.setDataAndType(contentUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            String text = getString(R.string.set_as_chooser_title);
                            Intent chooserIntent = Intent.createChooser(intent, text);
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperCompat.canOpenWallpaperChooser()) {
                                    WallpaperCompat.openWallpaperChooser(this);
                                } else {
                                    try {
                                        if (photoPath != "") {
                                            try {
                                                // Set before setStream so that the
                                                // ACTION_WALLPAPER_CHANGED broadcast it causes
                                                // reaches the receiver with the flag on and shows
                                                // the success toast.
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(photoPath);
                                                WallpaperManager wm = WallpaperManager.getInstance(this);
                                                try {
                                                    wm.setStream(is);
                                                } finally {
                                                    is.close();
                                                }
                                            } catch (IOException e2) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) { }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                String photoPath = getPhotoPath(index);
                if (photoPath != "")
                {
                    try
                    {
                        // Same direct path as the fallback above: the flag is raised first and
                        // reset if the asset cannot be opened or streamed.
                        wallpaperPending = true;
                        InputStream is = getResources().getAssets().open(photoPath);

                        WallpaperManager wm = WallpaperManager.getInstance(this);
                        try {
                            wm.setStream(is);
                        } finally {
                            is.close();
                        }
                    }
                    catch (IOException e)
                    {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
		}
	}

    /**
     * Set to 2 on each check and read by the rationale dialog's OK handler; it must stay equal to
     * the case handled in onRequestPermissionsResult.
     */
    private int permissionRequestCode;

    /**
     * If permission is already granted, the wallpaper is set for the current page at once.
     * Otherwise the permission is requested, either directly or after a rationale dialog whose OK
     * button triggers the request. The grant arrives in onRequestPermissionsResult, which uses the
     * page current at that moment.
     */
    private void checkPermissionAndSetWallpaper() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                String message = getString(R.string.file_save_permission_request);
                // The Cancel button shares this listener but matches no case, so it only closes
                // the dialog and no request is made.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Need to show permission dialog... continue below
                                ActivityCompat.requestPermissions(Gallery119723_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                        }
                    }
                };

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create()
                        .show();
            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);

                // app-defined int constant. The callback method gets the
                // result of the request.
            }
        }
        else {
            int index = viewPager.getCurrentItem();
            setAsWallpaper(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    /**
     * While a swipe is in progress, pages i and i + 1 are both on screen, so both get the current
     * caption state without animation.
     */
    @Override
    public void onPageScrolled(int i, float v, int pixels)
    {
        updateFragmentCaptions(i, captionsVisible, false);
        updateFragmentCaptions(i + 1, captionsVisible, false);
    }

    @Override
	public void onPageSelected(int i)
    {
        this.viewPager.activeChild = null;
        updateFragmentCaptions(i, captionsVisible, false);
    }

    /**
     * Creates page fragments on demand from the resource arrays. It also keeps a weak reference to
     * each instantiated fragment, so the captions toggle can reach live pages without keeping
     * destroyed ones in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Keyed by page position. destroyItem clears the reference but keeps the key, so a lookup
         * can return a cleared reference whose get yields null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int i)
        {
            Fragment fragment = null;

            Resources resources = getResources();
            if (resources != null)
            {
                String[] files = resources.getStringArray(R.array.Gallery119723_photo_files);
                String[] titles = resources.getStringArray(R.array.Gallery119723_photo_titles);
                String[] captions = resources.getStringArray(R.array.Gallery119723_photo_captions);
                if (files != null && titles != null && captions != null)
                {
                    // getCount follows the files array, so the titles and captions arrays must
                    // have at least as many entries, because i indexes all three.
                    String filename = "Gallery119723" + File.separator + "gallery_723280_677622_119723" + File.separator + files[i];

                    // Passing captionsVisible means a page built after a toggle already shows the
                    // current state.
                    fragment = PhotoViewerFragment.newInstance(filename, titles[i], captions[i],
                            captionsVisible, adsSettings);
                }
            }

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The reference from an earlier instantiation is cleared before it is replaced, so
            // each position maps to the fragment that is live now.
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
                // save the appropriate reference depending on position
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return obj;
        }

        @Override
        public int getCount()
        {
            // The page count is the number of entries in the files array, read again on each call.
            return getResources().getStringArray(R.array.Gallery119723_photo_files).length;
        }
    }

    @Override
    protected String getScreenName()
    {
        return "Photo";
    }

    @Override
    protected boolean checkLicense()
    {
        return this.adManager.check(this, "none");
    }

    @Override
    public String[] getActivityClassNames()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitle()
    {
        return getString(R.string.Gallery119723_activity_title);
    }

    @Override
    protected void initLayout()
    {
        this.setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return true;
    }

    /**
     * Swaps the two unpinned detail themes for their pinned counterparts and leaves every other
     * theme id unchanged.
     */
    @Override
    public int getThemeResId()
    {
        int themeId = super.getThemeResId();
        if (themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if (themeId == R.style.DetailOverrides_UnpinnedNoImage) {
            themeId = R.style.DetailOverrides_PinnedNoImage;
        }
        return themeId;
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Must stay paired with the registerReceiver call in onCreate; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        super.onDestroy();

        // unregister the wallpaper receiver
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);
        if (state != null)
        {
            // Read back under the same key with a default of true, both in onCreate and in
            // onRestoreInstanceState.
            state.putBoolean("CaptionState", captionsVisible);
        }
    }
    
    /**
     * The order matters: the layout must exist before findViewById, and captionsVisible and
     * adsSettings must be set before the adapter builds its first fragments. The adapter must be
     * attached before setCurrentItem jumps to the page from the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        initLayout();

        if (savedInstanceState != null)
        {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        else
        {
            captionsVisible = captionsDefault;
        }

        adsSettings = AdsSettings.create(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        this.pagerAdapter = this.new PhotoPagerAdapter(this.getSupportFragmentManager());

        viewPager = ((PhotoViewPager)findViewById(R.id.pager));
        // Converts 16 dp to pixels for the current density, e.g. 32 px at density 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(this);

        if (useIntentIndex) {
            Intent intent = getIntent();
            Bundle intentBundle = intent.getExtras();
            int pos = -1;
            if (intentBundle != null) {
                // A missing extra leaves -1, so the pager stays on page 0.
                pos = intentBundle.getInt("index_position", -1);
            }
            if (pos != -1) {
                viewPager.setCurrentItem(pos,false);
            }
        }

        AdHelper.loadBanner(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPlacement.Slot.CONTENT);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null)
        {
            // The menu resource supplies the captions and wallpaper items, which are removed here
            // when disabled; the share item is added in code and always shown in the action bar.
            if (!captionsDefault)
            {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled)
            {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

		if (shareEnabled) {
			MenuItem item = menu.add(Menu.NONE, R.id.share, 0, R.string.options_menu_share);
			if (null != item) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (null != item) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;
        switch (item.getItemId())
        {
          case R.id.share:
            {
              int index = viewPager.getCurrentItem();
              startActivity(createShareIntent(index));
              break;
            }
          case R.id.set_as_wallpaper:
          {
              checkPermissionAndSetWallpaper();
              break;
          }
          case R.id.captions:
            {
              // The current page gets an animated change. Every other fragment still reachable
              // through the weak references is updated without animation, and pages not yet built
              // take the new value from getItem.
              captionsVisible = !captionsVisible;

              int currentIndex = viewPager.getCurrentItem();
              updateFragmentCaptions(currentIndex, captionsVisible, true);

              for (int i = 0; i < pagerAdapter.getCount(); ++i)
              {
                  PhotoViewerFragment f = null;
                  WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
                  f = (PhotoViewerFragment)(ref != null ? ref.get() : null);
                  if (i != currentIndex && f != null)
                  {
                      f.setCaptionVisible(captionsVisible, false);
                  }
              }

              break;
            }
          default:
            handled = super.onOptionsItemSelected(item);
            break;
        }

        return handled;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled)
        {
            // Items are told apart by group id: group 1 for wallpaper and group 3 for share,
            // matching the switch in onContextItemSelected.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
		if (shareEnabled) {
		    menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int index = viewPager.getCurrentItem();
        boolean handled = false;
        if (index != -1) {
            Intent shareIntent = null;
            switch (item.getGroupId()) {
              case 1:
              {
                if (wallpaperEnabled)
                {
                    checkPermissionAndSetWallpaper();
		}
                handled = true;
                break;
              }
              case 2:
              {
                handled = true;
                break;
              }
              case 3: {
			if (shareEnabled) {
			    shareIntent = createShareIntent(index);
			    if (shareIntent != null) {
				  startActivity(shareIntent);
			    }
			}
                handled = true;
                break;
              }
            }
        }
        // A group the switch does not handle falls through to the superclass.
        return handled ? true : super.onContextItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the success toast only while wallpaperPending is set, then clears it, so wallpaper
     * changes from other sources show no toast.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 2 matches permissionRequestCode. An empty grantResults means the request was
            // cancelled, and nothing happens then.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, set the wallpaper

                    int index = viewPager.getCurrentItem();
                    setAsWallpaper(index);

                }
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // captionsVisible is restored before super, so fragment state restored by the superclass
        // sees the saved caption setting.
        if (savedInstanceState != null)
        {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }
}
