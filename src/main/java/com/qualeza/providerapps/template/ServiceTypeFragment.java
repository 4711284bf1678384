/*
 * Lists a provider's service groups and reports the tapped group, with the provider, to the host.
 * newInstance stores the Provider and a copy of the group list as arguments. onCreate reads both
 * into fields and sets a one-line ArrayAdapter on that same list. onListItemClick looks the group
 * up by position in that list and passes it on through OnServiceTypeSelectedListener, which is
 * held from onAttach until onDetach.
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
import com.qualeza.providerapps.template.entities.ProviderServiceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The provider's service groups by name. Tapping one hands it to the host activity.
 */
public class ServiceTypeFragment extends ListFragment {
    private static final String ARG_PROVIDER = "provider";
    private static final String ARG_PROVIDER_SERVICE_GROUPS = "providerservicegroups";

    private Provider mProvider;
    /**
     * This list serves both as the adapter's items and as the list onListItemClick indexes, which
     * keeps each row matched to its group.
     */
    private ArrayList<ProviderServiceGroup> mProviderServiceGroups;

    private OnServiceTypeSelectedListener mOnServiceTypeSelectedListener;

    public ServiceTypeFragment() {
        // Required empty public constructor
    }

    public static ServiceTypeFragment newInstance(Provider provider, List<ProviderServiceGroup> providerServiceGroups) {
        ServiceTypeFragment fragment = new ServiceTypeFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROVIDER, provider);
        args.putParcelableArrayList(ARG_PROVIDER_SERVICE_GROUPS, new ArrayList<>(providerServiceGroups));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProvider = getArguments().getParcelable(ARG_PROVIDER);
        mProviderServiceGroups = getArguments().getParcelableArrayList(ARG_PROVIDER_SERVICE_GROUPS);
        // With simple_list_item_1, ArrayAdapter shows each item's toString(), so
        // ProviderServiceGroup.toString() decides each row's text.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mProviderServiceGroups));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Sends the provider read from the arguments along with the group at the tapped row.
        mOnServiceTypeSelectedListener.sendSelectedServiceType(mProvider, mProviderServiceGroups.get(position));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check tests OnFragmentInteractionListener but the context is stored as
        // OnServiceTypeSelectedListener, so the host has to implement both interfaces.
        if (context instanceof OnFragmentInteractionListener) {
            mOnServiceTypeSelectedListener = (OnServiceTypeSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding a reference to the activity it has left.
        mOnServiceTypeSelectedListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnServiceTypeSelectedListener {
        void sendSelectedServiceType(Provider provider, ProviderServiceGroup providerServiceGroup);
    }
}
