/*
 * Shows images in a full-screen dialog whose pages can be swiped, starting at a given index.
 * newInstance stores the start position and the URL array as arguments. onCreate sets a
 * full-screen theme with no title bar. onCreateView then hands the URLs to an ImageSliderAdapter
 * on a ViewPager and moves to the stored position.
 */
package com.qualeza.providerapps.template;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

/**
 * The slideshow: a full-screen dialog whose pages are the images, opened at the tapped one.
 */
public class ImageSliderFragment extends DialogFragment {
    // The same keys as MainActivity.sendImagePosition, which sets the arguments again.
    private static final String ARG_POSITION = "position";
    private static final String ARG_IMAGE_URLS = "imageurls";

    public ImageSliderFragment() {
        // Required empty public constructor
    }

    public static ImageSliderFragment newInstance(int position, String[] imageUrls) {
        ImageSliderFragment fragment = new ImageSliderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putStringArray(ARG_IMAGE_URLS, imageUrls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style only applies if it is set before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.fragment_image_slideshow, container, false);
        viewPager.setAdapter(new ImageSliderAdapter(getActivity(), getArguments().getStringArray(ARG_IMAGE_URLS)));
        // Called after setAdapter because ViewPager does not apply a current item until it has an
        // adapter with pages; an index past the last page is clamped to it.
        viewPager.setCurrentItem(getArguments().getInt(ARG_POSITION));
        return viewPager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host context that lacks the interface fails at attach time with a RuntimeException.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
