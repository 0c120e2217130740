/*
 * Lists a class's lessons as rows that can expand. Each row binds its LessonList and labels it
 * with the localized lesson_text prefix, and the first row also shows the class name. A lesson
 * with topics gets a nested SyllabusTopicAdapter, which in turn nests SyllabusSubTopicAdapter for
 * subtopics. One LessonOnClickInterface is handed down through all three constructors. A lesson
 * without topics instead reports its name and description through that callback when tapped,
 * provided the description is not empty.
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
import com.veltavex.parent.databinding.CurriculumSyllabusRowBinding;

import java.util.List;

public class CurriculumSyllabusAdapter extends RecyclerView.Adapter<CurriculumSyllabusAdapter.MyViewHolder> {
    /**
     * Lessons in display order; getItemCount and every bind read this list directly, so it must
     * not change without notifying the adapter.
     */
    List<CurriculumSyllabusList.LessonList> curriculumSyllabusLists;
    /**
     * Appears only in the header text of the row at position 0.
     */
    String className;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Receives a lesson's name and description; it is also passed to the nested topic adapters, so
     * taps at every level reach the same handler.
     */
    LessonOnClickInterface lessonOnClickInterface;
    public CurriculumSyllabusAdapter(Context context,List<CurriculumSyllabusList.LessonList> curriculumSyllabusLists
    ,String className,LessonOnClickInterface lessonOnClickInterface) {
        this.curriculumSyllabusLists = curriculumSyllabusLists;
        this.className=className;
        this.context = context;
        this.lessonOnClickInterface=lessonOnClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(parent.getContext());
        }
        CurriculumSyllabusRowBinding curriculumSyllabusRowBinding = (CurriculumSyllabusRowBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.curriculum_syllabus_row, parent, false);
        return new MyViewHolder(curriculumSyllabusRowBinding);
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        CurriculumSyllabusList.LessonList lessonList=curriculumSyllabusLists.get(position);
        myViewHolder.curriculumSyllabusRowBinding.setCurriculumsyllabuslist(lessonList);
        // Text is the localized lesson_text string, a space, then the lesson name, so a lesson
        // named Fractions shows that prefix followed by " Fractions".
        myViewHolder.curriculumSyllabusRowBinding.lessonNameTv.setText(context.getResources().getString(R.string.lesson_text)+" "+lessonList.getLesson_name());
        // Only the first row shows the class header; because getItemViewType gives each position
        // its own type, this holder is never rebound at another position.
        if (position==0){
            myViewHolder.curriculumSyllabusRowBinding.classNameTv.setVisibility(View.VISIBLE);
            myViewHolder.curriculumSyllabusRowBinding.classNameTv.setText(context.getResources().getString(R.string.student_class) + " : "+className);
        }

        // Null and empty topic lists both fall through to the same description-only tap handling
        // below.
        if (lessonList.getSyllabusTopicsLists()!=null){
            if (lessonList.getSyllabusTopicsLists().size()>0){
                // Binding builds and shows the topic list at once, so lessons with topics start
                // expanded.
                setAdapterForChildLayout(lessonList.getLesson_id(),myViewHolder.curriculumSyllabusRowBinding.lessonRv,
                        lessonList.getSyllabusTopicsLists(),lessonOnClickInterface,lessonList);

                // Tapping the row toggles the topic list
                myViewHolder.curriculumSyllabusRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collapsing only hides the list; expanding builds a fresh
                        // SyllabusTopicAdapter, so any topics opened inside it start closed again.
                        if (myViewHolder.curriculumSyllabusRowBinding.lessonRv.getVisibility()==View.VISIBLE){
                            myViewHolder.curriculumSyllabusRowBinding.lessonRv.setVisibility(View.GONE);
                        } else {
                            setAdapterForChildLayout(lessonList.getLesson_id(),myViewHolder.curriculumSyllabusRowBinding.lessonRv,
                                    lessonList.getSyllabusTopicsLists(),lessonOnClickInterface,lessonList);
                        }
                    }
                });
            }else {
                //understand view
                if (!lessonList.getLessons_description().equals("")){
                    // With an empty description no listener is set, so tapping the row does
                    // nothing.
                    myViewHolder.curriculumSyllabusRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            lessonOnClickInterface.onLessonClick(lessonList.getLesson_name(),lessonList.getLessons_description());
                        }
                    });
                }
            }
        }else {
            //understand view
            if (!lessonList.getLessons_description().equals("")){
                // Same handling as the empty-list branch, here for a lesson whose topic list is
                // null.
                myViewHolder.curriculumSyllabusRowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lessonOnClickInterface.onLessonClick(lessonList.getLesson_name(),lessonList.getLessons_description());
                    }
                });
            }
        }
    }

    private void setAdapterForChildLayout(String lesson_id,RecyclerView recyclerView,
                                          List<CurriculumSyllabusList.SyllabusTopicsList> syllabusTopicsLists,
                                          LessonOnClickInterface lessonOnClickInterface,
                                          CurriculumSyllabusList.LessonList lessonList) {
        // Visibility is set first, then a new layout manager and adapter are attached; the lesson
        // is passed on so subtopic rows can report it.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new SyllabusTopicAdapter(syllabusTopicsLists,context,lesson_id,lessonOnClickInterface,lessonList));
    }
    @Override
    public int getItemCount() {
        return this.curriculumSyllabusLists.size();
    }

    /**
     * Ids are the positions themselves; RecyclerView uses them only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CurriculumSyllabusRowBinding curriculumSyllabusRowBinding;

        public MyViewHolder(CurriculumSyllabusRowBinding curriculumSyllabusRowBinding) {
            super(curriculumSyllabusRowBinding.getRoot());
            this.curriculumSyllabusRowBinding = curriculumSyllabusRowBinding;
        }
    }
    /**
     * Fired from lesson rows here and from subtopic rows in SyllabusSubTopicAdapter, always with
     * the lesson's name and description.
     */
    public interface LessonOnClickInterface{
        void onLessonClick(String lessonName,String lessonDescription);
    }
}
