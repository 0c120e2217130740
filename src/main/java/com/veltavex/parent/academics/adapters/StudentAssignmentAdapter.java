/*
 * Lists assignment entries, each row holding a nested list of its assignment details. Binding a
 * row sets its data, plays the shared drop-down animation and wires a tap that reports the entry's
 * created date. It then copies the details into new AssignmentDetailsList objects and attaches a
 * fresh AssignmentInnerItemAdapter with its own layout manager. Taps on inner items go to
 * ListenerOnClickItem, which is passed straight through to each inner adapter.
 */
package com.veltavex.parent.academics.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.academics.modelclass.AssignmentDataList;
import com.veltavex.parent.academics.modelclass.AssignmentDetailsList;
import com.veltavex.parent.databinding.AssignmentListRowBinding;

import java.util.ArrayList;
import java.util.List;

public class StudentAssignmentAdapter extends RecyclerView.Adapter<StudentAssignmentAdapter.MyViewHolder> {
    List<AssignmentDataList> studentAssignmentLists;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * sampleLists, assignmentDetailsLists, assignmentInnerItemAdapter and mLayoutManager are
     * rewritten on every bind, so between binds they hold the values of the most recently bound
     * row; each inner RecyclerView keeps its own adapter regardless.
     */
    List<AssignmentDetailsList> sampleLists;
    ListenerOnClick listenerOnClick;
    /**
     * Forwarded unchanged to every inner AssignmentInnerItemAdapter.
     */
    AssignmentInnerItemAdapter.ListenerOnClickItem listenerOnClickItem;
    AssignmentInnerItemAdapter assignmentInnerItemAdapter;
    List<AssignmentDetailsList> assignmentDetailsLists;
    LinearLayoutManager mLayoutManager;

    public StudentAssignmentAdapter(Context context, List<AssignmentDataList> studentAssignmentLists, AssignmentInnerItemAdapter.ListenerOnClickItem listenerOnClickItem, ListenerOnClick listenerOnClick) {
        this.studentAssignmentLists = studentAssignmentLists;
        this.context = context;
        this.listenerOnClickItem = listenerOnClickItem;
        this.listenerOnClick = listenerOnClick;
        assignmentDetailsLists = new ArrayList<>();

    }

    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(parent.getContext());
        }
        AssignmentListRowBinding assignmentListRowBinding = (AssignmentListRowBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.assignment_list_row, parent, false);
        return new MyViewHolder(assignmentListRowBinding);
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {

        holder.assignmentListRowBinding.setAssignmentdetailslist(studentAssignmentLists.get(position));
        // The animation starts on every bind, so rows animate again each time they are rebound
        // while scrolling.
        holder.assignmentListRowBinding.cardView.startAnimation(FileStorage.dropDownAnimation(context));

        holder.assignmentListRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the entry's created date, read through getCreatedDate from the item at
                // the position captured at bind time.
                listenerOnClick.onClick(studentAssignmentLists.get(position).getCreatedDate());
            }
        });
        // A new list for each bind keeps a row's inner adapter from sharing entries with rows
        // bound earlier.
        sampleLists = new ArrayList<>();
        assignmentDetailsLists = studentAssignmentLists.get(position).getAssignmentDetailsLists();
        Log.v("size_main", "" + assignmentDetailsLists.size());
        for (int i = 0; i < assignmentDetailsLists.size(); i++) {

            // Each copy is built from only four values: id, subject name, created date and
            // submission date.
            AssignmentDetailsList sample = new AssignmentDetailsList(
                    assignmentDetailsLists.get(i).getAssignmentId()
                    , assignmentDetailsLists.get(i).getSubjectName(),
                    assignmentDetailsLists.get(i).getAssignmentCreatedDate(),
                    assignmentDetailsLists.get(i).getAssignmentSubmissionDate()
            );
            this.sampleLists.add(sample);
        }
        setAdapterForRecyclerView(holder.assignmentListRowBinding.assignmentDetailsRv, sampleLists);
    }

    /**
     * A new adapter and LinearLayoutManager are made on each call, because a layout manager can
     * belong to only one RecyclerView at a time.
     */
    private void setAdapterForRecyclerView(RecyclerView mRecyclerView, List<AssignmentDetailsList> assignmentDetailsLists) {
        Log.v("setAdapterForView", "" + assignmentDetailsLists.size());
        assignmentInnerItemAdapter = new AssignmentInnerItemAdapter(context, assignmentDetailsLists, listenerOnClickItem);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(assignmentInnerItemAdapter);
    }

    @Override
    public int getItemCount() {
        return studentAssignmentLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AssignmentListRowBinding assignmentListRowBinding;

        public MyViewHolder(AssignmentListRowBinding assignmentListRowBinding) {
            super(assignmentListRowBinding.getRoot());
            this.assignmentListRowBinding = assignmentListRowBinding;
        }
    }

    /**
     * Implemented by the caller; it is given the tapped entry's created date as a string.
     */
    public interface ListenerOnClick {
        void onClick(String assignmentCreatedDate);
    }

}
