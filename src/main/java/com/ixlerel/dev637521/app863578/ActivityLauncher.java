/*
 * Routes a screen start through one static call that hands the intent straight to the given
 * activity.
 */
package com.ixlerel.dev637521.app863578;

import android.app.Activity;
import android.content.Intent;

/** Starts the app's screens. */
final class ActivityLauncher {

    static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
