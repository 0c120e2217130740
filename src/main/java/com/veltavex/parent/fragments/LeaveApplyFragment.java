/*
 * Shows a parent's list of leave requests for one of their children and lets them file a new
 * leave. onCreateView builds the screen in a fixed order: reset the lists, bind views, create
 * helpers, read shared preferences, fill the header, then fill the student spinner. Choosing a
 * student in the spinner stores that student in shared preferences, clears the list and posts a
 * Volley request whose JSON reply is parsed into parallel string lists and then into
 * ModelclassLeaveListing rows for the expandable list. The apply dialog collects dates, leave
 * type, leave mode and a reason in fragment fields, posts them, and reloads the list when the
 * server reports success. The back key, handled in onResume, empties the back stack and opens
 * AttendanceFragment.
 */
package com.veltavex.parent.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.Adapters.LeaveDetailsListingAdapter;
import com.veltavex.parent.Models.ModelclassLeaveListing;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.ExpandableLayoutListView;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.NonScrollListView;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the list adapter's LeaveCallBack, so the adapter can ask this fragment to fetch
 * the leave list again through onProcessFilter.
 */
public class LeaveApplyFragment extends Fragment implements View.OnClickListener, LeaveDetailsListingAdapter.LeaveCallBack {

    private static final int REQUEST_READ_PHONE_STATE = 110, REQUEST_ACCESS_FINE_LOCATION = 111, REQUEST_WRITE_STORAGE = 112;
    View rootView;
    Context context;
    LinearLayout mBtnleave, mBtnBusAttendance, mBtnTrackBus, mBtnBusfare, mBtnSchoolBusRoute, mBtnmsg, mBtnannounce, mBtnNotifications;
    ViewPagerAdapter adapter; //viewpager
    JsonParsingURL jsonParsingURL;
    JSONObject responseObject_DetailsList;
    JSONObject responseObject_Route;
    ProgressBar progressBar, progressBar_dialog;
    private String customer_id, api_key, student_id, admission_num, student_image, student_name_value, user_id,
            academic_year_start_date,academic_year_end_date;
    String leave_details_url, leave_apply_url;
    NonScrollListView nonScrollListView, nonScrollListViewDue;
    Dialog dialog;
    AlertDialog alertDialog;
    ExpandableLayoutListView listView;
    LeaveDetailsListingAdapter custom__adapter;
    Bitmap bitmap, attendance, announcement, busfare, leave, messages, notificationn, route, tracker;
    ImageView img_leave_apply, overlapImage;
    Fragment fragment = null;
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;
    private Toolbar mToolbar;
    /**
     * Holds the pages for ViewPagerAdapter; it lives on the fragment while the page titles live in
     * the adapter.
     */
    private final List<Fragment> mFragmentList = new ArrayList();
    /**
     * These string lists are filled in parallel, one entry per leave row, so index i in each list
     * belongs to the same leave; initialiseArrayLists replaces them all at once.
     */
    ArrayList<String> leave_id;
    ArrayList<String> leave_date;
    ArrayList<String> leave_student_id;
    ArrayList<String> leave_from_date;
    ArrayList<String> leave_to_date;
    ArrayList<String> leave_apply_date;
    ArrayList<String> leave_status;
    ArrayList<String> leave_no_of_days;
    ArrayList<String> leave_mode_array;
    ArrayList<String> leave_type_array;
    ArrayList<String> leave_reason;
    ArrayList<String> student_name;
    ArrayList<String> student_class;
    ArrayList<String> student_batch_name;
    ArrayList<String> student_admission_num;
    ArrayList<String> student_profilepicture;
    /**
     * Rows built from the parallel lists; this same list object is handed to
     * LeaveDetailsListingAdapter, so clearing it also empties what the adapter holds.
     */
    ArrayList<ModelclassLeaveListing> leaveListings;
    /**
     * Set only when a from date is picked and used as the lowest date the to-date picker allows;
     * cancelling the dialog does not reset it, so it carries over to the next dialog.
     */
    Calendar from_date_local;
    int pos_leave_type, pos_leave_mode;
    /**
     * Server value for a one-day leave's part of the day; reset to full-day each time the dialog
     * opens and changed by the leave-type radio group.
     */
    String leave_type = "full-day";
    /**
     * Server value for what the leave covers; reset on each dialog opening and switched to
     * transportation-only by the second radio button.
     */
    String leave_mode = "schooling-transportation";
    TextView tv_student_name, tv_days_count;
    /**
     * Hold the picked dates as dd-MM-yyyy text; the apply step parses them back to count days and
     * posts them as they are.
     */
    String from_date, to_date;
    Boolean from_date_set = false;
    /**
     * Inclusive day count shown in the dialog; it only drives the label and the leave-type row, as
     * the apply step works out its own count.
     */
    long days_count;
    LinearLayout layout_leavetype;
    CheckNetworkConnection checkNetworkConnection;
    /**
     * When this map is null the requests' getParams overrides return null, so no form parameters
     * are produced from it.
     */
    HashMap<String, String> paramHash;
    String academicyear_response = "";
    CircleImageView profile_image;
    EditText et_reason;
    ScrollView scroll_leave;
    GridLayout gridLayout;
    public ViewPager viewPager;
    String badge_count = "";
    BitmapDrawable icon;
    TextView item_text;
    SharedPreferences preferences;
    Boolean isInternetPresent = false;
    int checkWhichButtonClicked;
    String rights_manage_kids, rights_view_guardian, rights_view_profile, rights_manage_profile, rights_view_faq, rights_view_demo_video, rights_rate_us, rights_view_busfare,
            rights_manage_busfare, rights_view_annoucement, rights_view_aboutus;
    final ArrayList<String> items = new ArrayList<>();
    GridView gridView;

