/*
 * Robolectric tests of the web page screen, which loads pages bundled in the app's assets into a
 * WebView. The tests reach the WebViewClient, WebChromeClient and DownloadListener through the
 * WebView's shadow and call their callbacks directly, then check the URL the shadow last loaded,
 * the intents started, toasts and dialogs. Link routing is checked twice: first while every start
 * succeeds, then with checkActivities(true), so that each start fails and the message for that
 * scheme is shown.
 */
package com.ixlerel.dev637521.app863578;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Page paths such as "/index.html" are appended to this asset folder URL, which is why the
     * navigation extra begins with a slash.
     */
    static final String PAGES = "file:///android_asset/Custompage_1596795127_d46a2a7ef7";

    private static ActivityController<Custompage_1596795127_d46a2a7ef7> open(Intent intent) {
        return Robolectric.buildActivity(Custompage_1596795127_d46a2a7ef7.class, intent).setup();
    }

    private static WebViewClient client(Custompage_1596795127_d46a2a7ef7 page) {
        return shadowOf(page.webView).getWebViewClient();
    }

    @Test
    public void loadsTheStartPageOrTheNavigationPage() {
        // Without the navigation extra the screen loads index.html.
        Custompage_1596795127_d46a2a7ef7 page = open(null).get();
        assertEquals(PAGES + "/index.html", shadowOf(page.webView).getLastLoadedUrl());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage_1596795127_d46a2a7ef7.class)
                .putExtra("com.ixlerel.dev637521.app863578.NAVIGATION_PAGE", "/second.html");
        assertEquals(PAGES + "/second.html", shadowOf(open(intent).get().webView).getLastLoadedUrl());
    }

    @Test
    public void routesLinksByScheme() {
        Custompage_1596795127_d46a2a7ef7 page = open(null).get();
        WebViewClient client = client(page);
        String[][] links = {
                {"tel:555-0100", Intent.ACTION_DIAL, "tel:5550100", "No dialer available"},
                {"mailto:someone@example.com", Intent.ACTION_VIEW, null, "No email clients configured"},
                {"geo:0,0?q=Greenwich", Intent.ACTION_VIEW, null, "No app found to open this map location"},
                {"market://details?id=x", Intent.ACTION_VIEW, null, "No app found to open this store link"},
                {"vnd.youtube:abc", Intent.ACTION_VIEW, null, "No app found to open this link"},
                {"myapp://open/1", Intent.ACTION_VIEW, null, "Failed to open myapp://open/1"},
                {"https://www.example.com/a", Intent.ACTION_VIEW, null, "No app found to open this link"},
        };
        for (String[] link : links) {
            // true means the client handled the link itself and the WebView does not load it; the
            // link is passed as the message, so a failure names it.
            assertTrue(link[0], client.shouldOverrideUrlLoading(page.webView, link[0]));
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(link[0], link[1], started.getAction());
            // Only the tel link is rewritten: its data becomes "tel:5550100" with the dash
            // removed, while every other link is started with its own URL as data.
            assertEquals(Uri.parse(link[2] != null ? link[2] : link[0]), started.getData());
        }
        // After all the links, the WebView has still loaded only the start page.
        assertEquals(PAGES + "/index.html", shadowOf(page.webView).getLastLoadedUrl());
        // A page inside the asset folder returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, PAGES + "/second.html"));

        // Where no app takes the link, each kind of link says so in its own words.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String[] link : links) {
            client.shouldOverrideUrlLoading(page.webView, link[0]);
            // Each message comes from column 3 of the same row; the custom scheme's message
            // carries the link itself.
            assertEquals(link[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void refreshAnimatesAndTheOfflineDialogRetriesTheFailedPage() {
        Custompage_1596795127_d46a2a7ef7 page = open(null).get();
        WebView webView = page.webView;
        WebViewClient client = client(page);
        MenuItem refresh = ((Toolbar) page.findViewById(android.support.v7.appcompat.R.id.action_bar))
                .getMenu().findItem(R.id.refresh);
        String failing = PAGES + "/missing.html";

        // onPageStarted gives the refresh item an action view, and onPageFinished takes it away
        // again.
        client.onPageStarted(webView, failing, null);
        assertNotNull(refresh.getActionView());
        client.onPageFinished(webView, failing);
        assertNull(refresh.getActionView());
        // Loading another URL first shows that refresh reloads the page that finished, not
        // whatever the WebView loaded last.
        webView.loadUrl("about:blank");
        page.onOptionsItemSelected(refresh);
        assertEquals(failing, shadowOf(webView).getLastLoadedUrl());

        // An error on another page than the current one is ignored.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", PAGES + "/other.html");
        assertEquals(failing, shadowOf(webView).getLastLoadedUrl());
        assertNull(ShadowDialog.getLatestDialog());

        // An error on the current page replaces it with about:blank and shows a dialog whose
        // positive button loads the failed URL again.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", failing);
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the button click run before the loaded URL is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(failing, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backDownloadLocationAndRotation() {
        ActivityController<Custompage_1596795127_d46a2a7ef7> controller = open(null);
        Custompage_1596795127_d46a2a7ef7 page = controller.get();

        // With history available, back steps back in the WebView and the key event is consumed.
        shadowOf(page.webView).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());

        shadowOf(page.webView).getDownloadListener().onDownloadStart(
                "https://example.com/f.pdf", "agent", "attachment", "application/pdf", 10);
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("application/pdf", download.getType());

        // Starts as true, so the assertion below passes only if the prompt is answered with allow
        // false.
        final boolean[] allowed = {true};
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        allowed[0] = allow;
                    }
                });
        assertFalse(allowed[0]);

        // Rotation restores the page's history instead of loading the start page again.
        shadowOf(page.webView).pushEntryToHistory(PAGES + "/second.html");
        // recreate rebuilds the activity; the restored history's entry is loaded, not index.html.
        controller.recreate();
        assertEquals(PAGES + "/second.html", shadowOf(controller.get().webView).getLastLoadedUrl());

        // Once the renderer is gone there is no history to step back through, and back still works.
        page = controller.get();
        // Returning true tells the WebView that the app has dealt with the lost renderer, so the
        // app is not ended with it.
        assertTrue(client(page).onRenderProcessGone(page.webView, null));
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
