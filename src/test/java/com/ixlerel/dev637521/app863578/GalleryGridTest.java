/*
 * Robolectric tests of the photo gallery, in three parts. The first builds the gallery screen and
 * checks its grid and its three thumbnails, and that a tap opens the pager screen at the tapped
 * index. The second checks that BitmapLoader answers a loaded asset from its cache and stays
 * silent on a missing one. The third checks BitmapDecoder's subsampling. Loads finish
 * asynchronously, so the tests poll the main looper with idleUntil until the callbacks have run.
 */
package com.ixlerel.dev637521.app863578;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GalleryGridTest {

    /**
     * The asset folder that holds the test photos, such as photo1.jpg and its thumbnail
     * photo1_thumb.jpg.
     */
    static final String GALLERY = "Photogallery_1596794585_acf4998d4b/gallery_0/";

    /** Runs the main looper until the loader's callbacks have brought about the condition. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, before the assertion below reports a
        // timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs whatever was posted to the main looper since the last round, such as
            // load callbacks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Checks the bitmap's size and that its centre has the colour's strongest channel. */
    static void assertPhoto(Bitmap bitmap, int width, int height, int colour) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        // JPEG compression shifts colours slightly, so each channel at the centre may differ from
        // the expected one by up to 19.
        int pixel = bitmap.getPixel(width / 2, height / 2);
        assertTrue(Math.abs(Color.red(pixel) - Color.red(colour)) < 20);
        assertTrue(Math.abs(Color.green(pixel) - Color.green(colour)) < 20);
        assertTrue(Math.abs(Color.blue(pixel) - Color.blue(colour)) < 20);
    }

    /**
     * The expected colours of the three test photos, each with one clearly strongest channel.
     */
    static final int RED = Color.rgb(200, 30, 30), GREEN = Color.rgb(30, 160, 40), BLUE = Color.rgb(30, 60, 200);

    @Test
    public void gridShowsEachThumbnailAndTapOpensThePager() throws Exception {
        Photogallery_1596794585_acf4998d4b gallery =
                Robolectric.buildActivity(Photogallery_1596794585_acf4998d4b.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        // The gallery screen uses its own RecyclerView subclass and a grid layout rather than a
        // plain vertical list.
        assertTrue(grid instanceof DetachingRecyclerView);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, grid.getItemDecorationCount());
        // Idling first lets the first layout pass and any posted work run before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getChildCount());

        final ImageView[] thumbnails = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            thumbnails[i] = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Each cell's height equals the first cell's width, so the cells are square and all
            // the same size.
            assertEquals(thumbnails[0].getLayoutParams().width, thumbnails[i].getLayoutParams().height);
        }
        idleUntil(() -> thumbnails[0].getDrawable() != null && thumbnails[1].getDrawable() != null
                && thumbnails[2].getDrawable() != null);
        // The photos differ in shape, 64x48, 48x64 and 80x40, so each check also shows that the
        // right thumbnail went to the right cell.
        assertPhoto(((BitmapDrawable) thumbnails[0].getDrawable()).getBitmap(), 64, 48, RED);
        assertPhoto(((BitmapDrawable) thumbnails[1].getDrawable()).getBitmap(), 48, 64, GREEN);
        assertPhoto(((BitmapDrawable) thumbnails[2].getDrawable()).getBitmap(), 80, 40, BLUE);

        // Tapping the second cell must open the content screen with index_position 1.
        grid.getChildAt(1).performClick();
        // Robolectric records the started intent instead of starting the activity.
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1596794585_acf4998d4b_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void loaderAnswersACachedUrlAtOnceAndSkipsAMissingAsset() throws Exception {
        BitmapLoader loader = BitmapLoader.create(RuntimeEnvironment.getApplication());
        final List<String> loaded = new ArrayList<>();
        // A missing asset returns null and, as the count below shows, never calls back.
        assertNull(loader.load("no/such.jpg", drawable -> loaded.add("missing")));
        // A first load returns null and delivers the drawable later through the callback.
        assertNull(loader.load(GALLERY + "photo1_thumb.jpg", drawable -> loaded.add("thumb")));
        idleUntil(() -> loaded.contains("thumb"));
        // Only the thumbnail's callback ran, so the missing asset produced none.
        assertEquals(1, loaded.size());

        // The same name now returns the cached drawable at once.
        BitmapDrawable cached = loader.load(GALLERY + "photo1_thumb.jpg", drawable -> loaded.add("again"));
        assertNotNull(cached);
        assertPhoto(cached.getBitmap(), 64, 48, RED);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling there is still one entry, because a cache hit fires no callback.
        assertEquals(1, loaded.size());
    }

    @Test
    public void decoderSubsamplesAnImageLargerThanItsLimit() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(GALLERY + "photo1.jpg")) {
            // photo1.jpg is 320x240, as the second check shows; a 100x100 limit halves it twice,
            // to 80x60.
            assertPhoto(BitmapDecoder.decode(in, 100, 100), 80, 60, RED);
        }
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(GALLERY + "photo1.jpg")) {
            // Unless maxWidth and maxHeight have been set, both getters give DEFAULT_MAX_SIZE,
            // which the photo fits within, so sample size 1 keeps it at 320x240.
            assertPhoto(BitmapDecoder.decode(in, BitmapDecoder.getMaxWidth(), BitmapDecoder.getMaxHeight()), 320, 240, RED);
        }
    }
}
