/*
 * Shows one web page in a WebView and routes its links. onCreate sets up the WebView: JavaScript,
 * storage, cookies, zoom driven by zoomEnabled and geolocation driven by geolocationEnabled. It
 * then loads, in order of preference, an asset page named in the intent extra, the saved WebView
 * state, or the default URL resource. PageViewClient decides for each navigation whether the URL
 * stays in the WebView or opens in another app. It also tracks lastUrl and currentUrl, drives the
 * refresh spinner through the shared loading flag, and replaces a failed page with about:blank and
 * a retry dialog. PageChromeClient answers geolocation prompts, holding the WebView callback until
 * onRequestPermissionsResult resolves it under request code 1.
 */
package com.ixlerel.dev637521.app863578;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1596795127_d46a2a7ef7 extends AndromoActivity {
//------------------------------------------------------------------------------------------------
// Start class - vars 
//------------------------------------------------------------------------------------------------
int themeStyle = -1;
/**
 * Both location permissions are requested together under request code 1, which
 * onRequestPermissionsResult checks for.
 */
static private String[] locationPermissions = new String[] {
	Manifest.permission.ACCESS_FINE_LOCATION, 
	Manifest.permission.ACCESS_COARSE_LOCATION};
static private AndromoActivity.SettingsHelper settingsHelper = new AndromoActivity.SettingsHelper();
WebView webView;
MenuItem refreshItem;
/**
 * The last URL whose load started, excluding about:blank. Refresh reloads it, and the offline
 * dialog compares the failing URL against it.
 */
private String currentUrl;
/**
 * True between onResume and onPause; the offline dialog is shown only while this is set.
 */
private boolean resumed;
/**
 * Set by onPageStarted and cleared by onPageFinished, so a menu built during a load can start the
 * spinner straight away.
 */
private boolean loading = false;
/**
 * The callback and origin are held while a permission request or rationale dialog is open.
 * onRequestPermissionsResult answers the callback and then clears both fields.
 */
private GeolocationPermissions.Callback pendingGeoCallback = null;
private String pendingGeoOrigin = null;
//------------------------------------------------------------------------------------------------
// Start class - methods
//------------------------------------------------------------------------------------------------
@Override
protected boolean isDrawerEnabled() {
  return false;
}
@Override
public String[] getActivityClasses() {
  return getResources().getStringArray(R.array.activity_000_classes);
}
@Override
protected String getDefaultTitle() {
  return "Custom Page";
}
@Override
protected String getActivityTitle() {
  return getString(R.string.Custompage_1596795127_d46a2a7ef7_activity_title);
}
/**
 * Looks up a public no-argument WebView method by name and calls it. A missing method, an access
 * failure or an exception thrown inside it is swallowed. Nothing runs while webView is null.
 */
private void callWebViewMethod(String methodName) {
  if (webView != null) {
    try {
      Method method = WebView.class.getMethod(methodName);
      method.invoke(webView);
    } catch (NoSuchMethodException ignored) { // noop
    } catch (IllegalAccessException ignored) {  
    } catch (InvocationTargetException ignored) {}
  }
}
@Override
protected boolean checkNoneSetting() {
  return settingsHelper.isEnabled(this, "none");
}
//------------------------------------------------------------------------------------------------
// Start class - methods - overrides
//------------------------------------------------------------------------------------------------
@Override
protected void setupContentView() {
  setContentView(R.layout.webview_main);
}
@Override
public void loadAds() {
  super.loadAds();
  // Load the Adview.
  AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdConstants.Banner.unitId);
}
/**
 * Swaps the refresh item for the progress layout; onPageFinished puts the item back by setting a
 * null action view. Calls made before the menu exists do nothing, because refreshItem is still
 * null.
 */
protected void startRefreshAnimation() {
  if(refreshItem != null) {
    MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
  }
}

//------------------------------------------------------------------------------------------------
// Start class - methods - class overrides
//------------------------------------------------------------------------------------------------
@Override
public void onBackPressed() {
  super.onBackPressed();
}

