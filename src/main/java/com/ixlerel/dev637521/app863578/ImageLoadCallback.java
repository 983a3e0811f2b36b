/*
 * Ties an asynchronous thumbnail load to one grid cell. onLoaded sets the image only while the
 * view's tag still equals fileName, then clears the tag, so the view takes at most one image from
 * this request.
 */
package com.ixlerel.dev637521.app863578;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Puts a loaded thumbnail into its ImageView while the view's tag still names the requested asset:
 * a view recycled for another asset since the request is left alone. The view is held weakly.
 */
final class ImageLoadCallback implements BitmapLoader.LoadCallback {

    /**
     * Held weakly so that a pending load does not keep a detached view, and the screen it belongs
     * to, in memory.
     */
    private final WeakReference<ImageView> imageViewRef;

    private final String fileName;

    ImageLoadCallback(ImageView imageView, String fileName) {
        this.imageViewRef = new WeakReference<>(imageView);
        this.fileName = fileName;
    }

    @Override
    public void onLoaded(BitmapDrawable bitmapDrawable) {
        ImageView imageView = imageViewRef.get();
        // A null view has been collected; a tag with another name means the cell now shows another
        // asset.
        if (imageView != null && fileName.equals(imageView.getTag())) {
            imageView.setImageDrawable(bitmapDrawable);
            // Once the tag is cleared, a second callback for the same name finds no match.
            imageView.setTag(null);
        }
    }
}
