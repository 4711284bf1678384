package com.qualeza.providerapps.template;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.qualeza.providerapps.template.entities.ContactDto;
import com.qualeza.providerapps.template.entities.Provider;
import com.qualeza.providerapps.template.entities.ProviderSocialMedia;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ContactFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class ContactFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PROVIDER = "provider";
    /**
     * Both keys must match the ones read back in onCreateView, or the arguments come back null.
     */
    private static final String ARG_PROVIDER_SOCIAL_MEDIA = "providersocialmedia";

    private Provider mProvider;
    private ProviderSocialMedia mProviderSocialMedia;

    private Context context;

    private OnFragmentInteractionListener mListener;

    public ContactFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param provider
     * @param providerSocialMedia
     * @return A new instance of fragment ContactFragment.
     */
    public static ContactFragment newInstance(Provider provider, ProviderSocialMedia providerSocialMedia) {
        // Arguments go into a Bundle as Parcelables, so the fragment can be recreated from them by
        // its empty constructor.
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROVIDER, provider);
        args.putParcelable(ARG_PROVIDER_SOCIAL_MEDIA, providerSocialMedia);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the rows in a fixed order: phone, website, email, then each social link. An empty
     * string means the value is not set and adds no row. Every field and both arguments must be
     * non-null, since each is dereferenced.
     */
    private static ArrayList<ContactDto> buildProviderContactInfo(Provider provider, ProviderSocialMedia providerSocialMedia) {
        ArrayList<ContactDto> contactInfo = new ArrayList<>();

        if (provider.PhoneFormatted.length() > 0)
            contactInfo.add(new ContactDto("Phone", provider.PhoneFormatted));

        if (provider.Website.length() > 0)
            contactInfo.add(new ContactDto("Website", provider.Website));

        if (provider.Email.length() > 0)
            contactInfo.add(new ContactDto("Email", provider.Email));

        if (providerSocialMedia.FacebookUrl.length() > 0)
            contactInfo.add(new ContactDto("Facebook", providerSocialMedia.FacebookUrl));

        if (providerSocialMedia.TwitterUrl.length() > 0)
            contactInfo.add(new ContactDto("Twitter", providerSocialMedia.TwitterUrl));

        if (providerSocialMedia.PinterestUrl.length() > 0)
            contactInfo.add(new ContactDto("Pinterest", providerSocialMedia.PinterestUrl));

        if (providerSocialMedia.InstagramUrl.length() > 0)
            contactInfo.add(new ContactDto("Instagram", providerSocialMedia.InstagramUrl));

        if (providerSocialMedia.GooglePlusUrl.length() > 0)
            contactInfo.add(new ContactDto("GooglePlus", providerSocialMedia.GooglePlusUrl));

        if (providerSocialMedia.LinkedInUrl.length() > 0)
            contactInfo.add(new ContactDto("LinkedIn", providerSocialMedia.LinkedInUrl));

        if (providerSocialMedia.YelpUrl.length() > 0)
            contactInfo.add(new ContactDto("Yelp", providerSocialMedia.YelpUrl));

        if (providerSocialMedia.YouTubeUrl.length() > 0)
            contactInfo.add(new ContactDto("Youtube", providerSocialMedia.YouTubeUrl));

        return contactInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_contact, container, false);

        // Without arguments the list gets no adapter or click listener, and the view shows no
        // rows.
        if (getArguments() != null) {
            mProvider = getArguments().getParcelable(ARG_PROVIDER);
            mProviderSocialMedia = getArguments().getParcelable(ARG_PROVIDER_SOCIAL_MEDIA);

            ArrayList<ContactDto> contactInfo = buildProviderContactInfo(mProvider, mProviderSocialMedia);

            final ListView listView = rootView.findViewById(R.id.contactInfoListView);
            // The adapter is given the application context, not the activity.
            listView.setAdapter(new ContactListViewAdapter(getActivity().getApplicationContext(), contactInfo));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // Get the text view that contains the designated value
                    TextView textView = view.findViewById(R.id.contactTypeName);
                    // The row is classified by its displayed value, not its label. Because these
                    // are else-if branches, email wins over phone, and phone over URL, when a
                    // value would match more than one.
                    String toValue = textView.getText().toString();

                    // Check if the to value is an email...
                    if (!TextUtils.isEmpty(toValue) && Patterns.EMAIL_ADDRESS.matcher(toValue).matches()) {
                        // Open the default email app and populate with to value field
                        String[] recipients = new String[]{toValue};
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey!");
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "your message");

                        //need this to prompts email client only
                        emailIntent.setType("message/rfc822");

                        // The chooser lets the user pick an email client every time rather than
                        // using a default.
                        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                    }
                    //check if the to value is a phone number...
                    else if (PhoneNumberUtils.isGlobalPhoneNumber(toValue)) {
                        //take user to phone app so they can call the number
                        try {
                            // Only dashes are removed and only the ends are trimmed. For example,
                            // "555-123-4567" becomes "tel:5551234567", but inner spaces or
                            // parentheses stay.
                            String cleanedPhoneNumberValue =
                                    "tel:" + toValue.replace("-", "").trim();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(cleanedPhoneNumberValue));
                            // The context is the host activity stored in onAttach.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        catch(SecurityException ex) {
                            throw ex;
                        }
                    }
                    // Check if the to value is a valid URL...
                    else if (Patterns.WEB_URL.matcher(toValue).matches()) {
                        if (!toValue.contains("http://") && !toValue.contains("https://"))
                            toValue = "http://" + toValue;

                        // Open the URL in the default browser
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(toValue));
                        // Opens the URL with ACTION_VIEW, using the context stored in onAttach.
                        context.startActivity(intent);
                    }
                    else {
                        // Show a message to the user saying the read value cannot be opened
                        Toast.makeText(getActivity().getApplicationContext(), "Can't open " + toValue, Toast.LENGTH_LONG)
                                .show();
                    }

                }
            });
        }

        return rootView;

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        // Saved for the click handler, which starts the dial and browser activities through it.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onButtonPressed becomes a no-op.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
