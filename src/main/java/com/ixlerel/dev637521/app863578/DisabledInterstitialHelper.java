/*
 * Interstitial helper that reports the build's ad type and otherwise keeps ads switched off: every
 * check returns false and preload does nothing.
 */
package com.ixlerel.dev637521.app863578;

import android.app.Activity;

public final class DisabledInterstitialHelper extends InterstitialHelperBase {

    @Override
    protected final boolean canShowAd(Activity activity) {
        return false;
    }

    @Override
    protected final boolean isAdLoaded() {
        return false;
    }

    @Override
    protected final int getAdType() {
        return BuildConfig.AD_TYPE;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final void preload() {
    }

    @Override
    protected final boolean isCached() {
        return false;
    }

}
