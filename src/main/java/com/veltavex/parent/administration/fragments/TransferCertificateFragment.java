/*
 * Shows the transfer certificate screen for one student, who is picked from a spinner placed in
 * the host activity's toolbar. On creation it parses the stored student JSON array into spinner
 * entries and student records, selects a student (a saved list position can override the default),
 * writes that student's details to shared preferences, and asks the server for the student's TC
 * state. An active request opens TcStatusDetailsFragment; a rejected, cancelled or missing request
 * reveals the apply card. Tapping the apply icon either queries the state again or, after a short
 * delay, posts an apply request, and each apply outcome is appended to a list that is written to
 * the local database. The userSelect flag is shared between the touch and click handlers and the
 * selection callback, so that only selections started by the user reload the screen.
 */
package com.veltavex.parent.administration.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.administration.modelclasses.StudentTCDetailsList;
import com.veltavex.parent.constants.JsonConstants;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.database.AppDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the apply icon only; onClick acts only when the view id is
 * tc_apply_iv.
 */
public class TransferCertificateFragment extends Fragment implements View.OnClickListener {

    AppCompatEditText reasonEditText;
    Button studentListBtn;
    Spinner spinner;
    AppDatabase appDatabase;
    Context context;
    Dialog tcStatusDialog;
    Toolbar toolbar;
    RelativeLayout toolBarRLayout;
    CircleImageView studentImg;
    TextView studentNameTv, tcStatusTv,tcReasonHeaderTv;
    View rootView;
    /**
     * Set true by updateUiForTcApplied after a successful apply and reset to false when the user
     * picks another student; onClick uses it to choose between querying the state and sending a
     * new apply request.
     */
    boolean tcStatusBln;
    SpinnerCustomAdapter spinnerCustomAdapter;
    List<SpinnerCustomList> spinnerItemList;
    String amount, invoiceId, studentDetailsStr;
    /**
     * Holds the "spinner_item_pos" preference as a string, which is parsed as an int whenever it
     * is used.
     */
    String spinnerSelectedPosition;
    List<StudentDetailsList> studentDetailsLists;
    CardView rootCv;
    RequestQueue requestQueue;
    String schoolErp;
    String studentImgUrl, studentNameStr,tcStatusStr,studentPic,tcReasonStr;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    Bundle bundle;
    ImageView tcApplyIv;
    /**
     * Set true by a spinner touch, the toolbar button or the student image, and cleared after
     * onItemSelected handles one selection, so selections made in code, such as setSelection or
     * the adapter's first callback, are ignored.
     */
    boolean userSelect;

