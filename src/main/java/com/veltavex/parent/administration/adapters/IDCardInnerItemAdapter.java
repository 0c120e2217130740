/*
 * Shows one print log record per row with its date, time and status, and puts the localized
 * not-available text in place of missing values.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.IDInnerList;

import java.util.List;

class IDCardInnerItemAdapter extends RecyclerView.Adapter<IDCardInnerItemAdapter.MyViewHolder> {

    Context context;
    List<IDInnerList> idCardDetailsLists;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTv, timeTv, statusTv;

        public MyViewHolder(View view) {
            super(view);
            dateTv = view.findViewById(R.id.date_id_card_tv);
            timeTv = view.findViewById(R.id.time_id_card_tv);
            statusTv = view.findViewById(R.id.status_id_card_tv);

        }
    }


    public IDCardInnerItemAdapter(Context context, List<IDInnerList> idCardDetailsLists) {
        this.idCardDetailsLists = idCardDetailsLists;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.idcard_inner_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IDInnerList juniorList = idCardDetailsLists.get(position);
        Log.v("idCardDetailsList", "" + juniorList.getCard_print_log_date());
        // The date falls back on null or on the empty string, while time and status below fall
        // back only on null, so an empty time or status shows as a blank field.
        if (idCardDetailsLists.get(position).getCard_print_log_date() == null ||
                idCardDetailsLists.get(position).getCard_print_log_date().equals("")) {

            holder.dateTv.setText(context.getResources().getString(R.string.not_available_txt));
        } else {
            holder.dateTv.setText(juniorList.getCard_print_log_date());

        }
        if (juniorList.getCard_print_log_time() != null) {

            holder.timeTv.setText(juniorList.getCard_print_log_time());
        } else {

            holder.timeTv.setText(context.getResources().getString(R.string.not_available_txt));

        }
        if (juniorList.getCard_print_log_status() != null) {

            holder.statusTv.setText(juniorList.getCard_print_log_status());
        }else {
            holder.statusTv.setText(context.getResources().getString(R.string.not_available_txt));

        }
    }

    @Override
    public int getItemCount() {
        Log.v("getItemCount", "" + idCardDetailsLists.size());
        return idCardDetailsLists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

}
