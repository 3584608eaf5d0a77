/*
 * Shows a RecyclerView list of payees, each row holding the full name, account number, country and
 * a round letter avatar. Rows are bound straight from the held list by position. Taps on a row's
 * container go to the listener set through setOnItemClickListener, which gets the adapter position
 * and the clicked view. updateManagePayee swaps the list and redraws every row, and getList hands
 * back the same list the rows are bound from, so a caller can map a reported position to its
 * payee.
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

/*
 * Adapter to handle Manage Payees List
 */
public class ManagePayeeAdapter extends RecyclerView.Adapter<ManagePayeeAdapter.DataObjectHolder> {

    //Initialization
    private ManagePayeeClickListener myClickListener;
    /**
     * Built once with a round shape; each bind reuses it to make a new drawable.
     */
    private TextDrawable.IBuilder mDrawableBuilder;
    /**
     * May be null, in which case getItemCount reports zero rows and no bind runs against it.
     */
    private ArrayList<PayeeProfileResponse> payeeProfileResponses;
    private Context mContext;

    public ManagePayeeAdapter(Context mContext, ArrayList<PayeeProfileResponse> payeeProfileResponses) {
        this.mContext = mContext;
        this.payeeProfileResponses = payeeProfileResponses;
        mDrawableBuilder = TextDrawable.builder().round();
    }

    //Creates ViewHolder
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_manage_payee, parent, false);

        return new DataObjectHolder(view);
    }

    //Binds data and handles design for each item
    @Override
    public void onBindViewHolder(ManagePayeeAdapter.DataObjectHolder holder, int position) {
        // Utils builds the name text from the whole payee object.
        String mFullName = Utils.getFullName(payeeProfileResponses.get(position));
        holder.tvPayeeName.setText(mFullName);
        holder.tvAccountNum.setText(payeeProfileResponses.get(position).getAccountNumber());
        holder.tvCountry.setText(payeeProfileResponses.get(position).getCountryName());

        // Holds whenever a row is being bound, since getItemCount reports the list size.
        if (payeeProfileResponses.size() > 0) {
            // The avatar shows the upper-cased first letters of first and last name, e.g. "ann"
            // and "lee" give "AL"; an empty name adds no letter, e.g. "ann" and "" give "A".
            TextDrawable drawable = mDrawableBuilder.build(Utils.getFirstNameLetter(payeeProfileResponses.get(position).getFirstName()) +
                    Utils.getLastNameLetter(payeeProfileResponses.get(position).getLastName()), mContext.getResources().getColor(R.color.primary));
            holder.ivPayeeProfile.setImageDrawable(drawable);
        }
    }

    //Returns total count
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (payeeProfileResponses != null)
            return payeeProfileResponses.size();
        return 0;
    }


    //Updates payee list
    public void updateManagePayee(ArrayList<PayeeProfileResponse> payeeProfileResponses) {
        // Replaces the list by reference and rebinds all rows; no per-item change events are sent.
        this.payeeProfileResponses = payeeProfileResponses;
        notifyDataSetChanged();
    }

    //Handle click events for all elements
    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView tvPayeeName, tvAccountNum, tvCountry;
        ImageView ivPayeeProfile;
        ConstraintLayout cl_manage_payee_list;

        public DataObjectHolder(View itemView) {
            super(itemView);
            cl_manage_payee_list = itemView.findViewById(R.id.cl_manage_payee_list);
            tvPayeeName = itemView.findViewById(R.id.tvPayeeName);
            tvAccountNum = itemView.findViewById(R.id.tvAccountNum);
            tvCountry = itemView.findViewById(R.id.tvCountry);
            ivPayeeProfile = itemView.findViewById(R.id.ivPayeeProfile);
            // Only the row container listens for clicks, so the view passed to the listener is
            // that container.
            cl_manage_payee_list.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position, which indexes directly into the
            // list returned by getList.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    //Click listener reference object
    public interface ManagePayeeClickListener {
        void onItemClick(int position, View v);
    }

    //Sets click listener for every element
    public void setOnItemClickListener(ManagePayeeClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    //Returns payee list
    public ArrayList<PayeeProfileResponse> getList() {
        // Returns the held list itself, so changes made through it show up in the rows after the
        // next notify.
        return payeeProfileResponses;
    }
}