//------------------------------------------------------------------------------------------------
// Start class - methods - Android lifecycle overrides
//------------------------------------------------------------------------------------------------
@Override public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  if(this.themeStyle == -1) {
    this.themeStyle = OptionsMenuHelper.getThemeStyle(this);
  }
  setActivityTitle(R.string.Custompage_1596795127_d46a2a7ef7_activity_title);
  // The CookieSyncManager instance has to exist before onPause, onResume and onPageFinished call
  // getInstance on it.
  CookieSyncManager.createInstance(this);
  webView = findViewById(R.id.webView1);
  webView.setWebChromeClient(new PageChromeClient());

  if(this.geolocationEnabled) {
    webView.getSettings().setGeolocationEnabled(true);
  }
  webView.setWebViewClient(new PageViewClient()); 	  
  webView.getSettings().setJavaScriptEnabled(true); 
  webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
  webView.getSettings().setLightTouchEnabled(true);
  /* User database */
  webView.getSettings().setDatabaseEnabled(true);
  // Web databases are stored under the app's own data directory, built from the package name.
  webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
  
  webView.getSettings().setDomStorageEnabled(true);
  // On Lollipop and later, mixed HTTP/HTTPS content runs in compatibility mode and this WebView
  // accepts third-party cookies.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptThirdPartyCookies(webView, true);
  }

  if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
  }
  // zoomEnabled switches pinch zoom, overview mode and wide viewport together, while the on-screen
  // zoom buttons stay hidden either way.
  webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
  webView.getSettings().setDisplayZoomControls(false);
  webView.getSettings().setSupportZoom(this.zoomEnabled);
  webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
  webView.getSettings().setUseWideViewPort(this.zoomEnabled);
  // A download is handed to any app that can view the URL with its MIME type. If no such app
  // exists, FeatureFlags.openUrl is tried instead.
  webView.setDownloadListener(
    new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse(url);
        intent.setDataAndType(data, mimetype);
        try {
          startActivity(intent);
        } catch(ActivityNotFoundException e) {
          FeatureFlags.openUrl(webView.getContext(), url);
        }
      }
    });
	String page = "";
	final Intent intent = getIntent();
	if (intent != null) {
	  page = intent.getStringExtra("com.ixlerel.dev637521.app863578.NAVIGATION_PAGE");
	}
	if((page != null) && (!page.equals(""))) {
	  page = "file:///android_asset/Custompage_1596795127_d46a2a7ef7" + page;
	  webView.loadUrl(page);
	} else {
	  if(savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(getString(R.string.Custompage_1596795127_d46a2a7ef7_webview_content));
    }
  }

	AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdConstants.Banner.unitId);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
  MenuInflater inflater = getMenuInflater();
  inflater.inflate(R.menu.webview_options_menu, menu);
  // The item is kept so that page callbacks can swap its action view between the spinner and
  // normal.
  refreshItem = menu.findItem(R.id.refresh);
  if(loading) {
    startRefreshAnimation();
	}
	return super.onCreateOptionsMenu(menu);
}
@Override
public void onDestroy() {
	super.onDestroy();
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back first walks the WebView history. It reaches the default handling only when there is no
	// history or the WebView is gone.
	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
		webView.goBack();
		return true;
	}
	return super.onKeyDown(keyCode, event);
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
  if(item.getItemId() == R.id.refresh) {
    // reload the page
    if(this.webView != null) {
      // currentUrl is preferred over reload because, after an offline error, the WebView shows
      // about:blank while currentUrl still holds the failed URL.
      if(this.currentUrl != null) {
        this.webView.loadUrl(this.currentUrl);
      } else {
        this.webView.reload();
      }
    }
    return true;
  }
  return super.onOptionsItemSelected(item);
}
@Override
public void onPause() {
  super.onPause();
  // Pauses the WebView through reflection, stops cookie syncing and clears resumed, so no offline
  // dialog opens while paused.
  callWebViewMethod("onPause");
  CookieSyncManager.getInstance().stopSync();
  this.resumed = false;
}
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  // Only a code-1 result with a pending geolocation prompt is handled here; every other result
  // goes to the superclass.
  if(requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    return;
  }

  // Access is allowed only when there is at least one result and every result is granted. For
  // example, {GRANTED, DENIED} gives false, and an empty array (an interrupted request) also
  // denies. The final false means the WebView does not remember the answer.
  boolean allow = false;
  if(grantResults.length > 0) {
    allow = true;
    for(int grantResult : grantResults) {
      if(grantResult != PackageManager.PERMISSION_GRANTED) {
        allow = false;
        break;
      }
    }
  }
  pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
  pendingGeoCallback = null;
  pendingGeoOrigin = null;
}
/**
 * Read by onCreate and by PageChromeClient; when false, every geolocation prompt is refused at
 * once.
 */
