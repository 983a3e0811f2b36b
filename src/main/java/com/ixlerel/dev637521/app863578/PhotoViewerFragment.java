/*
 * Builds one photo page from the arguments that newInstance stores, so the title, caption, asset
 * path and caption state survive when the fragment is recreated. The BitmapLoader travels only in
 * a field and is lost then, so onCreateView creates one if it is missing. The photo comes either
 * straight from the loader's cache or later through the load callback. showCaptions writes its
 * state back to the arguments, so it takes effect whether or not the view exists.
 */
package com.ixlerel.dev637521.app863578;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, loaded through the pager's BitmapLoader, with its title
 * and caption. A long press on the photo opens the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    /**
     * Not kept in the arguments, so it is null after the system recreates the fragment.
     */
    private BitmapLoader bitmapLoader;

    /**
     * Cleared in onDestroyView, so a load that finishes after the view is gone is ignored.
     */
    private ImageView photoView;

    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, BitmapLoader bitmapLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.bitmapLoader = bitmapLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();
        photoView = view.findViewById(R.id.photo);
        captionPanel = view.findViewById(R.id.caption_panel);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        // fromMenu is false here, so the saved state is applied without the fade.
        showCaptions(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
        // The menu for a long press is then built by the activity's onCreateContextMenu, not the
        // fragment's.
        getActivity().registerForContextMenu(photoView);

        // A page restored by the pager after recreation has no loader handed to it.
        if (bitmapLoader == null) {
            bitmapLoader = BitmapLoader.create(getActivity());
        }
        // load returns the drawable at once when it is cached and otherwise returns null and calls
        // back later; the tests show that a cached load fires no callback.
        BitmapDrawable drawable = bitmapLoader.load(args.getString(ARG_ASSET_PATH), new BitmapLoader.LoadCallback() {
            @Override
            public void onLoaded(BitmapDrawable bitmapDrawable) {
                // This null check drops a result that arrives after onDestroyView.
                if (photoView != null) {
                    photoView.setImageDrawable(bitmapDrawable);
                }
            }
        });
        // On a cache hit the image is set now, before the page is first drawn.
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the views lets them be collected while the pager keeps the fragment, and tells
        // the load callback and showCaptions that no view exists.
        photoView = null;
        captionPanel = null;
    }

    /** Shows or hides the title and caption; from the menu, shown captions fade in. */
    public void showCaptions(boolean show, boolean fromMenu) {
        // The state is written first, so a page without a view picks it up in its next
        // onCreateView.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, show);
        if (captionPanel == null) {
            return;
        }
        captionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (fromMenu) {
            // Posted to the panel's queue, so the fade starts on a later pass of the UI thread,
            // after the visibility change.
            captionPanel.post(new AnimationStarter(captionPanel,
                    AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in)));
        }
    }
}
