/*
 * Feeds banner images into a ViewPager. Each page is inflated from the banner layout, gets its
 * image loaded by Glide from the matching response's image source, and is added to the container
 * as its own page key. isViewFromObject matches keys by identity and destroyItem removes that same
 * view, so the key returned by instantiateItem has to stay the page view itself. Swapping the list
 * through updateBannerList and then notifying lets the pager recount its pages from the new list.
 */
package com.garlavik.flyworld.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.HomeBannerResponse;

import java.util.ArrayList;

/*
 * Adapter for Handling Banner
 */
public class HomeBannerAdapter extends PagerAdapter {

    //Initialization
    private Context mContext;
    /**
     * Read on every instantiateItem and getCount call. updateBannerList replaces it by reference,
     * so the pager reads from whichever list is held at that moment.
     */
    private ArrayList<HomeBannerResponse> homeBannerResponses;

    public HomeBannerAdapter(Context mContext, ArrayList<HomeBannerResponse> homeBannerResponses) {
        this.mContext = mContext;
        this.homeBannerResponses = homeBannerResponses;
    }

    //Instantiate Layout
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = mLayoutInflater.inflate(R.layout.item_banner_image, container, false);
        AppCompatImageView ivBannerSlider = itemView.findViewById(R.id.iv_banner_slider);
        // An empty image source skips the Glide load, so the inflated image view is shown with no
        // image.
        if (!homeBannerResponses.get(position).getImagesrc().isEmpty())
            Glide.with(mContext).load(homeBannerResponses.get(position).getImagesrc()).into(ivBannerSlider);
        // The pager does not attach pages itself, so the view must be added here before it is
        // returned; destroyItem undoes this.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return homeBannerResponses.size();
    }

    public void updateBannerList(ArrayList<HomeBannerResponse> homeBannerResponses) {
        this.homeBannerResponses = homeBannerResponses;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough here because instantiateItem returns the inflated view as its key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
