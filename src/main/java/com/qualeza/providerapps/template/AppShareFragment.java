/*
 * Shows a screen with one share button that sends plain text naming the provider and a store link
 * to this app. newInstance puts the Provider in the argument bundle. onCreateView reads it back
 * and captures it in the click handler, which builds an ACTION_SEND intent and shows it in a
 * chooser. onAttach checks that the host implements OnFragmentInteractionListener and throws if it
 * does not.
 */
package com.qualeza.providerapps.template;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qualeza.providerapps.template.entities.Provider;

/**
 * Shares this app: its control sends a short text that names the provider and where to get the
 * app.
 */
public class AppShareFragment extends Fragment {
    /**
     * Bundle key used by both newInstance and onCreateView; the two must match, or getParcelable
     * finds nothing and returns null.
     */
    private static final String ARG_PROVIDER = "provider";

    public AppShareFragment() {
        // Required empty public constructor
    }

    public static AppShareFragment newInstance(Provider provider) {
        AppShareFragment fragment = new AppShareFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROVIDER, provider);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_share, container, false);
        // Read from the arguments, which the fragment keeps when it is re-created, and held in a
        // final local so the anonymous click listener can capture it.
        final Provider provider = getArguments().getParcelable(ARG_PROVIDER);
        rootView.findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appUrl = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, provider.Name);
                // share_text is a format string that takes the provider name first and the link
                // second, in that order.
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, provider.Name, appUrl));
                // Wrapping the intent in a chooser makes the system show its app picker each time
                // instead of sending straight to a remembered default.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host context that lacks the interface fails at attach time with a RuntimeException,
        // before any view is built.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
