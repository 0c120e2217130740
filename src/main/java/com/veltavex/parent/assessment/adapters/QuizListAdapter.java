/*
 * Shows a list of QuizList items in a RecyclerView, one assessment_list_row per item. The adapter
 * keeps the context and list passed to its constructor. RecyclerView sizes the list from
 * getItemCount, creates rows through onCreateViewHolder, and fills each row in onBindViewHolder,
 * which copies the item's assigned-by, due date, duration and title strings into the holder's
 * views.
 */
package com.veltavex.parent.assessment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.assessment.modelclass.QuizList;

import java.util.List;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.myViewHolder> {
    List<QuizList> quizLists;
    Context context;

    public QuizListAdapter(Context context, List<QuizList> quizLists) {
        this.context = context;
        this.quizLists = quizLists;
    }

    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // the parent still lets the row's layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assessment_list_row, parent, false);
        return new myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        QuizList list = quizLists.get(position);
        // Every row gets the same header text and blue header background from resources, so only
        // the four item fields below differ from row to row.
        holder.headerTv.setText(context.getResources().getString(R.string.quiz));
        holder.headerTv.setBackgroundColor(context.getResources().getColor(R.color.quiz_bg_blue));
        holder.assignedByTv.setText(list.getAssignedBy());
        holder.dueDateTv.setText(list.getDueDate());
        holder.durationTv.setText(list.getDuration());
        holder.testTitletv.setText(list.getTestTitle());
    }

    @Override
    public int getItemCount() {
        return quizLists.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding a recycled row does
     * not search the layout again.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        public TextView assignedByTv, dueDateTv, durationTv, testTitletv, headerTv;
        Button startBtn;

        public myViewHolder(View v) {
            super(v);
            assignedByTv = (TextView) v.findViewById(R.id.assigned_by_tv);
            dueDateTv = (TextView) v.findViewById(R.id.due_date_tv);
            durationTv = (TextView) v.findViewById(R.id.duration_tv);
            startBtn = (Button) v.findViewById(R.id.start_test_btn);
            testTitletv = (TextView) v.findViewById(R.id.test_name_tv);
            headerTv = ((TextView) v.findViewById(R.id.header_tv));
        }
    }

}