    String rights_view_track = "", rights_view_attendance = "", rights_view_leave = "", rights_view_messages = "";
    String spinnerSelectedPosition = null;
    Spinner spinner;
    List<StudentDetailsList> studentDetailsLists;
    List<SpinnerCustomList> spinnerItemList;
    /**
     * Picture path and full URL of the student last chosen in the spinner; the path is also
     * written to preferences as student_image.
     */
    String studentPic = null, studentPicUrl = null;
    int count = 0, student_count = 0, countt = 0;
    /**
     * Arguments the fragment was opened with; when present, their student id and academic year
     * bounds are copied into fields on every spinner selection.
     */
    Bundle notifyLinkBundle = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_apply_leave_new, container, false);
        // Every later step uses this context for preferences, toasts and adapters, so it is set
        // before anything else runs.
        context = getActivity();
        notifyLinkBundle = this.getArguments();
        // The lists must exist before the spinner listener clears them and before any response is
        // parsed.
        initialiseArrayLists();
        initialiseUI();
        // Must run before fetchSharedPreferences, which builds student_image from
        // jsonParsingURL.imageURL.
        initializeClass();
        fetchSharedPreferences();
        // Needs the views from initialiseUI and the name, picture and student count read from
        // preferences, so it comes after both.
        setValues();
        // Runs last because it sets the URLs and wires the spinner whose selection starts the
        // first leave-list request.
        initialiseValues();
        return rootView;
    }

    //get leave details
    private void getLeaveDetails_volley() {

        // Hidden again only on success or in the error listener, so a reply that throws before
        // that line leaves it visible.
        progressBar.setVisibility(View.VISIBLE);

        // The student id is read from preferences on every call, so the id posted is the one the
        // spinner last stored.
        student_id = new SharedPreference().GetString("student_id", context);

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        JSONObject request = new JSONObject();

        try {
            request.put("customer_id", customer_id);
            request.put("api_key", api_key);
            request.put("student_id", student_id);
            // The list is limited to the academic year window from preferences, or from the
            // fragment arguments when a spinner selection copied them in.
            request.put("leave_start_date", academic_year_start_date);
            request.put("leave_end_date", academic_year_end_date);
            // the api key is left out of the log
            JSONObject loggedRequest = new JSONObject(request.toString());
            loggedRequest.remove("api_key");
            Log.v("req_leave_details:", loggedRequest.toString() + "\n"+leave_details_url);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON object built above is sent as the POST body; the reply reaches onResponse
        // already parsed and is turned back into text for jsonProcessDetails.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, leave_details_url, request,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d("Response_leave_details", response.toString());
                            jsonProcessDetails(response.toString());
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
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }) {
            // form parameters from paramHash, if any
            @Override
            protected Map<String, String> getParams() {

                // With no paramHash there are no form parameters, so the request carries only the
                // JSON body.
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
                HashMap<String, String> headers = new HashMap<String, String>();
                // Every call builds a fresh header map holding only this Content-Type entry.
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }

        };

        // Adding request to request queue
        requestQueue.add(jsonObjReq);

        // Each attempt may wait 50000 ms; retry() rethrows whatever error it gets, so the first
        // timeout or failure goes straight to the error listener with no second attempt, whatever
        // count is reported.
        jsonObjReq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
    }

    //Get JSON Details
    private void jsonProcessDetails(String response) {

        // Replaces every list with a new empty one so a reload shows only the latest reply and
        // never stacks rows from an earlier load.
        initialiseArrayLists();

        try {
            // The parsed object is kept in a field; if parsing throws, the checks below read
            // whatever that field held before.
            responseObject_DetailsList = new JSONObject(response);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseObject_DetailsList != null) {

            String message = null;
            try {
                // message stays null when the key is missing; it is only shown when result is
                // false.
                message = responseObject_DetailsList.getString("message");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            boolean processFlag = false;
            try {
                // A missing or non-boolean result leaves processFlag false, and then nothing is
                // shown and the list is not rebuilt.
                processFlag = responseObject_DetailsList.getBoolean("result");
                if(!processFlag) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            if(processFlag) {

                {

                    JSONArray arrayList = new JSONArray();
                    try {

                        // A missing list key throws here and is caught below, so the adapter is
                        // still set, with no rows.
                        arrayList = responseObject_DetailsList.getJSONArray("list");

                        for (int i = 0; i < arrayList.length(); i++) {

                            JSONObject jsonD = new JSONObject();

                            // The loop stops at the first entry that is not an object or lacks one
                            // of these keys; entries read before it stay in the lists.
                            jsonD = arrayList.getJSONObject(i);

                            //get data from JSON
                            leave_id.add(jsonD.getString("leave_id"));
                            leave_from_date.add(jsonD.getString("leave_from_date"));
                            leave_to_date.add(jsonD.getString("leave_to_date"));
                            leave_no_of_days.add(jsonD.getString("leave_no_of_days"));
                            leave_apply_date.add(jsonD.getString("leave_apply_date"));
                            student_name.add(jsonD.getString("student_name"));
                            student_class.add(jsonD.getString("student_class"));
                            student_admission_num.add(jsonD.getString("student_admission_num"));
                            leave_status.add(jsonD.getString("leave_status"));
                            leave_reason.add(jsonD.getString("leave_reason"));
                            leave_type_array.add(jsonD.getString("leave_type"));
                            leave_mode_array.add(jsonD.getString("leave_mode"));
                            Log.v("leave_mode:",String.valueOf(leave_mode_array));
                        }

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Builds one model per leave id from the same index in nine of the lists; the
                    // student name, class and admission number collected above are not passed in.
                    for (int i = 0; i < leave_id.size(); i++) {
                        ModelclassLeaveListing modelclassLeave = new ModelclassLeaveListing(leave_id.get(i), leave_from_date.get(i), leave_to_date.get(i),
                                leave_apply_date.get(i), leave_no_of_days.get(i), leave_reason.get(i), leave_status.get(i), leave_type_array.get(i), leave_mode_array.get(i));
                        leaveListings.add(modelclassLeave);
                    }

                    // Passes this fragment as the callback so the adapter can trigger
                    // onProcessFilter, which runs this whole fetch-and-parse path again.
                    custom__adapter = new LeaveDetailsListingAdapter(context, R.layout.leave_row, leaveListings, this);
                    listView.setAdapter(custom__adapter);
                    custom__adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Creates new lists instead of clearing the old ones, so an adapter built earlier keeps its
     * own leaveListings object.
     */
    private void initialiseArrayLists() {

        leaveListings = new ArrayList<>();

        leave_type_array = new ArrayList<String>();
        leave_mode_array = new ArrayList<String>();
        leave_id = new ArrayList<String>();
        leave_date = new ArrayList<String>();
        leave_student_id = new ArrayList<String>();
        leave_from_date = new ArrayList<String>();
        leave_to_date = new ArrayList<String>();
        leave_no_of_days = new ArrayList<String>();
        leave_apply_date = new ArrayList<String>();
        student_name = new ArrayList<String>();
        student_class = new ArrayList<String>();
        student_batch_name = new ArrayList<String>();
        student_admission_num = new ArrayList<String>();
        student_profilepicture = new ArrayList<String>();
        leave_status = new ArrayList<String>();
        leave_reason = new ArrayList<String>();
    }

    /**
     * URLs are taken from JsonParsingURL fields here, so neither request can be sent before this
     * method has run.
     */
    private void initialiseValues() {
        leave_apply_url = jsonParsingURL.leave_application;
        leave_details_url = jsonParsingURL.leave_details;
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();

        try {

            // Any exception while filling the spinner, such as malformed student JSON or an empty
            // student array, is only logged, and the spinner is left with no adapter or listener.
            AddItemsToSpinner(spinner, profile_image);

        }
        catch (Exception e) {

            e.printStackTrace();

        }
    }

    //add students to spinner
    private void AddItemsToSpinner(final Spinner dynamicSpinner, final CircleImageView studentImg) throws JSONException {
        // student_details is expected to be a JSON array of student objects; when the key is
        // absent nothing below runs and the spinner stays empty.
        String studentDetailsStr = new SharedPreference().GetString("student_details", context);
        Log.v("studentDetailsStr",""+ studentDetailsStr);
        if(null != studentDetailsStr) {
            // Each entry must have name, admission number, id, gender and picture keys, or a
            // JSONException ends the method early and it is logged by initialiseValues.
            JSONArray items = new JSONArray(studentDetailsStr);

            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String studentName = item.getString("student_name");
                String studentAdmNo = item.getString("student_admission_num");
                String studentID = item.getString("student_id");
                String studentGender= item.getString("student_gender");
                String studentPic = item.getString("student_profilepicture");

                // Two lists are filled at the same index: one drives the spinner rows, the other
                // gives the data behind each spinner position.
                SpinnerCustomList spinnerList = new SpinnerCustomList(studentName,
                        studentPic, studentGender);
                spinnerItemList.add(spinnerList);

                StudentDetailsList studentDetailsList = new StudentDetailsList(studentID,
                        studentAdmNo, studentName, studentPic, studentGender, "", "");
                studentDetailsLists.add(studentDetailsList);
            }

            // The header picture starts from the first student, joined to the domain URL; get(0)
            // throws when the array was empty.
            Picasso.get()
                    .load(new JsonParsingURL().getDomainurl() + studentDetailsLists.get(0).getStudentPic())
                    .error(R.drawable.ic_default_boy)
                    .into(profile_image);

            Log.v("studentDetailsLists", ""+studentDetailsLists.toString());

            //set student name on top of the card && Spinner setAdapter
            tv_student_name.setText(studentDetailsLists.get(0).getStudentName());
            // Android spinners report their first selection to the listener after layout, and that
            // call loads the leave list for the first time.
            dynamicSpinner.setAdapter(new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, dynamicSpinner));

            dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent,View convertView, int position, long id) {

                    // studentPic is the fragment field, so the last chosen picture path stays
                    // available after this method returns.
                    String spStudentGender = studentDetailsLists.get(position).getStudentGender();
                    studentPic = studentDetailsLists.get(position).getStudentPic();
                    studentPicUrl = new JsonParsingURL().getDomainurl()+studentPic;
                    // Both sides are upper-cased, so f and F select the girl placeholder; any
                    // other gender value uses the boy placeholder.
                    if (spStudentGender.toUpperCase().equals("f".toUpperCase())) {
                        // A picture value of the text null or an empty string counts as no picture
                        // and shows the placeholder drawable.
                        if (!studentPic.equals("null") && !studentPic.equals("")) {

                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);

                        } else {
                            profile_image.setImageResource(R.drawable.ic_default_girl);
                        }
                    } else {
                        if (!studentPic.equals("null") && !studentPic.equals("")) {

                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
                        }
                        else {
                            profile_image.setImageResource(R.drawable.ic_default_boy);
                        }
                    }

                    SharedPreference prefManager = new SharedPreference();
                    // The chosen position is stored as text under spinner_item_pos.
                    prefManager.SetString("spinner_item_pos",Integer.toString(position), context);

                        // showing selected spinner item
                        parent.getItemAtPosition(position);
                        Log.v("onItemSelected", "called");

                        //on List item select performs the below function
                        tv_student_name.setText(studentDetailsLists.get(position).getStudentName());

                        //set sharedPref
                        new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
                        // These preference values are what apply_leave_dialog and
                        // getLeaveDetails_volley read later, so they are written before the fetch
                        // below.
                        new SharedPreference().SetString("admission_num", studentDetailsLists.get(position).getStudentAdmNo(), context);
                        new SharedPreference().SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
                        new SharedPreference().SetString("student_image", studentPic, context);

                        // Detaching the adapter and clearing the lists makes the previous
                        // student's leaves disappear while the new request is in flight.
                        listView.setAdapter(null);

                        // leaveListings is cleared too because the current adapter holds that same
                        // list object.
                        leave_id.clear();
                        leave_from_date.clear();
                        leave_to_date.clear();
                        leave_apply_date.clear();
                        leave_no_of_days.clear();
                        leave_reason.clear();
                        leave_status.clear();
                        leave_type_array.clear();
                        leave_mode_array.clear();
                        leaveListings.clear();

                        // Offline, the list stays empty and only a toast is shown; nothing is
                        // retried when the network comes back.
                        if (checkNetworkConnection.isOnline()) {

                            // With arguments present, their academic year dates replace the ones
                            // from preferences for this fetch and every later one.
                            if(notifyLinkBundle != null) {
                                student_id = notifyLinkBundle.getString("student_id");
                                academic_year_start_date = notifyLinkBundle.getString("academic_year_start_date");
                                academic_year_end_date = notifyLinkBundle.getString("academic_year_end_date");
                            }

                        getLeaveDetails_volley();
                    }
                    else {
                        Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                 }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Do nothing
                }
            });
        }
    }

    /**
     * Both helpers are created here, before fetchSharedPreferences and initialiseValues read
     * JsonParsingURL fields.
     */
    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * Fills the fields that setValues and both requests post; student_count decides in setValues
     * whether the overlap image is hidden.
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("admission_num", context);
        student_count = new SharedPreference().GetInt("student_count", context);
        academic_year_start_date = new SharedPreference().GetString("academic_year_start_date", context);
        academic_year_end_date = new SharedPreference().GetString("academic_year_end_date", context);
        user_id = new SharedPreference().GetString("user_id", context);

        student_id = new SharedPreference().GetString("student_id", context);
        student_name_value = new SharedPreference().GetString("student_name", context);
        // Joins the stored path to imageURL; the spinner code builds its picture URLs from
        // getDomainurl() instead.
        student_image = jsonParsingURL.imageURL + new SharedPreference().GetString("student_image", context);
    }

    /**
     * Binds views from rootView, so it must run after the layout is inflated in onCreateView.
     */
    private void initialiseUI() {

        listView = rootView.findViewById(R.id.listview_leave_details);
        overlapImage = (ImageView) rootView.findViewById(R.id.overlapImage);
        spinner = (Spinner) rootView.findViewById(R.id.student_select_spinner);
        tv_student_name = rootView.findViewById(R.id.tv_stud_name_leave);

        //progress bar
        Drawable draw = getResources().getDrawable(R.drawable.custom_progress_bar);

        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(draw);
        // Tints the indeterminate spinner drawable with a fixed color by multiplying it into the
        // drawable's pixels.
        progressBar.getIndeterminateDrawable().setColorFilter(0xff43b8d5, PorterDuff.Mode.MULTIPLY);
        // INVISIBLE keeps the bar's space in the layout, so showing and hiding it does not move
        // the list.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

        nonScrollListView =  rootView.findViewById(R.id.paid_list);
        nonScrollListViewDue = rootView.findViewById(R.id.due_list);
        img_leave_apply = rootView.findViewById(R.id.img_leave_apply);
        profile_image = rootView.findViewById(R.id.profile_image);

        // Each tap builds a new dialog, so no state from an earlier dialog's views carries over
        // except the fragment fields.
        img_leave_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply_leave_dialog();
            }
        });
    }

    //leave dialogbox
    private void apply_leave_dialog(){
        // Builds the leave form as an AlertDialog; results flow back through fragment fields
        // (dates, leave_type, leave_mode, alertDialog) that the apply button and jsonProcess read.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.layout_apply_leave, null);
        // Reset on every opening because the fields outlive the dialog and would otherwise keep
        // the last dialog's choices.
        leave_type = "full-day";
        leave_mode = "schooling-transportation";
        dialogView.setPadding(50,10,50,10);
        dialogBuilder.setView(dialogView);

        final RadioGroup radio_leave_type = (RadioGroup)dialogView.findViewById(R.id.radio_leave_type);

        radio_leave_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Maps the checked button to its index in the group: 1 is first half, 2 is second
                // half, and any other index, including -1 when nothing is found, is full day.
                pos_leave_type = radio_leave_type.indexOfChild(dialogView.findViewById(i));
                if (pos_leave_type == 1) {
                    leave_type = "first-half";
                }
                else if (pos_leave_type == 2){
                    leave_type = "second-half";
                }
                else {
                    leave_type = "full-day";
                }
            }
        });

        // Kept in a field so jsonProcess can dismiss it after a successful apply.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        layout_leavetype = (LinearLayout)dialogView.findViewById(R.id.leavetype);
        scroll_leave = (ScrollView)dialogView.findViewById(R.id.scroll_leave);
        // Touching the scroll area drops focus from the reason box, which in turn hides the
        // keyboard through its focus listener.
        scroll_leave.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // et_reason is assigned further down this method; touches can only arrive after
                // the method returns, by which time it is set.
                if (et_reason.hasFocus()) {
                    et_reason.clearFocus();
                }
                // Returning false lets the scroll view still handle the touch and scroll normally.
                return false;
            }
        });

        //progress bar
        Drawable draw = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar_dialog = (ProgressBar) dialogView.findViewById(R.id.simpleProgressBar);
        progressBar_dialog.setProgressDrawable(draw);
        progressBar_dialog.getIndeterminateDrawable().setColorFilter(0xff43b8d5, PorterDuff.Mode.MULTIPLY);
        progressBar_dialog.setVisibility(View.INVISIBLE);
        progressBar_dialog.bringToFront();

        //textview
        final TextView textview_from_date = (TextView)dialogView.findViewById(R.id.textview_from_date);
        final TextView textview_to_date = (TextView)dialogView.findViewById(R.id.textview_to_date);

        final RadioGroup radio_leave_mode = (RadioGroup)dialogView.findViewById(R.id.radioLeaveMode);

        ImageView dialogProfileImage = dialogView.findViewById(R.id.profile_image_dialog);

        //set sharedPref
        student_name_value = new SharedPreference().GetString("student_name", context);
        // Re-read at each opening so the dialog shows the student last chosen in the spinner, not
        // the one read at startup.
        student_image = jsonParsingURL.imageURL + new SharedPreference().GetString("student_image", context);
        admission_num = new SharedPreference().GetString("admission_num", context);

        // Falls back to the boy placeholder when loading fails, whatever the student's gender.
        Picasso.get().load(student_image)
                .error(R.drawable.ic_default_boy)
                .into(dialogProfileImage);

        TextView dialogTextview = dialogView.findViewById(R.id.student_name_leave_apply);
        dialogTextview.setText(student_name_value);

        TextView tv_leave_todate = dialogView.findViewById(R.id.tv_leave_todate);

        Calendar currentCal = Calendar.getInstance();
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        String currentFormattedDate = currentDateFormat.format(currentCal.getTime());

        SimpleDateFormat dateDD = new SimpleDateFormat("dd");
        SimpleDateFormat dateMM = new SimpleDateFormat("MMM");

        // Preview text is the day of month, a line break, then the short month name.
        String currDatePrieview = dateDD.format(currentCal.getTime()) + "\n" + dateMM.format(currentCal.getTime());
        // from_date starts as this two-line preview, not dd-MM-yyyy text, so until a from date is
        // picked, parsing it below throws and is caught, and no day count is shown.
        from_date = currDatePrieview;
        tv_leave_todate.setText(currDatePrieview);

        et_reason = (EditText)dialogView.findViewById(R.id.et_reason);
        // Hiding the keyboard on focus loss pairs with the scroll listener that clears focus when
        // the form is touched.
        et_reason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)
                    hideKeyboard();
            }
        });

        // Kept in a field because the to-date picker's callback sets its text.
        tv_days_count = (TextView)dialogView.findViewById(R.id.tv_days_count);

        radio_leave_mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Index 1 means transportation only; every other index, including -1, means
                // schooling and transportation.
                pos_leave_mode = radio_leave_mode.indexOfChild(dialogView.findViewById(i));
                if (pos_leave_mode == 1) {
                    leave_mode = "transportation-only";
                }
                else {
                    leave_mode = "schooling-transportation";
                }
            }
        });

        LinearLayout lay_from_cal = (LinearLayout)dialogView.findViewById(R.id.lay_from_cal);
        // The picker opens on today's date; a pick updates from_date, the label and
        // from_date_local.
        lay_from_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.v("from_date", "ok");
                Calendar  calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                Calendar minCalendar = null;
                minCalendar = Calendar.getInstance();

                DatePickerDialog dpd = new DatePickerDialog(getActivity(),  R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // Only the date parts are set, so from_date_local keeps the current time
                        // of day, and that time is used as the to-picker's lower bound.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        from_date_local = newDate;

                        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                        from_date = sdf1.format(newDate.getTime());
                        textview_from_date.setText(from_date);

                    }},year, month, day);

                // Setting the minimum one second before now keeps today selectable while blocking
                // earlier days.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dpd.show();
            }
        });

        LinearLayout lay_to_cal = (LinearLayout)dialogView.findViewById(R.id.lay_to_cal);
        // The to-date callback also recomputes the inclusive day count and shows or hides the
        // leave-type row.
        lay_to_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar  calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                Calendar maxdate = Calendar.getInstance();  // current date

                DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        to_date = sdf.format(newDate.getTime());

                        textview_to_date.setText(to_date);

                        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
                        try {
                            // Both strings parse to midnight of their day, so the difference is a
                            // whole number of days in milliseconds.
                            Date date1 = myFormat.parse(from_date);
                            Date date2 = myFormat.parse(to_date);
                            long diff = date2.getTime() - date1.getTime();
                            Log.v("diff",String.valueOf(diff));
                            // Converts milliseconds to whole days, dropping any remainder.
                            days_count = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                            Log.v("count",String.valueOf(count));
                            // Both branches yield the difference plus one, making the count
                            // inclusive: the same day gives 1, and dates two days apart give 3.
                            if(days_count == 0) {
                                days_count = 1;
                            }
                            else {
                                days_count = days_count + 1;
                            }

                            // Half-day choices only make sense for a single day, so the leave-type
                            // row is shown only when the count is exactly 1.
                            if(days_count == 1) {
                                layout_leavetype.setVisibility(View.VISIBLE);
                            } else {
                                layout_leavetype.setVisibility(View.GONE);
                            }

                            tv_days_count.setText(String.valueOf(days_count) + " days");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, year, month, day);

                try {

                    // When a from date was picked, the to date cannot be earlier; without one, the
                    // to picker has no lower bound.
                    if(from_date_local!=null) {
                        dpd.getDatePicker().setMinDate(from_date_local.getTimeInMillis());
                    }


                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                dpd.show();
            }
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        Button cancel_button = (Button) dialogView.findViewById(R.id.button_cancel);

        // Cancelling clears the date strings but not the date labels or from_date_local, and
        // leaves the leave type and mode as chosen until the next opening resets them.
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                from_date_set = false;
                from_date = "";
                to_date = "";
            }
        });

        //apply leave button click
        Button apply_button = (Button) dialogView.findViewById(R.id.button_apply);


        // Checks run in order (from label, to label, then a reason that is not blank after
        // trimming) and only the first failing check shows a toast.
        apply_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                    // getText() returns a CharSequence, so this is a check that the label's text
                    // equals the empty string.
                    if (textview_from_date.getText().equals("")) {
                            Toast.makeText(context, R.string.pls_enter_from_date, Toast.LENGTH_SHORT).show();
                    }

                    else if (textview_to_date.getText().equals("")) {
                        Toast.makeText(context, R.string.pls_enter_to_date, Toast.LENGTH_SHORT).show();
                    }

                    else if (et_reason.getText().toString().trim().length() == 0) {
                        Toast.makeText(context, context.getString(R.string.reason_warn), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {

                        // The dates are parsed with the pickers' pattern before being sent; any
                        // parse failure skips the request with no message shown.
                        String inputPattern = "dd-MM-yyyy";
                        SimpleDateFormat finalFormat = new SimpleDateFormat(inputPattern);

                        Date date1, date2;

                        try {
                            // A from date still holding the preview text fails to parse, and the
                            // request is skipped with only a stack trace.
                            date1 = finalFormat.parse(from_date);
                            date2 = finalFormat.parse(to_date);
                            long difference = date2.getTime() - date1.getTime();

                            // Same inclusive count as in the to-date picker; going through the
                            // text form turns the long into an int, so a value outside int range
                            // throws and is caught below.
                            int days = Integer.parseInt(Long.toString(TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS)));
                            // Example: a leave starting and ending on the same day gives a
                            // difference of 0 and is sent as 1 day; dates three days apart are
                            // sent as 4.
                            if(days == 0){
                                days = 1;
                            }
                            else {
                                days = 1 + days;
                            }

                            try {
                                // The days value goes over as text and is parsed back to an int
                                // inside LeaveApply_volley.
                                if (checkNetworkConnection.isOnline()) {
                                    Log.e(days + "", "daysssssssssssssssss");
                                    //api call
                                    LeaveApply_volley(from_date, to_date, Integer.toString(days), et_reason.getText().toString().trim());
                                } else {
                                    Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
            }
        });
    }

    //hide keyboard
    private void hideKeyboard() {
        // Uses the reason box's window token, so it hides the keyboard for the dialog window that
        // holds et_reason.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(et_reason.getWindowToken(), 0);

    }

    /**
     * Hides the keyboard when a view with the et_reason id loses focus; views with any other id
     * are ignored.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(v.getId() == R.id.et_reason && !hasFocus) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Clicks routed to the fragment as a listener do nothing; the apply image uses its own
     * anonymous listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Fills the activity toolbar title and the header from preferences; the spinner's first
     * selection may replace the name and picture afterwards.
     */
    private void setValues() {

        // Looks up the toolbar in the hosting activity's layout, so the activity must contain
        // views with these ids.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView toolBarCenterText = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        toolBarCenterText.setText("Leave Details");

        // With exactly one student the overlap image is hidden; any other count leaves it as the
        // layout sets it.
        if (student_count == 1) {
            overlapImage.setVisibility(View.INVISIBLE);
        }

        // Uses the name read from preferences at startup; spinner selections update the same view
        // later.
        tv_student_name.setText(student_name_value);
        Picasso.get().load(student_image)
                .error(R.drawable.ic_default_boy)
                .into(profile_image);
    }

    /**
     * Posts a new leave request; the dialog's progress bar stays up until the reply is handled or
     * an error arrives.
     */
    private void LeaveApply_volley(String from_date, String to_date, String days, String reason) {

        // The dialog's bar is used because this runs while the leave dialog is open.
        progressBar_dialog.bringToFront();
        progressBar_dialog.setVisibility(View.VISIBLE);

        Log.v("admisn_num_apply", admission_num);

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        JSONObject request = new JSONObject();

        try {
            request.put("customer_id", customer_id);
            request.put("api_key", api_key);
            // admission_num is the value read when the dialog was opened, so it matches the
            // student shown in the dialog.
            request.put("admission_num", admission_num);
            // The day count sent is the one computed from both dates when Apply was tapped.
            request.put("leave_no_of_days", Integer.parseInt(days));
            request.put("leave_from_date", from_date);
            request.put("leave_to_date", to_date);
            request.put("leave_reason", reason);
            // Only a one-day leave carries the half-day choice; for example a 3-day leave with
            // first half picked is still sent as full-day.
            request.put("leave_type", Integer.parseInt(days) == 1 ? leave_type : "full-day");
            // Sent as chosen in the dialog, or schooling-transportation if the mode radio group
            // was never changed.
            request.put("leave_mode", leave_mode);
            // the api key is left out of the log
            JSONObject loggedRequest = new JSONObject(request.toString());
            loggedRequest.remove("api_key");
            Log.v("req_leave_apply:", loggedRequest.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, leave_apply_url, request,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d("Response_leave_apply", response.toString());
                            jsonProcess(response.toString());
                            progressBar_dialog.setVisibility(View.INVISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                progressBar_dialog.setVisibility(View.INVISIBLE);
                Toast.makeText(context, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }) {
            // form parameters from paramHash, if any
            @Override
            protected Map<String, String> getParams() {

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
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                return headers;
            }

        };

        // Adding request to request queue
        requestQueue.add(jsonObjReq);

        // A 50-second first timeout with one retry and backoff multiplier 1: the retry's timeout
        // grows by 50000 × 1 ms to 100000 ms before the error listener is called.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(50), 1, 1f));
    }

    //handle leave apply response
    private void jsonProcess(String response){

        // Shown again while the reply is processed; the response listener hides it once this
        // method returns.
        progressBar_dialog.setVisibility(View.VISIBLE);
        try {
            // As with the list reply, a parse failure leaves the previously stored object in the
            // field and that is what is read below.
            responseObject_Route = new JSONObject(response);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseObject_Route != null) {
            String message = null;
            try {
                // The server's message is shown whether or not the apply succeeded.
                message = responseObject_Route.getString("message");
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            Boolean processFlag = false;

            try {
                // A missing result key counts as failure, so the dialog stays open.
                processFlag = responseObject_Route.getBoolean("result");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            // On success the list reloads and the dialog closes; on failure the dialog stays open
            // with its entries so the user can try again.
            if(processFlag){
                {
                    //reload leave list
                    getLeaveDetails_volley();
                    //dismiss dialogbox
                    alertDialog.dismiss();
                }

            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pairs fragments with page titles by position: fragments go into the enclosing mFragmentList
     * and titles into mFragmentTitleList, so indexes line up only while every add goes through the
     * two add methods.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final List<String> mFragmentAdmissionList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position maps straight to the shared fragment list, so positions must be below
            // getCount().
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists in the same call, keeping each fragment at the same index as its
         * title.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Same as addFragment, but also attaches the given bundle as the fragment's arguments.
         */
        public void addFragmentAdm(Fragment fragment, String title, Bundle bundle) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            fragment.setArguments(bundle);
        }
    }

    /**
     * Called by the leave adapter; it refetches with the student id and academic year currently in
     * fields and preferences.
     */
    @Override
    public void onProcessFilter() {
        getLeaveDetails_volley();
    }

    /**
     * Intercepts the back key on this fragment's root view so that back leads to the attendance
     * screen instead of the previous fragment.
     */
    @Override
    public void onResume() {

        //on back press clear the back stack and open the attendance screen
        this.getView().setFocusableInTouchMode(true);
        // Key events reach this listener only while the root view has focus, so it is made
        // focusable and asked to take focus each time the fragment resumes.
        this.getView().requestFocus();
        this.getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Acting only on key release means the press is handled once, not on both down and
                // up.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    fragmentManager = getActivity().getSupportFragmentManager();
                    if(fragmentManager != null) {
                        // Pops every back stack entry at once, then queues a second full pop for
                        // the fragment manager to run later.
                        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    // The attendance screen replaces the content and is added to the back stack,
                    // so it becomes the only entry after the pops.
                    AttendanceFragment attendanceFragment = new AttendanceFragment();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container_body, attendanceFragment);
                    transaction.commit();
                    // Returning true consumes the back key so the activity does not also handle
                    // it.
                    return true;

                }
                return false;
            }
        } );

        super.onResume();
    }

}
