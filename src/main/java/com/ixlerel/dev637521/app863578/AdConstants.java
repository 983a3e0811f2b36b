/*
 * Holds the banner and content unit ids as constants; AdHelper and AdManager pass the banner id on
 * to loadBanner, which never reads it.
 */
package com.ixlerel.dev637521.app863578;

/**
 * Stands in for the ad network's unit ids: this build has no ad network, so every unit is empty.
 */
final class AdConstants {

    static final class Banner {
        static final String unitId = "";
    }

    static final class AdUnitIds {
        static final String CONTENT = "";
    }
}
