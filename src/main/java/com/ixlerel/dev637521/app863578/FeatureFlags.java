/*
 * Gathers fixed build answers and small intent builders that screens use to leave the app: sharing
 * the app, opening web links, composing messages and launching links of a custom scheme. None of
 * it keeps state.
 */
package com.ixlerel.dev637521.app863578;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** What this build offers, and the intents that open things outside the app. */
final class FeatureFlags {

    /** This build offers set as wallpaper. */
    static boolean isWallpaperDisabled() {
        return false;
    }

    /** A chooser to share the app: its name and a link to its store page. */
    static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // share_app_text is formatted with two arguments: the app name and the package name.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text,
                activity.getString(R.string.app_name), activity.getPackageName()));
        // The chooser makes the system ask each time instead of using a remembered default app.
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }

    /** Opens the URL in the app that views it, such as the browser. */
    static void openUrl(Context context, String url) throws ActivityNotFoundException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an activity has no task to start into, so NEW_TASK is needed there
        // or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // An ActivityNotFoundException from here reaches the caller, unlike in launchUri, which
        // catches it.
        context.startActivity(intent);
    }

    /** The intent that writes a message to an sms: or smsto: Uri. */
    static Intent createIntent(Uri uri, String scheme) {
        // Example: scheme "smsto" gives ACTION_SENDTO; "sms" or any other scheme gives
        // ACTION_VIEW.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /** Opens a link of a custom scheme in the app that handles it; false when none does. */
    static boolean launchUri(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
