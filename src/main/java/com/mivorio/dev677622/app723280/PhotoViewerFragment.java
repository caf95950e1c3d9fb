/*
 * Builds one detail page from its arguments alone. newInstance packs the asset path, title,
 * caption, caption visibility and ad settings into a Bundle. onCreateView reads them back to start
 * the photo load and fill the caption panel. setCaptionVisible works before or after the view
 * exists, because it writes the state into the same Bundle.
 */
package com.mivorio.dev677622.app723280;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the detail screen: the full photo, with its title and caption in a SlidingPanel.
 * The caption state lives in the arguments, so it is kept before the view exists and across
 * recreation.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";
    /**
     * The tests read this key by its literal "adsSettings", so renaming it breaks them.
     */
    private static final String ARG_ADS_SETTINGS = "adsSettings";

    /**
     * This is null until onCreateView runs, which is why setCaptionVisible checks it.
     */
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionsVisible, AdsSettings adsSettings) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        // The settings go in as Serializable, which is why AdsSettings implements it.
        args.putSerializable(ARG_ADS_SETTINGS, adsSettings);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        // The state travels in arguments rather than constructor parameters because the framework
        // restores these arguments when it recreates the fragment with the no-argument
        // constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // attachToRoot is false because the pager adds the page view itself.
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);

        PhotoView photo = (PhotoView) view.findViewById(R.id.photo);
        String path = args.getString(ARG_ASSET_PATH);
        // Tagged before loading starts, as the index does, so the callback knows the view waits. A
        // new loader has nothing cached, so the photo always arrives through the callback.
        photo.setTag(path);
        ImageLoader.create(getActivity()).load(path, new PhotoViewCallback(photo, path));
        // Registering the photo makes a long press on it open the screen's context menu.
        registerForContextMenu(photo);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        // On first display the panel takes its saved state without animation.
        captionPanel.setShown(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
        return view;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // The argument is written even when there is no view yet, so a view created later, or
        // after recreation, starts in the new state.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionPanel != null) {
            captionPanel.setShown(visible, animate);
        }
    }
}
