/*
 * Shows assignment detail rows, each bound to an AssignmentDetailsList entry through data binding.
 * Tapping a row sends that entry's creation date to ListenerOnClickItem. The view type is the
 * position itself, so each position gets its own type, and holders are reused only when the same
 * position comes back into view.
 */
package com.veltavex.parent.academics.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.AssignmentDetailsList;
import com.veltavex.parent.databinding.AssignmentDetailsRowBinding;

import java.util.List;

public class AssignmentInnerItemAdapter extends RecyclerView.Adapter<AssignmentInnerItemAdapter.MyViewHolder> {
    List<AssignmentDetailsList> assignmentDetailsLists;
    ListenerOnClickItem listenerOnClick;
    LayoutInflater layoutInflater;
    Context context;

    public AssignmentInnerItemAdapter(Context context,List<AssignmentDetailsList> dataList,ListenerOnClickItem listenerOnClick) {
        this.assignmentDetailsLists = dataList;
        this.context = context;
        this.listenerOnClick = listenerOnClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created once from the first parent's context and reused.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        AssignmentDetailsRowBinding assignmentDetailsRowBinding = DataBindingUtil
                .inflate(layoutInflater,
                        R.layout.assignment_details_row,
                        parent, false);
        return new MyViewHolder(assignmentDetailsRowBinding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {


        holder.assignmentDetailsRowBinding.setAssignmentlist(assignmentDetailsLists.get(i));

        holder.assignmentDetailsRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read from the binding's current item rather than a captured index,
                // so it matches whatever entry the holder shows when clicked.
                listenerOnClick.onClick(holder.assignmentDetailsRowBinding.getAssignmentlist().getAssignmentCreatedDate());
            }
        });


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        AssignmentDetailsRowBinding assignmentDetailsRowBinding;

        public MyViewHolder(AssignmentDetailsRowBinding assignmentDetailsRowBinding) {
            super(assignmentDetailsRowBinding.getRoot());

            this.assignmentDetailsRowBinding = assignmentDetailsRowBinding;
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position means onCreateViewHolder runs for every new position
        // instead of recycling across rows.
        return position;
    }

    @Override
    public int getItemCount() {
        // Logs the list size on every call, and RecyclerView calls this often during layout.
        Log.v("getItemCount", assignmentDetailsLists.size() + "");
        return assignmentDetailsLists.size();
    }

    public interface ListenerOnClickItem {
        /**
         * Receives the creation date string of the tapped row.
         */
        void onClick(String date);
    }

}
