/*
 * Robolectric tests of setting a photo as wallpaper and of sharing it, from the grid and from the
 * pager. Before each test LegacyMediaStoreProvider is registered under MediaStore.AUTHORITY, so
 * the app's inserts of saved photos land in its in-memory rows, and DeviceWallpaperManager is
 * installed as the WallpaperManager shadow to keep the bytes of a wallpaper set directly.
 * assertSetAsChooser ties these together: it checks the row count, the saved file's name and
 * folder, its bytes against the bundled asset, and the ATTACH_DATA chooser that points at that
 * row. Storage permission is granted or withheld in each test to drive the request path.
 */
package com.ixlerel.dev637521.app863578;

import static com.ixlerel.dev637521.app863578.GalleryGridTest.GALLERY;
import static com.ixlerel.dev637521.app863578.PhotoPagerTest.chooseContextItem;
import static com.ixlerel.dev637521.app863578.PhotoPagerTest.openPager;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import media.DeviceWallpaperManager;
import media.LegacyMediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaperManager.class)
public class WallpaperShareTest {

    private Application app;
    private LegacyMediaStoreProvider mediaStore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers a new provider before each test, so rows start empty and row numbers count
        // from 1 within each test.
        mediaStore = Robolectric.setupContentProvider(LegacyMediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            // try-with-resources closes the stream even when reading fails, so callers can pass a
            // newly opened stream inline.
            return stream.readAllBytes();
        }
    }

    private byte[] asset(String name) throws IOException {
        // GALLERY is put in front of the name, so asset("photo1.jpg") reads the first photo from
        // the gallery's asset folder.
        return read(app.getAssets().open(GALLERY + name));
    }

    private Photogallery_1596794585_acf4998d4b openGallery() {
        Photogallery_1596794585_acf4998d4b gallery =
                Robolectric.buildActivity(Photogallery_1596794585_acf4998d4b.class).setup().get();
        // Idling lets the grid lay out its children before the tests take them by position.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    /**
     * Checks the chooser that set as wallpaper starts for the photo saved under that name, in a folder of Pictures,
     * as media row 'row'.
     */
    private void assertSetAsChooser(Activity activity, String asset, String name, int row) throws IOException {
        // row is 1-based and must equal the number of rows, so the photo checked is always the
        // last one inserted.
        assertEquals(row, mediaStore.rows.size());
        // The file path comes from the _data value that the app inserted, so the check covers the
        // path the app recorded.
        File saved = new File(mediaStore.rows.get(row - 1).getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(name, saved.getName());
        // The grandparent check requires exactly one subfolder between Pictures and the file,
        // whatever that subfolder is called.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                saved.getParentFile().getParentFile());
        assertArrayEquals(asset(asset), Files.readAllBytes(saved.toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The provider's ids are list position plus one, so row 2 must give EXTERNAL_CONTENT_URI
        // followed by /2.
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(row)), attach.getData());
        assertEquals("image/*", attach.getType());
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Masking with both grant flags passes only when read and write are both set, whatever
        // other flags the intent carries.
        assertEquals(grants, attach.getFlags() & grants);
    }

    @Test
    public void gridSetsAPhotoAsWallpaperThroughTheChooser() throws Exception {
        // With the permission granted up front, each save happens at once, with no request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photogallery_1596794585_acf4998d4b gallery = openGallery();
        RecyclerView grid = gallery.findViewById(R.id.recycler);

        chooseContextItem(grid.getChildAt(0), 0);
        assertSetAsChooser(gallery, "photo1.jpg", "wallpaper.jpg", 1);
        chooseContextItem(grid.getChildAt(1), 0);
        // The second save gets the name wallpaper1.jpg, so the first file is not overwritten and
        // both rows remain.
        assertSetAsChooser(gallery, "photo2.jpg", "wallpaper1.jpg", 2);
    }

    @Test
    public void deniedStorageIsRequestedAndTheGrantFinishesTheWork() throws Exception {
        Photogallery_1596794585_acf4998d4b gallery = openGallery();
        chooseContextItem(((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(2), 0);
        // Without the permission the app requests it with request code 2, and nothing is saved
        // yet.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
        assertEquals(0, mediaStore.rows.size());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand with code 2; the pending work then finishes for the
        // third photo, the one long-pressed before the request, as row 1 because nothing was
        // inserted earlier.
        gallery.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertSetAsChooser(gallery, "photo3.jpg", "wallpaper.jpg", 1);
    }

    @Test
    public void pagerMenuSetsTheShownPhotoAndOnlyItsOwnChangeIsToasted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photogallery_1596794585_acf4998d4b_Content pager = openPager(2).get();
        // The pager opened at index 2 shows the third photo, and the menu item saves that photo.
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        assertSetAsChooser(pager, "photo3.jpg", "wallpaper.jpg", 1);

        // A change that this screen did not make is not toasted.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // shownToastCount counts every toast shown so far in the test, so zero here also shows
        // that the earlier steps showed none.
        assertEquals(0, ShadowToast.shownToastCount());

        // Where no app takes the chooser, the photo is set straight through WallpaperManager.
        shadowOf(app).checkActivities(true);
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Two broadcasts give a single toast, so the screen reports its own change once, not once
        // per broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // DeviceWallpaperManager keeps the bytes handed to setStream, so this compares the stored
        // wallpaper with the asset.
        assertArrayEquals(asset("photo3.jpg"), DeviceWallpaperManager.wallpaper);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridSharesTheAssetThroughTheAssetProvider() throws Exception {
        Photogallery_1596794585_acf4998d4b gallery = openGallery();
        // Place 1 picks share on the second photo; this test grants no storage permission.
        chooseContextItem(((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(1), 1);
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the asset provider's authority followed by the asset path, so the photo is
        // streamed from the app's assets with no copy.
        assertEquals("content://com.ixlerel.dev637521.app863578.provider.FileAssetProvider/" + GALLERY + "photo2.jpg",
                stream.toString());
        // Reading through the content resolver shows that the provider serves exactly the asset's
        // bytes.
        assertArrayEquals(asset("photo2.jpg"), read(app.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void pagerSharesACopyThroughTheFileProvider() throws Exception {
        Photogallery_1596794585_acf4998d4b_Content pager = openPager(0).get();
        pager.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // This authority is not the asset provider's, so the pager shares a written copy of the
        // photo.
        assertEquals("com.ixlerel.dev637521.app863578.provider", stream.getAuthority());
        assertArrayEquals(asset("photo1.jpg"), read(app.getContentResolver().openInputStream(stream)));

        // Where the copy can't be written, sharing starts nothing.
        File files = pager.getFilesDir();
        // Each file must be deleted before the folder itself, because deleting a folder that is
        // not empty fails.
        for (File file : files.listFiles()) {
            assertTrue(file.delete());
        }
        // Replacing the files folder with a plain file makes writing the copy fail.
        assertTrue(files.delete() && files.createNewFile());
        // The item still counts as handled and returns true, even though nothing is started.
        assertTrue(pager.onOptionsItemSelected(new RoboMenuItem(R.id.share)));
        assertNull(shadowOf(pager).getNextStartedActivity());
    }
}
