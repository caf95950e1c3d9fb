/*
 * A read-only content provider that maps each URI path onto a file in the app's assets, so a photo
 * can be handed out without copying it. Every type query is answered with JPEG. query, insert,
 * update and delete do nothing and report null or zero.
 */
package com.mivorio.dev677622.app723280.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the asset named by the URI path, so a photo can be shared without copying it first.
 */
public class FileAssetProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // There is nothing to set up, so the provider is always ready.
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // The URI path starts with a slash, which substring(1) drops: a path of /dir/a.jpg
            // opens asset dir/a.jpg. The descriptor points into the packaged asset itself.
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            // An IOException, such as a missing asset, becomes the FileNotFoundException this
            // method may throw, and it carries the full URI.
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever asset it names.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
