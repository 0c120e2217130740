/*
 * Lists fee payments that have already been made, in a row layout wired up by findViewById. Each
 * row shows the invoice id and date, the amount paid with the stored currency code, and a "Paid
 * on" date. Even and odd rows slide in from opposite sides. Tapping a row hands that payment's
 * invoice details to the FeesInvoiceDetailsInterface with the status fixed as "paid".
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.administration.modelclasses.FeesPaymentList;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;

import java.util.List;

public class FeesPaymentListAdapter extends RecyclerView.Adapter<FeesPaymentListAdapter.MyViewHolder> {
    List<FeesPaymentList> feesPaymentLists;
    Context context;
    static View view;
    /**
     * Reassigned on every bind to the animation loaded for that row.
     */
    Animation animation;
    public FeesInvoiceDetailsInterface feesInvoiceDetailsInterface;

    public FeesPaymentListAdapter(Context context, List<FeesPaymentList> feesPaymentLists, FeesInvoiceDetailsInterface feesInvoiceDetailsInterface) {
        this.feesPaymentLists = feesPaymentLists;
        this.context = context;
        this.feesInvoiceDetailsInterface = feesInvoiceDetailsInterface;
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final FeesPaymentList feesPaymentLists1 = feesPaymentLists.get(position);
        holder.purposeTv.setText(feesPaymentLists1.getInvoice_id() + "/" + feesPaymentLists1.getInvoiceDate());
        // The currency code is read from shared preferences again on every bind.
        holder.amountTv.setText(new SharedPreference().GetString("currency_code", context) + " " + feesPaymentLists1.getPaidAmount());
        holder.dueDateTv.setText("Paid on - " + feesPaymentLists1.getTransactionDate());

        // Even positions slide in left to right, and odd positions right to left. The animation
        // starts on every bind, including when a row scrolls back into view.
        if ((position % 2) == 0) {
            animation = AnimationUtils.loadAnimation(context, R.anim.left_right_sliding);
            holder.rowLayout.startAnimation(animation);

        } else {
            animation = AnimationUtils.loadAnimation(context, R.anim.right_left_sliding);
            holder.rowLayout.startAnimation(animation);
        }
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments map by position: the merchant reference fills transactionId, and
                // transaction_done_by fills transactionMob.
                feesInvoiceDetailsInterface.onClickPaymentList(feesPaymentLists1.getInvoiceDate(),feesPaymentLists1.getInvoice_id(),feesPaymentLists1.getFeesPendingChildLists(),feesPaymentLists1.getDiscount(),feesPaymentLists1.getTaxCharges(),"paid",feesPaymentLists1.getTransactionMode(),feesPaymentLists1.getTransaction_merchant_reference(),feesPaymentLists1.getTransaction_done_by());
            }
        });
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Plain inflation without data binding; the holder finds its views by id.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fees_pending_list_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return feesPaymentLists.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView purposeTv, amountTv, dueDateTv, paynowTxt;
        RelativeLayout rowLayout;
        public MyViewHolder(View view) {
            super(view);
            purposeTv = (TextView) view.findViewById(R.id.purpose_text);
            amountTv = (TextView) view.findViewById(R.id.amount_text);
            dueDateTv = (TextView) view.findViewById(R.id.due_date_text);
            // The due date color is set once, when the holder is created, so every recycled row
            // keeps it.
            dueDateTv.setTextColor(context.getResources().getColor(R.color.color_fees_details_header));
            paynowTxt = (TextView) view.findViewById(R.id.paynow_text);
            // Paid rows have no pay-now action, so that text is hidden for every row.
            paynowTxt.setVisibility(View.GONE);
            rowLayout = (RelativeLayout) view.findViewById(R.id.fees_row_l_layout);
        }
    }
    /**
     * Implemented by the host to open the invoice details for a tapped payment, with the
     * parameters in the order they are passed on click.
     */
    public interface FeesInvoiceDetailsInterface{
        void onClickPaymentList(String invoiceGeneratedDate,String invoiceId, List<FeesPendingChildList> feesPendingChildLists,
                                double discount,double taxCharges,String feesStatus,String transactionMode,String transactionId,String transactionMob);
    }
}
