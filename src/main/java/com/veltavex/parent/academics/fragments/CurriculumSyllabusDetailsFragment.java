/*
 * Shows one lesson's name and description, which arrive in the argument bundle under "lessonName"
 * and "lessonDescription". They are wrapped in a CurriculumSyllabusList.LessonList and bound to
 * the layout. The selected student's header is filled by FileStorage.showSelectedStudent, which is
 * given the context, the binding's name text view and the activity toolbar.
 */
package com.veltavex.parent.academics.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.modelclass.CurriculumSyllabusList;
import com.veltavex.parent.databinding.FragmentCurriculumDetailsBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class CurriculumSyllabusDetailsFragment extends Fragment {
    Context context;
    Toolbar toolbar;
    Bundle bundle;
    CircleImageView studentImg;
    RelativeLayout studentListRLayout;
    Spinner studentListSpinner;
    Button studentListBtn;
    String studentPicUrl=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Data binding inflates the layout so the lesson model set below fills its views.
        FragmentCurriculumDetailsBinding viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_curriculum_details, container, false);
        toolbar = getActivity().findViewById(R.id.toolbar);
        context = getContext();
        // The caller must supply arguments; without them the bundle is null and the getString
        // calls below throw NullPointerException.
        bundle = getArguments();
        // A key missing from the bundle gives a null name or description.
        CurriculumSyllabusList.LessonList lessonList = new CurriculumSyllabusList.LessonList(bundle.getString("lessonName"), bundle.getString("lessonDescription"));
        viewBinding.setCurriculumdetails(lessonList);
        // The student name and picture come from FileStorage with the activity toolbar, not from
        // this fragment's arguments.
        FileStorage.showSelectedStudent(context,viewBinding.studentNameTxt,toolbar);
        return viewBinding.getRoot();
    }


    private void showSelectedStudent(FragmentCurriculumDetailsBinding viewBinding) {
        String studentGender = new SharedPreference().GetString("student_gender", context);
        String studentName = new SharedPreference().GetString("student_name",context);
        String studentPic = new SharedPreference().GetString("student_img_url", context);
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListSpinner.setDropDownWidth(0);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);
        viewBinding.studentNameTxt.setText(studentName);
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            if (studentPic.equals("null") || studentPic.equals(""))
                studentImg.setImageResource(R.drawable.ic_default_girl);
            else
                FileStorage.loadStudentImage(context, studentPicUrl,studentImg);
        } else {
            if (studentPic.equals("null") || studentPic.equals(""))
                studentImg.setImageResource(R.drawable.ic_default_boy);
            else
                FileStorage.loadStudentImage(context, studentPicUrl,studentImg);
        }

    }

}
