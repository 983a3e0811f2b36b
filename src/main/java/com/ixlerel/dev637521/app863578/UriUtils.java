/*
 * Sorts links by scheme, comparing in lower case with Locale.US so that a scheme such as HTTP
 * still matches, and formats links, phone numbers and host names for display. A Uri with no scheme
 * is neither custom nor internal.
 */
package com.ixlerel.dev637521.app863578;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Sorts the links of a web page and formats them for messages. */
final class UriUtils {

    /** Schemes that the web page screen knows; any other scheme is a custom one. */
    private static final List<String> KNOWN_SCHEMES = Arrays.asList("http", "https", "file", "about",
            "data", "javascript", "content", "tel", "sms", "smsto", "mailto", "geo", "market", "vnd.youtube");

    /** Links that stay in the WebView: the app's own pages and blank pages. */
    private static final List<String> INTERNAL_SCHEMES = Arrays.asList("file", "about", "data", "javascript");

    static boolean isCustomUri(Uri uri) {
        String scheme = uri.getScheme();
        return scheme != null && !KNOWN_SCHEMES.contains(scheme.toLowerCase(Locale.US));
    }

    static boolean isInternalUri(Uri uri) {
        String scheme = uri.getScheme();
        // Every internal scheme is also in KNOWN_SCHEMES, so an internal link is never custom.
        return scheme != null && INTERNAL_SCHEMES.contains(scheme.toLowerCase(Locale.US));
    }

    /** The link as a message shows it: a web link without its scheme, any other link whole. */
    static String getDisplayUrl(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            String address = uri.getSchemeSpecificPart();
            return address.startsWith("//") ? address.substring(2) : address;
        }
        return uri.toString();
    }

    /** A tel: Uri with the number's separators taken out. */
    static Uri getPhoneUri(Uri uri) {
        // stripSeparators keeps the digits and dial characters. Example: tel:(12) 34-56 gives
        // tel:123456.
        return Uri.parse("tel:" + PhoneNumberUtils.stripSeparators(uri.getSchemeSpecificPart()));
    }

    /** A host name without its "www." prefix. */
    static String formatHost(String host) {
        return host.startsWith("www.") ? host.substring(4) : host;
    }
}