private boolean geolocationEnabled = false;
private boolean zoomEnabled = true;
@Override
public void onResume() {
  super.onResume();
  callWebViewMethod("onResume");
  CookieSyncManager.getInstance().startSync();
  this.resumed = true;

}
@Override
public void onSaveInstanceState(Bundle outState) {
  super.onSaveInstanceState(outState);
  if (webView != null) {
    // Stores the WebView history in the bundle; onCreate restores it only when no page extra was
    // given.
    webView.saveState(outState);
  }
}
@Override
public void onStart() {
	super.onStart();
}
@Override
public void onStop() {
	super.onStop();
}

private int fallbackIndex = -1;
/**
 * When true, any link not matched by a specific scheme goes through the catch-all branch in
 * handleUrl, and the sms branch is skipped.
 */
private boolean openExternally = true;

/**
 * Routes every navigation through handleUrl, keeps lastUrl, currentUrl and loading up to date, and
 * turns a failure on the page being viewed into about:blank plus a retry dialog.
 */
final class PageViewClient extends WebViewClient {
	/**
	 * The URL most recently handled or sent out. A navigation to about:blank uses it to reload the
	 * page or to re-dispatch the link.
	 */
	String lastUrl = "";

	/**
	 * Records the URL and starts the intent built by FeatureFlags.createIntent. Any exception
	 * shows a toast and returns false.
	 */
	private boolean openInExternalApp(Uri uri, String scheme) {
		this.lastUrl = uri.toString();

		try {
			Intent intent = FeatureFlags.createIntent(uri, scheme);
		  startActivity(intent);
			return true;

		} catch (Exception ex) {
			Toast.makeText(
					getApplicationContext(),
					R.string.no_app_found_to_open_url,
					Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	/**
	 * Starts an intent for the given action and data, recording the URL first. If the start fails,
	 * a toast is shown unless failedMessageResId is 0.
	 */
	private boolean launchIntentWithFallback(String action, Uri data, int failedMessageResId) {
		this.lastUrl = data.toString();

		try {
			Intent intent = new Intent(action, data);
			startActivity(intent);
			return true;

		} catch (Exception ex) {
			if (failedMessageResId != 0) {
				Toast.makeText(
						getApplicationContext(),
						failedMessageResId,
						Toast.LENGTH_SHORT).show();
			}
			return false;
		}
	}

	/**
	 * Returns true when the WebView must not load the URI itself, and false to let it load. Checks
	 * run in this order: custom URIs, tel, sms (only when openExternally is off), mailto, geo,
	 * market, vnd.youtube, then the catch-all. For example, "tel:555" opens the dialer and returns
	 * true.
	 */
	private boolean handleUrl(final WebView view, Uri uri) {
		boolean handled = false;

		final String scheme = uri.getScheme();
		final String url = uri.toString();
		String message;

		// Custom URLs
		if (UriUtils.isCustomUri(uri)) {
			boolean launched = FeatureFlags.launchUri(Custompage_1596795127_d46a2a7ef7.this, uri);
			if(!launched) {
				message = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			}
			this.lastUrl = uri.toString();
			handled = true;
		} else

		// Phone
		if ("tel".equals(scheme)) {
			launchIntentWithFallback(Intent.ACTION_DIAL, UriBuilder.build(UriUtils.getPhoneUri(uri), 5432),
        R.string.dialer_not_available);
			handled = true;

		} else

		// SMS
		if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
			openInExternalApp(UriBuilder.build(uri, 5432), scheme);
			handled = true;

		} else

		// Email
		if ("mailto".equals(scheme)) {
			launchIntentWithFallback(Intent.ACTION_VIEW, UriBuilder.build(uri, 5418),
        R.string.no_email_clients_configured);
			handled = true;

		} else

		// Maps
		if ("geo".equals(scheme)) {
			launchIntentWithFallback(Intent.ACTION_VIEW, UriBuilder.build(uri, 5418),
        R.string.no_app_found_to_open_map_location);
			handled = true;

		} else

		// Play Store
		if ("market".equals(scheme)) {
			launchIntentWithFallback(Intent.ACTION_VIEW, UriBuilder.build(uri, 5432),
					R.string.no_app_found_to_open_market_link);
			handled = true;

		} else

		// YouTube
		if ("vnd.youtube".equals(scheme)) {
			launchIntentWithFallback(Intent.ACTION_VIEW, UriBuilder.build(uri, 5383),
        R.string.no_app_found_to_open_url);
			handled = true;

		} else

		// all others...
		if (openExternally) {
			Uri data = null;
			String dataUrl = null;
			try {
				// These URLs stay in the WebView.
				if(UriUtils.isInternalUri(uri)) {
				  this.lastUrl = url;
				  return false;
        }
				data = UriBuilder.convert(uri);
				dataUrl = data.toString();
				try {
				  FeatureFlags.openUrl(view.getContext(), dataUrl);
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(
						getApplicationContext(),
						R.string.no_app_found_to_open_url,
						Toast.LENGTH_SHORT).show();
				}
				this.lastUrl = dataUrl;
			} catch (Exception ex) {
				if(UriUtils.isInternalUri(uri)) {
					message = getString(R.string.failed_to_open_url, UriUtils.formatHost(UriUtils.getDisplayUrl(uri)));
				} else
				if(data != null) {
					message = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(data));
					Toast.makeText(
						getApplicationContext(),
						message,
						Toast.LENGTH_SHORT).show();
					this.lastUrl = dataUrl;
					return true;
				} else {
					message = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));
				}
				Toast.makeText(
					getApplicationContext(),
					message,
					Toast.LENGTH_SHORT).show();
				this.lastUrl = url;
			}
			handled = true;
		}

