/*
 * Declares what AdManager asks of an interstitial helper: initAds checks isEnabled and then calls
 * preload. getNetworkName gives "none" unless a helper overrides it.
 */
package com.ixlerel.dev637521.app863578;

import android.app.Activity;

/**
 * Stands in for the ad network's interstitials: what a helper of one network answers. This build
 * has no ad network, and its helpers answer no to every check.
 */
public abstract class InterstitialHelperBase {

    public String getNetworkName() {
        return "none";
    }

    protected abstract boolean canShowAd(Activity activity);

    protected abstract boolean isAdLoaded();

    protected abstract int getAdType();

    protected abstract boolean isEnabled();

    protected abstract void preload();

    protected abstract boolean isCached();
}
