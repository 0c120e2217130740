/*
 * Lists the curriculum subjects of one student and lets the parent switch students from a spinner
 * placed in the activity's shared toolbar. Student records come from the JSON array stored under
 * "student_details". addItemsToSpinner turns each record into a spinner row and a
 * StudentDetailsList entry. setDetails then saves the chosen student to SharedPreference and posts
 * a request for that student's subjects. A successful response fills the RecyclerView, and tapping
 * a subject replaces this fragment with CurriculumSyllabusFragment. The shared flag userSelect
 * separates user picks from selections made in code, and the saved "spinner_item_pos" restores the
 * last pick when the screen is built again.
 */
package com.veltavex.parent.academics.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.CurriculumSubjectAdapter;
import com.veltavex.parent.academics.modelclass.CurriculumSubjectList;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the subject list of the selected student and the student list spinner in the toolbar.
 */
public class CurriculumFragment extends Fragment {

    Context context;
    View rootView;
    String customerId, apiKey;
    RecyclerView recyclerView;
    JsonParsingURL jsonParsingURL;
    CurriculumSubjectAdapter curriculumSubjectAdapter;
    /**
     * Gains one list per successful subject response; the adapter is only ever given the newest
     * one.
     */
    List<List<CurriculumSubjectList.SubjectArrayList>> curriculumSubjectLists;
    Toolbar toolbar;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    CircleImageView studentImg;
    RelativeLayout studentListRLayout;
    Spinner studentListSpinner;
    Button studentListBtn;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    String studentPic=null, studentPicUrl=null;
    /**
     * Fallback index used when no valid stored position exists; it stays 0, so the first student
     * after sorting is the default.
     */
    int position=0;
    String studentDetailsStr=null;
    /**
     * Set true by a toolbar tap or spinner touch and cleared after the next handled selection, so
     * onItemSelected ignores selections made by setSelection or by setting the adapter.
     */
    boolean userSelect=false;
    TextView studentNameTxt;
    /**
     * Saved spinner index as text, or null when none is stored; it is read again from
     * SharedPreference before each use.
     */
    String spinnerSelectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_curriculum, container, false);
        // The toolbar belongs to the host activity, so its views outlive this fragment; onDestroy
        // hides the student controls again.
        toolbar = getActivity().findViewById(R.id.toolbar);
        TextView toolbarTxt = toolbar.findViewById(R.id.txt_toolbar);
        toolbarTxt.setText(getResources().getString(R.string.curriculum));
        context = getContext();
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);

        // Must run before the toolbar setup below, which fills the lists created here and uses
        // recyclerView and studentNameTxt.
        initialiseViews();

        studentDetailsStr = new SharedPreference().GetString("student_details", context);
        try {
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            // An empty array shows a toast and leaves the toolbar student controls untouched;
            // malformed JSON is only logged.
            if (jsonArray.length() > 0) {
                setUpToolBarElements(toolbar);
            } else {
                Toast.makeText(context, getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rootView;

    }

    /**
     * Reveals the student header in the shared toolbar and fills its spinner; a JSON error while
     * reading students is logged and the spinner stays empty.
     */
    private void setUpToolBarElements(Toolbar toolbar) {
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        // Setting a click listener replaces the previous one, so addItemsToSpinner later swaps
        // this for a listener that also sets userSelect.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Spinner spinner = toolbar.findViewById(R.id.student_select_spinner);
                spinner.performClick();
            }
        });
        try {
            addItemsToSpinner(studentImg, studentListSpinner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initialiseViews() {
        jsonParsingURL = new JsonParsingURL();
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        customerId = new SharedPreference().GetString("customerid", context);
        apiKey = new SharedPreference().GetString("apikey", context);
        curriculumSubjectLists = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.subject_list_rv);
        studentNameTxt = rootView.findViewById(R.id.student_name_txt);
    }

    /**
     * Builds a spinner row and a StudentDetailsList entry from each stored student, then sets up
     * the drop-down, wires the listeners and shows the start student.
     */
    private void addItemsToSpinner(CircleImageView studentImg, Spinner studentListSpinner) throws JSONException {
        ImageView add = toolbar.findViewById(R.id.new_reg_add_iv);
        add.setVisibility(View.GONE);
        studentImg.setVisibility(View.VISIBLE);
        studentListSpinner.setVisibility(View.VISIBLE);
        Log.v("studentDetailsStr", "" + studentDetailsStr);
        if (studentDetailsStr != null) {
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String spinnerItemTemp = jsonObject.getString("student_name");
                // Example: "abc" becomes "Abc"; an empty name makes substring throw
                // StringIndexOutOfBoundsException, which the JSONException catch in the caller
                // does not handle.
                spinnerItemTemp = spinnerItemTemp.substring(0, 1).toUpperCase() + spinnerItemTemp.substring(1);
                String studentAdmNo = jsonObject.getString("student_admission_num");
                String studentId = jsonObject.getString("student_id");
                String studentPic = jsonObject.getString("student_profilepicture");
                String studentGender = jsonObject.getString("student_gender");

                SpinnerCustomList spinnerCustomList = new SpinnerCustomList(spinnerItemTemp, studentPic,studentGender);
                spinnerItemList.add(spinnerCustomList);

                StudentDetailsList studentDetailsList = new StudentDetailsList(studentId, studentAdmNo, spinnerItemTemp, studentPic,studentGender,"","");
                studentDetailsLists.add(studentDetailsList);

            }

            // With two or more students both lists are sorted and the drop-down is enabled; a
            // single student needs no choice, so any saved position is dropped and the drop-down
            // width is set to 0.
            if (studentDetailsLists.size()>1)
            {
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                studentListBtn.setVisibility(View.VISIBLE);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));
                // The height helper runs only when there are more than 11 rows and
                // StringConstants.isSpinnerHeightSet is false.
                if(!StringConstants.isSpinnerHeightSet && spinnerItemList.size()>11)
                    FileStorage.setSpinnerHeight(studentListSpinner);

            }
            else
            {
                new SharedPreference().Remove("spinner_item_pos",context);
                studentListSpinner.setDropDownWidth(0);
                studentListBtn.setVisibility(View.GONE);
            }

            // Opening the spinner through the button or the image marks the next selection as the
            // user's.
            studentListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentListBtn", "clicked");
                    userSelect=true;
                    studentListSpinner.performClick();
                }
            });

            studentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentImg", "clicked");
                    userSelect=true;
                    studentListSpinner.performClick();
                }
            });

            SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList,studentListSpinner);
            studentListSpinner.setAdapter(spinnerCustomAdapter);
            SpinnerInteractionListener spinnerInteractionListener = new SpinnerInteractionListener();
            // One object handles both touches and selections, so a touch can set userSelect before
            // the resulting selection arrives.
            studentListSpinner.setOnTouchListener(spinnerInteractionListener);
            studentListSpinner.setOnItemSelectedListener(spinnerInteractionListener);
            // Picks the start student: the saved position when it is valid, otherwise index 0.
            setOnItemSeletedDetailsCall(position);
        }
    }

    /**
     * A stored position within the list wins over the argument and is consumed once, so a user
     * pick clears it first in onItemSelected to let the new position through.
     */
    private void setOnItemSeletedDetailsCall(int position) {
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        // Example: a saved "2" with three students selects and loads index 2; with two students, 2
        // is out of range and the passed position is used.
        if(spinnerSelectedPosition!=null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size())
        {
            // parseInt throws NumberFormatException on a non-numeric value.
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setDetails(Integer.parseInt(spinnerSelectedPosition));
            // Clearing the field leaves the preference as it is, and setDetails writes the shown
            // index back to it anyway.
            spinnerSelectedPosition=null;
        }
        else
        {
            setDetails(position);
        }
    }


    /**
     * Shows the chosen student's picture and name, saves the id, name, gender, position and
     * picture path to SharedPreference, then loads the subjects if the device is online.
     */
    private void setDetails(int position) {
        String studentGender=studentDetailsLists.get(position).getStudentGender();
        studentPic = studentDetailsLists.get(position).getStudentPic();
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
        // Gender "f" in either case selects the girl default and any other value the boy default.
        // A picture path of "null" or "" uses that drawable; otherwise the image is loaded from
        // the domain URL joined with the path.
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
        studentNameTxt.setText(studentDetailsLists.get(position).getStudentName());
        new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
        new SharedPreference().SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
        new SharedPreference().SetString("student_gender", studentDetailsLists.get(position).getStudentGender(),context);
        new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);
        new SharedPreference().SetString("student_img_url",studentDetailsLists.get(position).getStudentPic(), context);
        // The progress dialog opened here is closed in onResponse; when offline only a toast is
        // shown and the previous list stays on screen.
        if(FileStorage.isOnline(context)) {
            try {
                FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
                callCurriculumApi(studentDetailsLists.get(position).getStudentId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts customer_id, api_key and student_id as a UTF-8 JSON body; Retrofit's enqueue delivers
     * the answer asynchronously to the callback.
     */
    private void callCurriculumApi(String studentId) throws JSONException {
        RetrofitApis curriculumListApi = NetworkClient.getRetrofitClient(jsonParsingURL.getDomainurl()).create(RetrofitApis.class);
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("customer_id", customerId);
        jsonObject.put("api_key", apiKey);
        jsonObject.put("student_id", studentId);

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());
        Call<CurriculumSubjectList> curriculumListResponseCall = curriculumListApi.getCurriculumSubjectList(requestBody);

       curriculumListResponseCall.enqueue(new CallbackForRetry<CurriculumSubjectList>() {
            @Override
            public void onResponse(Call<CurriculumSubjectList> call, Response<CurriculumSubjectList> response) {
                FileStorage.stopProgressDialog();
                // The body is read only after isSuccessful, and the list is shown only when the
                // server's result flag is also true.
                if (response.isSuccessful() && response.body().getResult()) {
                    Log.v("success", "" + response.body().getSubjectArrayList());
                    // The field keeps every successful list, while the local of the same name
                    // below holds just this response's subjects for the adapter.
                    curriculumSubjectLists.add(response.body().getSubjectArrayList());
                    List<CurriculumSubjectList.SubjectArrayList> curriculumSubjectLists = response.body().getSubjectArrayList();
                    setAdapter(curriculumSubjectLists);
                } else {
                    // On failure the list is hidden; a missing body makes getMessage throw, and
                    // the catch then shows the generic message instead.
                    recyclerView.setVisibility(View.GONE);
                    try {

                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }




        });

    }

    /**
     * A new layout manager and adapter are created on each response, replacing whatever subjects
     * were shown before.
     */
    private void setAdapter(List<CurriculumSubjectList.SubjectArrayList> curriculumSubjectLists){
        recyclerView.setVisibility(View.VISIBLE);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        curriculumSubjectAdapter = new CurriculumSubjectAdapter(curriculumSubjectLists, subjectClickInterface);
        recyclerView.setAdapter(curriculumSubjectAdapter);
    }

    /**
     * Opens the syllabus of the clicked subject.
     */
    CurriculumSubjectAdapter.SubjectClickInterface subjectClickInterface = new CurriculumSubjectAdapter.SubjectClickInterface() {
        @Override
        public void onSubjectClick(String subjectId, String classId, String subjectName) {
            // The three values reach CurriculumSyllabusFragment under the keys "subject",
            // "class_id" and "subject_id".
            Bundle bundle = new Bundle();
            bundle.putString("subject", subjectName);
            bundle.putString("class_id", classId);
            bundle.putString("subject_id", subjectId);
            fragment = new CurriculumSyllabusFragment();
            fragmentManager = getActivity().getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // Adding the transaction to the back stack lets Back return to this subject list.
            fragmentTransaction.addToBackStack(null);
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();

        }
    } ;
    /**
     * Routes spinner touches and selections; only selections that follow a tap or touch reach
     * setDetails.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userSelect = true;
            // Returning true consumes the touch, so the spinner's own touch handling does not run;
            // it opens through performClick from the button or the image.
            return true;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (userSelect) {
                // Removing the saved index first makes setOnItemSeletedDetailsCall use the tapped
                // position, and setDetails then saves that position again.
                new SharedPreference().Remove("spinner_item_pos",context);
                Log.v("onItemSelected", "tc_called");
                setOnItemSeletedDetailsCall(position);
                userSelect=false;
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The student controls sit in the activity toolbar, so they are hidden here; otherwise
        // they would stay visible after this fragment is gone.
        FileStorage.HideToolBarElements(toolbar);
    }

}
