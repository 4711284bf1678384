/*
 * Shows a provider's name, postal address and opening hours. newInstance puts the Provider, its
 * ProviderAddress and a copy of the ProviderHours list into the argument bundle. onCreateView
 * reads all three back and writes them into three TextViews. The address takes two lines, and the
 * hours take one line per entry.
 */
package com.qualeza.providerapps.template;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualeza.providerapps.template.entities.Provider;
import com.qualeza.providerapps.template.entities.ProviderAddress;
import com.qualeza.providerapps.template.entities.ProviderHours;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider's address and opening hours, day by day, as the feed gives them.
 */
public class LocationFragment extends Fragment {
    private static final String ARG_PROVIDER = "provider";
    private static final String ARG_PROVIDER_ADDRESS = "provideraddress";
    private static final String ARG_PROVIDER_HOURS = "providerhours";

    public LocationFragment() {
        // Required empty public constructor
    }

    public static LocationFragment newInstance(Provider provider, ProviderAddress providerAddress, List<ProviderHours> providerHours) {
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROVIDER, provider);
        args.putParcelable(ARG_PROVIDER_ADDRESS, providerAddress);
        // Copied into an ArrayList because Bundle stores parcelable lists only as ArrayList; any
        // List implementation can be passed in.
        args.putParcelableArrayList(ARG_PROVIDER_HOURS, new ArrayList<>(providerHours));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_location, container, false);
        Provider provider = getArguments().getParcelable(ARG_PROVIDER);
        // The address prints street on its first line and city, state and zip on its second, e.g.
        // Street S, City C, State ST, Zip Z give "S" and then "C, ST Z".
        ProviderAddress address = getArguments().getParcelable(ARG_PROVIDER_ADDRESS);
        ArrayList<ProviderHours> hours = getArguments().getParcelableArrayList(ARG_PROVIDER_HOURS);

        ((TextView) rootView.findViewById(R.id.locationName)).setText(provider.Name);
        ((TextView) rootView.findViewById(R.id.locationAddress)).setText(
                address.Street + "\n" + address.City + ", " + address.State + " " + address.Zip);
        // Built as one string, then trimmed after the loop so the last newline is dropped; an
        // empty hours list gives empty text.
        StringBuilder hoursText = new StringBuilder();
        for (ProviderHours day : hours) {
            // Each entry adds "Day: Time" and a newline, e.g. two entries give "Mon: 9-5\nTue:
            // 9-5\n" before the trim.
            hoursText.append(day.Day).append(": ").append(day.Time).append("\n");
        }
        ((TextView) rootView.findViewById(R.id.locationHours)).setText(hoursText.toString().trim());
        return rootView;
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
