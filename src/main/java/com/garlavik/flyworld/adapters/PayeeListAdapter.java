/*
 * Shows recent payees in a RecyclerView, led by an extra header row for adding a payee, with at
 * most one payee marked as selected. Adapter position 0 is always the header and position p ≥ 1
 * shows payee p − 1, so the row count is the list size plus one. Header and payee taps both report
 * the raw adapter position to one listener. selectedPosition is compared with payee indexes
 * (adapter position minus one). setSelection toggles it and redraws every row, and
 * updateCheckedState then draws either a blank avatar with a check icon or a letter avatar.
 */
package com.garlavik.flyworld.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;
import com.garlavik.flyworld.utils.Utils;

import java.util.ArrayList;

/*
 * Adapter to handle Payee List
 */
public class PayeeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //Viewtypes
    private static final int TYPE_HEADER = 0;
    /**
     * View type for payee rows; getItemViewType gives it to every position above 0.
     */
    private static final int TYPE_ITEM = 1;
    //Initialization
    int selectedPosition = -1;
    private PayeeListClickListener myClickListener;
    private TextDrawable.IBuilder mDrawableBuilder;
    private Context mContext;
    /**
     * May be null, in which case only the header row is shown.
     */
    private ArrayList<PayeeProfileResponse> recentPayeeResponses;

    public PayeeListAdapter(Context mContext, ArrayList<PayeeProfileResponse> recentPayeeResponses) {
        this.mContext = mContext;
        this.recentPayeeResponses = recentPayeeResponses;
        mDrawableBuilder = TextDrawable.builder().round();
    }

    //Creates ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come only from getItemViewType, which returns one of the two cases handled
        // here.
        switch (viewType) {
            case TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_add_payee_header, parent, false);

                return new HeaderViewHolder(view);
            }
            case TYPE_ITEM: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_item_payee, parent, false);

                return new ItemViewHolder(view);
            }
        }
        return null;
    }

    //Handle click events for every element
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView tvPayeeName;
        ImageView ivPayee, ivCheckIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivPayee = itemView.findViewById(R.id.ivPayee);
            tvPayeeName = itemView.findViewById(R.id.tvPayeeName);
            ivCheckIcon = itemView.findViewById(R.id.check_icon);
            // The whole payee row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position sent is the adapter position, which counts the header, so the payee
            // index is position − 1; for example, position 3 is payee 2.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    //Handle click events for every element
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ConstraintLayout clAddPayee;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            clAddPayee = itemView.findViewById(R.id.cl_add_payee);
            // Header clicks report adapter position 0.
            clAddPayee.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    //Binds data and handles design for each item
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row needs no data; it only carries the add-payee click.
        switch (getItemViewType(position)) {
            case TYPE_HEADER: {
                //Add Payee from Header
                break;
            }
            case TYPE_ITEM: {
                // Compares position with TYPE_HEADER's value, 0. For item rows the position is at
                // least 1, so this check holds.
                if (position != TYPE_HEADER) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Shifts by one to skip the header, so adapter position 1 shows the first
                    // payee. The name text is the first and last name joined by a space.
                    itemViewHolder.tvPayeeName.setText(recentPayeeResponses.get(position - 1).getFirstName() + " " + recentPayeeResponses.get(position - 1).getLastName());
                    // Passes the payee index, which is how selectedPosition is kept.
                    updateCheckedState(position - 1, itemViewHolder);
                }
                break;
            }
            default:
                break;
        }
    }

    //Returns total count
    @Override
    public int getItemCount() {
        // Adds one row for the header; for example, 4 payees give 5 rows, and a null list gives
        // just the header.
        if (recentPayeeResponses != null)
            return recentPayeeResponses.size() + 1;
        return 1;
    }

    //Returns item based on position
    private PayeeProfileResponse getItem(int position) {
        return recentPayeeResponses.get(position);
    }

    //Updates payee list
    public void updatePayeeList(ArrayList<PayeeProfileResponse> recentPayeeResponses) {
        // Replaces the list by reference and rebinds every row, leaving selectedPosition as it
        // was.
        this.recentPayeeResponses = recentPayeeResponses;
        notifyDataSetChanged();
    }

    //Click listener reference object
    public interface PayeeListClickListener {
        void onItemClick(int position, View v);
    }

    //Sets click listener for every element
    public void setOnItemClickListener(PayeeListClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    //Updates data and handles design for each item
    public void updateCheckedState(int pos, ItemViewHolder holder) {
        if (selectedPosition == pos) {
            // Selected payee: a round drawable holding a single space in a fixed colour gives a
            // blank avatar, shown with the check icon.
            holder.ivPayee.setImageDrawable(mDrawableBuilder.build(" ", 0xFF616161));
            holder.ivCheckIcon.setVisibility(View.VISIBLE);
        } else {
            // Unselected payee: initials on the primary colour, with the check icon hidden. Both
            // branches set both views because holders are reused across rows.
            String mFirstName = Utils.getFirstNameLetter(recentPayeeResponses.get(pos).getFirstName());
            String mLastName = Utils.getLastNameLetter(recentPayeeResponses.get(pos).getLastName());
            TextDrawable drawable = mDrawableBuilder.build(mFirstName + mLastName, mContext.getResources().getColor(R.color.primary));
            holder.ivPayee.setImageDrawable(drawable);
            holder.ivCheckIcon.setVisibility(View.GONE);
        }
    }

    //Sets particular item position
    public void setSelection(int pos) {
        // Passing the selected index again clears it to -1, and any other index replaces it, so at
        // most one payee is selected. For example, with 2 selected, setSelection(2) gives -1 and
        // setSelection(4) gives 4.
        if (pos == selectedPosition) {
            selectedPosition = -1;
        } else {
            selectedPosition = pos;
        }
        // A full refresh, so both the old and the new selected rows redraw.
        notifyDataSetChanged();
    }

    //Returns particular item position
    public int getSelection() {
        // -1 means nothing is selected; otherwise the value is a payee index, not an adapter
        // position.
        return selectedPosition;
    }

    //Sets different layouts as per viewtype
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header.
        if (position == 0)
            return TYPE_HEADER;
        else
            return TYPE_ITEM;
    }

}
