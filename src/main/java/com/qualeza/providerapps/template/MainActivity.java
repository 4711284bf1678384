/*
 * An activity that hosts a navigation drawer and a single fragment container, flFragments, and
 * swaps fragments in response to drawer clicks and fragment callbacks. onCreate builds the fixed
 * drawer items and shows HomeFragment. homeImageDisplayed checks connectivity and starts
 * GetProviderFeed. The feed JSON comes back through processProviderFeed, which parses it with
 * Moshi into providerWrapper and rebuilds the drawer's lower items. Drawer clicks and service
 * callbacks then read that shared providerWrapper. When there is no network, a dialog offers a
 * retry that restarts the whole activity.
 */
package com.qualeza.providerapps.template;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.qualeza.providerapps.template.entities.Provider;
import com.qualeza.providerapps.template.entities.ProviderService;
import com.qualeza.providerapps.template.entities.ProviderServiceGroup;
import com.qualeza.providerapps.template.entities.ProviderStaff;
import com.qualeza.providerapps.template.entities.ProviderSubMenu;
import com.qualeza.providerapps.template.entities.ProviderWrapper;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.concurrent.ExecutionException;

public class MainActivity
        extends
        AppCompatActivity
        implements
        HomeFragment.OnFragmentInteractionListener,
        ServiceTypeFragment.OnFragmentInteractionListener,
        ServicesFragment.OnFragmentInteractionListener,
        WebViewFragment.OnFragmentInteractionListener,
        StaffFragment.OnFragmentInteractionListener,
        ImageGalleryFragment.OnFragmentInteractionListener,
        ImageGalleryFragment.OnImageSelectedListener,
        ImageSliderFragment.OnFragmentInteractionListener,
        ServiceTypeFragment.OnServiceTypeSelectedListener,
        ContactFragment.OnFragmentInteractionListener,
        LocationFragment.OnFragmentInteractionListener,
        ServicesFragment.OnServiceSelectedListener,
        StaffServicesFragment.OnFragmentInteractionListener,
        StaffServicesFragment.OnStaffServiceSelectedListener,
        StaffFragment.OnStaffSelectedListener,
        GetProviderFeed.ProviderFeedResponse,
        HomeFragment.OnHomeFragmentLoaded,
        AppShareFragment.OnFragmentInteractionListener
{

    /**
     * Null until processProviderFeed or ReadJson assigns it. Drawer clicks other than Home are
     * ignored while it is null.
     */
    ProviderWrapper providerWrapper;
    Drawer drawer;
    /**
     * Identifiers 8 and 14 are listed in processProviderFeed's removeItems call, so these dividers
     * are dropped and re-added on each feed result.
     */
    DividerDrawerItem dividerDrawerItemBeforeSubMenus = new DividerDrawerItem().withIdentifier(8);
    DividerDrawerItem dividerDrawerItemBeforeShare = new DividerDrawerItem().withIdentifier(14);
    /**
     * Drawer identifiers 9 to 13 select the switch cases in the click listener. The tag holds the
     * matching screen code, which is a different number: gift cards use identifier 9 but screen
     * code 4.
     */
    SecondaryDrawerItem drawerItemGiftCards = new SecondaryDrawerItem().withIcon(R.drawable.ic_menu_giftcard).withName(R.string.drawer_item_giftcards).withIdentifier(9).withTag(ScreenCode_GiftCards);
    SecondaryDrawerItem drawerItemMemberships = new SecondaryDrawerItem().withIcon(R.drawable.ic_menu_membership).withName(R.string.drawer_item_memberships).withIdentifier(10).withTag(ScreenCode_Membership);
    SecondaryDrawerItem drawerItemLoyalty = new SecondaryDrawerItem().withIcon(R.drawable.ic_menu_loyalty).withName(R.string.drawer_item_loyalty).withIdentifier(11).withTag(ScreenCode_Loyalty);
    SecondaryDrawerItem drawerItemClassList = new SecondaryDrawerItem().withIcon(R.drawable.ic_menu_classlist).withName(R.string.drawer_item_classes).withIdentifier(12).withTag(ScreenCode_ClassList);
    SecondaryDrawerItem drawerItemWaitList = new SecondaryDrawerItem().withIcon(R.drawable.ic_menu_waitlist).withName(R.string.drawer_item_wait_list).withIdentifier(13).withTag(ScreenCode_WaitList);
    /**
     * Identifier 15 opens AppShareFragment. Unlike the sub-menu items it has no screen code tag.
     */
    SecondaryDrawerItem drawerItemAppShare = new SecondaryDrawerItem().withIcon(R.drawable.ic_menu_share).withName(R.string.drawer_item_share).withIdentifier(15);
    /**
     * Kept in a field so a newly built dialog can first dismiss the one already showing.
     */
    AlertDialog alertDialog;

    /**
     * Compared against ProviderSubMenu.NativeScreenCode when the drawer is rebuilt, and passed to
     * SubMenuUtil.GetSubMenuUrl when a sub-menu item is clicked.
     */
    public static final int ScreenCode_Profile = 0;
    public static final int ScreenCode_Membership = 3;
    public static final int ScreenCode_GiftCards = 4;
    public static final int ScreenCode_Loyalty = 5;
    public static final int ScreenCode_ClassList = 7;
    public static final int ScreenCode_WaitList = 10;

    /**
     * Runs on every start. When connected it runs CheckInternetAvailable. Otherwise it shows the
     * retry dialog.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        if (NetworkUtil.IsNetworkConnected(getApplicationContext()))
        {
            new CheckInternetAvailable(this).execute();
        } else
        {
            // onStart can run many times, so any earlier dialog is dismissed before a new one
            // replaces the field.
            if (alertDialog != null)
            {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("No internet connection is available. Please check connection and try again.");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Try Again", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    // refresh finishes and relaunches the activity, so the network check runs
                    // again in the new instance's onStart.
                    refresh();
                }

            });
            alertDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // Fixed items use identifiers 0 and 2 to 7. The unnamed divider has none, so it cannot
        // collide with the removeItems identifiers used later.
        drawer = new DrawerBuilder()
                .withActivity(MainActivity.this)
                .withActionBarDrawerToggle(true)
                .withToolbar(toolbar)
                .withStickyFooter(R.layout.sticky_footer)
                .addDrawerItems(
                        new PrimaryDrawerItem().withIcon(R.drawable.calendar).withName(R.string.drawer_item_book).withIdentifier(0),
                        new DividerDrawerItem(),
                        new SecondaryDrawerItem().withIcon(R.drawable.ic_menu_home).withName(R.string.drawer_item_home).withIdentifier(2),
                        new SecondaryDrawerItem().withIcon(R.drawable.services).withName(R.string.drawer_item_services).withIdentifier(3),
                        new SecondaryDrawerItem().withIcon(R.drawable.contact).withName(R.string.drawer_item_contact).withIdentifier(4),
                        new SecondaryDrawerItem().withIcon(R.drawable.staff).withName(R.string.drawer_item_staff).withIdentifier(5),
                        new SecondaryDrawerItem().withIcon(R.drawable.ic_menu_gallery).withName(R.string.drawer_item_gallery).withIdentifier(6),
                        new SecondaryDrawerItem().withIcon(R.drawable.map_marker).withName(R.string.drawer_item_Location_Hours).withIdentifier(7)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener()
                {
                    // Every path returns false, so the click is never marked consumed and the
                    // library applies its default handling.
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem)
                    {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // Placeholder. If the identifier matches no case below, this blank
                        // Fragment is what replaces the container.
                        Fragment fragment = new Fragment();

                        String bookAppointmentUrl = "";
                        Log.i("MainActivity", "Calling getProvider()...");
                        // getProvider() returns null until processProviderFeed has set
                        // providerWrapper. Until then only Home, which needs no feed data, opens.
                        ProviderWrapper providerWrapper = getProvider();
                        if (providerWrapper == null && drawerItem.getIdentifier() != 2)
                        {
                            return false;
                        }

                        // Drawer identifiers are long, so the value is cast to int for the switch.
                        switch ((int) drawerItem.getIdentifier())
                        {
                            case 0:
                                bookAppointmentUrl = providerWrapper.Provider.BookAppointmentUrl;
                                fragment = WebViewFragment.newInstance(bookAppointmentUrl);
                                break;
                            case 2:
                                fragment = HomeFragment.newInstance();
                                break;
                            case 3:
                                fragment = ServiceTypeFragment.newInstance(providerWrapper.Provider, providerWrapper.ServiceGroup);
                                break;
                            case 4:
                                fragment = ContactFragment.newInstance(providerWrapper.Provider, providerWrapper.SocialMedia);
                                break;
                            case 5:
                                fragment = StaffFragment.newInstance(providerWrapper.Provider, providerWrapper.Staff);
                                break;
                            case 6:
                                fragment = ImageGalleryFragment.newInstance(providerWrapper.Images);
                                break;
                            case 7:
                                fragment = LocationFragment.newInstance(providerWrapper.Provider, providerWrapper.Address, providerWrapper.Hours);
                                break;
                            // Sub-menu URL lookup with a fallback. If GetSubMenuUrl returns "" for
                            // gift cards, the web view opens the provider's BookAppointmentUrl
                            // instead. Cases 10 to 13 repeat this with their own screen codes.
                            case 9: {
                                bookAppointmentUrl = SubMenuUtil.GetSubMenuUrl(providerWrapper, ScreenCode_GiftCards);
                                bookAppointmentUrl = !bookAppointmentUrl.equals("") ? bookAppointmentUrl : providerWrapper.Provider.BookAppointmentUrl;
                                fragment = WebViewFragment.newInstance(bookAppointmentUrl);
                                break;
                            }
                            case 10: {
                                bookAppointmentUrl = SubMenuUtil.GetSubMenuUrl(providerWrapper, ScreenCode_Membership);
                                bookAppointmentUrl = !bookAppointmentUrl.equals("") ? bookAppointmentUrl : providerWrapper.Provider.BookAppointmentUrl;
                                fragment = WebViewFragment.newInstance(bookAppointmentUrl);
                                break;
                            }
                            case 11: {
                                bookAppointmentUrl = SubMenuUtil.GetSubMenuUrl(providerWrapper, ScreenCode_Loyalty);
                                bookAppointmentUrl = !bookAppointmentUrl.equals("") ? bookAppointmentUrl : providerWrapper.Provider.BookAppointmentUrl;
                                fragment = WebViewFragment.newInstance(bookAppointmentUrl);
                                break;
                            }
                            case 12: {
                                bookAppointmentUrl = SubMenuUtil.GetSubMenuUrl(providerWrapper, ScreenCode_ClassList);
                                bookAppointmentUrl = !bookAppointmentUrl.equals("") ? bookAppointmentUrl : providerWrapper.Provider.BookAppointmentUrl;
                                fragment = WebViewFragment.newInstance(bookAppointmentUrl);
                                break;
                            }
                            case 13: {
                                bookAppointmentUrl = SubMenuUtil.GetSubMenuUrl(providerWrapper, ScreenCode_WaitList);
                                bookAppointmentUrl = !bookAppointmentUrl.equals("") ? bookAppointmentUrl : providerWrapper.Provider.BookAppointmentUrl;
                                fragment = WebViewFragment.newInstance(bookAppointmentUrl);
                                break;
                            }
                            case 15: {
                                fragment = AppShareFragment.newInstance(providerWrapper.Provider);
                                break;
                            }
                        }
                        // Drawer navigation replaces the container without addToBackStack, unlike
                        // the fragment callbacks below. Back therefore does not step through
                        // drawer choices.
                        fragmentTransaction.replace(R.id.flFragments, fragment);
                        fragmentTransaction.commit();
                        return false;
                    }
                })
                .build();

        TextView tvPoweredBy = findViewById(R.id.textViewPoweredBy);
        TextView tvBrandingSchedule = findViewById(R.id.textViewBrandingSchedule);
        TextView tvBrandingAnyone = findViewById(R.id.textViewBrandingAnyone);

        // The three footer text views share this one URL and open it in a browser with
        // ACTION_VIEW.
        final String sa_main_url = getString(R.string.sa_main_url);

        tvPoweredBy.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sa_main_url));
                startActivity(browserIntent);
            }
        });
        tvBrandingSchedule.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sa_main_url));
                startActivity(browserIntent);
            }
        });
        tvBrandingAnyone.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sa_main_url));
                startActivity(browserIntent);
            }
        });

        // Shows Home first. homeImageDisplayed, the HomeFragment.OnHomeFragmentLoaded callback, is
        // where the feed download starts.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flFragments, HomeFragment.newInstance());
        fragmentTransaction.commit();
    }

    /**
     * Fills providerWrapper from the bundled raw JSON instead of the network feed. Unlike
     * processProviderFeed, it does not touch the drawer.
     */
    public void ReadJson() throws IOException, ExecutionException, InterruptedException
    {
        Moshi moshi = new Moshi.Builder()
                .build();
        JsonAdapter<ProviderWrapper> jsonAdapter = moshi.adapter(ProviderWrapper.class);
        providerWrapper = jsonAdapter.fromJson(getContentsOfSampleJsonFile());
        System.out.println(providerWrapper.Provider.Name);
    }

    /**
     * Reads the raw resource as UTF-8 text into a StringWriter. Encoding and read errors are
     * printed and not rethrown, so on failure the caller gets whatever text was read before the
     * error.
     */
    public String getContentsOfSampleJsonFile() throws IOException
    {
        final InputStream inputStream = getResources().openRawResource(R.raw.bonafidebarber);
        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];
        try
        {
            final Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            // read returns -1 at end of stream and may fill less than the buffer. Only n chars are
            // written: 2500 chars arrive as 1024, 1024, then 452.
            while ((n = reader.read(buffer)) != -1)
            {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally
        {
            // Runs whether or not reading failed. An IOException from close escapes through the
            // method's throws clause.
            inputStream.close();
        }
        return writer.toString();
    }

    /**
     * Callers get the result of clone() instead of the field itself, or null while
     * providerWrapper is still unset.
     */
    public ProviderWrapper getProvider()
    {
        Log.i("MainActivity", "Getting provider object...");
        return providerWrapper == null ? null : providerWrapper.clone();
    }

    /**
     * Opens the image slider as a dialog fragment, starting at the tapped image's index in the URL
     * array.
     */
    @Override
    public void sendImagePosition(int position, String[] images)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArray("imageurls", images);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ImageSliderFragment imageSliderFragment = ImageSliderFragment.newInstance(position, images);

        imageSliderFragment.setArguments(bundle);
        // The back stack entry is recorded on the transaction before show(transaction, tag), which
        // adds the dialog and commits that same transaction.
        transaction.addToBackStack("imageslider");
        imageSliderFragment.show(transaction, "slideshow");
    }

    /**
     * One empty body serves every implemented listener interface that declares
     * onFragmentInteraction(Uri).
     */
    @Override
    public void onFragmentInteraction(Uri uri)
    {

    }

    /**
     * Opens the services list for the chosen group. addToBackStack lets Back return to the service
     * type list.
     */
    @Override
    public void sendSelectedServiceType(Provider provider, ProviderServiceGroup providerServiceGroup)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("provider", provider);
        bundle.putParcelable("providerservicegroup", providerServiceGroup);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ServicesFragment servicesFragment = ServicesFragment.newInstance(provider, providerServiceGroup);
        servicesFragment.setArguments(bundle);
        transaction.replace(R.id.flFragments, servicesFragment);
        transaction.addToBackStack("servicetype");
        transaction.commit();
    }

    /**
     * Bookable services open their booking URL in a web view on the back stack. Otherwise the
     * provider's phone number is offered in the dialer.
     */
    @Override
    public void sendSelectedService(ProviderService providerService)
    {
        String bookAppointmentUrl = "";
        if (providerService.CanBookOnline)
        {
            bookAppointmentUrl = providerService.BookAppointmentUrl;
            Bundle bundle = new Bundle();
            bundle.putString("url", bookAppointmentUrl);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            WebViewFragment webViewFragment = WebViewFragment.newInstance(bookAppointmentUrl);
            webViewFragment.setArguments(bundle);
            transaction.replace(R.id.flFragments, webViewFragment);
            transaction.addToBackStack("service");
            transaction.commit();
        } else
        {

            // Reads the activity's providerWrapper field directly, not a clone from getProvider.
            String phone = providerWrapper.Provider.Phone;
            // Numbers made of digits with an optional leading plus and dashes or dots pass. For
            // example, "555-123-4567" becomes "tel:5551234567". A number that fails shows a toast
            // instead.
            if (PhoneNumberUtils.isGlobalPhoneNumber(phone))
            {
                try
                {
                    phone = phone.replace("-", "").trim();
                    phone = "tel:" + phone;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                    // The intent is started from the application context, not an activity, and
                    // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
                catch (SecurityException se)
                {
                    // Rethrown unchanged, so a SecurityException still reaches the caller.
                    throw se;
                }
            } else
            {
                Toast.makeText(getApplicationContext(), "Please go to contact section to call", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same flow as sendSelectedService, reached from a staff member's service list. Its back stack
     * entry is named "staffService".
     */
    @Override
    public void sendStaffSelectedService(ProviderService providerService)
    {
        String bookAppointmentUrl = "";
        if (providerService.CanBookOnline)
        {
            bookAppointmentUrl = providerService.BookAppointmentUrl;
            Bundle bundle = new Bundle();
            bundle.putString("url", bookAppointmentUrl);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            WebViewFragment webViewFragment = WebViewFragment.newInstance(bookAppointmentUrl);
            webViewFragment.setArguments(bundle);
            transaction.replace(R.id.flFragments, webViewFragment);
            transaction.addToBackStack("staffService");
            transaction.commit();
        } else
        {

            String phone = providerWrapper.Provider.Phone;
            if (PhoneNumberUtils.isGlobalPhoneNumber(phone))
            {
                try
                {
                    phone = phone.replace("-", "").trim();
                    phone = "tel:" + phone;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
                catch (SecurityException se)
                {
                    throw se;
                }
            } else
            {
                Toast.makeText(getApplicationContext(), "Please go to contact section to call", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the chosen staff member's services. addToBackStack lets Back return to the staff list.
     */
    @Override
    public void sendSelectedStaff(Provider provider, ProviderStaff providerStaff)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("provider", provider);
        bundle.putParcelable("providerstaff", providerStaff);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        StaffServicesFragment staffServicesFragment = StaffServicesFragment.newInstance(provider, providerStaff);
        staffServicesFragment.setArguments(bundle);
        transaction.replace(R.id.flFragments, staffServicesFragment);
        transaction.addToBackStack("staff");
        transaction.commit();
    }

    /**
     * Called with the downloaded feed JSON. It replaces providerWrapper, which unlocks the other
     * drawer items, and then adjusts the drawer to match the feed.
     */
    @Override
    public void processProviderFeed(String json) throws IOException
    {
        Moshi moshi = new Moshi.Builder()
                .build();
        JsonAdapter<ProviderWrapper> jsonAdapter = moshi.adapter(ProviderWrapper.class);
        providerWrapper = jsonAdapter.fromJson(json);
        System.out.println(providerWrapper.Provider.Name);

        // With no staff in the feed, the Staff item (identifier 5) is removed, so the section
        // cannot be opened.
        if (providerWrapper.Staff.size() == 0)
        {
            drawer.removeItem(5);
        }

        // Rebuild the dynamic part of the drawer (sub menus and share) from the feed
        drawer.removeItems(8, 9, 10, 11, 12, 13, 14, 15);

        // Counts the items left after the removal, so new items go at the end. With the 8 fixed
        // items, the sub-menu divider lands at 8, then the first sub-menu item at 9.
        int position = drawer.getDrawerItems().size();
        if (providerWrapper.SubMenuList != null && providerWrapper.SubMenuList.size() > 0)
        {
            drawer.addItemAtPosition(dividerDrawerItemBeforeSubMenus, position);
            position++;
            // Items follow the order of SubMenuList. An entry whose code matches none of the five
            // screen codes adds nothing and does not advance position.
            for (ProviderSubMenu subMenuItem : providerWrapper.SubMenuList)
            {
                if (subMenuItem.NativeScreenCode == ScreenCode_GiftCards)
                {
                    drawer.addItemAtPosition(drawerItemGiftCards, position);
                    position++;
                }
                if (subMenuItem.NativeScreenCode == ScreenCode_Membership)
                {
                    drawer.addItemAtPosition(drawerItemMemberships, position);
                    position++;
                }
                if (subMenuItem.NativeScreenCode == ScreenCode_Loyalty)
                {
                    drawer.addItemAtPosition(drawerItemLoyalty, position);
                    position++;
                }
                if (subMenuItem.NativeScreenCode == ScreenCode_ClassList)
                {
                    drawer.addItemAtPosition(drawerItemClassList, position);
                    position++;
                }
                if (subMenuItem.NativeScreenCode == ScreenCode_WaitList)
                {
                    drawer.addItemAtPosition(drawerItemWaitList, position);
                    position++;
                }
            }
        }
        // The share divider and share item are added even when the feed has no sub-menus.
        drawer.addItemAtPosition(dividerDrawerItemBeforeShare, position);
        position++;
        drawer.addItemAtPosition(drawerItemAppShare, position);
    }

    @Override
    public void homeImageDisplayed()
    {
        // When connected, the activity passes itself to GetProviderFeed in both argument slots. As
        // a GetProviderFeed.ProviderFeedResponse, it has processProviderFeed, which receives the
        // feed JSON.
        if (NetworkUtil.IsNetworkConnected(getApplicationContext()))
        {
            new CheckInternetAvailable(this).execute();
            String url = getString(R.string.provider_feed_url);
            Log.i("MainActivity", "Calling GetProviderFeed() method...");
            new GetProviderFeed(this, this).execute(url);
        } else
        {
            // Same retry dialog as in onStart, shown when the network check fails at feed time.
            if (alertDialog != null)
            {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog.Builder(MainActivity.this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setMessage("No internet connection is available. Please check connection and try again.");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Try Again", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    refresh();
                }

            });
            alertDialog.show();
        }
    }

    /**
     * Restarts the activity, so onCreate rebuilds the drawer and Home triggers a fresh feed
     * download.
     */
    public void refresh()
    {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

}
