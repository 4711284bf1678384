/*
 * Fetches a feed over HTTP on a background thread and hands the body, as text, to a callback on
 * the main thread. Before the request, a progress dialog owned by the given activity is shown.
 * When the request finishes, the dialog is dismissed and the callback receives the text. The
 * dialog field is the state shared between those two main-thread steps.
 */
package com.qualeza.providerapps.template;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GetProviderFeed
 * An asynchronous task that performs a GET request to retrieve the provider feed.
 */
public class GetProviderFeed extends AsyncTask<String, Void, String> {
    private MainActivity mainActivity;
    private ProgressDialog dialog;

    /**
     * Implemented by whoever receives the feed; an IOException it throws is caught and printed by
     * onPostExecute instead of propagating.
     */
    public interface ProviderFeedResponse {
        void processProviderFeed(String output) throws IOException;
    }

    public ProviderFeedResponse delegate = null;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the main thread before doInBackground, so mainActivity, set by the constructor,
        // must be a live activity for the dialog to show.
        dialog = new ProgressDialog(mainActivity);
        dialog.setMessage("Loading feed, please wait.");
        dialog.show();
    }

    public GetProviderFeed(ProviderFeedResponse asyncResponse, MainActivity mainActivity){
        this.delegate = asyncResponse;
        this.mainActivity = mainActivity;
    }

    @Override
    protected String doInBackground(String... strings) {
        URL url;
        HttpURLConnection urlConnection = null;
        // The delegate receives "UNDEFINED" when the connection or stream cannot be opened or
        // reading stops midway.
        String providerFeedJSONString = "UNDEFINED";

        try {
            // Only the first parameter is read as the URL. With no parameters this throws
            // ArrayIndexOutOfBoundsException, which is not caught here. A malformed URL raises
            // MalformedURLException, an IOException, and leaves the result at its default.
            url = new URL(strings[0]);

            urlConnection = (HttpURLConnection) url.openConnection();

            BufferedInputStream buffInputStream =
                    new BufferedInputStream(urlConnection.getInputStream());

            Writer writer = new StringWriter();

            // Copies the decoded stream in chunks of up to 1024 chars, writing only the n chars
            // each read filled, until read returns -1 at end of stream.
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(
                        buffInputStream, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 is unsupported, nothing is read and the empty writer text becomes the
                // result.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown so the outer catch skips the assignment below; the finally closes the
                // stream first.
                throw e;
            } finally {
                buffInputStream.close();
            }

            providerFeedJSONString = writer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        Log.i("GetProviderFeed", "Got provider feed successfully...");

        return providerFeedJSONString;
    }

    @Override
    protected void onPostExecute(String output) {
        super.onPostExecute(output);

        // Dismissed before the callback runs, guarded in case the dialog is no longer showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        try {
            this.delegate.processProviderFeed(output);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
