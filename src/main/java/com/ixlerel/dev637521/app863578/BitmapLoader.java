/*
 * Loads bitmaps from the app's assets by path on one background thread and hands them to callbacks
 * on the thread that created the loader. load answers at once from a soft-reference memory cache
 * when it can; otherwise it queues a request, starts the worker thread if it is not running, and
 * returns null. The worker drains the queue under the loader's lock, decodes each asset under a
 * size cap, caches the result, and posts the callback through a Handler. When the queue empties
 * the worker exits, leaving a fresh unstarted thread for the next load.
 */
package com.ixlerel.dev637521.app863578;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class BitmapLoader {

    /**
     * Class tag
     */
    private static final String TAG = "com.ixlerel.dev637521.app863578.BitmapLoader";

    /**
     * Bound to the looper of the thread that constructs the loader, so every callback runs there;
     * that thread needs a looper for the Handler constructor to succeed.
     */
    private final Handler mainHandler = new Handler();

    private final LoadWorker loadWorker = new LoadWorker();

    /**
     * Held weakly so the loader does not keep a context alive; once it is collected, queued
     * requests are dropped without a callback.
     */
    private WeakReference<Context> contextRef = null;

    /**
     * Swapped for a new unstarted thread whenever the worker finds the queue empty.
     */
    private Thread loaderThread = new Thread(loadWorker);

    /**
     * List of pending load requests
     */
    private final ArrayList<LoadRequest> pendingRequests;

    /**
     * Shared by load and the worker; the worker checks it again, so two queued requests for one
     * path decode the asset only once.
     */
    final BitmapCache cache;

    private BitmapLoader(BitmapCache aCache, Context context) {
        cache = aCache;
        pendingRequests = new ArrayList<LoadRequest>();
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Factory method to create new Loader
     */
    public static BitmapLoader create(Context context) {
        return new BitmapLoader(new MemoryBitmapCache(), context);
    }

    /**
     * Main load bitmap method
     */
    public final synchronized BitmapDrawable load(String url, LoadCallback callback) {
        // An entry whose soft reference was cleared yields null and falls through to a fresh load.
        if (cache.contains(url)) {
            Bitmap bmp = cache.get(url);
            if (bmp != null) {
                return new BitmapDrawable(bmp);
            }
        }
        final LoadRequest lr = new LoadRequest(url, callback);
        pendingRequests.add(lr);
        // A running worker picks up the new request in its loop. One that found the list empty
        // has left a new thread behind. A terminated Thread cannot be restarted, so a fresh one is
        // made.
        Thread.State st = loaderThread.getState();
        if (st == Thread.State.NEW) {
            loaderThread.start();
        } else if (st == Thread.State.TERMINATED) {
            loaderThread = new Thread(loadWorker);
            loaderThread.start();
        }

        // Null means the result arrives later through the callback, and only if decoding succeeds.
        return null;
    }

    /**
     * Background loading worker
     */
    final class LoadWorker implements Runnable {

        @Override
        public final void run() {

            // The worker's own monitor is held for the whole loop, so at most one thread runs this
            // body at a time even if two were started.
            synchronized (this) {
                while (true) {
                    final LoadRequest request;
                    // Under the loader's lock, which load adds under: a request added after the
                    // list is found empty starts the thread left behind here.
                    synchronized (BitmapLoader.this) {
                        if (pendingRequests.size() == 0) {
                            loaderThread = new Thread(loadWorker);
                            return;
                        }
                        // Requests are served oldest first.
                        request = pendingRequests.remove(0);
                    }

                    if (request == null) {
                        return;
                    }

                    if (cache.contains(request.url)) {
                        Bitmap cachedBitmap = cache.get(request.url);
                        if (cachedBitmap != null) {
                            // The bitmap is read again on the handler thread because the soft
                            // reference may be cleared before the task runs; in that case the
                            // callback is skipped.
                            mainHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (request.callback != null) {
                                        Bitmap b = cache.get(request.url);
                                        if (b != null) {
                                            request.callback.onLoaded(new BitmapDrawable(b));
                                        }
                                    }
                                }
                            });
                            continue;
                        }
                    }

                    final Context context = contextRef != null ? contextRef.get() : null;
                    if (context == null) {
                        continue;
                    }

                    try {
                        InputStream in = context.getResources().getAssets().open(request.url);
                        try {

                            // With no limit set, the maximum texture size becomes both limits, so
                            // a value of 4096 caps width and height at 4096; a value of zero or
                            // less leaves the limits as they are.
                            if (!BitmapDecoder.hasSizeLimit()) {
                                int maxTexSize = MaxTextureSizeHelper.getMaxTextureSize();
                                if (maxTexSize > 0) {
                                    BitmapDecoder.maxHeight = maxTexSize;
                                    BitmapDecoder.maxWidth = maxTexSize;
                                }
                            }

                            final Bitmap result = BitmapDecoder.decode(in, BitmapDecoder.getMaxWidth(), BitmapDecoder.getMaxHeight());
                            // A null result gives no cache entry and no callback.
                            if (result != null) {
                                cache.put(request.url, result);
                                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), result);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (request.callback != null) {
                                            request.callback.onLoaded(drawable);
                                        }
                                    }
                                });
                            }
                        } finally {
                            // Closed even when decoding throws; an IOException from open or close
                            // is caught below and the request is dropped without a callback.
                            in.close();
                        }
                    } catch (IOException e) {
                        // do nothing, just skip this request
                    }
                }
            }
        }

    }

    /**
     * Internal representation of load request
     */
    final class LoadRequest {

        final String url;

        final LoadCallback callback;

        public LoadRequest(final String url, final LoadCallback callback) {
            this.url = url;
            this.callback = callback;
        }

    }

    /**
     * Called from both the thread that calls load and the worker thread, keyed by asset path.
     */
    protected interface BitmapCache {

        Bitmap get(String key);

        void put(String key, Bitmap bitmap);

        boolean contains(String key);

    }

    protected static final class MemoryBitmapCache implements BitmapCache {

        /**
         * The system may clear soft references under memory pressure while the key stays, so
         * contains can be true while get returns null.
         */
        private final HashMap<String, SoftReference<Bitmap>> softCache = new HashMap<String, SoftReference<Bitmap>>();

        public MemoryBitmapCache() {
        }

        @Override
        public final synchronized Bitmap get(final String key) {
            return softCache.get(key).get();
        }

        @Override
        public final synchronized void put(final String key, final Bitmap bitmap) {
            softCache.put(key, new SoftReference<Bitmap>(bitmap));
        }

        @Override
        public final synchronized boolean contains(final String key) {
            return softCache.containsKey(key);
        }

    }

    /**
     * Runs on the handler's thread; it is not called for cache hits returned directly by load, nor
     * when loading fails or the context is gone.
     */
    public interface LoadCallback {

        void onLoaded(BitmapDrawable bitmapDrawable);

    }

}
