package com.qualeza.providerapps.template;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The first screen: the provider's home image. Once it is on screen, the host activity is told
 * through OnHomeFragmentLoaded, and starts loading the feed.
 */
public class HomeFragment extends Fragment {

    private OnHomeFragmentLoaded mOnHomeFragmentLoaded;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Posted, so that it runs once the image has been laid out and the activity has started.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (mOnHomeFragmentLoaded != null) {
                    mOnHomeFragmentLoaded.homeImageDisplayed();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mOnHomeFragmentLoaded = (OnHomeFragmentLoaded) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnHomeFragmentLoaded = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnHomeFragmentLoaded {
        void homeImageDisplayed();
    }
}
