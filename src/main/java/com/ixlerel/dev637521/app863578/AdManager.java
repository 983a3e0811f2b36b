/*
 * Holds the shared interstitial helper and clears banner slots. Both showBanner overloads and
 * AdHelper end in loadBanner, which ignores the activity and the unit id, empties the layout and
 * hides it. The interstitialHelper field starts null and is set by initAds.
 */
package com.ixlerel.dev637521.app863578;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stands in for the ad network: this build has none, so a banner call leaves the screen's banner
 * slot empty and hidden, and the interstitial helper of this build is preloaded only when enabled.
 */
final class AdManager {

    static InterstitialHelperBase interstitialHelper;

    static void showBanner(Activity activity, LinearLayout adLayout) {
        loadBanner(activity, adLayout, AdConstants.Banner.unitId);
    }

    static void showBanner(Activity activity, LinearLayout adLayout, String unitId) {
        loadBanner(activity, adLayout, unitId);
    }

    static void loadBanner(Activity activity, LinearLayout adLayout, String unitId) {
        // A null slot is skipped, so a screen without a banner layout can still make the call.
        if (adLayout != null) {
            adLayout.removeAllViews();
            // GONE rather than INVISIBLE, so the empty slot takes no room in the layout.
            adLayout.setVisibility(View.GONE);
        }
    }

    /** Creates the interstitial helper of this build: AD_TYPE 0 is a build without an ad network. */
    static void initAds() {
        interstitialHelper = BuildConfig.AD_TYPE == 0
                ? new DisabledInterstitialHelper() : new AppBrainInterstitialHelper();
        // The helper is assigned either way, so interstitialHelper is non-null after this call
        // even when nothing is preloaded.
        if (interstitialHelper.isEnabled()) {
            interstitialHelper.preload();
        }
    }
}
