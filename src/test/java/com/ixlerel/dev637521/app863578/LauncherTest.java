/*
 * Robolectric tests of the launcher screen. startLauncher finds the manifest's single
 * MAIN/LAUNCHER activity through the package manager, builds it with that intent and idles the
 * main looper, and the tests then read its views. One test clicks each list entry, takes the
 * intent the launcher started and builds that activity itself, because Robolectric records started
 * activities without launching them. The others check the chooser that the share item starts, and
 * that only the gallery shows the up arrow.
 */
package com.ixlerel.dev637521.app863578;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Starts the launcher as Android does: the MAIN/LAUNCHER entry of the manifest. */
    static MainDashboardActivity startLauncher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher entry must exist; a second MAIN/LAUNCHER activity in the manifest
        // fails here, before the cast at the end of the method.
        assertEquals(1, entries.size());
        // Makes the intent explicit, naming the resolved activity, as a launch from the home
        // screen would.
        main.setClassName(entries.get(0).activityInfo.packageName, entries.get(0).activityInfo.name);
        Activity launcher = Robolectric.buildActivity(
                Class.forName(entries.get(0).activityInfo.name).asSubclass(Activity.class), main).setup().get();
        // Idling runs work the activity posted during setup; without it, views filled later could
        // still be empty when the tests read them.
        shadowOf(launcher.getMainLooper()).idle();
        return (MainDashboardActivity) launcher;
    }

    @Test
    public void launcherListsTheScreensAndOpensEach() throws Exception {
        MainDashboardActivity launcher = startLauncher();
        RecyclerView list = launcher.findViewById(R.id.recycler);
        // Two entries are expected, and child i must match titles[i] and open a screen that holds
        // contentIds[i], so list order and both arrays must agree.
        assertEquals(2, list.getChildCount());
        String[] titles = {"Photo Gallery", "Web Page"};
        int[] contentIds = {R.id.recycler, R.id.webView1};
        for (int i = 0; i < titles.length; i++) {
            TextView entry = (TextView) list.getChildAt(i);
            System.out.println("Launcher shows: " + entry.getText());
            assertEquals(titles[i], entry.getText().toString());

            entry.performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each click is
            // checked against its own intent, and a click that starts nothing gives null.
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertNotNull(started);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
            Activity screen = controller.get();
            assertEquals(titles[i], screen.getTitle().toString());
            assertNotNull(screen.findViewById(contentIds[i]));
            // No ad network in this build: the banner slot stays empty and hidden.
            LinearLayout adLayout = screen.findViewById(R.id.contentAdLayout);
            assertEquals(View.GONE, adLayout.getVisibility());
            assertEquals(0, adLayout.getChildCount());
            // Runs the screen through the rest of its lifecycle, so its teardown runs and ends
            // before the next entry is opened.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void shareItemSharesTheApp() throws Exception {
        MainDashboardActivity launcher = startLauncher();
        // The toolbar that serves as the support action bar carries appcompat's action_bar id, and
        // the launcher's inflated menu is read from it.
        Toolbar bar = launcher.findViewById(android.support.v7.appcompat.R.id.action_bar);
        MenuItem share = bar.getMenu().findItem(R.id.share);
        assertNotNull(share);
        // Calls the handler directly instead of clicking, so the result depends only on
        // onOptionsItemSelected handling R.id.share.
        launcher.onOptionsItemSelected(share);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Wallpaper Gallery"));
        // The text must contain the app name and a store details query for this package id.
        assertTrue(text.contains("details?id=com.ixlerel.dev637521.app863578"));
    }

    @Test
    public void upShowsOnTheGalleryAndLeavesIt() {
        Photogallery_1596794585_acf4998d4b gallery =
                Robolectric.buildActivity(Photogallery_1596794585_acf4998d4b.class).setup().get();
        int options = gallery.getSupportActionBar().getDisplayOptions();
        // DISPLAY_HOME_AS_UP is a bit flag, so masking the options tests it whatever other flags
        // are set.
        assertTrue((options & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the id the up arrow sends; handling it must return true and finish
        // the gallery.
        assertTrue(gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(gallery.isFinishing());

        MainDashboardActivity launcher = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        // The launcher is the top screen, so its action bar must not carry the up flag.
        assertFalse((launcher.getSupportActionBar().getDisplayOptions()
                & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
