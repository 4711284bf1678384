package com.qualeza.providerapps.template;

import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * CheckInternetAvailable
 * An asynchronous task that checks that the feed's server (provider_feed_url) answers, and tells
 * the user when it does not.
 */
public class CheckInternetAvailable extends AsyncTask<Void, Void, Boolean> {
    private MainActivity mainActivity;
    private String url;

    public CheckInternetAvailable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // Read here, on the UI thread, while the activity is certainly alive.
        this.url = mainActivity.getString(R.string.provider_feed_url);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("HEAD");
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            // Any HTTP answer means that the server is reachable.
            urlConnection.getResponseCode();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean available) {
        if (available) {
            return;
        }
        // Only one copy of the alert stays on screen, as in MainActivity.homeImageDisplayed.
        if (mainActivity.alertDialog != null) {
            mainActivity.alertDialog.dismiss();
        }
        mainActivity.alertDialog = new AlertDialog.Builder(mainActivity)
                .setTitle("Alert")
                .setMessage("The server can't be reached. Please check connection and try again.")
                .setNeutralButton("Try Again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mainActivity.refresh();
                    }
                })
                .show();
    }
}
