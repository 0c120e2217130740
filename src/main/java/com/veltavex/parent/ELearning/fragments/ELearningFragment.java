/*
 * Shows the e-learning subject grid for the student chosen in the toolbar picker. When the view is
 * created, it reads the stored ids and builds the picker from a stored JSON array of students. It
 * then selects a student: a saved position if that position is valid, else the first. setDetails
 * saves that student and sends a Volley POST, and jsonProcess turns the response into grid items
 * plus a trailing Notification item. The adapter calls back onProcessFilter to open a notification
 * screen or a subject resource screen. The userSelect flag separates the user's picks from
 * selections made by code, and the back key resets the back stack to the home screen.
 */
package com.veltavex.parent.ELearning.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.ELearning.Adapter.ELearningAdapter;
import com.veltavex.parent.ELearning.Models.Modelclass_Elearning;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.RecyclerItemClickListener;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.fragments.NotificationAdmFragment;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.fragments.HomeFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class ELearningFragment extends Fragment implements View.OnClickListener, ELearningAdapter.AuthorisedPersonsCallBack {

    /**
     * This is the saved picker position as text. setOnItemSeletedDetailsCall reads it again from
     * preferences before using it.
     */
    String spinnerSelectedPosition = null;
    View rootView;
    RecyclerView recyclerView;
    private List<Modelclass_Elearning> eLearningList;
    StaggeredGridLayoutManager gaggeredGridLayoutManager;
    RelativeLayout studentListRLayout;
    CheckNetworkConnection checkNetworkConnection;
    Toolbar toolbar;
    Context context;
    /**
     * All four are read from shared preferences. student_id is read again before each request
     * because setDetails overwrites it.
     */
    private String user_id, customer_id, student_id, api_key;
    Button studentListBtn;
    String studentPic = null;
    String studentPicUrl = null;
    // ajax vaiables

    JsonParsingURL jsonParsingURL;
    String elearning_url;
    HashMap<String, String> paramHash;
    JSONObject responseObject_elearning;
    JSONArray jsonArray;

    ProgressBar progressBar;
    ImageView profile_image;
    TextView tv_stud_name;
    TextView tv_student_name;
    Spinner spinner;
    TextView tv_greeting;
    CircleImageView studentImg;
    Spinner studentListSpinner;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    /**
     * These two lists run in parallel. Index i in both refers to the same student, so a picker
     * position can be used directly as an index into studentDetailsLists.
     */
    List<StudentDetailsList> studentDetailsLists;
    List<SpinnerCustomList> spinnerItemList;
    /**
     * Clicks and touches on the picker set this flag. onItemSelected acts only while it is true,
     * which filters out the selection callbacks fired when an adapter is attached or setSelection
     * is called.
     */
    boolean userSelect = false;

    public ELearningFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_elearning, container, false);
        // The toolbar belongs to the host activity, so the fragment must already be attached at
        // this point.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        context = getContext();

        // This read is only logged. setOnItemSeletedDetailsCall reads the value again when it
        // decides which student to show.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        Log.v("spinnerSelectedPosition", "" + spinnerSelectedPosition);
        // The order of these calls matters. context must be set before preferences are read.
        // jsonParsingURL must exist before initialiseValues copies the URL. The ids and lists must
        // exist before initialiseUI selects a student and starts the request. tv_greeting is found
        // in initialiseUI before setValues writes to it.
        fetchSharedPreferences();
        initializeClass();
        initialiseValues();
        initialiseUI();
        setValues();

        backPressEvent();

        return rootView;
    }

    /**
     * The root view must be focusable and hold focus to receive key events. Only the release of
     * the back key is handled, and returning true consumes it so the activity does not run its own
     * back handling. Every other key event returns false.
     */
    private void backPressEvent() {
        try {
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        fragmentManager = getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            // popBackStack only schedules the pop, while popBackStackImmediate
                            // runs it at once. Together they leave the stack empty before
                            // HomeFragment is added on top with customer_id and api_key as its
                            // arguments.
                            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                            fragmentTransaction = fragmentManager.beginTransaction();

                            Log.v("e_learn_backpress", "called");
                            fragment = new HomeFragment();

                            Bundle bundle = new Bundle();
                            bundle.putString("customer_id", customer_id);
                            bundle.putString("api_key", api_key);
                            fragment.setArguments(bundle);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.container_body, fragment);
                            fragmentTransaction.commit();

                            // Hides the student picker widgets in the shared toolbar before
                            // leaving this screen.
                            FileStorage.HideToolBarElements(toolbar);
                        }
                        return true;
                    }

                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initialiseValues() {
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();

        // Copies the URL from the instance made in initializeClass, so initializeClass must run
        // first.
        elearning_url = jsonParsingURL.elearning_json_url;
        eLearningList = new ArrayList<>();
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        user_id = new SharedPreference().GetString("user_id", context);
        student_id = new SharedPreference().GetString("student_id", context);
    }

    private void initialiseUI() {
        // These toolbar widgets are shared with the activity. They are shown here and hidden again
        // through FileStorage.HideToolBarElements on back press and in onDestroy.
        studentListRLayout = (RelativeLayout) toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = (CircleImageView) toolbar.findViewById(R.id.student_img);
        studentListSpinner = (Spinner) toolbar.findViewById(R.id.student_select_spinner);
        studentListBtn = (Button) toolbar.findViewById(R.id.student_select_btn);
        initialiseRecyclerView();

        profile_image = (ImageView) rootView.findViewById(R.id.profile_image);
        tv_student_name = (TextView) rootView.findViewById(R.id.tv_student_name);
        spinner = (Spinner) rootView.findViewById(R.id.student_select_spinner);

        tv_greeting = (TextView) rootView.findViewById(R.id.tv_greeting);
        tv_stud_name = (TextView) rootView.findViewById(R.id.tv_stud_name);

        Drawable draw = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(draw);
        // Tints the indeterminate drawable with the fixed value 0xff43b8d5 using MULTIPLY. The bar
        // stays invisible until a request starts.
        progressBar.getIndeterminateDrawable().setColorFilter(0xff43b8d5, android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();


        // addItemsToSpinner replaces this listener whenever the stored student array is not empty.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Spinner student_select_spinner = (Spinner) toolbar.findViewById(R.id.student_select_spinner);
                student_select_spinner.performClick();
            }
        });

        // A value that is not a JSON array, or a student object missing a key, throws
        // JSONException. The exception is only logged, so the picker is left partly built and no
        // student is selected.
        try {
            addItemsToSpinner(studentImg, studentListSpinner);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initialiseRecyclerView() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_elearning);
        recyclerView.setHasFixedSize(true);

        gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);

    }

    /**
     * Parses the stored student_details array into both parallel lists, sets up the toolbar picker
     * and its listeners, and then selects a student. An empty array instead hides the picker,
     * shows the guardian name, shows a no-details toast and sends no subject request.
     */
    private void addItemsToSpinner(CircleImageView circleImageView, Spinner student_list_spinner) throws JSONException {
        String studentDetailsStr = new SharedPreference().GetString("student_details", context);
        ImageView new_reg_add = (ImageView) toolbar.findViewById(R.id.new_reg_add_iv);
        new_reg_add.setVisibility(View.GONE);

        circleImageView.setVisibility(View.VISIBLE);
        student_list_spinner.setVisibility(View.VISIBLE);
        studentListBtn.setVisibility(View.VISIBLE);
        Log.v("studentDetailsStr", "" + studentDetailsStr.length());
        if (new JSONArray(studentDetailsStr).length() > 0) {

            JSONArray jsonArray = new JSONArray(studentDetailsStr);


            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject stdobj = jsonArray.getJSONObject(i);
                // getString throws when a key is absent, which stops the loop for this student and
                // every later one.
                String student_name = stdobj.getString("student_name");
                String student_admission_num = stdobj.getString("student_admission_num");
                String student_id = stdobj.getString("student_id");
                String student_profilepicture = stdobj.getString("student_profilepicture");
                String student_gender = stdobj.getString("student_gender");
                String studentClass = stdobj.getString("student_class");
                String studentDivision = stdobj.getString("student_division");

                SpinnerCustomList item = new SpinnerCustomList(student_name, student_profilepicture, student_gender);
                spinnerItemList.add(item);

                StudentDetailsList studentDetailsList = new StudentDetailsList(student_id, student_admission_num, student_name, student_profilepicture, student_gender, studentClass, studentDivision);
                studentDetailsLists.add(studentDetailsList);
            }
            // With more than one student, both lists are sorted by FileStorage helpers. They must
            // end in the same order, or picker positions will point at the wrong entry in
            // studentDetailsLists. The dropdown height is limited only when there are more than 11
            // items and StringConstants.isSpinnerHeightSet is false.
            if (studentDetailsLists.size() > 1) {
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);
                studentListBtn.setVisibility(View.VISIBLE);
                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));
                if (!StringConstants.isSpinnerHeightSet && spinnerItemList.size() > 11) {
                    FileStorage.setSpinnerHeight(student_list_spinner);
                }
            } else {
                // Only one student: clear the stored selection so the first item is used
                new SharedPreference().Remove("spinner_item_pos", context);
                // A dropdown width of 0 and a hidden button leave nothing to pick when there is
                // only one student.
                student_list_spinner.setDropDownWidth(0);
                studentListBtn.setVisibility(View.GONE);

            }
            // The button and the avatar both set userSelect before opening the dropdown, so the
            // onItemSelected that follows counts as a user pick.
            studentListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentListBtn", "clicked");
                    userSelect = true;
                    student_list_spinner.performClick();
                }
            });

            circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("studentImg", "clicked");
                    userSelect = true;
                    student_list_spinner.performClick();
                }
            });

            // One listener object handles both roles, so a touch directly on the spinner also sets
            // userSelect.
            student_list_spinner.setAdapter(new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, student_list_spinner));
            SpinnerInteractionListener mListener = new SpinnerInteractionListener();
            student_list_spinner.setOnTouchListener(mListener);
            student_list_spinner.setOnItemSelectedListener(mListener);

            // Position 0 is only a fallback. A saved spinner_item_pos that is within range wins,
            // which restores the student chosen last time.
            setOnItemSeletedDetailsCall(0);

        } else {
            studentListRLayout.setVisibility(View.GONE);
            tv_student_name.setText(new SharedPreference().GetString("gaurdian_name", context));
            Toast.makeText(context, getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * onTouch returns true, which reports the touch as consumed, after setting the flag that
     * onItemSelected checks. onNothingSelected does nothing.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            userSelect = true;


            return true;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            if (userSelect) {
                // Removing the saved position first makes setOnItemSeletedDetailsCall load the
                // tapped position instead of the stored one, and setDetails then saves the new
                // position. userSelect is cleared afterwards so that the next selection made by
                // code is ignored.
                new SharedPreference().Remove("spinner_item_pos", context);
                Log.v("onItemSelected", "tc_called");
                setOnItemSeletedDetailsCall(position);
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }


    /**
     * A stored position, if present and within the list, takes precedence over the argument;
     * parseInt throws if the stored value is not a number.
     */
    private void setOnItemSeletedDetailsCall(int positon) {

        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);
        Log.v("slected_pos", spinnerSelectedPosition + "," + positon);
        // For example, a saved "2" with three students selects and loads index 2. A saved "3" with
        // three students fails the bounds check, so positon is loaded instead.
        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()) {
            // Moves the picker to the saved index. Any onItemSelected this triggers is ignored
            // unless userSelect is set.
            studentListSpinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition = null;
        } else {
            setDetails(positon);
        }
    }

    /**
     * Shows the chosen student's avatar and name, saves that student to shared preferences for
     * later reads, and requests the student's subjects when online. position must be a valid index
     * into studentDetailsLists.
     */
    private void setDetails(int position) {
        String student_gender = studentDetailsLists.get(position).getStudentGender();
        studentPic = studentDetailsLists.get(position).getStudentPic();
        String url = new JsonParsingURL().getDomainurl();
        // The stored picture value is a path appended to the domain returned by JsonParsingURL.
        studentPicUrl = url + studentPic;

        // Gender is compared with F ignoring case, and any other value, including an empty one,
        // takes the second branch. Both branches load the remote image when the picture value is
        // neither the text "null" nor empty. Only the fallback drawable differs between them.
        if (student_gender.toUpperCase().equals("f".toUpperCase())) {
            if (!studentPic.equals("null") && !studentPic.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            } else {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            }
        } else {
            if (!studentPic.equals("null") && !studentPic.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            } else {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            }

        }
        tv_student_name.setText(studentDetailsLists.get(position).getStudentName());
        // student_id must be saved before getAuthorisedPersons_volley runs, because that method
        // reads it back for the request body. The spinner_item_pos saved below is what brings this
        // student back the next time the screen opens.
        new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
        new SharedPreference().SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
        new SharedPreference().SetString("student_gender", studentDetailsLists.get(position).getStudentGender(), context);
        new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);
        new SharedPreference().SetString("student_img_url", studentDetailsLists.get(position).getStudentPic(), context);
        // Joins class and division with a space; for example, class 5 and division A give "5 A".
        new SharedPreference().SetString("student_class", studentDetailsLists.get(position).getStudentClass() + " " + studentDetailsLists.get(position).getStudentDivision(), context);

        Log.v("student_clas", "cld" + studentDetailsLists.get(position).getStudentClass());

        // When offline, no request is sent and the grid is not cleared; only a toast is shown.
        if (FileStorage.isOnline(context)) {
            try {
                getAuthorisedPersons_volley();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setValues() {
        // Looks up the title view through the activity's toolbar, so the fragment must be attached
        // when this runs.
        TextView title_txt = (TextView) ((Toolbar) getActivity().findViewById(R.id.toolbar)).findViewById((R.id.txt_toolbar));
        title_txt.setText(context.getString(R.string.label_elearning));

        //for greeting message
        final Calendar c = Calendar.getInstance();
        // Hours 0 to 11 give morning, 12 to 15 afternoon, 16 to 20 evening and 21 to 23 night. For
        // example, 15:30 gives hour 15, which shows the afternoon text. HOUR_OF_DAY is always
        // between 0 and 23, so exactly one branch matches.
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);

        if (timeOfDay >= 0 && timeOfDay < 12) {
            tv_greeting.setText("Good Morning");
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            tv_greeting.setText("Good After Noon");
        } else if (timeOfDay >= 16 && timeOfDay < 21) {
            tv_greeting.setText("Good Evening");
        } else if (timeOfDay >= 21 && timeOfDay < 24) {
            tv_greeting.setText("Good Night");
        }
    }


    /*
     * methods to get Data from Server
     * getAuthorisedPersons_volley()
     * jsonProcess(String output)
     *  */

    private void getAuthorisedPersons_volley() {

        // Clearing the list and detaching the adapter removes the previous student's subjects
        // while the request runs. The progress bar stays visible until a response or an error
        // arrives. Each call creates a new RequestQueue.
        eLearningList.clear();
        recyclerView.setAdapter(null);
        progressBar.setVisibility(View.VISIBLE);
        // Read again because setDetails has just stored the selected student's id.
        student_id = new SharedPreference().GetString("student_id", context);
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        // The body is a JSON object with customer_id, api_key and student_id. A JSONException here
        // is only logged, and the request is still sent with whatever fields were already put.
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("customer_id", customer_id);
            sendObject.put("api_key", api_key);
            sendObject.put("student_id", student_id);
            Log.v("req_elearning:", "customer_id=" + customer_id + ", student_id=" + student_id);
            Log.v("url_elearning:", elearning_url);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers both listeners on the main thread, so they can update views directly.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, elearning_url, sendObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response_elearning", response.toString());
                    // The response arrives as a JSONObject, is turned back into text, and
                    // jsonProcess parses it again.
                    jsonProcess(response.toString());
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                progressBar.setVisibility(View.INVISIBLE);
                // The toast shows the error's cause; when there is no cause, string concatenation
                // turns it into the text null.
                Toast.makeText(context, error.getCause() + "", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns null when paramHash is unset, and otherwise a copy of its entries.
                if (paramHash == null)
                    return null;

                Map<String, String> params = new HashMap<String, String>();

                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));
                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * Turns the response into grid items and rebinds the grid. When result is true, each data
     * entry becomes a Modelclass_Elearning built from subject_id, subject_name and subject_icon.
     * When result is false or missing, the server message, which may be null, is toasted. The
     * adapter is rebuilt after either branch, so a failed response shows an empty grid.
     */
    private void jsonProcess(String response_elearning) {

        try {
            responseObject_elearning = new JSONObject(response_elearning);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseObject_elearning != null) {
            String response_message = null;
            boolean response_result = false;

            try {
                if (responseObject_elearning.has("message")) {
                    response_message = responseObject_elearning.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                response_result = responseObject_elearning.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (response_result) {
                try {
                    // An entry that is missing a key throws out of the loop. The entries parsed
                    // before it are kept, but the Notification item is not appended.
                    jsonArray = responseObject_elearning.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject subjectObject = jsonArray.getJSONObject(i);
                        String subject_id = subjectObject.getString("subject_id");
                        String subject_name = subjectObject.getString("subject_name");
                        String subject_icon = subjectObject.getString("subject_icon");
                        Log.v("subject_name", subject_name);
                        Modelclass_Elearning modelclass_elearning = new Modelclass_Elearning(subject_id, subject_name, subject_icon);
                        eLearningList.add(modelclass_elearning);
                    }
                    // Adds a synthetic item with id 0 and no icon, which onProcessFilter
                    // recognises by its name.
                    Modelclass_Elearning modelclass_elearning = new Modelclass_Elearning("0", "Notification", "");
                    eLearningList.add(modelclass_elearning);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, response_message, Toast.LENGTH_SHORT).show();
            }
            Log.v("responseobject_if", "entered");
        }
        try {
            Log.v("try_elearning", "entered");
            // A new two-column vertical StaggeredGridLayoutManager replaces the one set in
            // initialiseRecyclerView. The adapter gets this fragment as its callback for
            // onProcessFilter.
            gaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gaggeredGridLayoutManager);
            ELearningAdapter adapter = new ELearningAdapter(eLearningList, context, this);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This touch listener only logs the tapped position. Navigation comes from the adapter
        // calling onProcessFilter.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.v("position_click_check", String.valueOf(position));
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }

        }));
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroy() {
        Log.v("onDestroy", "called_subjects");
        // Hides the toolbar picker widgets shown in initialiseUI so that other screens do not
        // display them.
        FileStorage.HideToolBarElements(toolbar);
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the menu_add_authpersons entries into the activity's options menu.
        inflater.inflate(R.menu.menu_add_authpersons, menu);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * ELearningAdapter calls this with the tapped subject. A name equal to notification, ignoring
     * case, opens NotificationAdmFragment with the e-learning notification category under the
     * notification_category string key. Every other subject opens Elearning_Resource_Fragment with
     * subject_id and subject_name. The new fragment replaces container_body and is added to the
     * back stack, so back returns to this grid.
     */
    @Override
    public void onProcessFilter(String subjectId, String subjectName) {
        Fragment fragment;
        try {
            Log.v("layout_clicked", "called");
            Bundle bundle = null;
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            if (subjectName.equalsIgnoreCase("notification")) {
                fragment = new NotificationAdmFragment();
                bundle = new Bundle();
                bundle.putString(getString(R.string.notification_category), "notification_settings_elearning");

            } else {
                fragment = new Elearning_Resource_Fragment();
                bundle = new Bundle();
                bundle.putString("subject_id", subjectId);
                bundle.putString("subject_name", subjectName);
            }
            fragment.setArguments(bundle);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
