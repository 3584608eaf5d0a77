/*
 * Shows payees in a RecyclerView where one row at a time can be picked, each row showing name,
 * account number, country and an avatar. selectedPosition holds the picked row's index, or -1.
 * setSelection toggles it and rebinds all rows, and updateCheckedState draws either a blank avatar
 * with a check icon or the payee's initials. Row taps report the adapter position and view to the
 * listener, and with no header that position is a direct list index. When updateManagePayee swaps
 * the list, the selection follows the same payee by ID.
 */
package com.garlavik.flyworld.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;
import com.garlavik.flyworld.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

/*
 * Adapter to handle Select Payee
 */
public class SelectPayeeAdapter extends RecyclerView.Adapter<SelectPayeeAdapter.DataObjectHolder> {

    //Initialization
    private int selectedPosition = -1;
    /**
     * Set via setOnItemClickListener and called on each row container click.
     */
    private SelectPayeeClickListener myClickListener;
    private TextDrawable.IBuilder mDrawableBuilder;
    private ArrayList<PayeeProfileResponse> payeeProfileResponses;
    private Context mContext;

    public SelectPayeeAdapter(Context mContext, ArrayList<PayeeProfileResponse> payeeProfileResponses) {
        this.mContext = mContext;
        this.payeeProfileResponses = payeeProfileResponses;
        mDrawableBuilder = TextDrawable.builder().round();
    }

    //Creates ViewHolder
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_select_payee, parent, false);

        return new DataObjectHolder(view);
    }

    //Binds data and handles design for each item
    @Override
    public void onBindViewHolder(SelectPayeeAdapter.DataObjectHolder holder, int position) {
        String mFullName = Utils.getFullName(payeeProfileResponses.get(position));
        holder.tvPayeeName.setText(mFullName);
        holder.tvAccountNum.setText(payeeProfileResponses.get(position).getAccountNumber());
        holder.tvCountry.setText(payeeProfileResponses.get(position).getCountryName());
        // Runs on every bind, so a reused holder always gets the avatar and check state for its
        // current row.
        updateCheckedState(position, holder);
    }

    //Returns total count
    @Override
    public int getItemCount() {
        // Counts the held list directly, so a list must be set before rows are requested.
        return payeeProfileResponses.size();
    }

    //Updates payee list
    public void updateManagePayee(ArrayList<PayeeProfileResponse> payeeProfileResponses) {
        // This replaces the list by reference. selectedPosition follows the selected payee (by
        // ID) to its place in the new list, or becomes -1 when the new list does not hold it.
        PayeeProfileResponse selected = selectedPosition > -1 ? this.payeeProfileResponses.get(selectedPosition) : null;
        this.payeeProfileResponses = payeeProfileResponses;
        selectedPosition = -1;
        // When nothing was selected the loop ends at once. If an ID repeats, the last match wins;
        // for example, matches at 1 and 4 leave 4.
        for (int i = 0; selected != null && i < payeeProfileResponses.size(); i++) {
            // Objects.equals lets two null IDs match without a NullPointerException.
            if (Objects.equals(payeeProfileResponses.get(i).getiD(), selected.getiD())) {
                selectedPosition = i;
            }
        }
        // A full refresh, so the old and new selected positions both redraw.
        notifyDataSetChanged();
    }

    //Handle click events for every element
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView tvPayeeName, tvAccountNum, tvCountry;
        ImageView ivPayeeProfile, ivCheckIcon;
        ConstraintLayout cl_manage_payee_list;

        public DataObjectHolder(View itemView) {
            super(itemView);
            cl_manage_payee_list = itemView.findViewById(R.id.cl_manage_payee_list);
            tvPayeeName = itemView.findViewById(R.id.tvPayeeName);
            tvAccountNum = itemView.findViewById(R.id.tvAccountNum);
            tvCountry = itemView.findViewById(R.id.tvCountry);
            ivPayeeProfile = itemView.findViewById(R.id.ivPayeeProfile);
            ivCheckIcon = itemView.findViewById(R.id.ivCheckIcon);
            // Only the row container listens, so the listener gets that view.
            cl_manage_payee_list.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // There is no header row, so the position is a direct index into getList.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    //Click listener reference object
    public interface SelectPayeeClickListener {
        void onItemClick(int position, View v);
    }

    //Sets click listener for every element
    public void setOnItemClickListener(SelectPayeeClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    //Returns payee list
    public ArrayList<PayeeProfileResponse> getList() {
        // Returns the held list itself; positions from clicks and from getSelection index into it.
        return payeeProfileResponses;
    }

    //Updates checked state of each item
    public void updateCheckedState(int pos, DataObjectHolder holder) {
        if (selectedPosition == pos) {
            // Selected row: a blank round drawable in a fixed colour, with the check icon visible.
            holder.ivPayeeProfile.setImageDrawable(mDrawableBuilder.build(" ", 0xFF616161));
            holder.ivCheckIcon.setVisibility(View.VISIBLE);
        } else {
            // Unselected row: initials on the primary colour. Each branch sets both views because
            // holders are recycled.
            String mFirstName = Utils.getFirstNameLetter(payeeProfileResponses.get(pos).getFirstName());
            String mLastName = Utils.getLastNameLetter(payeeProfileResponses.get(pos).getLastName());
            TextDrawable drawable = mDrawableBuilder.build(mFirstName + mLastName, mContext.getResources().getColor(R.color.primary));
            holder.ivPayeeProfile.setImageDrawable(drawable);
            holder.ivCheckIcon.setVisibility(View.GONE);
        }
    }

    //Sets particular item position
    public void setSelection(int pos) {
        // Passing the selected index again clears it to -1, and another index replaces it. For
        // example, with 1 selected, setSelection(1) gives -1 and setSelection(3) gives 3.
        if (pos == selectedPosition) {
            selectedPosition = -1;
        } else {
            selectedPosition = pos;
        }
        notifyDataSetChanged();
    }

    //Returns particular item position
    public int getSelection() {
        // Returns -1 when nothing is picked; otherwise a direct index into the held list.
        return selectedPosition;
    }

}
