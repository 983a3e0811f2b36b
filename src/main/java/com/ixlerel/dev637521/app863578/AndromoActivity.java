/*
 * Drives each screen's setup from onCreate through hooks that subclasses override. The order is
 * fixed: theme, then the platform's onCreate, then content view, title, Up arrow and ads. A menu
 * item goes first to OptionsMenuHelper and only then to the platform. SettingsHelper reads boolean
 * switches from the default shared preferences.
 */
package com.ixlerel.dev637521.app863578;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen. Before the screen's own onCreate looks its views up, it has applied the
 * screen's theme, set its layout, its title and the Up arrow, and loaded its ads.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /** Entries relative to the package, one per top-level screen of the app. */
    public abstract String[] getActivityClasses();

    /**
     * Empty by default, so onCreate falls back to getDefaultTitle(); a subclass returns its own
     * title here.
     */
    protected String getActivityTitle() {
        return "";
    }

    /** The title used when getActivityTitle() is empty. */
    protected String getDefaultTitle() {
        return "";
    }

    /** The theme that this screen's manifest entry names, else the application's. */
    public int getThemeResId() {
        try {
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            // The application theme may itself be 0, which onCreate treats as no theme to apply.
            return getApplicationInfo().theme;
        }
    }

    /** Sets the screen's layout; called from onCreate before the screen looks up its views. */
    protected void setupContentView() {
    }

    protected void setActivityTitle(int resId) {
        setTitle(resId);
    }

    /** Loads the screen's ads into its banner slot. */
    public void loadAds() {
    }

    /** A root screen shows no Up arrow. */
    protected boolean isRootActivity() {
        // Defaults to true, so a subclass opts in to the Up arrow by returning false.
        return true;
    }

    protected boolean isDrawerEnabled() {
        return false;
    }

    protected String getActivityTypeName() {
        return getClass().getSimpleName();
    }

    protected String getScreenTag() {
        return getClass().getSimpleName();
    }

    protected boolean checkNoneSetting() {
        return false;
    }

    protected boolean applySettings() {
        return false;
    }

    protected boolean isCaptionsEnabled() {
        return false;
    }

    protected boolean isPremiumUnlocked() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and before any view exists, so the window and
        // action bar are built with it.
        int themeResId = getThemeResId();
        // 0 means no theme resource, so the theme already in force is kept.
        if (themeResId != 0) {
            setTheme(themeResId);
        }
        super.onCreate(savedInstanceState);
        // The content view is set right after super.onCreate, so a subclass such as
        // AndromoRecyclerActivity has its views before the title, action bar and ads are handled.
        setupContentView();
        String title = getActivityTitle();
        // A null or empty subclass title falls back to getDefaultTitle(); with both hooks left at
        // their defaults, the title is the empty string.
        setTitle(title == null || title.isEmpty() ? getDefaultTitle() : title);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is null when the theme has none; no Up arrow is shown then.
        if (actionBar != null && !isRootActivity()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Ads load last, once the layout that holds the banner slot is in place.
        loadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared helper gets the first pick: Up finishes the screen, and any other item goes
        // to the platform.
        if (OptionsMenuHelper.handleMenuItem(this, item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Boolean settings of the app, kept in its default shared preferences under their keys. The key
     * "none" names no setting, so it is never enabled.
     */
    public static class SettingsHelper {

        public boolean isEnabled(Context context, String key) {
            // A key that is absent from the preferences reads as false, so a setting stays off
            // until something writes it.
            return !"none".equals(key)
                    && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
        }

        /** Applies the setting under key to the screen; true when it is on. */
        public boolean apply(Context context, String key) {
            // Gives the same answer as isEnabled for the key.
            return isEnabled(context, key);
        }
    }
}
