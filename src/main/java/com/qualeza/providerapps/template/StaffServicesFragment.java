/*
 * Lists the services one ProviderStaff gives and reports the tapped ProviderService to the host.
 * newInstance stores the Provider and the staff member as arguments. onCreate reads the staff
 * member and binds its Services list to a one-line ArrayAdapter. onListItemClick indexes that same
 * list by position and calls OnStaffServiceSelectedListener, which is held from onAttach until
 * onDetach.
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
import com.qualeza.providerapps.template.entities.ProviderService;
import com.qualeza.providerapps.template.entities.ProviderStaff;

/**
 * The services that one staff member gives. Tapping one hands it to the host activity, which
 * books it or calls.
 */
public class StaffServicesFragment extends ListFragment {
    // The same keys as MainActivity.sendSelectedStaff, which sets the arguments again.
    private static final String ARG_PROVIDER = "provider";
    private static final String ARG_PROVIDER_STAFF = "providerstaff";

    private ProviderStaff mProviderStaff;

    private OnStaffServiceSelectedListener mOnStaffServiceSelectedListener;

    public StaffServicesFragment() {
        // Required empty public constructor
    }

    public static StaffServicesFragment newInstance(Provider provider, ProviderStaff providerStaff) {
        StaffServicesFragment fragment = new StaffServicesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROVIDER, provider);
        args.putParcelable(ARG_PROVIDER_STAFF, providerStaff);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The staff member's Services list has to be non-null, because the adapter takes it as its
        // item list.
        mProviderStaff = getArguments().getParcelable(ARG_PROVIDER_STAFF);
        // Each row shows its ProviderService's toString(), as ArrayAdapter does with
        // simple_list_item_1.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mProviderStaff.Services));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The position maps straight into Services because the adapter and this lookup use the
        // same list.
        mOnStaffServiceSelectedListener.sendStaffSelectedService(mProviderStaff.Services.get(position));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check tests OnFragmentInteractionListener but the context is stored as
        // OnStaffServiceSelectedListener, so the host has to implement both interfaces.
        if (context instanceof OnFragmentInteractionListener) {
            mOnStaffServiceSelectedListener = (OnStaffServiceSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding a reference to the activity it has left.
        mOnStaffServiceSelectedListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnStaffServiceSelectedListener {
        void sendStaffSelectedService(ProviderService providerService);
    }
}
