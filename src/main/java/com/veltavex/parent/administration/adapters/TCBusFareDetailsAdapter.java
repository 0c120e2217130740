/*
 * Lists due-detail invoice rows and decorates them by position. The first row shows the invoice
 * header, odd rows get a light gray background, and the last row shows a dark-green total. When
 * dueCategory is "fee", the total comes from the fee_dues shared preference and gets the
 * payment-dues label. In any other category it is the first item's total bus fare dues, under the
 * layout's own label.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.administration.modelclasses.TcDueDetailsList;
import com.veltavex.parent.databinding.TcDueDetailsListRowBinding;

import java.util.List;

public class TCBusFareDetailsAdapter  extends RecyclerView.Adapter<TCBusFareDetailsAdapter.MyViewHolder>{
    Context context;
    List<TcDueDetailsList> tcDueDetailsLists;
    LayoutInflater layoutInflater;
    /**
     * Holds the fee_dues preference, read again each time the last row binds.
     */
    String feeDues;
    /**
     * Must be non-null, as it is compared with "fee" when the last row binds.
     */
    String dueCategory;

    public TCBusFareDetailsAdapter(Context context,
                                   List<TcDueDetailsList> tcDueDetailsLists, String dueCategory) {
        this.context = context;
        this.tcDueDetailsLists = tcDueDetailsLists;
        this.dueCategory = dueCategory;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        TcDueDetailsListRowBinding tcDueDetailsListRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.tc_due_details_list_row, parent, false);
        return new MyViewHolder(tcDueDetailsListRowBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tcDueDetailsListRowBinding.setTcDueDetailsList(tcDueDetailsLists.get(position));

        // Visibility is only ever set to VISIBLE here. Because each position has its own view
        // type, a holder made for row 0 is not reused at another position.
        if(position == 0) {
            holder.tcDueDetailsListRowBinding.invoiceHeader.setVisibility(View.VISIBLE);
        }

        // A one-item list is both first and last, so that row shows both header and total.
        // Example: with 5 items, position 4 gets the total, and positions 1 and 3 get the gray
        // background.
        if(position ==  tcDueDetailsLists.size()-1) {
            feeDues = new SharedPreference().GetString("fee_dues", context);
            Log.v("binding_123","called"+position+feeDues);
            holder.tcDueDetailsListRowBinding.totalInvoiceRoot.setVisibility(View.VISIBLE);
            holder.tcDueDetailsListRowBinding.totalBusDue.setTextColor(context.getResources().getColor(R.color.color_dark_green));
            holder.tcDueDetailsListRowBinding.totalBusDueHeader.setTextColor(context.getResources().getColor(R.color.color_dark_green));
            if(dueCategory.equals("fee")) {
                holder.tcDueDetailsListRowBinding.totalBusDue.setText(feeDues);
                holder.tcDueDetailsListRowBinding.totalBusDueHeader.setText(context.getResources().getString(R.string.total_payment_dues));
            } else
                holder.tcDueDetailsListRowBinding.totalBusDue.setText(tcDueDetailsLists.get(0).
                        getTotalBusfareDues());
        }

        // Odd positions 1, 3, 5 and so on are shaded, giving alternating row colors.
        if(position % 2 != 0)
            holder.tcDueDetailsListRowBinding.invoiceDataRoot.setBackgroundColor(context.getResources().getColor(R.color.bt_very_light_gray));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so one-off decorations stay with their position.
        return position;
    }

    @Override
    public int getItemCount() {
        return tcDueDetailsLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TcDueDetailsListRowBinding tcDueDetailsListRowBinding;
        public MyViewHolder(TcDueDetailsListRowBinding b) {
            super(b.getRoot());
            tcDueDetailsListRowBinding = b;
        }
    }
}
