/*
 * Shows the quiz list for a parent's children: the toolbar spinner is filled from student details
 * JSON kept in SharedPreference, and choosing a student requests that student's quizzes and lists
 * them in the RecyclerView. onCreateView inflates the layout, then calls initialiseViews before
 * addItemsToSpinner, because the spinner setup uses the view fields and empty lists that
 * initialiseViews assigns. Each selection writes the chosen position and student id back to
 * SharedPreference and, when online, posts a request through ApiManager. A successful reply is
 * parsed into quizLists and bound to a fresh QuizListAdapter; any other outcome ends in a short
 * toast.
 */
package com.veltavex.parent.assessment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.veltavex.parent.assessment.adapters.QuizListAdapter;
import com.veltavex.parent.assessment.modelclass.QuizList;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.StringConstants;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizFragment extends Fragment implements View.OnClickListener
{
    Context context;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    View rootView;
    Toolbar toolbar;
    TextView studentNameTxt;
    CircleImageView studentImg;
    Spinner studentListSpinner;
    Button studentListBtn;
    ImageButton previousBtn, nextBtn;
    RecyclerView recyclerView;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    List<QuizList> quizLists;
    QuizListAdapter quizListAdapter;
    RelativeLayout studentListRLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_quiz, container, false);
        // The toolbar belongs to the host activity, not rootView, so the student picker views are
        // looked up through it and their visibility is set by this fragment.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ((TextView)toolbar.findViewById(R.id.txt_toolbar)).setText(getResources().getString(R.string.quiz));
        context = getContext();
        initialiseViews();
        // Parsing and index errors from the spinner setup are caught here, so the view is still
        // returned even if the picker stays unfilled.
        try
        {
            addItemsToSpinner(studentImg, studentListSpinner);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return rootView;
    }

    private void initialiseViews()
    {
        // The picker container is made visible here; its image, spinner and button are shown later
        // in addItemsToSpinner.
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setOnClickListener(this);
        previousBtn = rootView.findViewById(R.id.previous_img_btn);
        previousBtn.setOnClickListener(this);
        nextBtn = rootView.findViewById(R.id.next_img_btn);
        nextBtn.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.assessment_test_rv);
        studentNameTxt = rootView.findViewById(R.id.student_name_txt);
        // The lists are created anew on each onCreateView, so a recreated view starts empty
        // instead of adding to entries from an earlier view.
        quizLists = new ArrayList<>();
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();

        // This replaces the fragment-wide listener set a few lines above, so tapping the button
        // opens the spinner's dropdown through performClick rather than reaching onClick.
        studentListBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Spinner spinner = (Spinner) toolbar.findViewById(R.id.student_select_spinner);
                spinner.performClick();
            }
        });
    }



    private void addItemsToSpinner(CircleImageView studentImg, Spinner studentListSpinner) throws JSONException
    {
        // When this returns null, the whole block below is skipped and the spinner gets no adapter
        // or selection listener.
        String studentDetailsJsonStr = new SharedPreference().GetString("student_details", context);
        ImageView add_button_iv = (ImageView) toolbar.findViewById(R.id.new_reg_add_iv);
        add_button_iv.setVisibility(View.GONE);
        studentImg.setVisibility(View.VISIBLE);
        studentListSpinner.setVisibility(View.VISIBLE);
        studentListBtn.setVisibility(View.VISIBLE);

        Log.v("studentDetailsStr", ""+studentDetailsJsonStr);
        if(studentDetailsJsonStr!=null)
        {
            // Every entry must carry all five keys; a missing one makes getString throw
            // JSONException, which stops the loop and is caught in onCreateView.
            JSONArray jsonArray = new JSONArray(studentDetailsJsonStr);
            for(int i=0 ; i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String student_name = jsonObject.getString("student_name");
                // Upper-cases only the first character, e.g. "asha" becomes "Asha"; an empty name
                // makes substring throw.
                String student_name1 = student_name.substring(0, 1).toUpperCase() + student_name.substring(1);
                String student_admisssionno = jsonObject.getString("student_admission_num");
                String student_id = jsonObject.getString("student_id");
                String student_profilepic = jsonObject.getString("student_profilepicture");
                String student_gender = jsonObject.getString("student_gender");

                // Each entry yields one spinner row and one details record, so both lists grow to
                // the same size.
                SpinnerCustomList spinnerCustomList= new SpinnerCustomList(student_name1, student_profilepic, student_gender);
                spinnerItemList.add(spinnerCustomList);

                StudentDetailsList studentDetailsList = new StudentDetailsList(student_id, student_admisssionno, student_name1, student_profilepic, student_gender, "", "");
                studentDetailsLists.add(studentDetailsList);
            }

            // Sorting and dropdown sizing apply only with two or more students; with one there is
            // nothing to choose between.
            if (studentDetailsLists.size() > 1)
            {
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                studentListBtn.setVisibility(View.VISIBLE);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));    // keeping dropdown width as wrap_content
                // The static flag lets setSpinnerHeight run only while it is false.
                if (!StringConstants.isSpinnerHeightSet)
                {
                    FileStorage.setSpinnerHeight(studentListSpinner);
                }
            }
            else
            {
                studentListSpinner.setDropDownWidth(0);     // setting the dropdown width as 0px
            }

            // Shows the first student before any selection; with an empty JSON array this get(0)
            // throws, and the exception ends in onCreateView's catch.
            Picasso.get().load(new JsonParsingURL().getDomainurl()+studentDetailsLists.get(0).getStudentPic())
                    .error(R.drawable.ic_default_boy)
                    .into(studentImg);
            Log.v("studentDetailsLists",""+studentDetailsLists.toString());
            studentNameTxt.setText(studentDetailsLists.get(0).getStudentName());

            studentListSpinner.setAdapter(new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, studentListSpinner));
            // A Spinner reports its current selection once its adapter is laid out, so this
            // listener also runs for the initial student, which triggers the first quiz request.
            studentListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l)
                {
                    // The position is saved as a string, e.g. the third student is stored as "2".
                    new SharedPreference().SetString("spinner_item_pos", Integer.toString(pos), context);
                    JsonParsingURL jsonParsingURL = new JsonParsingURL();
                    Log.v("onItemSelected", "called");
                    Picasso.get().load(jsonParsingURL.domainURL+studentDetailsLists.get(pos).getStudentPic())
                            .error(R.drawable.ic_default_boy)
                            .into(studentImg);
                    studentNameTxt.setText(studentDetailsLists.get(pos).getStudentName());

                    // The selected student's id replaces any earlier value under "student_id".
                    new SharedPreference().SetString("student_id", studentDetailsLists.get(pos).getStudentId(), context);
                    // Calling the quiz api when online
                    if (FileStorage.isOnline(context))
                    {
                        try
                        {
                            callQuizApi(studentDetailsLists.get(pos).getStudentAdmNo());
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            });
        }

    }

    private void toastMsg(int msgId)
    {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds an empty request body, posts it to the JsonParsingURL address, and handles the reply
     * in the callback below.
     */
    private void callQuizApi(String admNum)
    {
        String quizApiUrl = new JsonParsingURL().announcement_url;   // Passing Url
        JsonConstants jsonConstants = new JsonConstants();
        JSONObject assessmntInput = getInputParameter(admNum);
        Log.v("AssessmntApi", quizApiUrl.toString());
        Log.v("Assessmnt_input", assessmntInput+"");
        ApiManager.getInstance().callApi(context, quizApiUrl, assessmntInput,false, new ApiCallback<JSONObject>()
        {
            @Override
            public void onSuccess(JSONObject result, int responseCode)
            {
                Log.v("assessmnt_response", ""+result);
                // The progress dialog is stopped in both onSuccess and onError, so it closes
                // whatever the outcome.
                FileStorage.stopProgressDialog();
                // The "result" key is checked first so getBoolean cannot throw for a 200 reply
                // without it; any non-200 code goes straight to the generic toast.
                if (responseCode == 200 && result.has("result"))
                {
                    try
                    {
                        boolean resultOutput = result.getBoolean("result");
                        String message = result.getString("message");
                        if (resultOutput)
                        {
                            fetchJsonData(result);
                        }
                        else
                        {
                            // The message text is parsed as a string resource id; a non-numeric
                            // message throws NumberFormatException, which the catch below turns
                            // into the generic toast.
                            toastMsg(Integer.parseInt(message));
                        }
                    }
                    catch (Exception e)
                    {
                        toastMsg(R.string.quiz_test_not_available);
                        e.printStackTrace();
                    }
                }
                else
                {
                    toastMsg(R.string.quiz_test_not_available);
                }
            }

            @Override
            public void onError(JSONObject error, int retrycount)
            {
                FileStorage.stopProgressDialog();
                toastMsg(R.string.quiz_test_not_available);
            }
        });
    }

    /**
     * Returns a new empty JSONObject; admNum is not placed into it.
     */
    private JSONObject getInputParameter(String admNum)
    {
        JSONObject assessment_input;
        assessment_input = new JSONObject();
        return assessment_input;
    }

    /**
     * quizLists is cleared first, so only the latest response's entries are listed.
     */
    private void fetchJsonData(JSONObject resultObj) throws JSONException
    {
        // A reply without a "test" array throws JSONException here, which onSuccess's catch
        // reports as the quiz not being available.
        JSONArray testDetailsObj = resultObj.getJSONArray("test");
        quizLists.clear();
        for (int i = 0; i < testDetailsObj.length(); i++)
        {
            JSONObject testObj = testDetailsObj.getJSONObject(i);
            String testName = testObj.getString("test_name");
            String assignee = testObj.getString("assignee");
            String dueDate = testObj.getString("due_date");
            // The duration key is read with a capital D, unlike the other keys.
            String duration = testObj.getString("Duration");

            QuizList quizList = new QuizList(testName, assignee, dueDate, duration);
            quizLists.add(quizList);
        }
        setAdapter();
    }

    /**
     * Each call builds a new layout manager and adapter, replacing whatever the RecyclerView
     * showed before.
     */
    private void setAdapter()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        quizListAdapter = new QuizListAdapter(context, quizLists);
        recyclerView.setAdapter(quizListAdapter);
    }


    @Override
    public void onClick(View v)
    {
        int id = v.getId();

    }
}
