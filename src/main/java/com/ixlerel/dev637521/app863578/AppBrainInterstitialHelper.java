/*
 * Interstitial helper that reports a fixed network name and the build's ad type but is otherwise
 * inert: it can never show, is never loaded, enabled or cached, and preload does nothing.
 */
package com.ixlerel.dev637521.app863578;

import android.app.Activity;

public final class AppBrainInterstitialHelper extends InterstitialHelperBase {

    @Override
    public final String getNetworkName() {
        return "appbrain";
    }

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
