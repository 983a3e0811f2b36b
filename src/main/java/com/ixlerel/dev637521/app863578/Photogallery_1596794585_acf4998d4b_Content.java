/*
 * Shows a gallery of photos stored as app assets in a swipeable pager, and lets the user toggle
 * captions, share a photo, or set it as wallpaper. The adapter builds one fragment per entry of
 * parallel resource arrays of file names, titles and captions, and keeps weak references so that
 * the page listener and the options menu can push the shared captionsVisible state to the pages
 * that are still alive. The wallpaper path runs from a menu through checkStoragePermission (or
 * onRequestPermissionsResult with code 2) to applyWallpaper. From there it either streams the
 * asset straight to WallpaperManager, or copies it to a public Pictures folder, registers it with
 * MediaStore and offers an ACTION_ATTACH_DATA chooser. Sharing copies the asset into private
 * storage and exposes it through a FileProvider URI. The wallpaperPending flag is shared with a
 * receiver that is registered in onCreate and unregistered in onDestroy, and it drives the success
 * toast.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1596794585_acf4998d4b_Content
extends AndromoActivity implements ViewPager.OnPageChangeListener
{
  PhotoViewPager photoPager;
  PhotoPagerAdapter pagerAdapter;
  int currentIndex = -1;
  /**
   * When true, onCreate jumps to the page given by the "index_position" intent extra.
   */
  private boolean useIntentIndex = true;
  /**
   * Gates the wallpaper entries in both menus and the wallpaper methods themselves.
   */
  private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
  private boolean shareEnabled = true;
  private boolean captionsDefault = false;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
  /**
   * Set true just before a direct WallpaperManager.setStream and cleared on failure or by the
   * receiver, so the success toast follows only a direct set made from this screen.
   */
  private boolean wallpaperPending = false;
  /**
   * Overwritten in onCreate and onRestoreInstanceState from the "CaptionState" key, so this
   * initializer only matters until then.
   */
  private boolean captionsVisible = captionsDefault;
  /**
   * Created in onCreate before the adapter is attached, so each fragment built by getItem receives
   * it.
   */
  private BitmapLoader bitmapLoader = null;

  /**
   * Shared by every instance; isCaptionsEnabled asks it.
   */
  private static AndromoActivity.SettingsHelper featureGate = new AndromoActivity.SettingsHelper();
  
  private Uri exportPhoto(int position, boolean isWallpaper)
  {
    String subpath = getPhotoPath( position );
    Uri uriResult = null;
    File outputFile = null;
    if ( subpath != "" )
    {
      Uri uri = Uri.parse( subpath );
      if ( uri != null )
      {
        String filename = uri.getLastPathSegment();
        // The extension keeps its dot: "beach.png" gives ".png".
        String extension = filename.substring( filename.lastIndexOf( "." ) );
        // A wallpaper export renames the file to "wallpaper" and keeps its extension, so
        // "beach.png" becomes "wallpaper.png", or "wallpaper1.png" if that name is taken; other
        // exports keep the original name.
        if ( isWallpaper )
        {
          if ( filename != null && ! "".equals( filename ) )
          {
            extension = filename.substring( filename.lastIndexOf( "." ) );
            filename = "wallpaper";
          }
          else
          {
            filename = "wallpaper";
            extension = ".jpg";
          }
        }
        else
        {
          if ( filename == null || "".equals( filename ) )
          {
            filename = "image";
            extension = ".jpg";
          }
        }

        File wallpaperDirectory;
        // From API level 8 the platform constant gives the public Pictures directory; older builds
        // build the same path by hand.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
        {
            wallpaperDirectory = new File(
                    Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ), File.separator + "Che Guevara Wallpaper" );
        }
        else
        {
            wallpaperDirectory = new File(
              Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Che Guevara Wallpaper"
            );
        }

        // Creates the folder on first export so that uniqueFileName and the copy have somewhere to
        // write.
        if ( ! wallpaperDirectory.exists() )
        {
          wallpaperDirectory.mkdirs();
        }

        String filepath = wallpaperDirectory.getAbsolutePath();
        if ( filepath != null )
        {
          filepath = uniqueFileName( filepath, filename, extension );
        }

        if ( filepath != null )
        {
          uriResult = Uri.parse( filepath );
          if ( uriResult != null )
          {
            outputFile = new File( uriResult.getPath() );
          }
        }

        // Attempt to write the file
        if ( outputFile != null )
        {
          try
          {
            AssetFileDescriptor assetFd = getResources().getAssets().openFd( subpath );
            copyAssetToFile( assetFd, outputFile );
            // Asks the media scanner to index the new file so that gallery apps can see it.
            Intent scanintent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriResult );
            sendBroadcast( scanintent );
          }
          catch( IOException e )
          {
            e.printStackTrace();
            // No partial copy is left to be offered as the wallpaper.
            outputFile.delete();
            Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show();
          }
        }
      }

    }
    return uriResult;
  }

  /**
   * Returns a content Uri for newFile. If MediaStore already has a row whose DATA column equals
   * the file's absolute path, that row's _ID is appended to the images URI (id 42 gives
   * ".../images/media/42"). Otherwise a row holding only DATA is inserted when the file exists.
   * The result is null when the file is missing or the insert yields nothing.
   */
  private static Uri insertIntoMediaStore( Context context, File newFile )
  {
    final String path = newFile.getAbsolutePath();

  	// Check if there is already image in media store
    final Cursor c = context.getContentResolver().query(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
      new String[] { MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ",
      new String[] { path }, null
    );

    if ( c != null && c.moveToFirst() )
    {
      final int id = c.getInt( c.getColumnIndex( MediaStore.MediaColumns._ID ) );
      Uri uri = Uri.withAppendedPath( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf( id ) );
      // The cursor is closed on both the found and the not-found branch before anything else runs.
      c.close();
      return uri;
    }
    if ( c != null )
    {
      c.close();
    }

    if ( newFile.exists() )
    {
      final ContentValues values = new ContentValues();
      values.put( MediaStore.Images.Media.DATA, path );
      final Uri newUri = context.getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
      return newUri;
    }

    return null;
  }

  private static String uniqueFileName( String basePath, String filename, String extension )
  {
  	String testName = filename + extension;
    File testFile = new File( basePath, testName );
    int revision = 0;

    while ( testFile.exists() )
    {
      revision += 1;
      testName = filename + revision + extension;
      testFile = new File( basePath, testName );
    }

    return "file://" + basePath + File.separator + testName;
  }

  @Override
  public final void onPageScrollStateChanged( int state )
  {
  }

  /**
   * During a swipe both the page at position and the one after it can be on screen, so both get
   * the current caption state; applyCaptionState ignores position+1 past the last page.
   */
  @Override
  public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
  {
    applyCaptionState( position    , captionsVisible, false );
    applyCaptionState( position + 1, captionsVisible, false );
  }

  @Override
  public final void onPageSelected( int position )
  {
    // Clears the pager's pendingPage once a page has been selected.
    photoPager.pendingPage = null;

    applyCaptionState( position, captionsVisible, false );
  }

  /**
   * The three resource arrays are indexed in parallel by position, and getCount uses only the
   * files array, so the titles and captions arrays must be at least as long.
   */
  public final class PhotoPagerAdapter
  extends FragmentStatePagerAdapter
  {
    public PhotoPagerAdapter( FragmentManager fm )
    {
      super( fm );
    }

  	@Override
    public final Fragment getItem( int position )
    {
    	Fragment fragment = null;
      Resources resources = getResources();
      if ( resources != null )
      {
      	String photoFiles[] = resources.getStringArray( R.array.Photogallery_1596794585_acf4998d4b_photo_files );
      	String photoTitles[] = resources.getStringArray( R.array.Photogallery_1596794585_acf4998d4b_photo_titles );
      	String photoCaptions[] = resources.getStringArray( R.array.Photogallery_1596794585_acf4998d4b_photo_captions );
      	
      	if ( photoFiles != null && photoTitles != null && photoCaptions != null )
      	{
          // This prefix must match the one in getPhotoPath, because both name the same asset.
          String filepath = "Photogallery_1596794585_acf4998d4b/gallery_0/" + photoFiles[ position ];
          fragment = PhotoViewerFragment.newInstance( filepath, photoTitles[ position ], photoCaptions[ position ], captionsVisible, bitmapLoader );
        }
      }
      return fragment;
    }

    @Override
    public final int getCount()
    {
      // Re-reads the resource array on each call instead of caching the count.
      return getResources().getStringArray( R.array.Photogallery_1596794585_acf4998d4b_photo_files ).length;
    }

    /**
     * Weak references keep the map from holding destroyed fragments alive. Keys are never removed,
     * so a lookup can return a cleared reference.
     */
    Map<Integer, WeakReference<Fragment>> pageFragments = new HashMap<Integer, WeakReference<Fragment>>();

    @Override
    public final Object instantiateItem( ViewGroup container, int position )
    {
      // applyCaptionState also calls this to reach a page. The old reference for the position is
      // cleared and replaced, so the map points at the latest fragment returned for that position.
      Object item = super.instantiateItem( container, position );
      if ( item != null )
      {
        PhotoViewerFragment fragment = ( PhotoViewerFragment ) item;
        WeakReference<Fragment> fragmentref = pageFragments.get( position );
        if ( fragmentref != null )
        {
          fragmentref.clear();
        }
        fragmentref = new WeakReference<Fragment>( fragment );
        pageFragments.put( position, fragmentref );
      }
      return item;
    }

    @Override
    public final void destroyItem( ViewGroup container, int position, Object object )
    {
      // Only the reference is cleared and the key stays, so the options-menu loop gets null from
      // get() and skips that page.
      super.destroyItem( container, position, object );

      WeakReference<Fragment> fragmentref = pageFragments.get( position );
      if ( fragmentref != null )
      {
        fragmentref.clear();
      }
    }
  }

  /**
   * Streams the asset into dst in 8 KB chunks. A read or write IOException is logged and rethrown
   * so that exportPhoto can delete the file. Both streams are closed in finally, and a close
   * failure is rethrown as well.
   */
  private static void copyAssetToFile( AssetFileDescriptor assetFd, File dst )
  throws IOException
  {
    InputStream in = null;
    OutputStream out = null;

    try
    {
      byte buffer[] = new byte[ 8192 ];

      in  = new BufferedInputStream( assetFd.createInputStream() );
      out = new BufferedOutputStream( new FileOutputStream( dst ) );

      int len = 0;
      while ( ( len = in.read( buffer ) ) != -1 )
      {
        out.write( buffer, 0, len );
      }
    }
    catch ( IOException e )
    {
      e.printStackTrace();
      throw e;
    }
    finally
    {
      try
      {
        if ( in != null )
        {
          in.close();
        }
        if ( out != null )
        {
          out.close();
        }
      }
      catch( IOException e )
      {
        e.printStackTrace();
        throw e;
      }
    }
  }
  
  final class WallpaperSetReceiver
  extends BroadcastReceiver
  {
    private WallpaperSetReceiver()
    {
    }

    @Override
    public final void onReceive( Context context, Intent intent )
    {
      // ACTION_WALLPAPER_CHANGED arrives for any wallpaper change; the flag limits the toast to
      // changes that follow this screen's direct set, and clearing it makes the toast appear once.
      if ( wallpaperPending )
      {
        Toast.makeText( context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG ).show();
        wallpaperPending = false;
      }
    }
  }

  /**
   * Swaps each unpinned detail theme for its pinned counterpart; any other theme passes through
   * unchanged.
   */
  @Override
  public final int getThemeResId()
  {
    int resid = super.getThemeResId();

    if ( resid == R.style.DetailOverrides_UnpinnedWithBackgroundImage )
    {
      resid = R.style.DetailOverrides_PinnedWithBackgroundImage;

    }
    else if ( resid == R.style.DetailOverrides_UnpinnedNoImage )
    {
      resid = R.style.DetailOverrides_PinnedNoImage;
    }

    return resid;
  }

  private void applyCaptionState( int position, boolean show, boolean fromMenu )
  {
    // The bounds check lets callers pass -1 or position+1 on the last page without further tests.
    if ( position >= 0 && position < pagerAdapter.getCount() )
    {
      PhotoViewerFragment fragment = ( PhotoViewerFragment ) pagerAdapter.instantiateItem( photoPager, position );
      if ( fragment != null )
      {
        fragment.showCaptions( show, fromMenu );
      }
    }
  }

  /**
   * The same listener handles both buttons, and it tells them apart by the which argument.
   */
  private void showPermissionDialog( String message, DialogInterface.OnClickListener onClickListener )
  {
    android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder( this );
    alertBuilder.setMessage( message )
      .setPositiveButton( android.R.string.ok, onClickListener )
      .setNegativeButton( android.R.string.cancel, onClickListener );
    android.support.v7.app.AlertDialog dialog = alertBuilder.create();

    dialog.show();
  }
  
  /**
   * Set to 2 by checkStoragePermission; onRequestPermissionsResult matches that literal code.
   */
  private int permissionRequestCode;
  @Override
  public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
  {
  	switch ( requestCode )
  	{
      // Only a grant re-runs the wallpaper for the current page; a denial or a cancelled request
      // (empty arrays) does nothing.
      case 2:
  		{
        // If request is cancelled, the result arrays are empty
        if ( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
        {
            applyWallpaper( photoPager.getCurrentItem() ); // Apply wallpaper without checking permissions again
        } 
      	break;
      }
  		default:
  		{
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
  		}
  	}
  }

  /**
   * With the storage permission already granted it applies the wallpaper at once. Otherwise it
   * requests the permission, first showing a rationale dialog when the platform asks for one, and
   * the wallpaper then follows from onRequestPermissionsResult.
   */
  private void checkStoragePermission()
  {
    permissionRequestCode = 2;
    if ( ContextCompat.checkSelfPermission( this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )
    {
      // Should we show an explanation?
      if ( ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
      {
        // Show an expanation to the user *asynchronously* -- don't block
        // this thread waiting for the user's response! After the user
        // sees the explanation, try again to request the permission.
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick( DialogInterface dialog, int which )
          {
            switch( which )
            {
              case DialogInterface.BUTTON_POSITIVE:
              {
                ActivityCompat.requestPermissions( Photogallery_1596794585_acf4998d4b_Content.this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode ); 
                break;
              }
              case DialogInterface.BUTTON_NEGATIVE:
              {
                // Nothing to do.
                break;
              }
            }
          }
        };

        String message = getString( R.string.file_save_permission_request );

        showPermissionDialog( message, onClickListener );
      }
      else
      {
        // No explanation needed, we can request the permission.
        ActivityCompat.requestPermissions( this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode );
      }
    }
    else
    {
      applyWallpaper( photoPager.getCurrentItem() );
    }
  }

  /**
   * Wraps createShareIntent in a system chooser, and returns null when sharing is off or no intent
   * could be built.
   */
  private Intent createShareChooser( int position )
  {
    if ( shareEnabled )
    {
      Intent i = createShareIntent( position );
      if ( i != null )
      {
        return Intent.createChooser( i, getString( R.string.share_using ) );
      }
      return null;
    }
    else
    {
      return null;
    }
  }

  /**
   * Copies the asset at position into the app's private files directory under the current
   * milliseconds plus its extension (for example "<millis>.jpg"). It returns an ACTION_SEND intent
   * carrying a FileProvider URI under the authority "<package>.provider". Any exception during the
   * copy or the URI lookup yields null.
   */
  private Intent createShareIntent( int position )
  {
    if ( shareEnabled )
    {
      Intent i = new Intent( Intent.ACTION_SEND );
      i.setType( "image/*" );

      String filepath = getPhotoPath( position );
      if ( filepath != "" )
      {
        String fileext = filepath.substring( filepath.lastIndexOf( "." ) );
        String filename = System.currentTimeMillis() + fileext;
        int bufSize = 1024;

        File shareFile = new File( getFilesDir(), filename );

        try ( InputStream in = getAssets().open( filepath ); FileOutputStream out = new FileOutputStream( shareFile ) )
        {
          byte[] buffer = new byte[ bufSize ];
          int count = -1;
          // The loop stops when read returns 0 or -1.
          while ( ( count = in.read( buffer, 0, bufSize ) ) > 0 )
          {
            out.write( buffer, 0, count );
          }

          Uri imgUri = FileProviderWrapper.getUriForFile(
            getApplicationContext(),
            getPackageName() + ".provider",
            shareFile );

          // The read grant lets the receiving app open the content URI without its own storage
          // access.
          i.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
          i.putExtra( Intent.EXTRA_STREAM, imgUri );
          return i;
        }
        catch ( Exception e )
        {
        }
      }
    }

    return null;
  }

  /**
   * Returns "" for a position out of range or a blank array entry; the callers test for that
   * result before using the path.
   */
  private String getPhotoPath( int position )
  {
  	String subpath = "";
  	String[] photoFiles = getResources().getStringArray( R.array.Photogallery_1596794585_acf4998d4b_photo_files );
  	if ( position >= 0 && position < photoFiles.length && ! "".equals( photoFiles[ position ] ) )
  	{
      subpath = "Photogallery_1596794585_acf4998d4b/gallery_0/" + photoFiles[ position ];
  	}
  	return subpath;
  }

  private void applyWallpaper( int position )
  {
    if ( wallpaperEnabled )
    {
      // Older devices set the wallpaper directly from the asset
      if ( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.useChooser() )
      {
        String subpath = getPhotoPath( position );
        if ( subpath != "" )
        {
          try
          {
            // Set before setStream so that the change broadcast the set produces finds the flag
            // and shows the toast.
            wallpaperPending = true;

            InputStream is = getResources().getAssets().open( subpath );

            WallpaperManager wm = WallpaperManager.getInstance( this );
            try
            {
              wm.setStream( is );
            }
            finally
            {
              is.close();
            }
          }
          catch ( IOException e )
          {
            wallpaperPending = false;
            Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show();
          }
        }
      }
      else
      {
        // Use ACTION_ATTACH_DATA
        setAsWallpaper( position );
      }
    }
  }

  /**
   * Exports the photo as "wallpaper.<ext>", registers it with MediaStore and offers a "set as"
   * chooser over the content Uri. If no activity can handle the chooser, it opens
   * WallpaperHelper's picker when that is possible, and otherwise streams the asset straight into
   * WallpaperManager.
   */
  private void setAsWallpaper( int position )
  {
    if ( wallpaperEnabled )
    {
      String subpath = getPhotoPath( position );
      if ( subpath != "" )
      {
        Uri exportUri = exportPhoto( position, wallpaperEnabled );
        Uri attachUri = insertIntoMediaStore( this, new File( exportUri.getPath() ) );

        if ( attachUri != null )
        {
          // NOTE: "image/jpg" is not a valid MIME type
          Intent intent = new Intent( Intent.ACTION_ATTACH_DATA );
          intent.setDataAndType( attachUri, "image/*" );
          // The "mimeType" extra repeats the type for receivers that read it from the extras.
          intent.putExtra( "mimeType", "image/*" );
          intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );

          Intent chooser = Intent.createChooser( intent, getString( R.string.set_as_chooser_title ) );
          // NEW_TASK starts the chooser as a separate task.
          chooser.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

          try
          {
            startActivity( chooser );
          }
          catch ( ActivityNotFoundException e1 )
          {
            // No set as chooser, attempt to apply directly
            if ( WallpaperHelper.canOpenPicker() )
            {
              WallpaperHelper.openPicker( this );
            }
            else
            {
              try
              {
                if ( subpath != "" )
                {
                  try
                  {
                    wallpaperPending = true;

                    InputStream is = getResources().getAssets().open( subpath );

                    WallpaperManager wm = WallpaperManager.getInstance( this );
                    try
                    {
                      wm.setStream( is );
                    }
                    finally
                    {
                      is.close();
                    }
                  }
                  catch ( IOException e )
                  {
                    wallpaperPending = false;
                    Toast.makeText( this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG ).show();
                  }
                }
              }
              catch ( NullPointerException e )
              {
              }
            }
          }
        }
      }
    }
  }

  /**
   * Group ids come from onCreateContextMenu: 1 runs the wallpaper permission flow and 3 shares;
   * group 2 is consumed with no action, and any other group goes to super.
   */
  @Override
  public boolean onContextItemSelected( MenuItem item )
  {
    // getCurrentItem on the pager gives the page the menu acts on.
    int index = photoPager.getCurrentItem();
    if ( index != -1 )
    {
      switch( item.getGroupId() )
      {
        case 1: // Set as wallpaper
        {
          if ( wallpaperEnabled )
          {
            checkStoragePermission();
          }
          break;
        }
        case 2:
        {
          break;
        }
        case 3:
        {
          if ( shareEnabled )
          {
            Intent i = createShareChooser( index );
            if ( i != null )
            {
              startActivity( i );
            }
          }
          break;
        }
        default:
        {
          return super.onContextItemSelected( item );
        }
      }
      return true;
    }
    else
    {
      return super.onContextItemSelected( item );
    }
  }

  @Override
  public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
  {
    super.onCreateContextMenu( menu, v, menuInfo );
    menu.setHeaderTitle( R.string.photo_context_menu_title );
    if ( wallpaperEnabled )
    {
      // Group ids must stay in step with the switch in onContextItemSelected.
      menu.add( 1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper );
    }
    if ( shareEnabled )
    {
      menu.add( 3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share );
    }
  }

  @Override
  protected void onRestoreInstanceState( Bundle savedInstanceState )
  {
    if ( savedInstanceState != null )
    {
      // A bundle without the key gives true here, while onCreate falls back to captionsDefault
      // only when there is no bundle at all.
      captionsVisible = savedInstanceState.getBoolean( "CaptionState", true );
    }
    super.onRestoreInstanceState( savedInstanceState );
  }

  @Override
  public void onSaveInstanceState( Bundle savedInstanceState )
  {
    super.onSaveInstanceState( savedInstanceState );
    if ( savedInstanceState != null )
    {
      // This key is the one read by onCreate and onRestoreInstanceState.
      savedInstanceState.putBoolean( "CaptionState", captionsVisible );
    }
  }

  @Override
  public void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
    setActivityTitle( R.string.Photogallery_1596794585_acf4998d4b_activity_title );
    // Caption state and the bitmap loader are set before the adapter is attached, so the first
    // fragments get both.
    captionsVisible = savedInstanceState != null ? 
                      savedInstanceState.getBoolean( "CaptionState", true ) : 
                      captionsDefault;
    bitmapLoader = BitmapLoader.create( this );

    // Receiver to pick up the wallpaper set broadcast.
    // The pending flag looks for the asynchronous wallpaper action, this registers
    // regardless of whether it was the wallpaper set by this app or not.
    IntentFilter intentFilter = new IntentFilter();
    // The receiver is registered here and unregistered in onDestroy; these two calls must stay
    // paired.
    intentFilter.addAction( Intent.ACTION_WALLPAPER_CHANGED );
    registerReceiver( wallpaperReceiver, intentFilter );

    pagerAdapter = new PhotoPagerAdapter( getSupportFragmentManager() );

    photoPager = findViewById( R.id.pager );
    // 16 dp is converted to pixels for the current screen; at density 2.0 this is 32 px.
    photoPager.setPageMargin( ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics() ) );
    photoPager.setAdapter( pagerAdapter );
    photoPager.setOnPageChangeListener( this );

    if ( useIntentIndex )
    {
      int startIndex = -1;

      // Handle intent data
      Bundle data = getIntent().getExtras();
      if ( data != null )
      {
        // A value of -1 means no index was supplied; the jump below is made without animation.
        startIndex = data.getInt( "index_position", -1 );
      }

      // If the index was supplied, jump to it
      if ( startIndex != -1 )
      {
        photoPager.setCurrentItem( startIndex, false );
      }
    }

    AdManager.showBanner(
      this,
      findViewById( R.id.contentAdLayout ),
      AdConstants.AdUnitIds.CONTENT
    );
  }
  
  @Override
  public void onPause()
  {
  	super.onPause();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver( wallpaperReceiver );
  }

  @Override
  public boolean onCreateOptionsMenu( Menu menu )
  {
    getMenuInflater().inflate( R.menu.photo_viewer_options_menu, menu );

    // Hide items if we aren't allowed to show them
    if ( menu != null )
    {
      // The captions item is removed whenever captionsDefault is false, and the wallpaper item
      // whenever wallpaperEnabled is false.
      if ( ! captionsDefault )
      {
        menu.removeItem( R.id.captions );
      }
      if ( ! wallpaperEnabled )
      {
        menu.removeItem( R.id.set_as_wallpaper );
      }
    }

    // Add a share button if we allow it
    if ( shareEnabled )
    {
      // The share item is added in code with the R.id.share id that onOptionsItemSelected matches,
      // and it is always shown as an action.
      MenuItem share = menu.add( Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share );
      if ( share != null )
      {
        share.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
        // Set the icon, if available
        if ( share != null )
        {
          share.setShowAsAction( MenuItem.SHOW_AS_ACTION_ALWAYS );
          share.setIcon( R.drawable.ic_share_black_24dp );
        }
      }
    }

    return super.onCreateOptionsMenu( menu );
  }

  @Override
  protected final boolean isCaptionsEnabled()
  {
    // Delegates to the shared featureGate with the key "none".
    return featureGate.isEnabled( this, "none" );
  }

  @Override
  protected final boolean isPremiumUnlocked()
  {
    return true;
  }

  @Override
  public boolean onOptionsItemSelected( MenuItem item )
  {
    switch ( item.getItemId() )
    {
      // Toggling updates the current page with fromMenu true and every other page the adapter
      // still holds with false. Pages created later read captionsVisible in getItem.
      case R.id.captions:
      {
        // Toggle captions
        captionsVisible = !captionsVisible;

        // Apply to current item
        int index = photoPager.getCurrentItem();
        applyCaptionState( index, captionsVisible, true );

        // Apply the state to the other fragments the adapter still holds
        for ( int i = 0; i < pagerAdapter.getCount(); i++ )
        {
          Fragment pageFragment = null;
          // Destroyed or collected pages give null here and are skipped.
          WeakReference<Fragment> fragmentref = pagerAdapter.pageFragments.get( i );
          if ( fragmentref != null )
          {
            pageFragment = fragmentref.get();
          }
          PhotoViewerFragment fragment = ( PhotoViewerFragment ) pageFragment;
          if ( i != index && fragment != null )
          {
            fragment.showCaptions( captionsVisible, false );
          }
        }

        return true;
      }
      // Runs the same permission-then-wallpaper flow as the context menu.
      case R.id.set_as_wallpaper:
      {
        // Apply a wallpaper
        checkStoragePermission();

        return true;
      }
      case R.id.share:
      {
        // Get the sharing intent and chooser
        Intent shareChooser = createShareChooser( photoPager.getCurrentItem() );
        if ( shareChooser != null )
        {
          startActivity( shareChooser );
        }

        return true;
      }
      default:
      	return super.onOptionsItemSelected( item );
     }
  }
  
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
  }
  
  @Override
  protected final String getActivityTitle()
  {
    return getString( R.string.Photogallery_1596794585_acf4998d4b_activity_title );
  }
  
  @Override
  public final String[] getActivityClasses()
  {
    // Reads the class list from the activity_000_classes resource array.
    return getResources().getStringArray( R.array.activity_000_classes );
  }

  @Override
  protected final String getScreenTag()
  {
    return "Photo";
  }

  @Override
  protected final void setupContentView()
  {
    setContentView( R.layout.photo_main );
  }

  @Override
  public final void loadAds()
  {
    super.loadAds();
    AdManager.showBanner(
      this,
      findViewById( R.id.contentAdLayout ),
      AdConstants.AdUnitIds.CONTENT
    );
  }
}
