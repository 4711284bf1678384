/*
 * Lists the services in one ProviderServiceGroup and reports the tapped ProviderService to the
 * host. newInstance stores the Provider and the group as arguments. onCreate reads the group and
 * binds its Services list to a one-line ArrayAdapter. onListItemClick indexes that same list by
 * position and passes the service through OnServiceSelectedListener, which is held from onAttach
 * until onDetach.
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
import com.qualeza.providerapps.template.entities.ProviderServiceGroup;

/**
 * The services of one service group by name. Tapping one hands it to the host activity, which
 * books it or calls.
 */
public class ServicesFragment extends ListFragment {
    // The same keys as MainActivity.sendSelectedServiceType, which sets the arguments again.
    private static final String ARG_PROVIDER = "provider";
    private static final String ARG_PROVIDER_SERVICE_GROUP = "providerservicegroup";

    private ProviderServiceGroup mProviderServiceGroup;

    private OnServiceSelectedListener mOnServiceSelectedListener;

    public ServicesFragment() {
        // Required empty public constructor
    }

    public static ServicesFragment newInstance(Provider provider, ProviderServiceGroup providerServiceGroup) {
        ServicesFragment fragment = new ServicesFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROVIDER, provider);
        args.putParcelable(ARG_PROVIDER_SERVICE_GROUP, providerServiceGroup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group's Services list has to be non-null, because the adapter takes it as its item
        // list.
        mProviderServiceGroup = getArguments().getParcelable(ARG_PROVIDER_SERVICE_GROUP);
        // Each row shows its ProviderService's toString(), as ArrayAdapter does with
        // simple_list_item_1.
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mProviderServiceGroup.Services));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The position maps straight into Services because the adapter and this lookup use the
        // same list.
        mOnServiceSelectedListener.sendSelectedService(mProviderServiceGroup.Services.get(position));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check tests OnFragmentInteractionListener but the context is stored as
        // OnServiceSelectedListener, so the host has to implement both interfaces.
        if (context instanceof OnFragmentInteractionListener) {
            mOnServiceSelectedListener = (OnServiceSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding a reference to the activity it has left.
        mOnServiceSelectedListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public interface OnServiceSelectedListener {
        void sendSelectedService(ProviderService providerService);
    }
}