		// Reached only when openExternally is false and no scheme matched, because the catch-all
		// always sets handled. about:blank then reloads lastUrl, or re-dispatches it when its
		// scheme belongs to an external app. Any other URL is recorded and loaded by the WebView.
		if (!handled) {		
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}

			if ("about:blank".equalsIgnoreCase(url)) {
				Uri lastUri = Uri.parse(lastUrl);
				boolean isIgnoredScheme = false;

				if (lastUri != null) {
					String lastScheme = lastUri.getScheme(); 
					isIgnoredScheme = "andromo".equals(lastScheme)
							|| "tel".equals(lastScheme)
							|| "mailto".equals(lastScheme)
							|| "geo".equals(lastScheme)
							|| "market".equals(lastScheme)
							|| "vnd.youtube".equals(lastScheme)
							|| "sms".equals(lastScheme) 
							|| "smsto".equals(lastScheme);
				}
				
				// reload url if scheme is not ignored
				if (!isIgnoredScheme) {
					view.loadUrl(lastUrl);
				} else {
					handleUrl(view, lastUri);
				}

			} else {
				lastUrl = url;
				return false;

			}
		}
		
		return true;
	}
    
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	  // A null or empty URL is recorded and its load blocked.
	  if (url != null && !url.equals("")) {
	    return handleUrl(view, Uri.parse(url));
	  }
	  this.lastUrl = url;
	  return true;
	}

	@Override @TargetApi(Build.VERSION_CODES.N)
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // The API 24+ form passes the request's URI to the same routing.
    return handleUrl(view, request.getUrl());
  }
	

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // about:blank is left out so that currentUrl keeps the real page behind the offline
    // placeholder, which Retry and refresh depend on.
    if(!url.equals("about:blank")) {
      currentUrl = url;
    }
    loading = true;
    startRefreshAnimation();
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
	  loading = false;
	  if(refreshItem != null) {
	    MenuItemCompat.setActionView(refreshItem, null);
	  }

		// Flushes cookies to storage after each page finishes.
		CookieSyncManager.getInstance().sync();

		// Empties the WebView back list whenever the blank placeholder finishes loading, so the
		// back key then falls through to the activity.
		if (url.equals("about:blank")) {
			view.clearHistory();
		}
	}
	
	@Override
	public void onLoadResource(WebView view, String url) {
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {	    
	  return super.shouldInterceptRequest(view, url);
	}  

  /**
   * Acts only when the failing URL is the page being viewed, so errors on other requests are
   * ignored. Retry reloads currentUrl, which still holds the failed URL.
   */
  private void showOfflineDialog(final WebView view, String url) {
    // Show offline page if user currently sees the URL that failed loading.
    if(currentUrl != null && currentUrl.equals(url)) {
      view.loadUrl("about:blank");

      if(resumed && !isFinishing()) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Custompage_1596795127_d46a2a7ef7.this);
        dialog.setTitle("No Internet connection");
        dialog.setMessage("Please check your connection and try again.");

        dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if(currentUrl != null) {
              view.loadUrl(currentUrl);
            }
          }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        dialog.create().show();
      }
    }
  }

  @Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	  // Both error callbacks pass their URL to showOfflineDialog.
	  showOfflineDialog(view, failingUrl);
	}

  @Override @TargetApi(Build.VERSION_CODES.N)
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    showOfflineDialog(view, request.getUrl().toString());
  }

  /**
   * Returning true keeps the app process alive. webView is then null, so the null checks in
   * back, refresh, save state and callWebViewMethod skip it.
   */
  @Override
  public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    // The renderer crashed: recover as needed.
    if(webView != null) {
      webView.destroy();
      webView = null;
    }

    return true; // The app continues executing.
  }
}