    /**
     * Collects one record per apply attempt; the whole accumulated list is passed to insertAll
     * each time a record is added.
     */
    List<StudentTCDetailsList> studentTcDetailsLists;
    StudentTCDetailsList studentTCDetailsList;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_adm_tc, container, false);
        // The toolbar belongs to the activity, so the title and the student views shown here stay
        // changed after this fragment leaves until onDestroy hides them.
        toolbar = getActivity().findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.txt_toolbar);
        textView.setText(getResources().getString(R.string.transfer_certificate));
        context = getContext();
        //------get database for storing the data
        appDatabase = AppDatabase.getInstance(context);

        tcApplyIv = rootView.findViewById(R.id.tc_apply_iv);
        tcStatusTv = rootView.findViewById(R.id.tc_status_tv);
        studentNameTv = rootView.findViewById(R.id.student_name_tc_tv);
        tcApplyIv.setOnClickListener(this);

        context = getContext();

        StringConstants.isInitialLoading = true;
        studentImgUrl = new SharedPreference().GetString("student_img_url", context);
        studentNameStr = new SharedPreference().GetString("student_name", context);

        tcStatusDialog = new Dialog(context);

        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        studentTcDetailsLists = new ArrayList<>();

        // Read here only for initialisation; setOnItemSeletedDetailsCall reads the preference
        // again before it uses it.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);

        //---------get the fragment manager
        fragmentManager = getActivity().getSupportFragmentManager();

        // The optional "tcStatus" argument is only consulted in setStudentDetails before the first
        // state call, then set to null.
        bundle = this.getArguments();
        if (bundle != null) {
            tcStatusStr = bundle.getString("tcStatus");
        }
        //----------- get student details
        studentDetailsStr = new SharedPreference().GetString("student_details", context);

        // The toolbar, the spinner and the views looked up in setUpToolBarElements (reason field,
        // header, root card) are set up only when the stored array has at least one student; with
        // an empty array the user only sees a toast.
        try {
            JSONArray student_array = new JSONArray(studentDetailsStr);
            if (student_array.length() > 0) {
                setUpToolBarElements(toolbar);
            }else {
                Toast.makeText(context,getResources().getString(R.string.no_details_found),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return rootView;
    }

    /**
     * When offline this only shows a toast; in both cases the back key handler is installed
     * afterwards. The request identifies the caller through the api key, customer id and user id
     * from preferences, plus the currently stored student id.
     */
    private void callTcStateApi() throws JSONException {
        if (FileStorage.isOnline(context)) {
            //-------display loading dialogue
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
            //-------get student id
            String studentId = new SharedPreference().GetString("student_id", context);
            //-------server api url

            JsonParsingURL jsonParsingURL = new JsonParsingURL();
            String schoolUrl = jsonParsingURL.tc_state_url;
            new JsonConstants();
            Log.v("call_tc_state", studentId + "");
            //-------create request json object with parameters
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("api_key", new SharedPreference().GetString("apikey", context));
            jsonObject.put("customer_id", new SharedPreference().GetString("customerid", context));
            jsonObject.put("user_id", "" + new SharedPreference().GetString("user_id", context));
            jsonObject.put("student_id", studentId);


            Log.v("tc_status_URL", schoolUrl.toString());
            //-------log the request without the api key
            JSONObject logObject = new JSONObject(jsonObject.toString());
            logObject.remove("api_key");
            Log.v("tc_status_input", logObject + "");

            ApiManager.getInstance().callApi(context, schoolUrl, jsonObject, false, new ApiCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject response, int statusCode) {
                    //-------stop loading dialogue
                    FileStorage.stopProgressDialog();
                    Log.v("tc_state_response", "1" + response);
                    // Only status 200 is parsed; any other code that reaches onSuccess is reported
                    // as status not available.
                    if (statusCode == 200) {
                        try {
                            boolean result = response.getBoolean("result");
                            String message = response.getString("message");

                            if (result) {
                                String status= response.getString("status");

                                // Both sides are uppercased, so the comparison ignores case. For
                                // example "Pending" opens the status screen, while "Rejected" or
                                // "CANCELLED" shows the apply card with the server message so that
                                // a new request can be made.
                                if (!status.toUpperCase().equals("rejected".toUpperCase()) && ! status.toUpperCase().equals("cancelled".toUpperCase())) {

                                    ShowTCStatusDialog(response);

                                    Log.v("here_called","called_2");

                                } else {
                                    Log.v("here_called","called_1"+status);
                                    rootCv.setVisibility(View.VISIBLE);
                                    Toast.makeText(context,message,Toast.LENGTH_LONG).show();

                                }
                            } else {
                                // A false result means there is no TC record for the student, so
                                // the apply card is shown without a message.
                                Log.v("here_called","called_3");
                                rootCv.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception jsonException) {
                            jsonException.printStackTrace();
                        }
                    }else {
                        toastMsg(context.getResources().getString(R.string.tc_status_not_available));
                    }

                }

                @Override
                public void onError(JSONObject error, int statusCode) {
                    //-------stop loading dialogue
                    FileStorage.stopProgressDialog();

                    Log.v("error", error + "");
                    toastMsg(context.getResources().getString(R.string.tc_status_not_available));
                }
            });
        } else {
            toastMsg(getResources().getString(R.string.please_check_network_connection));
        }
        // Runs on both the online and the offline path, right after the request has been queued.
        onBackPressEvent(rootView);

    }

    /**
     * The root view must be focusable and focused for its key listener to receive the back key.
     * Other keys return false so they are handled normally, while back returns true so the
     * activity does not also handle it.
     */
    private void onBackPressEvent(View view) {
        Log.v("onBackPressEvent", "called");
        try {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        //---fragmnet backstack call
                        if (getFragmentManager() != null) {
                            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the
                            // AdministrationFragment pushed below becomes the only screen on the
                            // back stack.
                            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        fragment = new AdministrationFragment();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, fragment);
                        fragmentTransaction.commit();

                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.v("onStart","called");
    }

    /**
     * Must run before addItemsToSpinner and before any API callback, because it looks up
     * reasonEditText, tcReasonHeaderTv and rootCv, which those later paths use.
     */
    private void setUpToolBarElements(Toolbar toolbar) {
        Log.v("setUpToolBarElements", "called");
        toolBarRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        toolBarRLayout.setVisibility(View.VISIBLE);
        ImageView addIncomeIv = toolBarRLayout.findViewById(R.id.new_reg_add_iv);
        addIncomeIv.setVisibility(View.GONE);
        //------student details
        studentImg = toolBarRLayout.findViewById(R.id.student_img);
        studentImg.setVisibility(View.VISIBLE);
        studentListBtn = toolBarRLayout.findViewById(R.id.student_select_btn);
        //-----event handlers for spinner
        spinner = toolBarRLayout.findViewById(R.id.student_select_spinner);
        spinner.setVisibility(View.VISIBLE);

        reasonEditText=rootView.findViewById(R.id.reason_edt);
        tcReasonHeaderTv=rootView.findViewById(R.id.reason_header_tv);
        rootCv=rootView.findViewById(R.id.tc_root_cv);

        // This listener is replaced by the one set in addItemsToSpinner once the student list has
        // been parsed up to that point.
        studentListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Spinner toolbarSpinner = toolbar.findViewById(R.id.student_select_spinner);
                toolbarSpinner.performClick();

            }
        });
        // Parsing errors are caught here, so a malformed student entry leaves the spinner only
        // partly filled and no student selected.
        try {
            addItemsToSpinner(spinner, studentImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A saved position within the list wins over the passed one, so the student chosen elsewhere
     * in the app is restored on entry. It is used once and then set to null here. The stored
     * string must parse as an int, or parseInt throws.
     */
    private void setOnItemSeletedDetailsCall(int position) {

        // Because the field is read again from preferences on every call, a user's pick wins only
        // because onItemSelected removes the preference first. Example: saved "2" with 3 students
        // selects index 2; saved "5" with 3 students falls back to the passed position.
        spinnerSelectedPosition = new SharedPreference().GetString("spinner_item_pos", context);

        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()) {
            spinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setStudentDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition = null;
        } else {
            setStudentDetails(position);
        }
    }

    //-----adding student items to spinner
    private void addItemsToSpinner(final Spinner studentListSpinner, final CircleImageView studentImgView) throws JSONException {
        Log.v("addItemsToSpinner", "called");
        if (studentDetailsStr != null ) {

            JSONArray student_array = new JSONArray(studentDetailsStr);
            Log.v("onItemdfdf", "tc_called" + student_array.length());

                for (int i = 0; i < student_array.length(); i++) {
                    JSONObject studentObj = student_array.getJSONObject(i);
                    //-----get student values from json object
                    String studentName = studentObj.getString("student_name");
                    // Capitalises the first letter, e.g. "asha" becomes "Asha"; an empty name
                    // makes substring(0, 1) throw, which is caught in setUpToolBarElements.
                    studentName = studentName.substring(0, 1).toUpperCase() + studentName.substring(1);
                    String studentAdmissionNum = studentObj.getString("student_admission_num");
                    String studentId = studentObj.getString("student_id");
                    String studentProfilepic = studentObj.getString("student_profilepicture");
                    String studentGender = studentObj.getString("student_gender");

                    SpinnerCustomList spinnerCustomList = new SpinnerCustomList(studentName, studentProfilepic, studentGender);
                    spinnerItemList.add(spinnerCustomList);

                    StudentDetailsList studentDetailsList = new StudentDetailsList(studentId, studentAdmissionNum, studentName, studentProfilepic, studentGender, "", "");
                    studentDetailsLists.add(studentDetailsList);
                }

            // The spinner is wired only when there are two or more students. Spinner positions
            // index studentDetailsLists, so the two sort helpers must put the students in the same
            // order.
            if (studentDetailsLists.size() > 1) {
                studentListBtn.setVisibility(View.VISIBLE);
                //--Sorting student details based on student name
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                //--Sorting the spinner values based on the student name
                FileStorage.sortStudentSpinnerList(spinnerItemList);

                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));
                // Skipped when the global flag is already set; otherwise the height is limited
                // only for more than 11 entries, e.g. 12.
                if (!StringConstants.isSpinnerHeightSet) {
                    if (spinnerItemList.size() > 11) {
                        FileStorage.setSpinnerHeight(studentListSpinner);
                    }
                }

                spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, studentListSpinner);
                studentListSpinner.setAdapter(spinnerCustomAdapter);
                Log.v("onItemSelected", "tc_called" + spinnerItemList.size());
                SpinnerInteractionListener spinnerInteractionListener = new SpinnerInteractionListener();
                // The touch listener returns true, which consumes the touch, so the spinner does
                // not open from a direct touch; it is opened through performClick from the toolbar
                // button or the student image.
                studentListSpinner.setOnTouchListener(spinnerInteractionListener);
                studentListSpinner.setOnItemSelectedListener(spinnerInteractionListener);

            } else {
                // With a single student the saved position is removed, so the fallback position 0
                // is used.
                studentListBtn.setVisibility(View.GONE);
                new SharedPreference().Remove("spinner_item_pos", context);
                studentListSpinner.setDropDownWidth(0);
            }

            //-----student list spinner button click
            studentListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("studentListBtn", "clicked");
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });

            studentImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("studentImg", "clicked");
                    userSelect = true;
                    studentListSpinner.performClick();
                }
            });

            //----set on item selected details call
            setOnItemSeletedDetailsCall(0);

        }
    }

    /**
     * Receives both touches and selection callbacks for the toolbar spinner and uses userSelect to
     * tell user selections apart from selections made in code.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userSelect = true;
            return true;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (userSelect) {
                // Removing the saved position makes setOnItemSeletedDetailsCall use the position
                // that was just selected.
                new SharedPreference().Remove("spinner_item_pos", context);
                Log.v("onItemSelected", "tc_called");
                // A newly selected student starts with an open apply form.
                tcStatusBln = false;
                reasonEditText.setText("");
                reasonEditText.setFocusableInTouchMode(true);
                reasonEditText.setClickable(true);
                reasonEditText.setLongClickable(true);
                tcApplyIv.setImageResource(R.drawable.tc_icon);
                tcStatusTv.setVisibility(View.GONE);
                setOnItemSeletedDetailsCall(position);
                // Cleared after handling, so the next selection made in code is ignored.
                userSelect = false;
                return;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * position must be a valid index into studentDetailsLists. Writes the student's name, gender,
     * position, picture and id to preferences, where the API calls here read "student_id", then
     * loads the photo and starts the TC state request.
     */
    private void setStudentDetails(int position) {

        Log.v("setStudentDetails", "" + position + studentDetailsLists.size());

        String studentgender = studentDetailsLists.get(position).getStudentGender();
        //------saving student name to shared preference file
        new SharedPreference().SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
        //------save student gender to shared preference file
        new SharedPreference().SetString("student_gender", studentDetailsLists.get(position).getStudentGender(), context);
        //------save student position in the list to shared preference file
        new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);
        //--------- save student profile pic url to shared preference file

        new SharedPreference().SetString("student_img_url", studentDetailsLists.get(position).getStudentPic(), context);
        //----------saving  student id to  shared preference file
        new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);

        //------set student details along with clicking student profile
        studentPic = studentDetailsLists.get(position).getStudentPic();
        JsonParsingURL jsonParsingURL = new JsonParsingURL();
        // The stored picture value is a path that is appended to the domain url.
        String studentProfileUrl = jsonParsingURL.getDomainurl() + studentPic;
        // Gender "F" in any case selects the girl placeholder and any other value the boy
        // placeholder; a picture of "null" or "" also uses the placeholder instead of loading from
        // the network.
        if (studentgender.toUpperCase().equals("f".toUpperCase())) {

            if (!studentPic.equals("null") && !studentPic.equals("")) {

                FileStorage.loadStudentImage(context, studentProfileUrl, studentImg);

            } else {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            }
        } else {

            if (!studentPic.equals("null") && !studentPic.equals("")) {

                FileStorage.loadStudentImage(context, studentProfileUrl, studentImg);

            } else {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            }
        }
        //----set student name
        studentNameTv.setText(studentDetailsLists.get(position).getStudentName());

        try{

            // When a status argument was passed, the state call is made from this branch and the
            // argument is then set to null, so later selections take the else branch.
            if(tcStatusStr!=null) {
                if (!tcStatusStr.toUpperCase().equals("cancelled".toUpperCase())
                        || !tcStatusStr.toUpperCase().equals("rejected".toUpperCase())){
                    //----call tc state api
                    callTcStateApi();
                    tcStatusStr=null;
                }

            }else{

                //----call tc state api
                callTcStateApi();
            }

        }catch (Exception exception){
            exception.printStackTrace();
        }



    }


    /**
     * Shows the applied state: the icon and label change, and the reason field shows the server's
     * reason and is made read-only. Setting tcStatusBln makes the next tap query the state instead
     * of applying again.
     */
    private void updateUiForTcApplied(String message) {

        tcStatusBln = true;
        tcApplyIv.setImageResource(R.drawable.tc_applied_img);
        tcStatusTv.setVisibility(View.VISIBLE);
        tcStatusTv.setText("Applied");
        reasonEditText.setVisibility(View.VISIBLE);
        tcReasonHeaderTv.setVisibility(View.VISIBLE);

        reasonEditText.setText(message);
        reasonEditText.setFocusable(false);
        reasonEditText.setClickable(false);
        reasonEditText.setLongClickable(false);

    }

    /**
     * Called from the delayed runnable in onClick, which has already started the progress dialog;
     * each callback here stops it. The reason is the trimmed text of the reason field, and the
     * student id is read from preferences when the method is entered.
     */
    private void CallApplyTCApi() throws JSONException {

        String studentId = new SharedPreference().GetString("student_id", context);
        tcReasonStr = reasonEditText.getText().toString().trim();

        //-------server api url
        JsonParsingURL jsonParsingURL = new JsonParsingURL();
        String schoolUrl = jsonParsingURL.tc_apply_url;

        new JsonConstants();

        //-------create request json object with parameters
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("api_key", new SharedPreference().GetString("apikey", context));
        jsonObject.put("customer_id", new SharedPreference().GetString("customerid", context));
        jsonObject.put("user_id", "" + new SharedPreference().GetString("user_id", context));
        jsonObject.put("student_id", studentId);
        if (tcReasonStr!=null){
            jsonObject.put("reason", tcReasonStr);
        }

        Log.v("tc_apply_URL", schoolUrl.toString());
        //-------log the request without the api key
        JSONObject logObject = new JSONObject(jsonObject.toString());
        logObject.remove("api_key");
        Log.v("tc_apply_input", logObject + "");

        ApiManager.getInstance().callApi(context, schoolUrl, jsonObject, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
                //-------stop loading dialogue
                FileStorage.stopProgressDialog();
                Log.v("fees_response", response + "");
                if (statusCode == 200) {
                    try {
                        boolean result = response.getBoolean("result");
                        String message = response.getString("message");
                        // "reason" is read as a required key, so a response without it goes to the
                        // catch block and is recorded as a failure.
                        String reason = response.getString("reason");

                        // Whether the result is true or false, the server message is shown as a
                        // toast and the outcome is recorded; only a true result switches the UI to
                        // the applied state.
                        if (result) {
                            toastMsg(message);
                            updateUiForTcApplied(reason);
                            //----insert data in db
                            insertTcDetailsInDB(result, reason, studentId);
                        } else {
                            toastMsg(message);
                            //----insert data in db
                            insertTcDetailsInDB(result, reason, studentId);
                        }


                    } catch (Exception jsonException) {
                        // A response that cannot be parsed is recorded as a failure with an empty
                        // reason.
                        toastMsg(context.getResources().getString(R.string.tc_cannot_apply));
                        //----insert data in db
                        insertTcDetailsInDB(false, "", studentId);
                        jsonException.printStackTrace();
                    }
                }else {//----insert data in db
                    insertTcDetailsInDB(false, "", studentId);
                    toastMsg(context.getResources().getString(R.string.tc_cannot_apply));
                }

            }

            @Override
            public void onError(JSONObject error, int statusCode) {
                //-------stop loading dialogue
                FileStorage.stopProgressDialog();

                Log.v("error", error + "");
                toastMsg(context.getResources().getString(R.string.tc_cannot_apply));
                //----insert data in db
                insertTcDetailsInDB(false, "", studentId);
            }
        });
    }

    private void insertTcDetailsInDB( boolean result, String message,String studentId) {
        // studentId must parse as an int, otherwise parseInt throws NumberFormatException.
        StudentTCDetailsList studentTCDetailsList=new StudentTCDetailsList( result, message,Integer.parseInt(studentId));
        studentTcDetailsLists.add(studentTCDetailsList);
        // The database insert runs in doInBackground on a background thread.
        new InsertTCAsyncTask(studentTcDetailsLists).execute();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        new SharedPreference().GetString("student_id", context);
        Log.v("onClick",tcStatusBln + "");

        if (id == R.id.tc_apply_iv) {
            // The blink started here is cleared by the delayed runnable 400 ms later.
            tcApplyIv.startAnimation(FileStorage.BlinkAnimation());
            // tcStatusBln true means an apply already succeeded for the current student, so a tap
            // only refreshes the state.
            if (tcStatusBln) {
                try {
                    callTcStateApi();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            } else {

                //-------display loading dialogue
                FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));

                // The handler is created on the main thread, so the runnable also runs there after
                // the 400 ms delay, letting the blink play before the request starts.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tcApplyIv.clearAnimation();
                        //----- check internet connectivity
                        try {
                            // On both the offline and the exception paths the dialog started above
                            // is stopped here, because no API callback will run.
                            if (FileStorage.isOnline(context)) {
                                //-----call tc Apply api
                                CallApplyTCApi();
                            } else {
                                //-------stop loading dialogue
                                FileStorage.stopProgressDialog();
                                toastMsg(getResources().getString(R.string.please_check_network_connection));
                            }
                        } catch (Exception exception) {
                            //-------stop loading dialogue
                            FileStorage.stopProgressDialog();
                            exception.printStackTrace();
                        }

                    }
                }, 400);


            }

        }

    }

    /**
     * Saves the whole state response under the "tc_state" preference instead of passing it as
     * arguments, then replaces the content with TcStatusDetailsFragment and adds the change to the
     * back stack.
     */
    private void ShowTCStatusDialog(JSONObject jsonObject) {
        new SharedPreference().SetString("tc_state", jsonObject.toString(), context);
        fragment = new TcStatusDetailsFragment();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.commit();
    }

    private void toastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the list object itself, not a copy, and passes it to the DAO's insertAll in
     * doInBackground.
     */
    private class InsertTCAsyncTask extends AsyncTask<Void, Void, Void> {

        List<StudentTCDetailsList> studentTcDetailsList;

        public InsertTCAsyncTask(List<StudentTCDetailsList> tcDetailsLists) {
            this.studentTcDetailsList = tcDetailsLists;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            appDatabase.getStudentTCDetailsListDao().insertAll(studentTcDetailsList);
            return null;
        }

    }
    /**
     * Parses the student id as an int and passes it, together with true, to the DAO lookup on a
     * background thread.
     */
    private class RetrieveTCAsyncTask extends AsyncTask<Void, Void, StudentTCDetailsList> {
        String studentId;

        public RetrieveTCAsyncTask( String studentId) {
            this.studentId = studentId;
        }

        @Override
        protected StudentTCDetailsList doInBackground(Void... voids) {
            return appDatabase.getStudentTCDetailsListDao().findTCAppliedStudentByStudentId(Integer.parseInt(studentId),true);
        }
    }

    //----called when a destroy call on fragment occures
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("onDestroy","called");
        // Hides the toolbar elements shown in setUpToolBarElements, because the toolbar outlives
        // this fragment.
        FileStorage.HideToolBarElements(toolbar);

    }


}
