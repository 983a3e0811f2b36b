/*
 * Stand-in for a device's wallpaper service, for the tests: Robolectric 4.18.1's own shadow of
 * WallpaperManager does not load on SDK 35 (it names a class of SDK 36). This one keeps the bytes of
 * the last wallpaper that it is given. Tests name it in @Config(shadows = ...).
 */
package media;

import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(WallpaperManager.class)
public class DeviceWallpaperManager {

    public static byte[] wallpaper;

    @Implementation
    protected void __constructor__(IWallpaperManager service, Context context, Handler handler) {
    }

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
        // Ignores crop, backup and which, returning fixed 1; WallpaperManager returns the new
        // wallpaper's ID.
        wallpaper = data.readAllBytes();
        return 1;
    }
}