/**
 * Handles web database quota requests and geolocation prompts for the WebView.
 */
final class PageChromeClient extends WebChromeClient {
  /**
   * For example, an estimatedSize of 1,000,000 bytes sets a quota of 2,000,000, whatever the
   * current quota or total use.
   */
  @Override
  public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
    // Grant twice the estimated size.
    quotaUpdater.updateQuota(estimatedSize * 2);
  }

  /**
   * If both permissions are already granted, the prompt is allowed at once. Otherwise the callback
   * is stored and the app either asks directly or first shows a rationale. In the rationale
   * dialog, OK asks for permission, while Cancel or dismissing the dialog denies.
   */
  @Override
  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
    if (geolocationEnabled) {
      // Check for permissions and fire `pendingGeoCallback` on done.
      if(android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1596795127_d46a2a7ef7.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
         android.support.v4.content.ContextCompat.checkSelfPermission(Custompage_1596795127_d46a2a7ef7.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        // We already have permission to access location.
        callback.invoke(origin, true, false);
        return;
      } else {
        // Stored before asking, so that onRequestPermissionsResult or the dialog listeners can
        // answer the WebView later.
        pendingGeoCallback = callback;
        pendingGeoOrigin = origin;

        // With no rationale to show for either permission, the system request is made directly.
        if(!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1596795127_d46a2a7ef7.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
          !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1596795127_d46a2a7ef7.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
          // We didn't ask for permission yet or the permission has been denied previously by the user and he set the checkbox `Never ask again`.
          ActivityCompat.requestPermissions(Custompage_1596795127_d46a2a7ef7.this, locationPermissions, 1);
        } else {
          // Same as above, this is triggered if the user denied the permission previously, but without the `Never ask again` checkbox. So, here we can show him an explanation why this is needed.
          String message = getString(R.string.location_permission_request);

          DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                  ActivityCompat.requestPermissions(Custompage_1596795127_d46a2a7ef7.this, locationPermissions, 1);
                  break;

                case DialogInterface.BUTTON_NEGATIVE:
                  pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                  break;
              }
            }
          };

          DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
            }
          };

          AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1596795127_d46a2a7ef7.this)
            .setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener);
          builder.setOnCancelListener(cancelListener);
          builder.create().show();
        }
      }
    } else {
      // Tell the WebView permission is denied.
      callback.invoke(origin, false, false);
    }
  }
}
}
