package com.ixlerel.dev637521.app863578;

import android.net.Uri;

/** The Uris that the web page screen hands to other apps. */
final class UriBuilder {

    /**
     * The Uri that a dial, message, mail, map, store or video intent carries. The kind is the
     * caller's code for the intent; each of them carries the link's own Uri.
     */
    static Uri build(Uri uri, int kind) {
        return uri;
    }

    /** The Uri handed to the browser, with its scheme in lower case as the browser expects. */
    static Uri convert(Uri uri) {
        return uri.normalizeScheme();
    }
}
