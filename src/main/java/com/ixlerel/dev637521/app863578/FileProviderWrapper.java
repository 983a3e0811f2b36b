/*
 * Wraps the support library's static FileProvider.getUriForFile in one call; the file must lie
 * under a path configured for the authority, or FileProvider throws IllegalArgumentException.
 */
package com.ixlerel.dev637521.app863578;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/** A content Uri for one of the app's files, through the support library's FileProvider. */
final class FileProviderWrapper {

    static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
