/*
 * Shows subjects as a list of rows, each displaying the subject name, and reports the subject id
 * of a tapped row to the ListClickInterface given at construction. The adapter keeps a reference
 * to the caller's list and reads it on every bind and count, so changes to that list appear after
 * the RecyclerView is told to refresh.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.AssessmentSubjectList;

import java.util.List;

public class AssessmentSubjectListAdapter extends RecyclerView.Adapter<AssessmentSubjectListAdapter.MyViewHolder> {
    List<AssessmentSubjectList> assessmentSubjectLists;
    ListClickInterface listClickInterface;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView subjectTv;
        ConstraintLayout rootLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectTv=itemView.findViewById(R.id.subject_tv);
            rootLayout=itemView.findViewById(R.id.root_layout);

        }
    }

    /**
     * Callback that receives only the tapped row's subject id, not its position or model object.
     */
    public interface ListClickInterface{
        void onSubjectClick(String subjectId);
    }
    public AssessmentSubjectListAdapter(Context context, List<AssessmentSubjectList> assessmentSubjectLists,ListClickInterface listClickInterface) {
        this.assessmentSubjectLists = assessmentSubjectLists;
        this.listClickInterface=listClickInterface;
    }

    @NonNull
    @Override
    public AssessmentSubjectListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assessment_subject_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AssessmentSubjectListAdapter.MyViewHolder holder, final int position) {
        // The row model is captured as final so the click listener below reports the subject bound
        // in this call, even after the holder is recycled and rebound.
        final AssessmentSubjectList assessmentList = assessmentSubjectLists.get(position);
        holder.subjectTv.setText(assessmentList.getSubject_name());
        // The listener is replaced on every bind, so a recycled row never fires the click of the
        // subject it showed before.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listClickInterface.onSubjectClick(assessmentList.getSubject_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sized directly from the shared list, so an empty list yields no rows.
        return assessmentSubjectLists.size();
    }
}
