/*
 * Shows the subtopics under one syllabus topic as data-bound rows. Every row belongs to the same
 * lesson, which SyllabusTopicAdapter passes in. A tap on any row reports that lesson's name and
 * description through the shared LessonOnClickInterface, and nothing from the subtopic itself is
 * passed.
 */
package com.veltavex.parent.academics.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.CurriculumSyllabusList;
import com.veltavex.parent.databinding.SyllabusSubTopicListRowBinding;

import java.util.List;

public class SyllabusSubTopicAdapter extends RecyclerView.Adapter<SyllabusSubTopicAdapter.MyViewHolder> {

    Context context;
    CurriculumSyllabusAdapter.LessonOnClickInterface lessonOnClickInterface;
    List<CurriculumSyllabusList.SyllabusSubTopicList> subTopicLists;
    LayoutInflater layoutInflater;

    /**
     * The parent lesson; every row of this adapter reports it, whichever subtopic is tapped.
     */
    CurriculumSyllabusList.LessonList lessonList;
    public SyllabusSubTopicAdapter(List<CurriculumSyllabusList.SyllabusSubTopicList> subTopicLists, Context context,
                                   CurriculumSyllabusAdapter.LessonOnClickInterface lessonOnClickInterface,CurriculumSyllabusList.LessonList lessonList) {
        this.subTopicLists = subTopicLists;
        this.context = context;
        this.lessonOnClickInterface=lessonOnClickInterface;
        this.lessonList=lessonList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(parent.getContext());
        }
        SyllabusSubTopicListRowBinding binding = (SyllabusSubTopicListRowBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.syllabus_sub_topic_list_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CurriculumSyllabusList.SyllabusSubTopicList subTopicList = subTopicLists.get(position);
        holder.binding.setSubtopiclist(subTopicList);
        //For Understand view
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            // The listener is set on every bind regardless of content, so rows stay clickable even
            // when the description is empty; the check runs only at tap time.
            @Override
            public void onClick(View view) {
                // With an empty description the tap does nothing.
                if (!lessonList.getLessons_description().equals("")){
                    lessonOnClickInterface.onLessonClick(lessonList.getLesson_name(),lessonList.getLessons_description());
                }

            }
        });
    }



    @Override
    public int getItemCount() {
        return subTopicLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        SyllabusSubTopicListRowBinding binding;
        public MyViewHolder(SyllabusSubTopicListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
