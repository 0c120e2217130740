/*
 * Binds each curriculum subject to a data-binding row and passes row taps to the host through
 * SubjectClickInterface.
 */
package com.veltavex.parent.academics.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.CurriculumSubjectList;
import com.veltavex.parent.databinding.CurriculumSubjectRowBinding;

import java.util.List;

/**
 * Recycler adapter for curriculum subjects, bound through data binding. A row tap reports the
 * subject id, class id and name to the host.
 */
public class CurriculumSubjectAdapter extends RecyclerView.Adapter<CurriculumSubjectAdapter.MyViewHolder> {
    List<CurriculumSubjectList.SubjectArrayList> curriculumSubjectLists;
    LayoutInflater layoutInflater;
    SubjectClickInterface subjectClickInterface;

    public CurriculumSubjectAdapter(List<CurriculumSubjectList.SubjectArrayList> curriculumSubjectLists, SubjectClickInterface subjectClickInterface) {
        this.curriculumSubjectLists = curriculumSubjectLists;
        this.subjectClickInterface = subjectClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        CurriculumSubjectRowBinding curriculumSubjectRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.curriculum_subject_row, parent, false);
        return new MyViewHolder(curriculumSubjectRowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Sets the row's binding variable, and the layout's binding expressions read their text
        // from it.
        holder.curriculumSubjectRowBinding.setCurriculumsubjectlist(curriculumSubjectLists.get(position));
        Log.v("subject_list",""+curriculumSubjectLists.get(position).getSubjectName());
        holder.curriculumSubjectRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at tap time using the position captured when the row was bound.
                subjectClickInterface.onSubjectClick(curriculumSubjectLists.get(position).getSubjectId(),
                        curriculumSubjectLists.get(position).getClassId(),curriculumSubjectLists.get(position).getSubjectName());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // reuses a holder only for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the same as the position.
        return position;
    }

    @Override
    public int getItemCount() {
        Log.v("size_syllabus",""+curriculumSubjectLists.size());
        return curriculumSubjectLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CurriculumSubjectRowBinding curriculumSubjectRowBinding;

        public MyViewHolder(CurriculumSubjectRowBinding curriculumSubjectRowBinding) {
            super(curriculumSubjectRowBinding.getRoot());
            this.curriculumSubjectRowBinding = curriculumSubjectRowBinding;
        }
    }
    public interface SubjectClickInterface{
        /**
         * The second argument receives the subject's class id, even though the parameter is named
         * divisionId.
         */
        void onSubjectClick(String subjectId,String divisionId,String subjectName);
    }
}
