/*
 * Shows a list of FeesPendingChildList entries, one data-binding row each, with the row layout's
 * own expressions rendering the fields. It has no click handling and keeps no state beyond the
 * list and an inflater that is created once and reused.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;
import com.veltavex.parent.databinding.FeesPendingExpandedListRowBinding;

import java.util.List;

class FeesChildViewAdapter extends RecyclerView.Adapter<FeesChildViewAdapter.MyViewHolder> {
    List<FeesPendingChildList> feesPendingChildLists;
    Context context;
    LayoutInflater layoutInflater;

    public FeesChildViewAdapter(Context context, List<FeesPendingChildList> feesPendingChildLists) {
        this.context = context;
        // The list is kept as given, and item count and binding both read it directly.
        this.feesPendingChildLists = feesPendingChildLists;
    }

    @Override
    public FeesChildViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on the first call from the parent's context and reused for every
        // later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        FeesPendingExpandedListRowBinding feesPendingExpandedListRowBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.fees_pending_expanded_list_row, parent, false);
        return new FeesChildViewAdapter.MyViewHolder(feesPendingExpandedListRowBinding);
    }

    @Override
    public void onBindViewHolder(final FeesChildViewAdapter.MyViewHolder viewHolder, final int position) {
        // Setting the binding variable is all the binding needs; the layout's expressions fill the
        // views from the element.
        viewHolder.feesPendingExpandedListRowBinding.setFeespendingchildlist(feesPendingChildLists.get(position));
    }

    @Override
    public int getItemCount() {
        return feesPendingChildLists.size();
    }

    /**
     * Holds the generated binding so onBindViewHolder can set its variable without looking views
     * up.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        FeesPendingExpandedListRowBinding feesPendingExpandedListRowBinding;

        public MyViewHolder(FeesPendingExpandedListRowBinding feesPendingExpandedListRowBinding) {
            super(feesPendingExpandedListRowBinding.getRoot());
            this.feesPendingExpandedListRowBinding = feesPendingExpandedListRowBinding;
        }
    }
}
