/*
 * Holds constant answers that select the wallpaper path: useChooser is always true and
 * canOpenPicker always false. openPicker is the one call here that acts; it starts
 * ACTION_SET_WALLPAPER and throws ActivityNotFoundException if no app handles that action.
 */
package com.ixlerel.dev637521.app863578;

import android.app.Activity;
import android.content.Intent;

/** How this build sets a photo as wallpaper. */
final class WallpaperHelper {

    /** A photo goes through the "set as" chooser (ATTACH_DATA) rather than straight to WallpaperManager. */
    static boolean useChooser() {
        return true;
    }

    /**
     * Whether the system wallpaper picker is offered when no app takes the chooser. This build
     * offers none: the photo is then set straight through WallpaperManager.
     */
    static boolean canOpenPicker() {
        return false;
    }

    /** Opens the system wallpaper picker. */
    static void openPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
