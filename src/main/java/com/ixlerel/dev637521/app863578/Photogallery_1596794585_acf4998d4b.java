/*
 * Shows the bundled gallery photos as a grid of square thumbnails, opens a detail screen when one
 * is tapped, and offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes
 * the thumbnails from the display and passes them to ThumbnailAdapter, whose view holders report
 * taps back through IntCallback.onValueChanged and build a context menu in which the group id
 * picks the action and the item id carries the position. A wallpaper request first checks
 * write-storage permission, keeping the index in pendingPhotoIndex until
 * onRequestPermissionsResult resumes it. The photo is then either streamed to WallpaperManager or
 * copied into public Pictures, registered in MediaStore and offered through an ATTACH_DATA
 * chooser. wallpaperPending links a direct write to WallpaperChangeReceiver, which shows a success
 * toast when the system broadcast arrives.
 */
package com.ixlerel.dev637521.app863578;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1596794585_acf4998d4b extends AndromoActivity implements IntCallback {

    /**
     * Read once at class load; it is static so the nested static view holder can check it when
     * deciding which menu entries to add.
     */
    private static boolean wallpaperSupported = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareSupported = true;
    protected RecyclerView.LayoutManager layoutManager;
    ThumbnailAdapter adapter;
    /**
     * -1 means not yet set; onCreate fills it from ActivityIndex only in that case.
     */
    int startIndex = -1;
    /**
     * Request code for the storage permission request; the value 2 matches the case handled in
     * onRequestPermissionsResult.
     */
    int permissionRequestCode;
    private static AndromoActivity.SettingsHelper settingsHelper = new AndromoActivity.SettingsHelper();
    /**
     * Keeps the photo position across the asynchronous permission prompt so setWallpaper can run
     * once the permission is granted.
     */
    private int pendingPhotoIndex;
    private int lastIndex = -1;
    /**
     * Set true just before a direct WallpaperManager write and cleared on failure or by the
     * receiver, so the success toast appears only for wallpapers set from this screen.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Side length in pixels of each square thumbnail; computed in onCreate.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing; 0 or any other value selects a single-column list.
     */
    private int layoutMode = 1;
    protected RecyclerView recyclerView;

    /**
     * Returns a content URI for the image file. It reuses the row whose DATA column matches the
     * absolute path; otherwise it inserts a new row with that path if the file exists; otherwise
     * it returns null. The insert itself can also return null.
     */
    private static Uri insertIntoMediaStore(Context context, File f) {
        Uri value;
        ContentValues values;
        Cursor cursor;
        String path = f.getAbsolutePath();
        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        // moveToFirst is false when no row matches; the cursor is closed on both branches before
        // the method returns.
        if (cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            cursor.close();
            return uri;
        } else {
            if (cursor != null)
                cursor.close();
            if (f.exists())
            {
                values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                value = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            else
            {
                return null;
            }
        }
        
        return value;

    }

    private static String uniqueFileName(String path, String prefix, String suffix) {
        String fileName = prefix + suffix;
        File f = new File(path, fileName);
        int suffixNumber = 0;
        while (f.exists()) {
            suffixNumber++;
            fileName = prefix+suffixNumber+suffix;
            f = new File(path, fileName);
        }
        return "file://"+path + File.separator + fileName;
    }

    /**
     * Streams the asset into dst in 8 KB chunks. Any IOException, including one thrown while
     * closing, is logged and rethrown so the caller can remove the destination file. Closing the
     * output stream flushes its buffer.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            while (true) {
                // read returns -1 at end of stream; any other count is written exactly as read.
                int c = in.read(buf);
                if (c == -1)
                    break;
                out.write(buf, 0, c);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw (e);
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw (e);
            }
        }
    }

    /**
     * Maps a grid position to an asset path relative to the gallery folder, using the photo_files
     * string array. An empty entry yields "", which callers treat as no photo. The index must lie
     * within the array, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private String getPhotoAssetPath(int index) {
        String assetDir = "Photogallery_1596794585_acf4998d4b/gallery_0";
        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1596794585_acf4998d4b_photo_files);
        String fileName = fileNames[index];
        if (!"".equals(fileName)) {
            return assetDir + "/" + fileName;
        } else {
            return "";
        }
    }

    /**
     * Copies the photo asset into a folder under public Pictures and returns a file URI for the
     * copy. For wallpapers the base name becomes "wallpaper" and the original extension is kept,
     * so sunset.png becomes wallpaper.png, or wallpaper1.png if that name is taken. If the copy
     * fails, the file is deleted but the URI is still returned. The method returns null when the
     * asset path is empty.
     */
    private Uri savePhotoToPictures(int index, boolean isWallpaper) {
        Uri uri = null;
        String path = getPhotoAssetPath(index);
        if (path != "") {
            uri = Uri.parse(path);
            File dstFile;
            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                // Takes the extension including its dot, for example ".jpg" from "a.jpg".
                String suffix = fileName.substring(fileName.lastIndexOf("."));
                if (isWallpaper) {
                    if (fileName == null || "".equals(fileName)) { // catch empty or null file names
                        fileName = "wallpaper";
                        suffix = ".jpg";
                    } else {
                        suffix = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) { // catch empty or null file names
                        fileName = "image";
                        suffix = ".jpg";
                    }
                }

                File wallpaperDirectory;
                // From API 8 the platform's public Pictures directory is used; older releases
                // build the same location by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    wallpaperDirectory = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Che Guevara Wallpaper");
                } else {
                    wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
                            File.separator + "Che Guevara Wallpaper");
                }
                // Creates the folder and any missing parent folders on first use.
                if (!wallpaperDirectory.exists()) {
                    wallpaperDirectory.mkdirs();
                }
                String dstPath = wallpaperDirectory.getAbsolutePath();
                if (dstPath != null) {
                    String dstUri = uniqueFileName(dstPath, fileName, suffix);
                    if (dstUri != null) {
                        uri = Uri.parse(dstUri);
                        if (uri != null) {
                            dstFile = new File(uri.getPath());
                        } else {
                            dstFile = null;
                        }
                    } else {
                        uri = null;
                        dstFile = null;
                    }
                } else {
                    uri = null;
                    dstFile = null;
                }
                if (dstFile != null) {
                    try {
                        AssetFileDescriptor afd = getResources().getAssets().openFd(path);
                        copyAssetToFile(afd, dstFile);
                        // Asks the media scanner to index the new file so it can be found through
                        // MediaStore.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // No partial copy is left to be offered as the wallpaper.
                        dstFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Picks how to apply the wallpaper. Before API 9, when WallpaperHelper does not ask for a
     * chooser, the asset is streamed straight to WallpaperManager; otherwise the work goes to
     * setWallpaperViaChooser. Nothing happens when wallpaper is disabled or the asset path is
     * empty.
     */
    private void setWallpaper(int index) {
        if (!wallpaperSupported)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
                !WallpaperHelper.useChooser()) {
            String path = getPhotoAssetPath(index);
            if (path != "") {
                try {
                    // Set before the write so the change broadcast it triggers is matched to this
                    // request; it is cleared again if the write fails.
                    wallpaperPending = true;
                    InputStream in = getResources().getAssets().open(path);
                    try {
                        WallpaperManager.getInstance(this).setStream(in);
                    } finally {
                        // Closed in finally so the asset stream is released even when setStream
                        // throws.
                        in.close();
                    }
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        } else {
            setWallpaperViaChooser(index);
        }
        return;
    }

    /**
     * Copies the photo to shared storage, gets a MediaStore content URI for it and launches an
     * ATTACH_DATA chooser so the user picks the app that applies it. If no activity can handle the
     * chooser, it falls back to WallpaperHelper's picker when one is available, and otherwise to a
     * direct WallpaperManager write as in setWallpaper.
     */
    private void setWallpaperViaChooser(int index) {
        if (!wallpaperSupported)
            return;
        String path = getPhotoAssetPath(index);
        if (path != "") {
            File f;
            // wallpaperSupported is known to be true at this point, so the copy is always given
            // the wallpaper name.
            Uri uri = savePhotoToPictures(index, wallpaperSupported);
            f = new File(uri.getPath());
            Uri imageContentUri = insertIntoMediaStore(this, f);
            if (imageContentUri != null) {
                Intent setWallpaperIntent = new Intent("android.intent.action.ATTACH_DATA");
                setWallpaperIntent.setDataAndType(imageContentUri, "image/*");
                setWallpaperIntent.putExtra("mimeType", "image/*");
                // The grant flags give the chosen app access to this content URI.
                setWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(setWallpaperIntent, getString(R.string.set_as_chooser_title));
                // The chooser is started in a new task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(chooser);
                    return;
                } catch (ActivityNotFoundException anf) {
                    if (WallpaperHelper.canOpenPicker()) {
                        WallpaperHelper.openPicker(this);
                        return;
                    }
                    try {
                        if (path != "") {
                            try {
                                wallpaperPending = true;
                                InputStream in = getResources().getAssets().open(path);
                                try {
                                    WallpaperManager.getInstance(this).setStream(in);
                                } finally {
                                    in.close();
                                }
                            } catch (IOException e) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    } catch (NullPointerException npe) {
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected boolean isRootActivity() {
        return false;
    }

    @Override
    protected boolean applySettings() {
        // The settings helper is static, so every instance of this screen shares it.
        return settingsHelper.apply(this, "none");
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeName() {
        return "Photo Index";
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.Photogallery_1596794585_acf4998d4b_activity_title);
    }

    /**
     * Opens the detail screen for the tapped position. That class is loaded by name and receives
     * the position as "index_position". CLEAR_TOP brings an existing instance of it forward by
     * clearing any activities above it. If the class cannot be found, the tap does nothing.
     */
    @Override
    public void onValueChanged(int index) {
        try {
            Class<?> contentClass = Class.forName("com.ixlerel.dev637521.app863578.Photogallery_1596794585_acf4998d4b_Content");
            Intent intent = new Intent(Photogallery_1596794585_acf4998d4b.this, contentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException cnfe) {
        }
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void loadAds() {
        super.loadAds();
        AdHelper.loadAds(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles long-press menu choices. The item id carries the adapter position and the group id
     * the action (1 for wallpaper, 3 for share), as set in onCreateContextMenu; other groups go to
     * the superclass. Group 2 is consumed with no action.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        int index, group;
        index = menuItem.getItemId();
        // NO_POSITION (-1) comes from a holder that is no longer bound, so there is no photo to
        // act on.
        if (index == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(menuItem);
        }
        group = menuItem.getGroupId();
        switch (group) {
            case 1: // wallpaper
            {
                if (!wallpaperSupported)
                    return true;
                permissionRequestCode = 2;
                pendingPhotoIndex = index;
                // Writing to public Pictures needs WRITE_EXTERNAL_STORAGE. If it is already
                // granted, the wallpaper is set at once; otherwise the request finishes in
                // onRequestPermissionsResult under code 2.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // When the system advises showing a rationale, a dialog explains the need
                    // first. Only its OK button sends the request; Cancel leaves it unsent.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String message = getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1596794585_acf4998d4b.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                }
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                        builder.setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).create().show();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                    }
                } else {
                    setWallpaper(index);
                }

            }
            return true;

            case 2:

                return true;

            case 3: // share
            {
                if (shareSupported) {
                    final String fileProviderAuthority = "com.ixlerel.dev637521.app863578.provider.FileAssetProvider";
                    Intent shareIntent = null;
                    if (shareSupported) {
                        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        // The MIME type is always image/jpeg, whatever the file's extension.
                        shareIntent.setType("image/jpeg");
                        String fileName = getPhotoAssetPath(index);
                        if (fileName != "") {
                            shareIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://" + fileProviderAuthority + "/" + fileName));
                            shareIntent = Intent.createChooser(shareIntent,
                                    getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
            }
            return true;

        }
        return super.onContextItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The receiver is registered here and unregistered in onDestroy, so it stays active for
        // the whole life of the activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        if (startIndex == -1) {
            startIndex = ActivityIndex.get(this);
        }
        setActivityTitle(R.string.Photogallery_1596794585_acf4998d4b_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            final WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            final Display disp = wm.getDefaultDisplay();
            int thumW = disp.getWidth() / 3;
            int thumH = disp.getHeight() / 3;
            // The thumbnail size is first a third of the smaller screen side. On a 1920x1080
            // display: 640 and 360 give 360, and 1920/360 = 5.33 truncates to 5 columns.
            thumbnailSize = Math.min(thumW, thumH);
            columnCount = disp.getWidth() / thumbnailSize;
            // round the column count up when the width is not an exact multiple
            if (columnCount < (double) disp.getWidth() / (double) thumbnailSize) {
                columnCount++;
            }
            // Recomputed so the columns fill the width apart from the integer remainder: 1920/6 =
            // 320 pixels.
            thumbnailSize = disp.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            // Passing this activity as the IntCallback routes thumbnail taps to onValueChanged.
            adapter = new ThumbnailAdapter(this, thumbnailSize, this);
            if (layoutMode == 1) {
                // Spacing is added only in grid mode.
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));

            }
            recyclerView.setAdapter(adapter);
        }
        AdHelper.loadAds(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; a receiver left registered would outlive the
        // activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Resumes a wallpaper request that was waiting for storage permission. If grantResults is
     * empty or the permission is denied, the request is dropped without a message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pendingPhotoIndex);
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Listens for the system wallpaper-changed broadcast and reports success only for a change
     * that this screen started.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Changes made elsewhere find the flag false and show nothing.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }

        }
    }

    /**
     * Supplies one thumbnail per entry of the photo_index_files array. The activity uses the same
     * position to index photo_files, so the entries of both arrays line up by position.
     */
    public static final class ThumbnailAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private BitmapLoader bitmapLoader = null;
        int filesArrayId = R.array.Photogallery_1596794585_acf4998d4b_photo_index_files;
        Resources resources;
        String[] files;
        private int thumbnailSize;
        private IntCallback callback;

        public ThumbnailAdapter(Context context, int thumbnailSize, IntCallback callback) {
            this.inflater = LayoutInflater.from(context);
            this.bitmapLoader = BitmapLoader.create(context);
            this.resources = context.getResources();
            this.files = resources.getStringArray(filesArrayId);
            this.thumbnailSize = thumbnailSize;
            this.callback = callback;
        }

        /**
         * The holder is static, so it keeps no reference to the adapter; it reads the activity's
         * static feature flags.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private IntCallback listener;

            public ThumbnailViewHolder(View itemView, int thumbnailSize, IntCallback listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                // The context menu is registered only when at least one action is enabled, so a
                // long press never opens an empty menu.
                if (wallpaperSupported || shareSupported)
                    itemView.setOnCreateContextMenuListener(this);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces the image view into a square of the computed size.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, so it reflects the adapter's current
                    // order; it can be NO_POSITION.
                    final int position = getAdapterPosition();
                    listener.onValueChanged(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperSupported) {
                    // The group id selects the action and the item id carries the position;
                    // onContextItemSelected decodes both.
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareSupported) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }

        @Override
        public int getItemCount() {
            return files.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The tag records which asset this view is waiting for. When the loader returns a
            // bitmap at once, the image is set directly and the tag cleared; otherwise
            // ImageLoadCallback receives the bitmap later.
            ThumbnailViewHolder h = (ThumbnailViewHolder) holder;
            if (h != null && h.thumbnail != null) {
                String assetDir = "Photogallery_1596794585_acf4998d4b/gallery_0";
                String file = files[position];
                final String fileName = assetDir + "/" + file;
                ImageLoadCallback imageLoadCallback = new ImageLoadCallback(h.thumbnail, fileName);
                h.thumbnail.setTag(fileName);
                BitmapDrawable bmp = bitmapLoader.load(fileName, imageLoadCallback);
                if (bmp != null)
                {
                    h.thumbnail.setImageDrawable(bmp);
                    h.thumbnail.setTag(null);
                }
            }
        }

        /**
         * Inflates one grid entry and wraps it in a holder that sizes the thumbnail and forwards
         * taps to the callback.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            ThumbnailViewHolder vh = new ThumbnailViewHolder(v,
                    thumbnailSize, callback);
            return vh;
        }
    }

}
