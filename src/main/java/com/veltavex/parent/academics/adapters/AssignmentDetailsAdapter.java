/*
 * Lists assignments as coloured cards, each bound to an AssignmentDetailsMainList.DataList entry.
 * Clicking a card saves its background colour under Cardview_Color_Code, then passes the
 * assignment id and creation date to ListenerOnClickInterface.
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
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.academics.modelclass.AssignmentDetailsMainList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.databinding.AssignmentDetailsListRowBinding;

import java.util.List;

public class AssignmentDetailsAdapter extends RecyclerView.Adapter<AssignmentDetailsAdapter.MyViewHolder> {
    List<AssignmentDetailsMainList.DataList> dataList;
    ListenerOnClickInterface listenerOnClick;
    LayoutInflater layoutInflater;
    int colorCode;
    Context context;

    public AssignmentDetailsAdapter(Context context, List<AssignmentDetailsMainList.DataList> dataList, ListenerOnClickInterface listenerOnClick) {
        this.dataList = dataList;
        this.listenerOnClick = listenerOnClick;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            // The inflater is created once from the first parent's context and reused.
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        AssignmentDetailsListRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.assignment_details_list_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        Log.v("assignment", ""+i);
        myViewHolder.binding.setAssignmentlist(dataList.get(i));

        ViewGroup.LayoutParams params = myViewHolder.binding.cardview.getLayoutParams();


        // Positions 0 and every odd position use block2, and even positions from 2 use block1, so
        // 0, 1 and 3 are block2 and 2 and 4 are block1.
        if (i==0 || i%2 != 0) {
            myViewHolder.binding.cardview.setCardBackgroundColor(context.getResources().getColor(R.color.assignment_block2));
        }else{
            myViewHolder.binding.cardview.setCardBackgroundColor(context.getResources().getColor(R.color.assignment_block1));
        }


        myViewHolder.binding.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The colour is written before the listener runs, so anything the listener starts
                // that reads Cardview_Color_Code sees this card's colour.
                new SharedPreference().SetInt(SharedPreferenceConstant.Cardview_Color_Code, myViewHolder.binding.cardview.getCardBackgroundColor().getDefaultColor(), context);
                // Uses the index captured at bind time to look up the entry's id and date.
                listenerOnClick.onClickItem(dataList.get(i).getAssignmentId(), dataList.get(i).getAssignment_created_date());
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AssignmentDetailsListRowBinding binding;

        public MyViewHolder(AssignmentDetailsListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    public interface ListenerOnClickInterface {
        /**
         * Receives the assignment id and its creation date string of the clicked card.
         */
        void onClickItem(Integer assignmentId, String assignmentCreatedDate);
    }
}
