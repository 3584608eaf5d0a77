/*
 * Lists notifications in a RecyclerView, binding each row's title, short description and a date
 * derived from the server's creation time. The time goes through two Utils steps: first it becomes
 * a local date-time string, then the date shown in the row is taken from that string. Taps on a
 * row's layout are passed, with the adapter position, to the listener set by
 * setOnItemClickListener. updateNotifications swaps the list and redraws all rows.
 */
package com.garlavik.flyworld.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.NotificationsResponse;
import com.garlavik.flyworld.utils.Utils;

import java.util.ArrayList;

/*
 * Adapter to handle Notifications List
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.DataObjectHolder> {

    //Initialization
    private ArrayList<NotificationsResponse> notificationsResponses;
    /**
     * Set through setOnItemClickListener and called on each row click.
     */
    private NotificationClickListener myClickListener;
    private Context mContext;

    public NotificationsAdapter(Context mContext, ArrayList<NotificationsResponse> notificationsResponses) {
        this.mContext = mContext;
        this.notificationsResponses = notificationsResponses;
    }

    //Creates ViewHolder
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_notification, parent, false);

        return new DataObjectHolder(view);
    }

    //Binds data and handles design for each item
    @Override
    public void onBindViewHolder(NotificationsAdapter.DataObjectHolder holder, int position) {
        // The server time is converted first. The date on the next line is taken from this
        // converted local string, not from the raw server value, so the two calls must run in this
        // order.
        String mDateTime = Utils.getLocalDateTimeFromServerTime(notificationsResponses.get(position).getCreatedTime());
        String mDate = Utils.getLocalDateFromServerTime(mDateTime);
        holder.tvNotificationTitle.setText(notificationsResponses.get(position).getTitle());
        holder.tvNotificationDescription.setText(notificationsResponses.get(position).getShortDescription());
        holder.tvNotificationDate.setText(mDate);
    }

    //Returns total count
    @Override
    public int getItemCount() {
        // Counts the held list directly, so a list must be set before the RecyclerView asks for
        // rows.
        return notificationsResponses.size();
    }

    //Updates notification list
    public void updateNotifications(ArrayList<NotificationsResponse> notificationsResponses) {
        // Replaces the list by reference; every row is rebound.
        this.notificationsResponses = notificationsResponses;
        notifyDataSetChanged();
    }

    //Click listener reference object
    public interface NotificationClickListener {
        void onItemClick(int position, View v);
    }

    //Sets click listener for every element
    public void setOnItemClickListener(NotificationClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    //Handle click events for all elements
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView tvNotificationTitle, tvNotificationDescription, tvNotificationDate;
        LinearLayout llNotification;

        public DataObjectHolder(View itemView) {
            super(itemView);
            llNotification = itemView.findViewById(R.id.llNotification);
            tvNotificationTitle = itemView.findViewById(R.id.tvNotificationTitle);
            tvNotificationDescription = itemView.findViewById(R.id.tvNotificationDescription);
            tvNotificationDate = itemView.findViewById(R.id.tvNotificationDate);
            // The outer layout is the click target, so its view is what the listener receives.
            llNotification.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reports the row's current position in the held list.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
