/*
 * Shows bundled photos as a grid of thumbnails and lets the user open a photo, set it as wallpaper
 * or share it from a long-press menu. onCreate sizes square thumbnails from the display and
 * attaches PhotoAdapter to a RecyclerView. Each holder's click starts a content activity with the
 * tapped position, and its context menu carries the action as the group id and the position as the
 * item id. onContextItemSelected sends wallpaper requests through a storage-permission check,
 * keeping the position in selectedPosition so onRequestPermissionsResult can resume.
 * setAsWallpaper copies the asset to public storage via exportAsset, registers it with MediaStore
 * and offers an attach chooser, or falls back to WallpaperManager.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery119723 extends MivorioActivity {
    /**
     * -1 means not yet resolved; onCreate asks ActivityHelper for the index only while it still
     * holds -1.
     */
    int activityIndex = -1;

    protected RecyclerView recyclerView;
    PhotoAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

            /**
             * Static, so every instance of this activity shares one checker; isLicensed passes it
             * this activity and "none".
             */
            private static MivorioActivity.LicenseChecker licenseChecker = new MivorioActivity.LicenseChecker();

    /**
     * Item count and thumbnail names come from the photo_index_files array. Position i here is the
     * same position getAssetPath later uses in the photo_files array, so the two arrays must list
     * the photos in the same order.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {

        private Context context;
        private ImageLoader imageLoader = null;
        int fileArrayId = R.array.Gallery119723_photo_index_files;
        /**
         * These initializers run when the adapter is constructed and use the enclosing activity's
         * resources, so the adapter can only be built once the activity exists, as in onCreate.
         */
        Resources resources = getResources();
        String[] fileNames = resources.getStringArray(fileArrayId);
        private final LayoutInflater inflater;

        public PhotoAdapter(Context ctx) {
            this.context = ctx;
            inflater = LayoutInflater.from(ctx);
            imageLoader = ImageLoader.create(ctx);
        }

        @Override
        public int getItemCount() {
            return fileNames.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
            ThumbnailHolder holder = (ThumbnailHolder) vh;
            if (holder != null) {
                if (holder.thumbnail != null) {
                    // Same asset folder prefix that getAssetPath uses for the full-size files.
                    String path = "Gallery119723/gallery_723280_677622_119723/" + fileNames[i];
                    SoftImageViewCallback cb = new SoftImageViewCallback(holder.thumbnail, path);
                    // The tag records the path this recycled view is now bound to. If load returns
                    // a drawable straight away it is shown and the tag is cleared; otherwise the
                    // tag keeps the path and the callback is handed the same view and path.
                    holder.thumbnail.setTag(path);
                    BitmapDrawable d = imageLoader.load(path, cb);
                    if (d != null) {
                        holder.thumbnail.setImageDrawable(d);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);
            // The view type is ignored; every row is a ThumbnailHolder.
            return new ThumbnailHolder(v);
        }

        public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public ThumbnailHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // The long-press menu is attached only when at least one of its two actions is
                // enabled, so a long-press never opens an empty menu.
                if (wallpaperAllowed || shareAllowed) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Square cells use thumbnailSize, which onCreate computes before it creates
                    // the adapter, so holders never read the initial 0.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position may be RecyclerView.NO_POSITION. It is stored as the item id, and
                // onContextItemSelected hands such items to the superclass.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperAllowed) {
                    // Group 1 means wallpaper and group 3 means share; onContextItemSelected
                    // switches on these group ids.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareAllowed) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }

            public final void onClick(View v) {
                int position = getAdapterPosition();
                try {
                    // The content activity is looked up by name at run time. If the class cannot
                    // be found the tap does nothing.
                    Class content = Class.forName("com.mivorio.dev677622.app723280.Gallery119723_Content");
                    Intent intent = new Intent(Gallery119723.this, content);
                    // CLEAR_TOP reuses an existing content activity in the task. The tapped
                    // position travels in the "index_position" extra.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    ActivityLauncher.launch(Gallery119723.this, intent);
                } catch (ClassNotFoundException e) {
                    // Do nothing
                }
            }
        }

    }

    /**
     * Decided once per instance by FeatureCheck. It gates both the wallpaper menu entry and every
     * path in setAsWallpaper.
     */
    private boolean wallpaperAllowed = !FeatureCheck.isMissing();

    private boolean shareAllowed = true;

    private int pendingIndex = -1;

    /**
     * Set just before a direct WallpaperManager.setStream and cleared on failure or after the
     * success toast. ACTION_WALLPAPER_CHANGED broadcasts that arrive while it is false show no
     * toast.
     */
    private boolean wallpaperChanging = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    /**
     * Registered in onCreate and unregistered in onDestroy. It reacts only to wallpaper changes
     * that this activity started itself.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperChanging) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperChanging = false;
            }
        }
    }

    private Uri exportAsset(int position, boolean isWallpaper) {
        Uri exportedUri = null;
        String assetUri = getAssetPath(position);
        if (assetUri != "") {
            Uri sourceUri = Uri.parse(assetUri);
            if (sourceUri != null) {
                String srcFileName = sourceUri.getLastPathSegment();
                // The asset name must contain a dot. Otherwise lastIndexOf returns -1 and
                // substring throws.
                String ext = srcFileName.substring(srcFileName.lastIndexOf("."));

                String f = null;
                if (isWallpaper) {
                    if ((srcFileName == null) || ("".equals(srcFileName))) {
                        f = "wallpaper";
                        ext = ".jpg";
                    } else {
                        ext = srcFileName.substring(srcFileName.lastIndexOf("."));
                        f = "wallpaper";
                    }
                } else {
                    if ((srcFileName == null) || ("".equals(srcFileName))) {
                        f = "image";
                        ext = ".jpg";
                    } else {
                        f = srcFileName;
                    }
                }

                File externalDirectory = null;

                // getExternalStoragePublicDirectory exists from Froyo (API 8). Older builds
                // compose the same Pictures subfolder path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    externalDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Horror wallpaper");
                } else {
                    externalDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Horror wallpaper");
                }
                
                if (!externalDirectory.exists()) {
                    // The folder is created on first export; later exports find it in place.
                    externalDirectory.mkdirs();
                }

                String uniqueFileName = null;
                if (externalDirectory != null) {
                    uniqueFileName = uniqueFileUri(externalDirectory.getAbsolutePath(), f, ext);
                }

                Uri exportUri = null;
                if (uniqueFileName != null) {
                    exportUri = Uri.parse(uniqueFileName);
                }
                File exportFile = null;
                if (exportUri != null) {
                    exportFile = new File(exportUri.getPath());
                }
                if (exportFile != null) {
                    // Copy the asset to the target location

                    try {
                        // AssetManager.openFd works only for assets stored uncompressed in the
                        // APK. For a compressed asset it throws an IOException, which lands in the
                        // catch below.
                        copyAssetToFile(getResources().getAssets().openFd(assetUri), exportFile);

                        // Notify of the new media file

                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, exportUri);
                        // The scan request lets gallery apps and MediaStore index the new file.
                        sendBroadcast(scanFileIntent);

                        exportedUri = exportUri;
                    } catch (IOException e1) {
                        // A failed copy removes its partial file and says so. The target URI is
                        // still returned; setAsWallpaper only inserts a MediaStore row when that
                        // file exists.
                        e1.printStackTrace();
                        exportFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        exportedUri = exportUri;
                    }
                }
            }
        }
        return exportedUri;
    }
    /**
     * Builds the full asset path for position from the photo_files array. The position must be
     * within that array's bounds. The empty string is the no-photo marker that every caller tests
     * before using the result.
     */
    private String getAssetPath(int position) {
        String path = "";
        int filesArrayId = R.array.Gallery119723_photo_files;
        Resources resources = getResources();
        String[] photoFiles = resources.getStringArray(filesArrayId);
        if (photoFiles[position] != "") {
            path = "Gallery119723/gallery_723280_677622_119723/" + photoFiles[position];
        }
        return path;
    }

        private static String uniqueFileUri(String directory, String basename, String extension) {
        String retval = null;
        String fileName = basename + extension;
        int count = 0;
        File checkFile = new File(directory, fileName);
        while (checkFile.exists()) {
            count++;
            fileName = basename + count + extension;
            checkFile = new File(directory, fileName);
        }
        retval = "file://" + directory + File.separator + fileName;
        return retval;
    }

    /**
     * Streams the asset into output in 8 KB chunks. Failures are printed and rethrown, so
     * exportAsset's catch can delete the partial file.
     */
    private static void copyAssetToFile(AssetFileDescriptor input, File output) throws IOException {
        FileOutputStream out = null;
        BufferedInputStream in = null;
        BufferedOutputStream out2 = null;
        try {
            byte data[] = new byte[8192];
            int count;
            in = new BufferedInputStream(input.createInputStream());
            out = new FileOutputStream(output);
            out2 = new BufferedOutputStream(out);
            // read returns -1 at end of stream; each chunk writes only the count bytes actually
            // read.
            while ((count = in.read(data)) != -1) {
                out2.write(data, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out2 != null) {
                    // Closing the buffered stream flushes any bytes still buffered and closes the
                    // FileOutputStream beneath it.
                    out2.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Sets the photo at position as wallpaper. The chooser path runs on Gingerbread (API 9) and
     * later, or whenever WallpaperCompat.usesLegacyWallpaper() returns true. Otherwise the asset
     * is streamed straight into WallpaperManager.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperAllowed) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperCompat.usesLegacyWallpaper())) {
                // Gingerbread or later: use the image attach method

                if (wallpaperAllowed) {
                    String assetUri = getAssetPath(position);
                    if (assetUri != "") {
                        Uri exportedUri = exportAsset(position, wallpaperAllowed);
                        File exportedFile = new File(exportedUri.getPath());
                        String fileName = exportedFile.getAbsolutePath();

                        Uri insertedImage = null;
                        // Looks for an existing MediaStore row whose DATA column equals the
                        // exported file's path. On a match, the row's _ID appended to the external
                        // images URI becomes the content URI to share.
                        Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID},
                                MediaStore.Images.ImageColumns.DATA + "=? ",
                                new String[]{fileName}, null);

                        if (imageCursor != null && imageCursor.moveToFirst()) {
                            int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            insertedImage = Uri.withAppendedPath(baseUri, String.valueOf(id));
                        } else {
                            // A row is inserted only when the file exists. After a failed copy,
                            // exportAsset has deleted the file, so no row is inserted and no
                            // chooser is shown.
                            if (exportedFile.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, fileName);

                                insertedImage = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                        // The cursor is closed on both branches before any activity is started.
                        if (imageCursor != null) {
                            imageCursor.close();
                        }

                        if (insertedImage != null) {
                            // ACTION_ATTACH_DATA with an image type asks other apps to use the
                            // picture, for example as wallpaper. NEW_TASK starts the chooser in
                            // its own task.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(insertedImage, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException ex) {
                                // Runs when no app accepts the attach intent. The system wallpaper
                                // chooser is tried before writing the wallpaper directly.
                                if (WallpaperCompat.canOpenWallpaperChooser()) {
                                    WallpaperCompat.openWallpaperChooser(this);
                                } else {
                                    // Fall back to setting the wallpaper directly
                                    try {
                                        if (assetUri != "") {
                                            try {
                                                // Raised before setStream, so the
                                                // ACTION_WALLPAPER_CHANGED broadcast that follows
                                                // shows the success toast.
                                                wallpaperChanging = true;
                                                InputStream in = getResources().getAssets().open(assetUri);
                                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                                try {
                                                    wallpaperManager.setStream(in);
                                                } finally {
                                                    in.close();
                                                }
                                            } catch (IOException ex2) {
                                                // Cleared on failure, so a later unrelated wallpaper
                                                // change shows no success toast.
                                                wallpaperChanging = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException ex2) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Pre-Gingerbread: use the set wallpaper method
                String assetUri = getAssetPath(position);
                // Older path: the asset stream goes straight to WallpaperManager, with the same
                // flag handling as the fallback above.
                if (assetUri != "") {
                    try {
                        wallpaperChanging = true;
                        InputStream in = getResources().getAssets().open(assetUri);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        try {
                            wallpaperManager.setStream(in);
                        } finally {
                            in.close();
                        }
                    } catch (IOException e) {
                        wallpaperChanging = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected final boolean isLicensed() {
        // Delegates to the shared static checker.
        return licenseChecker.check(this, "none");
    }

    /**
     * Cell edge in pixels. It stays 0 until onCreate computes it from the display.
     */
    private int thumbnailSize = 0;

    private int columnCount = 0;

    /**
     * 1 selects a grid with spacing decoration; 0 or any other value selects a single-column list.
     */
    private int layoutType = 1;

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    @Override
    protected final boolean isAdEnabled() {
        return false;
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery119723_activity_title);
    }

    /**
     * Carries the chosen position across the asynchronous permission request, so
     * onRequestPermissionsResult knows which photo to use.
     */
    private int selectedPosition;

    /**
     * Always set to 2, matching the case that onRequestPermissionsResult handles.
     */
    int permissionRequestCode;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retval = false;

        // The item id holds the adapter position given to menu.add by the holder.
        int index = item.getItemId();
        // An item gets RecyclerView.NO_POSITION when its holder had no adapter position. Such items
        // are passed to the superclass instead of being treated as a photo.
        if (index != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperAllowed) {
                        permissionRequestCode = 2;
                        selectedPosition = index;
                        // Write access is needed because exportAsset copies the photo into public
                        // external storage.
                        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            setAsWallpaper(selectedPosition);
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String reason = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery119723.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                            break;
                                    }
                                }

                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(reason);
                            builder.setPositiveButton(android.R.string.ok, clickListener);
                            builder.setNegativeButton(android.R.string.cancel, clickListener);
                            builder.create().show();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    }
                    retval = true;
                    break;
                // The holder never adds group 2 itself; such an item is consumed without any
                // action.
                case 2:
                    retval = true;
                    break;
                case 3:
                    if (shareAllowed) {
                        Intent sharingIntent = null;
                        if (shareAllowed) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            // Sharing copies no file. The receiving app is given a content URI
                            // that the app's provider resolves to the asset path. The type is
                            // always image/jpeg.
                            String assetUri = getAssetPath(index);
                            if (assetUri != "") {
                                String fullUri = "content://com.mivorio.dev677622.app723280.provider.FileAssetProvider/" + assetUri;
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(fullUri));
                                sharingIntent = Intent.createChooser(intent, getString(R.string.share_using));
                            }
                        }
                        if (sharingIntent != null) {
                            startActivity(sharingIntent);
                        }
                    }
                    retval = true;
                    break;
                // Group ids not handled here, such as menus from the superclass, are passed on.
                default:
                    retval = super.onContextItemSelected(item);
                    break;
            }
        } else {
            retval = super.onContextItemSelected(item);
        }

        return retval;
    }

        @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here pairs with the unregister call in onDestroy, so the receiver lives
        // exactly as long as the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (activityIndex == -1) {
            activityIndex = ActivityHelper.getActivityIndex(this);
        }

        // The layout must be set before findViewById can find the recycler.
        initLayout();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Starts from a third of the shorter screen side. For 1080x1920 that is 360, giving
            // 1080/360 = 3.0, so 3 columns. For 1920x1080 it is also 360, and 1920/360 = 5.33
            // rounds up to 6 columns.
            thumbnailSize = (display.getWidth() / 3 > display.getHeight() / 3) ? display.getHeight() / 3 : display.getWidth() / 3;
            columnCount = (int) ((double) display.getWidth() / thumbnailSize);
            // Rounds the column count up when the width does not divide evenly.
            if (columnCount < ((double) display.getWidth() / thumbnailSize)) {
                columnCount++;
            }
            // Stretches cells to fill the width: 1920/6 = 320 in the landscape example and 1080/3
            // = 360 in portrait.
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                case 0:
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // Created only after thumbnailSize is final, because each holder sizes its image from
            // it when built.
            adapter = new PhotoAdapter(this);

            if (layoutType == 1) {
                // Spacing is added only in grid mode.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }
            recyclerView.setAdapter(adapter);
            
        }

        // Loads the content-slot banner into contentAdLayout when the recycler view exists and
        // also when it does not.
        AdHelper.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdPlacement.Slot.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Skipping it would leak the receiver
        // registration.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array means the request was interrupted; nothing happens then.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Resumes the wallpaper action with the position saved before the request.
                        setAsWallpaper(selectedPosition);
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected final void initLayout() {
        // Called from onCreate before any view lookup.
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
