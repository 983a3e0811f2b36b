/*
 * Robolectric tests of the full-screen photo pager, plus helpers that the other test classes
 * reuse. openPager starts the pager activity with the "index_position" extra and idles the main
 * looper; currentPage then takes the fragment at the pager's current item from the adapter and
 * returns its view. contextMenuItems and chooseContextItem long-press a view and read or click the
 * latest dialog that ShadowDialog recorded, which works because the context menu opens as an
 * AlertDialog titled "Photo". The tests cover the opening page, swiping, the toolbar menu, and
 * caption state across recreation.
 */
package com.ixlerel.dev637521.app863578;

import static com.ixlerel.dev637521.app863578.GalleryGridTest.GREEN;
import static com.ixlerel.dev637521.app863578.GalleryGridTest.assertPhoto;
import static com.ixlerel.dev637521.app863578.GalleryGridTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

    static ActivityController<Photogallery_1596794585_acf4998d4b_Content> openPager(int index) {
        // "index_position" picks the page shown first, so openPager(1) must open on the second
        // photo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1596794585_acf4998d4b_Content.class)
                .putExtra("index_position", index);
        ActivityController<Photogallery_1596794585_acf4998d4b_Content> controller =
                Robolectric.buildActivity(Photogallery_1596794585_acf4998d4b_Content.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The view of the page that the pager shows. */
    static View currentPage(Photogallery_1596794585_acf4998d4b_Content pager) {
        // Reaches the fragment at the current position through instantiateItem; the cast fails if
        // the adapter holds anything other than a PhotoViewerFragment there.
        return ((PhotoViewerFragment) pager.pagerAdapter.instantiateItem(pager.photoPager,
                pager.photoPager.getCurrentItem())).getView();
    }

    /** Long-presses the view and reads the items of the context menu that opens. */
    static List<String> contextMenuItems(View view) {
        assertTrue(view.performLongClick());
        // The latest dialog is taken as the menu, so any other dialog shown after the long press
        // would be read in its place.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        List<String> titles = new ArrayList<>();
        // Items are read from the list adapter in order, so the returned list keeps the menu's
        // order.
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            titles.add(menu.getListView().getAdapter().getItem(i).toString());
        }
        return titles;
    }

    /** Long-presses the view and picks the context menu item at that place. */
    static void chooseContextItem(View view, int place) {
        // Opening the menu goes through contextMenuItems, which also asserts the "Photo" title
        // before an item is picked.
        contextMenuItems(view);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // place is the item's index in the menu: WallpaperShareTest uses 0 for set as wallpaper
        // and 1 for share, matching the order asserted below.
        shadowOf(menu).clickOnItem(place);
        // Idling lets work posted by the chosen item finish before the caller checks its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagerOpensOnTheTappedPhotoWithItsTitleAndCaption() throws Exception {
        Photogallery_1596794585_acf4998d4b_Content pager = openPager(1).get();
        assertEquals(1, pager.photoPager.getCurrentItem());
        View page = currentPage(pager);
        assertEquals("Green", ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A green portrait placeholder", ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
        // Captions start hidden: the panel is GONE until the captions option is chosen.
        assertEquals(View.GONE, page.findViewById(R.id.caption_panel).getVisibility());
        final ImageView photo = page.findViewById(R.id.photo);
        // The bitmap arrives after setup, so idleUntil keeps running the looper until a drawable
        // is set; only then are its 240 by 320 size and colour checked.
        idleUntil(() -> photo.getDrawable() != null);
        assertPhoto(((BitmapDrawable) photo.getDrawable()).getBitmap(), 240, 320, GREEN);

        // A long press on the photo opens the activity's context menu.
        assertEquals("[Set as wallpaper, Share]", contextMenuItems(photo).toString());

        // Swiping on selects the next photo.
        pager.photoPager.setCurrentItem(2);
        // Idling lets the pager settle on item 2 and create its page before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue", ((TextView) currentPage(pager).findViewById(R.id.photo_title)).getText().toString());

        Menu options = ((Toolbar) pager.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        // The captions option is not in the toolbar menu; the next test reaches it by calling
        // onOptionsItemSelected directly.
        assertNull(options.findItem(R.id.captions));
        assertNotNull(options.findItem(R.id.set_as_wallpaper));
        assertNotNull(options.findItem(R.id.share));
    }

    @Test
    public void captionStateSurvivesRecreation() {
        ActivityController<Photogallery_1596794585_acf4998d4b_Content> controller = openPager(0);
        // Turns captions on for page 0 through the handler alone, with no menu click.
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, currentPage(controller.get()).findViewById(R.id.caption_panel).getVisibility());

        // recreate destroys the activity and rebuilds it from its saved state, so the panel is
        // still visible only if the caption state is saved and restored.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, currentPage(controller.get()).findViewById(R.id.caption_panel).getVisibility());
    }
}
