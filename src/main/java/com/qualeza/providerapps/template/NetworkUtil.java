/*
 * Reports whether the device has a connected network, as ConnectivityManager sees it.
 */
package com.qualeza.providerapps.template;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * Whether the device has a network that is connected.
     */
    public static boolean IsNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as not connected; a network that
        // exists but is still connecting also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
