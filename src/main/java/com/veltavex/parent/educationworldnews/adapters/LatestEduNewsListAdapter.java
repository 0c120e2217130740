/*
 * Shows news items as rows of two text views, title and content, inflated from
 * latest_edunews_list_row. The holder looks up both views once when it is created, and
 * onBindViewHolder only copies the item's strings into them. Rows have no click handling.
 */
package com.veltavex.parent.educationworldnews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.educationworldnews.models.LatestEduNewsList;

import java.util.List;

public class LatestEduNewsListAdapter extends RecyclerView.Adapter<LatestEduNewsListAdapter.MyViewHolder> {

    Context context;
    List<LatestEduNewsList> latestEduNewsLists;

    public LatestEduNewsListAdapter(Context context, List<LatestEduNewsList> latestEduNewsLists) {
        this.context = context;
        this.latestEduNewsLists = latestEduNewsLists;
    }

    @Override
    public LatestEduNewsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.latest_edunews_list_row, parent, false);
        return new LatestEduNewsListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LatestEduNewsListAdapter.MyViewHolder holder, final int position) {

        // The list is read by position on each bind, so any change to it must be followed by a
        // notify call on the adapter before it shows.
        final LatestEduNewsList latestEduNewsList = latestEduNewsLists.get(position);

        holder.titleTv.setText(latestEduNewsList.getNewsTitle());
        holder.contentTv.setText(latestEduNewsList.getNewsContent());

    }

    @Override
    public int getItemCount() {
        return latestEduNewsLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView titleTv, contentTv;

        public MyViewHolder(View itemView){
            super(itemView);

            // Looking the views up here, once per holder, keeps findViewById out of every bind.
            titleTv = itemView.findViewById(R.id.news_title);
            contentTv = itemView.findViewById(R.id.news_content);
        }
    }
}
