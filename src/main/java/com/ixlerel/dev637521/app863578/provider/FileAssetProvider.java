/*
 * Lets other apps read files from the APK's assets through content Uris. openAssetFile maps the
 * Uri path to an asset path, and getType guesses the MIME type from the extension. query returns
 * null, and every write method throws UnsupportedOperationException.
 */
package com.ixlerel.dev637521.app863578.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the app's assets, read only, by their path: content://&lt;authority&gt;/&lt;asset path&gt;.
 * Assets must be stored uncompressed, as images are.
 */
public class FileAssetProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            // Providers report an unreadable file as FileNotFoundException, so any IOException is
            // rethrown as one, carrying the Uri.
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        // The extension is taken from the whole Uri string, so a path ending in a.jpg gives jpg;
        // an unknown or missing extension gives null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returning null means no table can be queried through this provider.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
