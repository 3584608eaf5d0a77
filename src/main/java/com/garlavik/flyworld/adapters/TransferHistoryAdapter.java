/*
 * Shows a list of money-transfer records as RecyclerView rows and reports row taps to one optional
 * listener. onCreateViewHolder inflates a row and DataObjectHolder looks up its views once.
 * onBindViewHolder then fills every view from the record at that position. It writes each view on
 * every bind, so a recycled row never keeps an earlier record's text or icon.
 * updateTransferHistory swaps in a new list and rebinds all rows. setOnItemClickListener supplies
 * the listener that DataObjectHolder.onClick calls.
 */
package com.garlavik.flyworld.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlavik.flyworld.R;
import com.garlavik.flyworld.models.user.TransactionListResponse;
import com.garlavik.flyworld.utils.Utils;

import java.util.ArrayList;

public class TransferHistoryAdapter extends RecyclerView.Adapter<TransferHistoryAdapter.DataObjectHolder> {

    /**
     * Kept by reference: the constructor and updateTransferHistory assign the caller's list
     * directly, so the row count and contents follow whichever list was passed in last.
     */
    private ArrayList<TransactionListResponse> transactionListResponses;
    private Context mContext;
    private TransferHistoryClickListener myClickListener;

    public TransferHistoryAdapter(Context mContext,
                                  ArrayList<TransactionListResponse> transactionListResponses) {
        this.mContext = mContext;
        this.transactionListResponses = transactionListResponses;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.rv_item_transfer_history, parent, false);
        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Maps the status code to an icon and a label: 1 is pending and 2 is processing, both with
        // the pending icon; 3 is completed with the check icon; 4 is cancelled and 5 is hold, both
        // with the close icon. Any other code, for example 0 or 7, falls back to pending.
        if(transactionListResponses.get(position).getOrderStatus() == 1){
            holder.ivTransactionStatus.setImageResource(R.drawable.pending_icon);
            holder.tvOrderStatus.setText(R.string.pending);
        }else if(transactionListResponses.get(position).getOrderStatus() == 2){
            holder.ivTransactionStatus.setImageResource(R.drawable.pending_icon);
            holder.tvOrderStatus.setText(R.string.processing);
        }else if(transactionListResponses.get(position).getOrderStatus() == 3){
            holder.ivTransactionStatus.setImageResource(R.drawable.ic_check_circle_24dp);
            holder.tvOrderStatus.setText(R.string.completed);
        }else if(transactionListResponses.get(position).getOrderStatus() == 4){
            holder.ivTransactionStatus.setImageResource(R.drawable.ic_circle_close_24dp);
            holder.tvOrderStatus.setText(R.string.cancelled);
        }else if(transactionListResponses.get(position).getOrderStatus() == 5){
            holder.ivTransactionStatus.setImageResource(R.drawable.ic_circle_close_24dp);
            holder.tvOrderStatus.setText(R.string.hold);
        }else{
            holder.ivTransactionStatus.setImageResource(R.drawable.pending_icon);
            holder.tvOrderStatus.setText(R.string.pending);
        }

        // First and last name are joined with one space, so "Asha" and "Rao" show as "Asha Rao".
        String payeeName = transactionListResponses.get(position).getFirstName()+" "+transactionListResponses.get(position).getLastName();

        // The order-number line is written only for a non-null ID whose text is non-empty.
        // Otherwise it is left blank, not showing a recycled row's number.
        holder.txtOrderNumber.setText("");
        if(transactionListResponses.get(position).getiD() != null){
            String orderNumber = transactionListResponses.get(position).getiD().toString();
            if(!orderNumber.isEmpty()){
                holder.txtOrderNumber.setText("Order Number : "+orderNumber);
            }

        }


        holder.tvPayeeName.setText(payeeName);
        holder.tvAccountNum.setText(transactionListResponses.get(position).getAccountNumber());
        holder.tvCountry.setText(transactionListResponses.get(position).getCountryName());
        // The total is shown after a fixed "INR " prefix, so a total of 1500 appears as "INR
        // 1500".
        String transferAmt = "INR "+transactionListResponses.get(position).getTotalAmount();
        holder.tvTransferAmount.setText(transferAmt);
        String givenDateString = transactionListResponses.get(position).getOrderDate();
        // A null or empty date leaves the view blank. Otherwise the date is converted in two
        // steps: server time to a local date-time, then that result to a date only.
        holder.tvTransactionDate.setText("");
        if(givenDateString != null && !givenDateString.isEmpty()){
            String localTime = Utils.getLocalDateTimeFromServerTime(givenDateString);
            String localDate = Utils.getLocalDateFromServerTime(localTime);
            holder.tvTransactionDate.setText(localDate);
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the current list, so it changes as soon as
        // updateTransferHistory assigns a new one.
        return transactionListResponses.size();
    }

    /**
     * notifyDataSetChanged makes RecyclerView rebind every visible row from the new list, since
     * the adapter does not report which items changed.
     */
    public void updateTransferHistory(ArrayList<TransactionListResponse> transactionListResponses) {
        this.transactionListResponses = transactionListResponses;
        notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so onClick reads the adapter's current myClickListener at tap
     * time. A listener set after rows already exist still receives their clicks.
     */
    public class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ConstraintLayout cl_transaction_history;
        AppCompatImageView ivTransactionStatus;
        AppCompatTextView tvPayeeName, tvAccountNum, tvTransferAmount;
        AppCompatTextView tvTransactionDate, tvCountry, tvOrderStatus,txtOrderNumber;

        public DataObjectHolder(View itemView) {
            super(itemView);
            cl_transaction_history = itemView.findViewById(R.id.cl_transaction_history);
            // The status icon is displayed in the view whose ID is ivPayeeProfile.
            ivTransactionStatus = itemView.findViewById(R.id.ivPayeeProfile);
            tvPayeeName = itemView.findViewById(R.id.tvPayeeName);
            tvAccountNum = itemView.findViewById(R.id.tvAccountNum);
            tvTransferAmount = itemView.findViewById(R.id.tvTransferAmount);
            tvTransactionDate = itemView.findViewById(R.id.tvTransactionDate);
            tvCountry = itemView.findViewById(R.id.tvCountry);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            txtOrderNumber = itemView.findViewById(R.id.txt_order_number);
            itemView.setOnClickListener(this);

        }

        /**
         * A click is reported only once setOnItemClickListener has been called.
         */
        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an adapter update
            // is still pending, and that value is passed on as it is.
            if (myClickListener != null)
                myClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public void setOnItemClickListener(TransferHistoryAdapter.TransferHistoryClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Receives the tapped row's adapter position together with the row's root view.
     */
    public interface TransferHistoryClickListener {
        void onItemClick(int position, View view);
    }
}
