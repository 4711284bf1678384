/*
 * Supplies a view pager with one page per image URL, in array order. Each page is inflated from a
 * layout, and its image is loaded asynchronously with Picasso, fitted and center-cropped. The page
 * view itself is returned as the key object, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.qualeza.providerapps.template;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

public class ImageSliderAdapter extends PagerAdapter {

    private LayoutInflater layoutInflater;
    private Activity parentActivity;
    private String[] mProviderImageUrls;

    public ImageSliderAdapter(Activity parentActivity, String[] providerImageUrls) {
        this.parentActivity = parentActivity;
        this.mProviderImageUrls = providerImageUrls;
    }

    @Override
    public int getCount() {
        // The page count equals the array length; an empty array gives no pages.
        return this.mProviderImageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again for every page; the field holds only the latest one.
        layoutInflater =
                (LayoutInflater)
                        parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.fragment_image_slider, container, false);
        ImageView imageView = view.findViewById(R.id.image_preview);

        String providerImageUrl = this.mProviderImageUrls[position];

        Picasso.with(parentActivity.getApplicationContext())
                .load(providerImageUrl)
                .fit()
                .centerCrop()
                .into(imageView);

        // Added to the container here because the inflate call above passes false and does not
        // attach it.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);

    }
}
