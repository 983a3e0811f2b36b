/*
 * Used by AndromoActivity.onOptionsItemSelected: the home item, which is the action bar's Up
 * arrow, finishes the screen rather than navigating to a parent, and any other item returns false
 * so the platform handles it.
 */
package com.ixlerel.dev637521.app863578;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

/** Menu items that every screen handles alike. */
final class OptionsMenuHelper {

    /** Up leaves the screen. True when the item was handled. */
    static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }

    /** The app's theme. */
    static int getThemeStyle(Context context) {
        return context.getApplicationInfo().theme;
    }
}
