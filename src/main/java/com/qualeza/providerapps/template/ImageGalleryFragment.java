/*
 * Shows an array of image URLs as a grid and reports taps to the host activity. newInstance stores
 * the URLs as arguments. onCreateView reads them into mImageUrls and backs a GridView with an
 * ArrayAdapter whose cells are ImageViews filled by Picasso. A tap forwards its position and the
 * whole array through OnImageSelectedListener. That listener field holds the host from onAttach
 * until onDetach and is null outside that window.
 */
package com.qualeza.providerapps.template;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

/**
 * The feed's images in a grid. Tapping one hands its position to the host activity, which opens
 * the slideshow there.
 */
public class ImageGalleryFragment extends Fragment {
    private static final String ARG_IMAGE_URLS = "imageurls";

    /**
     * Kept as a field so the click handler passes on exactly the array the grid is showing.
     */
    private String[] mImageUrls;

    private OnImageSelectedListener mOnImageSelectedListener;

    public ImageGalleryFragment() {
        // Required empty public constructor
    }

    public static ImageGalleryFragment newInstance(String[] imageUrls) {
        ImageGalleryFragment fragment = new ImageGalleryFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_IMAGE_URLS, imageUrls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mImageUrls = getArguments().getStringArray(ARG_IMAGE_URLS);
        GridView gridView = (GridView) inflater.inflate(R.layout.fragment_image_gallery, container, false);
        // The URL array is the adapter's item list, so getItem(position) is that cell's URL.
        gridView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.grid_item_image, mImageUrls) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast needs grid_item_image to have an ImageView as its root. fit() waits for
                // the cell's measured size, and centerCrop fills it, cropping whatever overflows.
                ImageView imageView = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.grid_item_image, parent, false));
                // Loaded as ImageSliderAdapter loads the slideshow's pages.
                Picasso.with(getContext())
                        .load(getItem(position))
                        .fit()
                        .centerCrop()
                        .into(imageView);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the index into mImageUrls together with the array, e.g. tapping the third
                // cell sends position 2, so the receiver can start at that image.
                mOnImageSelectedListener.sendImagePosition(position, mImageUrls);
            }
        });
        return gridView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check tests OnFragmentInteractionListener but the context is stored as
        // OnImageSelectedListener, so the host has to implement both interfaces.
        if (context instanceof OnFragmentInteractionListener) {
            mOnImageSelectedListener = (OnImageSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding a reference to the activity it has left.
        mOnImageSelectedListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnImageSelectedListener {
        void sendImagePosition(int position, String[] images);
    }
}
