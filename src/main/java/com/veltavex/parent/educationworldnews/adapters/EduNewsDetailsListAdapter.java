/*
 * Shows news items in a RecyclerView: each row is inflated from the news row layout and filled
 * with the title and content of the item at its position. The holder looks up both text views
 * once, so binding only sets their text.
 */
package com.veltavex.parent.educationworldnews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.educationworldnews.models.EduNewsDetailsList;

import java.util.List;

/**
 * Adapter for the news details, filling a title and a content text view per row.
 */
public class EduNewsDetailsListAdapter extends RecyclerView.Adapter<EduNewsDetailsListAdapter.MyViewHolder> {

    Context context;
    List<EduNewsDetailsList> eduNewsDetailsLists;

    public EduNewsDetailsListAdapter(Context context, List<EduNewsDetailsList> eduNewsDetailsLists) {
        this.context = context;
        this.eduNewsDetailsLists = eduNewsDetailsLists;
    }

    @Override
    public EduNewsDetailsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_edunews_list_row, parent, false);
        return new EduNewsDetailsListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EduNewsDetailsListAdapter.MyViewHolder holder, final int position) {
        // The list is read by position, so any change to it must be followed by a notify call
        // before the next layout pass.
        EduNewsDetailsList eduNewsDetailsList = eduNewsDetailsLists.get(position);
        holder.titleTv.setText(eduNewsDetailsList.getNewsTitle());
        holder.contentTv.setText(eduNewsDetailsList.getNewsContent());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, so one list object
        // backs both the size and the binding.
        return eduNewsDetailsLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv, contentTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // These lookups run once per holder, and recycled holders reuse them.
            titleTv = itemView.findViewById(R.id.news_title);
            contentTv = itemView.findViewById(R.id.news_content);
        }
    }
}
