/*
 * Shows recent assignments as data-bound rows and reports the created date of a tapped row through
 * ListenerOnClick. It keeps no state beyond the list, the listener and an inflater created on
 * first use.
 */
package com.veltavex.parent.academics.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.LatestAssignmentList;
import com.veltavex.parent.databinding.AssignmentLatestListRowBinding;

import java.util.List;

public class LatestAssignmentAdapter extends RecyclerView.Adapter<LatestAssignmentAdapter.MyViewHolder> {
    List<LatestAssignmentList> studentAssignmentLists;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Receives only the created date of the tapped assignment, not the item itself.
     */
    ListenerOnClick listenerOnClick;
    public LatestAssignmentAdapter(Context context, List<LatestAssignmentList> studentAssignmentLists,ListenerOnClick listenerOnClick) {
        this.studentAssignmentLists = studentAssignmentLists;
        this.context = context;
        this.listenerOnClick=listenerOnClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created from the first parent's context and reused for all later rows.
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(parent.getContext());
        }
        AssignmentLatestListRowBinding assignmentListRowBinding = (AssignmentLatestListRowBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.assignment_latest_list_row, parent, false);
        return new MyViewHolder(assignmentListRowBinding);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {
        holder.assignmentListRowBinding.setAssignmentlist(studentAssignmentLists.get(position));
        holder.assignmentListRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is used, so the date is read from whichever
                // item holds that index when the tap happens.
                listenerOnClick.onClick(studentAssignmentLists.get(position).getAssignmentCreatedDate());
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentAssignmentLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AssignmentLatestListRowBinding assignmentListRowBinding;

        public MyViewHolder(AssignmentLatestListRowBinding assignmentListRowBinding) {
            super(assignmentListRowBinding.getRoot());
            this.assignmentListRowBinding = assignmentListRowBinding;
        }
    }
    /**
     * Implemented by the caller; it is given the assignment's created date as a string.
     */
    public interface ListenerOnClick{
        void onClick(String assignmentCreatedDate);
    }

}
