/*
 * Lists assessment results as numbered, data-bound rows and reports taps back to the owning screen
 * through EventClickInterface. Each bind attaches an AssessmentDataSubList to result_list_row,
 * writes a serial number equal to the position plus one, shows the header only on the first row,
 * and shades odd rows grey. Two icons on each row call the same callback with the item's id and
 * title. The boolean argument tells the receiver which icon was tapped: true for the rank icon,
 * false for the score-details icon.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentResultList;
import com.veltavex.parent.databinding.ResultListRowBinding;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.MyViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Scratch value rewritten on every bind with the serial number of the row being bound; its
     * starting value of 1 is replaced before it is ever read.
     */
    int position = 1;
    EventClickInterface eventClickInterface;

    List<AssessmentResultList.AssessmentDataSubList> assessmentResultList;

    public ResultAdapter(Context context, List<AssessmentResultList.AssessmentDataSubList> assessmentResultList, EventClickInterface eventClickInterface) {
        this.context = context;
        this.assessmentResultList = assessmentResultList;
        this.eventClickInterface=eventClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ResultListRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.result_list_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        final AssessmentResultList.AssessmentDataSubList assessmentdatasublist = assessmentResultList.get(pos);
        holder.binding.setAssessmentresultlist(assessmentdatasublist);
        // Serial numbers start at 1: pos 0 shows "1" and pos 9 shows "10".
        position = pos + 1;
        holder.binding.serialNoTv.setText(position + "");
        if (pos == 0) {
            holder.binding.headerRoot.setVisibility(View.VISIBLE);
        }
        if (pos % 2 != 0) {
            holder.binding.contentRoot.setBackgroundColor(context.getResources().getColor(R.color.very_light_gray));
        }

        // The listener is set again on every bind, replacing the previous one. The final local
        // captures this row's item, so a recycled row reports the item it currently shows.
        holder.binding.scoreDetailsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventClickInterface.onClickItem(assessmentdatasublist.getAssessment_id(),assessmentdatasublist.getAssessment_title(),false);
            }
        });

        holder.binding.rankIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventClickInterface.onClickItem(assessmentdatasublist.getAssessment_id(),assessmentdatasublist.getAssessment_title(),true);
            }
        });
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Each position is its own view type, so holders are only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return assessmentResultList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ResultListRowBinding binding;

        public MyViewHolder(@NonNull ResultListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the screen that owns the adapter; isrank is true for a tap on the rank icon
     * and false for a tap on the score-details icon.
     */
    public interface EventClickInterface{
        void onClickItem(String id,String title,boolean isrank);
    }

}
