/*
 * Lists assessments as card rows that show who assigned each one, its created date (placed in the
 * due-date view), its duration and its title, each with a start button. Tapping the button first
 * plays the blink animation from FileStorage on it. It then passes the row's assessment, the
 * button and the assessment id to the StartClickInterface given at construction. The list is held
 * by reference, so the row count and bound data follow the caller's list.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.assessment.modelclass.AssessmentList;

import java.util.List;

public class AssessmentTestListAdapter extends RecyclerView.Adapter<AssessmentTestListAdapter.myViewHolder> {
    Context context;
    List<AssessmentList> assessmentLists;
    StartClickInterface startClickInterface;
    public class myViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views looked up once per holder so that binding only sets text and never searches the
         * layout again.
         */
        public TextView assignedByTv,testTitletv,dueDateTv,durationTv;
        Button startBtn;
        CardView cardView;
        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            assignedByTv=itemView.findViewById(R.id.assigned_by_tv);
            dueDateTv=itemView.findViewById(R.id.due_date_tv);
            durationTv=itemView.findViewById(R.id.duration_tv);
            startBtn=itemView.findViewById(R.id.start_test_btn);
            testTitletv=itemView.findViewById(R.id.test_name_tv);
            cardView=itemView.findViewById(R.id.root_view);

        }
    }

    public interface StartClickInterface {
        /**
         * The tapped Button is passed along so the handler can act on the exact view that was
         * pressed.
         */
        void onStartClickEvent(AssessmentList assessmentList,Button btn,String assessmentId);
    }

    public AssessmentTestListAdapter(Context context, List<AssessmentList> assessmentLists,StartClickInterface startClickInterface) {
        this.context = context;
        this.assessmentLists = assessmentLists;
        this.startClickInterface=startClickInterface;
    }

    @NonNull
    @Override
    public AssessmentTestListAdapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assessment_list_row, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AssessmentTestListAdapter.myViewHolder holder, final int position) {
        // Captured as final so the listener below hands over the assessment bound in this call,
        // not whatever the recycled holder shows later.
        final AssessmentList assessmentList = assessmentLists.get(position);
        holder.assignedByTv.setText(assessmentList.getAssignedBy());
        holder.dueDateTv.setText(assessmentList.getAssessment_created_date());
        holder.durationTv.setText(assessmentList.getDuration());
        holder.testTitletv.setText(assessmentList.getAssessment_title());
        // Only the start button is clickable here; a tap elsewhere on the card triggers no
        // callback.
        holder.startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is started on the tapped view before the callback runs, so the
                // blink plays even if the handler changes the button.
                v.startAnimation(FileStorage.BlinkAnimation());
                // holder.startBtn is the same view as v, because this listener is attached to that
                // button.
                startClickInterface.onStartClickEvent(assessmentList,holder.startBtn,assessmentList.getAssessment_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly; an empty list shows no cards.
        return assessmentLists.size();
    }
}
