/*
 * Shows a student picker in the host activity's toolbar and lists the assessment subjects for the
 * chosen student. onCreateView reads the stored student JSON array and, when it is non-empty,
 * builds the spinner from it. Each selection passes through setOnItemSeletedDetailsCall to
 * setDetails. setDetails shows the photo and name, saves the student's fields to SharedPreference
 * and posts a request whose successful response fills the RecyclerView. Tapping a subject opens
 * AssessmentTestsFragment with that subject's id, and the back key clears the back stack and shows
 * AssessmentFragment; the userSelect flag decides which spinner selections reload data.
 */
package com.veltavex.parent.assessment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.assessment.adapters.AssessmentSubjectListAdapter;
import com.veltavex.parent.assessment.modelclass.AssessmentSubjectList;
import com.veltavex.parent.constants.StringConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentListFragment extends Fragment {
    View rootView;
    Spinner studentListSpinner;
    Button studentListBtn;
    Toolbar toolbar;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    Context context;
    ImageButton previousBtn, nextBtn;
    CircleImageView studentImg;
    RelativeLayout studentListRLayout;
    TextView studentNameTxt;
    /**
     * Set to true by a touch on the spinner or a tap on the button or photo, and cleared once
     * onItemSelected has acted on it. Spinner also reports selections made by setAdapter and
     * setSelection; without this flag those would start a second load.
     */
    boolean userSelect = false;
    /**
     * spinnerSelectedPosition holds the saved index as text, read back from "spinner_item_pos".
     * studentDetailsStr is the raw student JSON array stored under "student_details".
     */
    String spinnerSelectedPosition = null, studentPic = null, studentPicUrl = null, studentDetailsStr = null;
    RecyclerView recyclerView;
    List<AssessmentSubjectList> assessmentSubjectLists;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    AssessmentSubjectListAdapter assessmentListAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assessment_list, container, false);
        // The toolbar belongs to the activity, so the picker views changed here stay changed after
        // this fragment leaves; onDestroy hides them again.
        toolbar = getActivity().findViewById(R.id.toolbar);
        TextView activityName = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        activityName.setText(getResources().getString(R.string.assessment));
        context = getContext();
        StringConstants.isScoreListed = false;
        StringConstants.isBackPressDisabled = false;
        // Must run before setUpToolBarElements, because addItemsToSpinner adds to the lists
        // created here and setDetails writes to studentNameTxt.
        initialiseViews();
        backPressEvent();
        SharedPreference sharedPreference = new SharedPreference();
        studentDetailsStr = sharedPreference.GetString("student_details", context);
        JSONArray jsonArray = null;
        try {
            // Text that does not parse as a JSON array lands in the catch below, which leaves the
            // picker hidden and shows no toast.
            jsonArray = new JSONArray(studentDetailsStr);
            // An empty array shows the "no details" toast and skips the picker, so no assessment
            // request is made.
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
    private void backPressEvent() {
        // The root view must be focusable and focused, or the key listener below never receives
        // the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event is handled, so one back press acts once; down events
                // return false and pass through.
                if (event.getAction() != KeyEvent.ACTION_UP)
                    return false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        // Both calls pop every back-stack entry, so the AssessmentFragment
                        // transaction below is added on top of an empty stack.
                        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    AssessmentFragment assessmentFragment = new AssessmentFragment();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container_body, assessmentFragment);
                    transaction.commit();
                    // Returning true consumes the back key so the activity does not also handle
                    // it.
                    return true;
                } else
                    return false;
            }
        });
    }
    private void setUpToolBarElements(Toolbar toolbar) {
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        // The button stays hidden unless more than one student is found, and addItemsToSpinner
        // replaces this click listener whenever studentDetailsStr is not null.
        studentListBtn.setVisibility(View.GONE);
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Spinner spinner =(Spinner) toolbar.findViewById(R.id.student_select_spinner);
                spinner.performClick();
            }
        });
        try {
            // A student entry with a missing key, or with an empty name, throws here before the
            // adapter is attached, and the error is only printed.
            addItemsToSpinner(studentImg, studentListSpinner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initialiseViews() {
        previousBtn = rootView.findViewById(R.id.previous_img_btn);
        nextBtn = rootView.findViewById(R.id.next_img_btn);
        studentNameTxt = rootView.findViewById(R.id.student_name_txt);
        recyclerView= rootView.findViewById(R.id.subject_list_rv);
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
    }
    /**
     * Builds two lists from the same array, one entry per student. setDetails indexes
     * studentDetailsLists with the spinner position, so both lists must stay in the same order,
     * including after the two sort calls.
     */
    private void addItemsToSpinner(CircleImageView studentImg, Spinner studentListSpinner) throws JSONException {
        ImageView addIv = toolbar.findViewById(R.id.new_reg_add_iv);
        addIv.setVisibility(View.GONE);
        studentImg.setVisibility(View.VISIBLE);
        studentListSpinner.setVisibility(View.VISIBLE);
        if(studentDetailsStr != null) {
            JSONArray studentListJsonArr = new JSONArray(studentDetailsStr);
            for (int i = 0; i < studentListJsonArr.length(); i++) {
                JSONObject InnerObj = studentListJsonArr.getJSONObject(i);
                String studentName = InnerObj.getString("student_name");
                // Upper-cases the first letter, e.g. "asha" becomes "Asha"; an empty name makes
                // substring(0, 1) throw.
                studentName = studentName.substring(0, 1).toUpperCase() + studentName.substring(1);
                String studentAdmnNum = InnerObj.getString("student_admission_num");
                String studentId = InnerObj.getString("student_id");
                String studentPicPath = InnerObj.getString("student_profilepicture");
                String studentGender = InnerObj.getString("student_gender");
                SpinnerCustomList spinnerCustomList = new SpinnerCustomList(studentName, studentPicPath, studentGender);
                spinnerItemList.add(spinnerCustomList);
                StudentDetailsList studentDetailsList = new StudentDetailsList(studentId, studentAdmnNum, studentName, studentPicPath, studentGender, "", "");
                studentDetailsLists.add(studentDetailsList);
            }
            // With more than one student both lists are sorted and the button is shown. The
            // drop-down height is capped only when there are more than 11 entries and the height
            // has not already been set.
            if (studentDetailsLists.size() > 1) {
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                studentListBtn.setVisibility(View.VISIBLE);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));
                if (!StringConstants.isSpinnerHeightSet) {
                    if (spinnerItemList.size() > 11) {
                        FileStorage.setSpinnerHeight(studentListSpinner);
                    }
                }
            } else {
                studentListBtn.setVisibility(View.GONE);
                // With a single student the saved index is dropped so that a value left from
                // another session is never applied, and a drop-down width of 0 keeps the list from
                // opening.
                new SharedPreference().Remove("spinner_item_pos", context);
                studentListSpinner.setDropDownWidth(0);
            }
            // Replaces the listener set in setUpToolBarElements and also sets userSelect, so the
            // selection made from the opened list is acted on.
            studentListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentListBtn", "clicked");
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });
            studentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });
            SpinnerCustomAdapter spinnerAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, studentListSpinner);
            studentListSpinner.setAdapter(spinnerAdapter);
            SpinnerInteractionListener spnerListener = new SpinnerInteractionListener();
            studentListSpinner.setOnTouchListener(spnerListener);
            studentListSpinner.setOnItemSelectedListener(spnerListener);
            // Loads the saved student if its index is still in range, otherwise the first one.
            setOnItemSeletedDetailsCall(0);
        }
    }
    /**
     * Returning true from onTouch consumes the touch, so the spinner does not open from it; the
     * list is opened through performClick from the button or the photo.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userSelect = true;
            return true;
        }
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(userSelect) {
                SharedPreference sharedPreference = new SharedPreference();
                // The saved index is removed first, so setOnItemSeletedDetailsCall uses the newly
                // picked position instead of the old one.
                sharedPreference.Remove("spinner_item_pos", context);
                Log.v("onItemSelected", "tc_called");
                setOnItemSeletedDetailsCall(position);
                userSelect = false;
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
    private void setOnItemSeletedDetailsCall(int position) {
        SharedPreference sharedPreference = new SharedPreference();
        spinnerSelectedPosition = sharedPreference.GetString("spinner_item_pos", context);
        // A saved index that is within range wins over position. For example, with 3 students a
        // saved "2" selects index 2, while a saved "5" falls back to position. setSelection runs
        // while userSelect is false, so the selection event it causes is ignored.
        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()) {
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition = null;
        } else {
            setDetails(position);
        }
    }
    private void setDetails(int position) {
        // A gender of "f" in either case picks the girl placeholder and anything else picks the
        // boy placeholder. The placeholder is used only when the picture value is the text "null"
        // or empty.
        String studentGender = studentDetailsLists.get(position).getStudentGender();
        studentPic = studentDetailsLists.get(position).getStudentPic();
        JsonParsingURL jsonParsingURL = new JsonParsingURL();
        // The URL is built before the picture value is checked, but it is only used when the value
        // is a real path.
        studentPicUrl = jsonParsingURL.getDomainurl() + studentPic;
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            if (studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        } else {
            if (studentPic.equals("null") || studentPic.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            } else {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        }
        studentNameTxt.setText(studentDetailsLists.get(position).getStudentName());
        SharedPreference sharedPreference = new SharedPreference();
        // Saving these five keys, including spinner_item_pos, makes the next visit reopen the same
        // student.
        sharedPreference.SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
        sharedPreference.SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
        sharedPreference.SetString("student_gender", studentDetailsLists.get(position).getStudentGender(), context);
        sharedPreference.SetString("spinner_item_pos", Integer.toString(position), context);
        sharedPreference.SetString("student_img_url", studentDetailsLists.get(position).getStudentPic(), context);
        //API CALL
        if(FileStorage.isOnline(context)) {
            try {
                FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
                String studentId= studentDetailsLists.get(position).getStudentId();
                callAssessmentListApi(studentId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * to show a toast message
     * @param stringId resource id of a string
     */
    private void toastMsg(int stringId) {
        Toast.makeText(context,stringId,Toast.LENGTH_SHORT).show();
    }

    /**
     * to initialize API call and send request to server
     * @param studentId Id of the selected student
     */
    private void callAssessmentListApi(String studentId) {
        JsonParsingURL jsonParsingURL = new JsonParsingURL();
        String assessmentListUrl = jsonParsingURL. assessment_list_url;
        JSONObject jsonObject = null;
        try {
            // If building the parameters throws, jsonObject stays null and is still passed to
            // callApi.
            jsonObject = getInputParameter(studentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("AssessmntApi",assessmentListUrl.toString());
        // the request carries the api key, so only the student id is logged
        Log.v("Assessmnt_input", studentId+"");
        //API Call
        ApiManager.getInstance().callApi(context, assessmentListUrl,jsonObject,false,new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, int statusCode) {
                Log.v("assessmnt_response",result+"");
                FileStorage.stopProgressDialog();
                // Only status 200 with a boolean "result" of true fills the list. A false "result"
                // hides the list and shows the server's "message". Any other status, a missing
                // "result", or a parse failure in fetchJsonData shows the generic not-available
                // toast.
                if (statusCode == 200) {
                    if(result.has("result")) {
                        try {
                            if (result.getBoolean("result")) {
                                fetchJsonData(result);
                            }else {
                                recyclerView.setVisibility(View.GONE);
                                String errorMessage = result.getString("message");
                                Toast.makeText(context,errorMessage,Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            toastMsg(R.string.assessment_test_not_available);
                            e.printStackTrace();
                        }
                    } else {
                        toastMsg(R.string.assessment_test_not_available);
                    }
                } else {
                    toastMsg(R.string.assessment_test_not_available);
                }
            }
            @Override
            public void onError(JSONObject result, int statusCode) {
                FileStorage.stopProgressDialog();
                toastMsg(R.string.assessment_test_not_available);
            }
        });
    }

    /**
     * Builds the request parameters for the assessment list API
     * @param studentId Id of the selected student
     * @return jsonObject
     * @throws JSONException
     */
    private JSONObject getInputParameter(String studentId) throws JSONException {
        JSONObject jsonObject =new JSONObject();
        SharedPreference sharedPreference =new SharedPreference();
        // Customer id and api key come from SharedPreference. A null value given to org.json put
        // removes the key, so an absent setting leaves that field out of the request.
        jsonObject.put("customer_id",sharedPreference.GetString("customerid",context));
        jsonObject.put("api_key",sharedPreference.GetString("apikey",context));
        jsonObject.put("student_id", studentId);
        return jsonObject;
    }

    /**
     * to fetch the response sent by the server and store the values to model class
     * @param response Json response from server
     * @throws JSONException
     */
    private void fetchJsonData(JSONObject response) throws JSONException {
        // Every element needs both "subject_id" and "subject_name"; a missing one throws back into
        // onSuccess, which shows the not-available toast. The list is rebuilt for each response,
        // so subjects from the previously selected student are dropped.
        JSONArray subjectJsonArr = response.getJSONArray("data");
        assessmentSubjectLists = new ArrayList<>();
        for (int i = 0; i < subjectJsonArr.length(); i++) {
            JSONObject InnerObj = subjectJsonArr.getJSONObject(i);
            String subjectId = InnerObj.getString("subject_id");
            String subjectName = InnerObj.getString("subject_name");
            AssessmentSubjectList assessmentSubjectList =new AssessmentSubjectList(subjectId,subjectName);
            assessmentSubjectLists.add(assessmentSubjectList);
        }
        setAdapter();
    }

    /**
     * Adapter to set datas on the recyclerview
      */
    private void setAdapter() {
        // Makes the list visible again after an earlier false "result" hid it. A new layout
        // manager and a new adapter are attached for every response.
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        assessmentListAdapter=new AssessmentSubjectListAdapter(context, assessmentSubjectLists, listClickInterface);
        recyclerView.setAdapter(assessmentListAdapter);
    }


    /**
     * Passed to each new adapter; the tapped subject's id travels in the Bundle under "subject_id"
     * to AssessmentTestsFragment, which replaces this fragment in container_body.
     */
    AssessmentSubjectListAdapter.ListClickInterface listClickInterface = new AssessmentSubjectListAdapter.ListClickInterface() {
        @Override
        public void onSubjectClick(String subjectId) {
            Bundle bundle=new Bundle();
            bundle.putString("subject_id",subjectId);
            fragment = new AssessmentTestsFragment();
            fragment.setArguments(bundle);

            fragmentManager = getActivity().getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container_body,fragment);
            fragmentTransaction.commit();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the picker views in the shared activity toolbar that onCreateView captured.
        FileStorage.HideToolBarElements(toolbar);
    }
}
