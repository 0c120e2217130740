/*
 * Shows a list of news items in a RecyclerView and reports row taps back to the caller. Each row
 * is inflated through data binding from edunews_mainlist_row. The caller supplies the list and an
 * optional click callback at construction. onCreateViewHolder inflates a binding, and
 * onBindViewHolder hands that position's item to the binding and wires the tap. getItemCount reads
 * the same list object, so edits to it show only after the RecyclerView is notified.
 */
package com.veltavex.parent.educationworldnews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.databinding.EdunewsMainlistRowBinding;
import com.veltavex.parent.educationworldnews.models.EduNewsMainList;

import java.util.List;

public class EduNewsMainListAdapter extends RecyclerView.Adapter<EduNewsMainListAdapter.MyViewHolder> {

    Context context;
    List<EduNewsMainList> eduNewsMainLists;
    private LayoutInflater layoutInflater;

    public EduNewsMainListAdapter(Context context, List<EduNewsMainList> eduNewsMainLists, NewsItemClickInterface newsItemClickInterface) {
        this.context = context;
        this.eduNewsMainLists = eduNewsMainLists;
        this.newsItemClickInterface = newsItemClickInterface;
    }

    public NewsItemClickInterface newsItemClickInterface;

    public interface NewsItemClickInterface {
        void onNewsClicked(EduNewsMainList eduNewsMainList);
    }

    @Override
    public EduNewsMainListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        EdunewsMainlistRowBinding edunewsMainlistRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.edunews_mainlist_row, parent, false);
        return new EduNewsMainListAdapter.MyViewHolder(edunewsMainlistRowBinding);
    }

    @Override
    public void onBindViewHolder(final EduNewsMainListAdapter.MyViewHolder holder, final int position) {
        EdunewsMainlistRowBinding binding = holder.edunewsMainlistRowBinding;
        // The layout's edunewsmainlist variable receives the model, and the layout's expressions
        // read its getters.
        binding.setEdunewsmainlist(eduNewsMainLists.get(position));
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; with null, taps are ignored.
                if (newsItemClickInterface != null){
                    // Uses the position captured when this row was bound.
                    newsItemClickInterface.onNewsClicked(eduNewsMainLists.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return eduNewsMainLists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the row at the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        EdunewsMainlistRowBinding edunewsMainlistRowBinding = null;

        public MyViewHolder(EdunewsMainlistRowBinding binding) {
            super(binding.getRoot());
            edunewsMainlistRowBinding = binding;
        }
    }

}
