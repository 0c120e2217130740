/*
 * Shows a fixed four-row summary built from the first list element, whatever the list's length.
 * The rows are bus fare dues, total dues, transaction charge, and the payment amount prefixed with
 * the currency_code preference. Every row binds the same element, and the position alone picks
 * which label and value are written.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.administration.modelclasses.TcDueDetailsList;
import com.veltavex.parent.databinding.TcTotalPaymentDuesListRowBinding;

import java.util.List;

public class TcTotalPaymentDuesAdapter  extends RecyclerView.Adapter<TcTotalPaymentDuesAdapter.MyViewHolder>{
    Context context;
    List<TcDueDetailsList> tcDueDetailsLists;
    LayoutInflater layoutInflater;

    public TcTotalPaymentDuesAdapter(Context context,
                                   List<TcDueDetailsList> tcDueDetailsLists) {
        // Only element 0 is ever read, so the list must be non-empty when rows bind.
        this.tcDueDetailsLists = tcDueDetailsLists;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        TcTotalPaymentDuesListRowBinding tcTotalPaymentDuesListRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.tc_total_payment_dues_list_row, parent, false);
        return new MyViewHolder(tcTotalPaymentDuesListRowBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every row is bound to element 0. Each of positions 0 to 3 sets both dueHeader and
        // dueValue below, so a recycled holder never keeps the previous row's text.
        holder.tcTotalPaymentDuesListRowBinding.setTcDueDetailsList(tcDueDetailsLists.get(0));
        Log.v("binding_123","called"+position+tcDueDetailsLists.size());
        if(position == 0) {
            holder.tcTotalPaymentDuesListRowBinding.dueHeader.
                    setText(context.getResources().getString(R.string.total_busfare_dues));
            holder.tcTotalPaymentDuesListRowBinding.dueValue.
                    setText(tcDueDetailsLists.get(0).getTotalBusfareDues());
        }

        if(position == 1) {
            holder.tcTotalPaymentDuesListRowBinding.dueHeader.
                    setText(context.getResources().getString(R.string.total_payment_dues));
            holder.tcTotalPaymentDuesListRowBinding.dueValue.
                    setText(tcDueDetailsLists.get(0).getTotalDues());
        }

        if(position == 2) {
            holder.tcTotalPaymentDuesListRowBinding.dueHeader.
                    setText(context.getResources().getString(R.string.transaction_chrg));
            holder.tcTotalPaymentDuesListRowBinding.dueValue.
                    setText(tcDueDetailsLists.get(0).getTransactionCharge());
        }

        // Example: currency_code "INR" with a payment amount of "120.00" shows "INR 120.00",
        // separated by a single space.
        if(position == 3) {
            holder.tcTotalPaymentDuesListRowBinding.dueHeader.
                    setText(context.getResources().getString(R.string.total_dues));
            holder.tcTotalPaymentDuesListRowBinding.dueValue.
                    setText(new SharedPreference().GetString("currency_code",context)
                            +" "+tcDueDetailsLists.get(0).getPaymentAmount());
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at four, independent of the list size. Positions 0 to 3 each match exactly one
        // branch in onBindViewHolder.
        return 4;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TcTotalPaymentDuesListRowBinding tcTotalPaymentDuesListRowBinding;
        public MyViewHolder(TcTotalPaymentDuesListRowBinding b) {
            super(b.getRoot());
            tcTotalPaymentDuesListRowBinding = b;
        }
    }
}
