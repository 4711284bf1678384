/*
 * Lists a provider's staff and reports the tapped staff member, with the provider, to the host.
 * newInstance stores the Provider and a copy of the staff list as arguments. onCreate reads both
 * into fields and binds the list to a one-line ArrayAdapter. onListItemClick looks up the same
 * list by position and calls OnStaffSelectedListener, which is held from onAttach until onDetach.
 */
package com.qualeza.providerapps.template;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.qualeza.providerapps.template.entities.Provider;
import com.qualeza.providerapps.template.entities.ProviderStaff;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider's staff by name. Tapping one hands it to the host activity.
 */
public class StaffFragment extends ListFragment {
    private static final String ARG_PROVIDER = "provider";
    private static final String ARG_PROVIDER_STAFF = "providerstaff";

    private Provider mProvider;
    /**
     * This list serves both as the adapter's items and as the list the click lookup uses, which
     * keeps each row matched to its staff member.
     */
    private ArrayList<ProviderStaff> mProviderStaff;

    private OnStaffSelectedListener mOnStaffSelectedListener;

    public StaffFragment() {
        // Required empty public constructor
    }

    public static StaffFragment newInstance(Provider provider, List<ProviderStaff> providerStaff) {
        StaffFragment fragment = new StaffFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROVIDER, provider);
        args.putParcelableArrayList(ARG_PROVIDER_STAFF, new ArrayList<>(providerStaff));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProvider = getArguments().getParcelable(ARG_PROVIDER);
        mProviderStaff = getArguments().getParcelableArrayList(ARG_PROVIDER_STAFF);
        // Each row shows its ProviderStaff's toString(), as ArrayAdapter does with
        // simple_list_item_1.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mProviderStaff));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // E.g. tapping the first row sends mProviderStaff.get(0) together with the provider read
        // from the arguments.
        mOnStaffSelectedListener.sendSelectedStaff(mProvider, mProviderStaff.get(position));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check tests OnFragmentInteractionListener but the context is stored as
        // OnStaffSelectedListener, so the host has to implement both interfaces.
        if (context instanceof OnFragmentInteractionListener) {
            mOnStaffSelectedListener = (OnStaffSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding a reference to the activity it has left.
        mOnStaffSelectedListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnStaffSelectedListener {
        void sendSelectedStaff(Provider provider, ProviderStaff providerStaff);
    }
}
