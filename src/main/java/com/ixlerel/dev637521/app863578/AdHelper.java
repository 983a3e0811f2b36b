/*
 * Gives a screen one call that loads its banner by passing its banner slot and the banner unit id
 * to AdManager.loadBanner.
 */
package com.ixlerel.dev637521.app863578;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stands in for the ad network: loads a screen's banner through AdManager, which has none to show.
 */
final class AdHelper {

    static void loadAds(Activity activity, LinearLayout adLayout) {
        AdManager.loadBanner(activity, adLayout, AdConstants.Banner.unitId);
    }
}
