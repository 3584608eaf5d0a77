/*
 * Shows offer banners in a RecyclerView, one image per row, loaded by Glide from each response's
 * image value. Taps on the image pass the adapter position and the view to the listener set
 * through setOnItemClickListener. updateOffers replaces the list and rebinds every row.
 */
package com.garlavik.flyworld.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.OffersListResponse;

import java.util.ArrayList;

/*
 * Adapter to handle Offers list
 */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.DataObjectHolder> {

    //Initialization
    private ArrayList<OffersListResponse> offersListResponses;
    /**
     * Set via setOnItemClickListener and called from each image click.
     */
    private OffersClickListener myClickListener;
    private Context mContext;

    public OffersAdapter(Context context, ArrayList<OffersListResponse> list) {
        this.offersListResponses = list;
        this.mContext = context;
    }

    //Creates ViewHolder
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_offers, parent, false);

        return new DataObjectHolder(view);
    }

    //Handles click events for every element
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView ivBannerOffer;

        public DataObjectHolder(View itemView) {
            super(itemView);
            ivBannerOffer = itemView.findViewById(R.id.ivBannerOffer);
            // The image itself is the click target, so the listener receives the image view.
            ivBannerOffer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The reported position indexes into the list held at click time.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    //Binds data and handles design for each item
    @Override
    public void onBindViewHolder(OffersAdapter.DataObjectHolder holder, int position) {
        // An empty image value skips the Glide load, so nothing new is loaded into the row's
        // image.
        if (!offersListResponses.get(position).getImage().isEmpty())
            Glide.with(mContext).load(offersListResponses.get(position).getImage()).into(holder.ivBannerOffer);
    }

    //Returns total count
    @Override
    public int getItemCount() {
        // Counts the held list directly, so a list must be set before rows are requested.
        return offersListResponses.size();
    }

    //Updates offers list
    public void updateOffers(ArrayList<OffersListResponse> offersListResponses) {
        // Replaces the list by reference; all rows are rebound.
        this.offersListResponses = offersListResponses;
        notifyDataSetChanged();
    }

    //Click listener reference object
    public interface OffersClickListener {
        void onItemClick(int position, View v);
    }

    //Sets click listener for every element
    public void setOnItemClickListener(OffersClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }


}
