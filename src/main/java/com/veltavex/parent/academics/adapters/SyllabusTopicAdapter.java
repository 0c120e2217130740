/*
 * Shows the topics of one lesson, each of which can expand to a nested SyllabusSubTopicAdapter of
 * its subtopics. Binding first resets the row to collapsed, with a plus icon and no listeners. For
 * topics that have subtopics, it then shows the expand icon and wires the same toggle on both the
 * icon and the whole row. Expanding rebuilds the subtopic list each time; collapsing only hides
 * it.
 */
package com.veltavex.parent.academics.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.academics.modelclass.CurriculumSyllabusList;
import com.veltavex.parent.databinding.SyllabusTopicListRowBinding;

import java.util.List;

public class SyllabusTopicAdapter extends RecyclerView.Adapter<SyllabusTopicAdapter.MyViewHolder> {

    Context context;
    CurriculumSyllabusAdapter.LessonOnClickInterface lessonOnClickInterface;
    String lessonId=null;
    List<CurriculumSyllabusList.SyllabusTopicsList> syllabusTopicsLists;
    LayoutInflater layoutInflater;

    /**
     * Passed unchanged to each subtopic adapter, so subtopic taps report this lesson.
     */
    CurriculumSyllabusList.LessonList lessonList;
    public SyllabusTopicAdapter(List<CurriculumSyllabusList.SyllabusTopicsList> syllabusTopicsLists, Context context,
                                String lessonId, CurriculumSyllabusAdapter.LessonOnClickInterface lessonOnClickInterface,CurriculumSyllabusList.LessonList lessonList) {
        this.syllabusTopicsLists = syllabusTopicsLists;
        this.context = context;
        this.lessonId = lessonId;
        this.lessonOnClickInterface=lessonOnClickInterface;
        this.lessonList=lessonList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(parent.getContext());
        }
        SyllabusTopicListRowBinding topicListRowBinding = (SyllabusTopicListRowBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.syllabus_topic_list_row, parent, false);
        return new MyViewHolder(topicListRowBinding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        CurriculumSyllabusList.SyllabusTopicsList topicList = syllabusTopicsLists.get(position);
        myViewHolder.binding.setTopiclist(topicList);
        // Holders here share the default view type and are recycled across topics, so each bind
        // first clears the expanded list, icon and listeners left by an earlier topic; a topic
        // that scrolls away and back therefore returns collapsed.
        myViewHolder.binding.subTopicRv.setVisibility(View.GONE);
        myViewHolder.binding.expandIv.setImageResource(R.drawable.plus_icon);
        myViewHolder.binding.expandIv.setVisibility(View.GONE);
        myViewHolder.binding.expandIv.setOnClickListener(null);
        myViewHolder.binding.getRoot().setOnClickListener(null);
        // Rows without subtopics stay non-clickable; setting the listener below makes the row
        // clickable again, as Android does whenever a click listener is set.
        myViewHolder.binding.getRoot().setClickable(false);
        // A null or empty subtopic list leaves the row in its reset state, with no expand icon.
        if (topicList.getSubTopicLists()!=null){
            if (topicList.getSubTopicLists().size()>0){
                myViewHolder.binding.expandIv.setVisibility(View.VISIBLE);
                myViewHolder.binding.expandIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The visibility of subTopicRv is the only expanded state; after a reset
                        // it is GONE, so the first tap expands the list and switches to the minus
                        // icon.
                        if (myViewHolder.binding.subTopicRv.getVisibility() != View.VISIBLE) {
                            setAdapterForChildLayout(myViewHolder.binding.subTopicRv, topicList.getSubTopicLists(),lessonList);

                            myViewHolder.binding.expandIv.setImageResource(R.drawable.minus_icon);
                        }  else {
                            myViewHolder.binding.expandIv.setImageResource(R.drawable.plus_icon);
                            myViewHolder.binding.subTopicRv.setVisibility(View.GONE);
                        }
                    }
                });

                // Same toggle as the icon, so tapping anywhere on the row also expands or
                // collapses it.
                myViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (myViewHolder.binding.subTopicRv.getVisibility() != View.VISIBLE) {
                            setAdapterForChildLayout(myViewHolder.binding.subTopicRv, topicList.getSubTopicLists(),lessonList);

                            myViewHolder.binding.expandIv.setImageResource(R.drawable.minus_icon);
                        }  else {
                            myViewHolder.binding.expandIv.setImageResource(R.drawable.plus_icon);
                            myViewHolder.binding.subTopicRv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    //for sub topic
    private void setAdapterForChildLayout(RecyclerView recyclerView, List<CurriculumSyllabusList.SyllabusSubTopicList> subTopicLists,CurriculumSyllabusList.LessonList lessonList) {
        // Called on each expand, so a new SyllabusSubTopicAdapter and LinearLayoutManager replace
        // the previous ones; the callback comes from this adapter's field and the lesson from the
        // argument.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new SyllabusSubTopicAdapter(subTopicLists,context,lessonOnClickInterface,lessonList));
    }

    @Override
    public int getItemCount() {
        return syllabusTopicsLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        SyllabusTopicListRowBinding binding;
        public MyViewHolder(SyllabusTopicListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
