/*
 * Shows a month calendar and an event list for one of the parent's children, chosen in a spinner
 * filled from the stored student_details JSON. onCreateView binds the views, reads stored
 * credentials, fills the spinner and records today's date. Each spinner selection and each
 * calendar page turn clears the lists and calls getAcademicCalendar_volley with a yyyy-MM-dd date.
 * That method posts the request and passes the JSON reply to jsonProcessDetails, which fills one
 * set of parallel lists per category (holidays, vacations, school events, leaves), puts coloured
 * markers on the calendar and writes the attendance figures. It then appends the other categories
 * onto the holiday lists and builds one list row per index. Most state lives in shared mutable
 * fields: getDates writes date1 and date2, which the vacation branch reads right after it, and
 * jsonProcessDetails parses dates with myFormat, which getTodayDate sets.
 */
package com.veltavex.parent.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.veltavex.parent.Adapters.AcademicCalendarAdapter;
import com.veltavex.parent.Models.ModelclassAcademicList;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcademicCalendarFragment extends Fragment  implements View.OnClickListener {

    View rootView;
    int prev_month;
    TextView tv_academic_attendance, tv_academic_working_days, tv_academic_leave_days, tv_holiday_academic_name,tv_student_name;
    ListView listView;
    ScrollView scrollview_academic_calendar;
    /**
     * The last parsed server reply. It is only replaced when a new reply parses, so a reply that
     * fails to parse leaves the earlier object here.
     */
    JSONObject responseObject_AcademicCalendar;
    Date today;
    /**
     * A yyyy-MM-dd formatter. getTodayDate creates it, and jsonProcessDetails reuses it to turn
     * each server date string into a Date.
     */
    SimpleDateFormat myFormat;
    ProgressBar progressBar;
    Context context;
    /**
     * The yyyy-MM-dd date of the calendar page last turned to. It is sent as the request date from
     * the page change listeners.
     */
    String jsonDate;
    CalendarView calendarView ;
    int checkWhichButtonClicked;
    BottomNavigationView bottomNavigationView;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    FragmentManager fragmentManager;
    CircleImageView profile_image;

    CheckNetworkConnection checkNetworkConnection;
    /**
     * Today's date as yyyy-MM-dd. A spinner selection sends this date, not the date of the page on
     * screen.
     */
    String formattedDate = null;
    Spinner spinner;
    String spinnerSelectedPosition = null,studentPic = null,studentPicUrl = null;

    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;

    String academic_attendance,academic_working_days,academic_leave_days;

    /**
     * Six parallel lists: index i in each list describes the same row. They first hold holidays
     * only. After a reply is parsed, the event, vacation and leave entries are appended to them,
     * so together they become the full row source.
     */
    ArrayList<String > holiday_name = new ArrayList<>();
    ArrayList<String > holiday_description = new ArrayList<>();
    ArrayList<String > holiday_date = new ArrayList<>();
    ArrayList<Integer> holiday_image = new ArrayList<>();
    ArrayList<Integer> holiday_text_color = new ArrayList<>();
    ArrayList<String> holiday_type = new ArrayList<>();

    /**
     * Vacation entries. A one-day vacation adds one entry to each list. A range adds two entries,
     * one for its start and one for its end.
     */
    ArrayList<String> vacation_date = new ArrayList<>();
    ArrayList<String> vacation_name = new ArrayList<>();
    ArrayList<String> vacation_description = new ArrayList<>();
    ArrayList<Integer> vacation_image = new ArrayList<>();
    ArrayList<Integer> vacation_text_color = new ArrayList<>();
    ArrayList<String> vacation_type = new ArrayList<>();

    /**
     * Raw start and end strings of the vacation being parsed. They are compared as strings to tell
     * a one-day vacation from a range.
     */
    String vacation_start_date,vacation_end_date;

    /**
     * School event entries, one per day of each event, so a three-day event gives three entries in
     * each list.
     */
    ArrayList<String>  school_event_date = new ArrayList<>();
    ArrayList<String>  school_event_type = new ArrayList<>();
    ArrayList<String>  school_event_name = new ArrayList<>();
    ArrayList<String>  school_event_description = new ArrayList<>();
    ArrayList<Integer>  school_event_image = new ArrayList<>();
    ArrayList<Integer>  school_event_text_color = new ArrayList<>();

    String school_event_start_date,school_event_end_date;
    /**
     * Written by getDates as the parsed start and end of its last range. The vacation branch
     * formats them back into row dates.
     */
    Date date1 = null,date2 = null;
    /**
     * Every day of the current vacation range, each of which gets its own calendar marker.
     */
    List<Date>  dates;
    List<Date>  dates_events;

    /**
     * Leave entries, one per leave, dated by its leave_from_date only.
     */
    ArrayList<String >  leave_date = new ArrayList<>();
    ArrayList<String >  leave_name= new ArrayList<>();
    ArrayList<String >  leave_description = new ArrayList<>();
    ArrayList<Integer > leave_image= new ArrayList<>();
    ArrayList<Integer> leave_text_color = new ArrayList<>();
    ArrayList<String> leave_type = new ArrayList<>();
    /**
     * The adapter for the event list. A new one is built for each parsed reply, and the page
     * change listeners notify it before detaching it.
     */
    AcademicCalendarAdapter custom__adapter;

    ArrayList<String > final_date_array = new ArrayList<>();
    List<String> final_array_date = new ArrayList<>();

    /**
     * The row objects behind the adapter. They are cleared before each new request and refilled
     * from the merged holiday lists.
     */
    ArrayList<ModelclassAcademicList> rows = new ArrayList<ModelclassAcademicList>();

    String academicyear_response = "";

    Bitmap notificationn, busfare, attendance, messages, leave, tracker, route, announcement, bitmap;

    int student_count = 0;
    TextView item_text;
    BitmapDrawable icon;

    String badge_count = "";

    private Toolbar mToolbar;
    Boolean isInternetPresent = false;

    LinearLayout mBtnNotifications, mBtnBusfare, mBtnBusAttendance, mBtnSchoolBusRoute, mBtnTrackBus, mBtnleave, mBtnmsg,mBtnannounce;

    /**
     * Credentials and the child's admission number read from shared preferences. The first two go
     * into every request body.
     */
    private String customer_id,api_key,admission_num;

    final ArrayList<String> items = new ArrayList<String>();

    JsonParsingURL jsonParsingURL;
    /**
     * Created on the first request and reused after that. onDestroy stops it and sets it to null,
     * so a later request creates a new queue.
     */
    RequestQueue requestQueue;

    LinearLayout layout_year_picker;
    ImageView overlapImage;
    GridView gridView;
    GridLayout gridLayout;
    SharedPreferences preferences;
    HashMap<String, String> paramHash;
    List<StudentDetailsList> studentDetailsLists;
    List<SpinnerCustomList>spinnerItemList;

    String academic_calendar_url,rights_manage_profile,rights_manage_kids,rights_rate_us,rights_view_faq;
    String rights_view_profile,rights_view_demo_video,rights_view_aboutus, rights_view_guardian;
    String rights_view_busfare,rights_manage_busfare;
    String rights_view_annoucement;
    String rights_view_track = "", rights_view_attendance = "", rights_view_leave = "", rights_view_messages = "";

    int count=0;
    int countt=0;

    /**
     * Calendar markers, one EventDay per marked day. They are cleared per request and handed to
     * the calendar once all categories are parsed.
     */
    List<EventDay> events = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();
    String academic_year_start_date,academic_year_end_date,academic_year_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * The call order matters. initialiseUI must come first because later steps use its views:
     * setValues uses overlapImage, and the spinner code uses tv_student_name and spinner.
     * fetchSharedPreferences supplies student_count for setValues and the credentials for
     * requests. initializeClass must run before initialiseValues, which reads
     * academic_calendar_url from jsonParsingURL.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_academic_calendar, container, false);


        context = getActivity();

        initialiseUI();

        fetchSharedPreferences();

        setValues();

        initializeClass();

        initialiseValues();

        getTodayDate();

        return rootView;
    }

    /**
     * Sets today, myFormat and formattedDate together. The spinner listener sends formattedDate,
     * and the reply parser needs myFormat, so this must run before any request is answered.
     */
    private void getTodayDate() {

        today = Calendar.getInstance().getTime();
        myFormat = new SimpleDateFormat("yyyy-MM-dd");
        formattedDate = myFormat.format(today);

        Log.v("todate", formattedDate);

    }

    /**
     * Creates fresh student lists before AddItemsToSpinner appends to them. Any exception while
     * filling the spinner is caught here, and the spinner is then left without an adapter.
     */
    private void initialiseValues() {

        academic_calendar_url = jsonParsingURL.academic_calendar_url;

        Log.v("url:", academic_calendar_url);

        spinnerItemList = new ArrayList<>();
        studentDetailsLists=new ArrayList<>();
        try {
            AddItemsToSpinner(spinner,profile_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Parses the stored student_details JSON array. For each element it builds one
     * SpinnerCustomList and one StudentDetailsList, so the spinner position i maps to
     * studentDetailsLists.get(i). With no stored value nothing is set. An empty array makes get(0)
     * throw, and the catch in initialiseValues absorbs that.
     */
    private void AddItemsToSpinner(final Spinner spinner, final CircleImageView studentImg_spinner) throws JSONException {

        com.veltavex.parent.Storage.SharedPreference sharedPreference = new com.veltavex.parent.Storage.SharedPreference();
        String studentDetails = sharedPreference.GetString("student_details", context);
        Log.v("studentDetailsStr", ""+studentDetails);
        if(studentDetails != null) {
            JSONArray jsonArray = new JSONArray(studentDetails);

            for (int i = 0; i < jsonArray.length(); i++) {

                // getString throws JSONException when a key is missing, which aborts the whole
                // method, so one bad student record leaves the spinner empty.
                JSONObject jo_inside = jsonArray.getJSONObject(i);

                String studentName = jo_inside.getString("student_name");
                String studentAdmno = jo_inside.getString("student_admission_num");
                String studentId = jo_inside.getString("student_id");
                String studentGender = jo_inside.getString("student_gender");
                String studentpropic = jo_inside.getString("student_profilepicture");

                //create custom class object and add the retrieved student details accordingly.
                SpinnerCustomList obj = new SpinnerCustomList(studentName,studentpropic,studentGender);

                //add the object to the array list i.e. spinner item list class
                spinnerItemList.add(obj);

                //2. create student detail list to be used further..i.e. under Spinner Custom adapter's click listener ..
                StudentDetailsList detailObj = new StudentDetailsList(studentId,studentAdmno,studentName,studentpropic,studentGender,"","");
                studentDetailsLists.add(detailObj);

            }

            Log.v("studentDetailsLists", ""+studentDetailsLists.toString());
            // Shows the first student's name before any selection arrives.
            tv_student_name.setText(studentDetailsLists.get(0).getStudentName());

            spinner.setAdapter(new SpinnerCustomAdapter(context,R.layout.spinner_custom_row_list, spinnerItemList,spinner));


            spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                    SharedPreference  sharedPreference = new SharedPreference();
                    // The chosen position is stored as a string under spinner_item_pos.
                    sharedPreference.SetString("spinner_item_pos", Integer.toString(position), context);

                    String gender = studentDetailsLists.get(position).getStudentGender();

                    studentPic = studentDetailsLists.get(position).getStudentPic();
                    // The photo URL is the domain from JsonParsingURL followed by the stored
                    // picture path.
                    studentPicUrl = new JsonParsingURL().getDomainurl()+studentPic;
                    // Gender is compared case-insensitively with "f". Any other value, including
                    // an empty one, takes the boy branch. Both branches load the photo when the
                    // path is neither the literal "null" nor empty, so gender only decides which
                    // default image is used.
                    if (gender.toUpperCase().equals("f".toUpperCase())) {
                        if (!(studentPic.equals("null")) && !(studentPic.equals(""))) {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg_spinner);
                        } else {
                            studentImg_spinner.setImageResource(R.drawable.ic_default_girl);
                        }
                    } else {
                        if (!(studentPic.equals("null")) && !(studentPic.equals(""))) {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg_spinner);
                        } else {
                            studentImg_spinner.setImageResource(R.drawable.ic_default_boy);
                        }
                    }
                    adapterView.getItemAtPosition(position);
                    Log.v("onItemSelected", "called");
                    tv_student_name.setText(studentDetailsLists.get(position).getStudentName());
                    // getAcademicCalendar_volley rereads admission_num from preferences, so both
                    // values must be stored before the request below is sent.
                    new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(),context);
                    new SharedPreference().SetString("admission_num", studentDetailsLists.get(position).getStudentAdmNo(),context);

                    // The old rows are dropped before the refetch so the list does not show the
                    // previous child's entries while the request is pending.
                    listView.setAdapter(null) ;
                    holiday_date.clear();
                    holiday_name.clear();
                    rows.clear();
                    if(checkNetworkConnection.isOnline()) {
                        // Asks for the month containing today's date, whatever page the calendar
                        // is showing.
                        getAcademicCalendar_volley(formattedDate);
                    }
                    else{
                        Toast.makeText(context, context.getString(R.string.no_network) ,Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }




    }



    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();

    }

    /**
     * Sets the title in the activity's toolbar, so the activity layout must contain R.id.toolbar
     * with a txt_toolbar child. The overlap image is hidden only when exactly one student is
     * stored.
     */
    private void setValues() {

        ((TextView) getActivity().findViewById(R.id.toolbar).findViewById(R.id.txt_toolbar)).setText(context.getString(R.string.label_academic_calendar));
        if(student_count == 1){
            overlapImage.setVisibility(View.INVISIBLE);
        }
    }





    /**
     * Reads every value from shared preferences once per view creation. admission_num is read
     * again before each request, because the spinner can change it.
     */
    private void fetchSharedPreferences() {

        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("admission_num", context);
        student_count = new SharedPreference().GetInt("student_count", context);

        academic_year_start_date = new SharedPreference().GetString("academic_year_start_date", context);
        academic_year_end_date = new SharedPreference().GetString("academic_year_end_date", context);
        academic_year_name = new SharedPreference().GetString("academic_year_name", context);
    }



    /**
     * Replaces whatever fragment is in frame_container and adds the change to the back stack, so
     * Back returns to this calendar.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }



    /**
     * Binds the views, sets up the progress bar and attaches the two calendar page listeners. The
     * bar starts hidden and is shown only while a request is in flight. bringToFront keeps it
     * drawn above the scroll content.
     */
    private void initialiseUI() {
        listView = (ListView) rootView.findViewById(R.id.listview_academic_calendar);
        profile_image = (CircleImageView) rootView.findViewById(R.id.profile_image);
        tv_student_name = (TextView)rootView.findViewById(R.id.tv_stud_name_leave);
        overlapImage =(ImageView)rootView.findViewById(R.id.overlapImage);
        Drawable drawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(drawable);
        // Tints the spinning drawable with a MULTIPLY colour filter.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5,PorterDuff.Mode.MULTIPLY );
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

        spinner = (Spinner) rootView.findViewById(R.id.student_select_spinner);

        tv_academic_attendance = (TextView)rootView.findViewById(R.id.tv_academic_attendance);
        tv_academic_working_days = (TextView)rootView.findViewById(R.id.tv_academic_working_days);
        tv_academic_leave_days = (TextView)rootView.findViewById(R.id.tv_academic_leave_days);

        calendarView = (CalendarView) rootView.findViewById(R.id.calendarView);

        scrollview_academic_calendar = (ScrollView) rootView.findViewById(R.id.scrollview_academic_calendar);
        // Starts the scroll view at the top so the calendar is visible first.
        scrollview_academic_calendar.smoothScrollTo(0, 0);

        calendarView.setOnPreviousPageChangeListener(new OnCalendarPageChangeListener() {
            @Override public void onChange() {

                Date date_prev = calendarView.getCurrentPageDate().getTime();
                Log.v("datee" ,date_prev.toString());

                // round-trip through Date.toString() to get the page's date for the request
                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.US);
                String dateInString = date_prev.toString();
                Date date_output = null;
                try {
                    // Parses the Date.toString() text back with a Locale.US pattern of the same
                    // shape. The result is the same instant, which is then reformatted for the
                    // request.
                    date_output = sdf.parse(dateInString);
                    Log.e("formated date ", ""+date_output);
                } catch (ParseException e) {
                    e.printStackTrace();
                }



                // The request needs yyyy-MM-dd. This formatter uses the default time zone, as
                // Date.toString() did, so the calendar day is kept.
                SimpleDateFormat output_date = new SimpleDateFormat("yyyy-MM-dd");
                jsonDate = output_date.format(date_output);
                Log.v("output date ", jsonDate);
                Log.v("date_prev" ,String.valueOf(date_output));


                if(checkNetworkConnection.isOnline()) {

                    try{
                        // Notifies before the adapter is detached, so the old adapter sees the
                        // list that rows still backs.
                        if(custom__adapter != null){
                            custom__adapter.notifyDataSetChanged();
                        }
                        listView.setAdapter(null) ;
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // These lists are cleared again inside getAcademicCalendar_volley. Clearing
                    // rows here means nothing stale can be shown before the new reply arrives.
                    holiday_name.clear();
                    holiday_date.clear();
                    rows.clear();
                    getAcademicCalendar_volley(jsonDate);
                }
                else{
                    Toast.makeText(context, context.getString(R.string.no_network),Toast.LENGTH_SHORT).show();
                }
            }
        });

        calendarView.setOnForwardPageChangeListener(new OnCalendarPageChangeListener() {
            @Override public void onChange() {


                // Works like the previous-page listener. Here the whole step sits inside one try,
                // and rows is emptied before the notify, so the old adapter redraws with no rows
                // before it is detached.
                Date date_forward = calendarView.getCurrentPageDate().getTime();
                Log.v("datee" ,date_forward.toString());

                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.US);
                String dateInString = date_forward.toString();
                Date date_output = null;
                try {
                    date_output = sdf.parse(dateInString);
                    Log.e("formated date ", ""+date_output);
                } catch (ParseException e) {
                    e.printStackTrace();
                }



                SimpleDateFormat output_date = new SimpleDateFormat("yyyy-MM-dd");
                jsonDate = output_date.format(date_output);
                Log.v("output date ", jsonDate);

                try {
                    if (checkNetworkConnection.isOnline()) {

                        rows.clear();
                        if(custom__adapter != null){
                            custom__adapter.notifyDataSetChanged();
                        }
                        holiday_date.clear();
                        holiday_name.clear();
                        listView.setAdapter(null) ;
                        getAcademicCalendar_volley(jsonDate);
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }



    /**
     * Measures every row and sets the ListView's height to their sum plus the dividers, so the
     * list inside the ScrollView shows all rows without scrolling on its own. For example, three
     * rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. It does nothing when the list
     * has no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

        int totalHeight = 0;

        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {

            // The previous row view is passed back as the convertView, so the adapter may reuse
            // one view for every measurement.
            view = listAdapter.getView(i, view, listView);

            if (i == 0) {

                // The first view gets explicit layout parameters so it can be measured. Any view
                // reused after it keeps those parameters.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

            }

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += view.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);

        listView.requestLayout();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Stops the queue so pending requests are not delivered to this fragment's views. Setting it
     * to null makes the next request build a new queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }

    }



    /**
     * Clears all 24 per-category lists and the marker list, so each reply starts from empty. It
     * then rereads admission_num, shows the progress bar and posts customer_id, api_key,
     * admission_num and date as a JSON body. The reply goes to jsonProcessDetails with the same
     * date string. On a network error it hides the bar and shows a toast.
     */
    private void getAcademicCalendar_volley(final String date) {

        holiday_date.clear();
        school_event_date.clear();
        vacation_date.clear();
        leave_date.clear();

        holiday_name.clear();
        school_event_name.clear();
        vacation_name.clear();
        leave_name.clear();

        holiday_description.clear();
        school_event_description.clear();
        vacation_description.clear();
        leave_description.clear();

        holiday_type.clear();
        school_event_type.clear();
        vacation_type.clear();
        leave_type.clear();

        holiday_text_color.clear();
        school_event_text_color.clear();
        vacation_text_color.clear();
        leave_text_color.clear();

        holiday_image.clear();
        school_event_image.clear();
        vacation_image.clear();
        leave_image.clear();
        events.clear();

        // Reread here because the spinner listener stores a new admission number when the child
        // changes.
        admission_num = new SharedPreference().GetString("admission_num",context);
        progressBar.setVisibility(View.VISIBLE);

        // One request queue is reused for every call, and a request still pending from an
        // earlier page turn is cancelled so its response cannot append rows to the lists.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        RequestQueue rq = requestQueue;
        // cancelAll matches the tag set by setTag(this) below, so only this fragment's requests
        // are cancelled.
        rq.cancelAll(this);
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("customer_id", customer_id);
            jobj.put("api_key", api_key);
            jobj.put("admission_num", admission_num );
            jobj.put("date",date);
            Log.v("req_academic_calendar:", jobj.toString());
        } catch ( JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.POST,academic_calendar_url, jobj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            Log.d("Response_academic_calendar", response.toString());
                            // Parsing runs in the response callback on the main thread, where it
                            // can update views and the calendar directly.
                            jsonProcessDetails(response.toString(),date);
                            // The bar is hidden here only after a successful parse; on an
                            // exception it stays visible.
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
            @Override
            protected Map<String, String> getParams() {

                if (paramHash == null)
                    return null;

                Map<String, String> params = new HashMap<>();

                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));
                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        postReq.setTag(this);
        rq.add(postReq);
        // Uses a 10000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        postReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }



    /**
     * Parses the reply only when its boolean result field is true. If the field is false or
     * missing, the lists stay as getAcademicCalendar_volley cleared them. Each category has its
     * own try, so a malformed holidays array does not stop vacations, events or leaves from being
     * read. The categories are then merged in the order holidays, events, vacations, leaves, and
     * that merged order is the order of the rows.
     */
    private void jsonProcessDetails( String response,final String date){


        try {
            responseObject_AcademicCalendar = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(responseObject_AcademicCalendar != null) {

            Boolean result_type = false;

            try {
                responseObject_AcademicCalendar.getString("message");

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            try {
                // A missing or non-boolean result leaves result_type false, which skips all
                // parsing below.
                result_type = responseObject_AcademicCalendar.getBoolean("result");

            } catch (JSONException e2) {
                e2.printStackTrace();
            }



            if (result_type) {

                new JSONArray();
                try {

                    // Each holiday adds one entry to all six holiday lists and one red marker on
                    // its date.
                    JSONArray jsonArray = responseObject_AcademicCalendar.getJSONArray("holidays");


                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject_inside = new JSONObject();
                        jsonObject_inside = jsonArray.getJSONObject(i);

                        holiday_name.add(jsonObject_inside.getString("holiday_name"));
                        holiday_date.add(jsonObject_inside.getString("holiday_date"));
                        holiday_type.add("holiday");
                        holiday_description.add(jsonObject_inside.getString("holiday_desc"));
                        holiday_image.add(R.drawable.ic_academic_calendar_holiday);
                        holiday_text_color.add(R.color.color_leave_red);


                        Date convertedDate = null, u_Activation_rcvd = null;
                        try {
                            // holiday_date.get(i) is the date just added for element i. That holds
                            // only because the list was empty when parsing began.
                            u_Activation_rcvd = myFormat.parse(holiday_date.get(i));
                            convertedDate = myFormat.parse(date);

                            // The day difference from the requested date is only logged. It does
                            // not affect the rows or the markers.
                            long diff = u_Activation_rcvd.getTime() - convertedDate.getTime();
                            Log.v("diff", String.valueOf(diff));
                            Log.v("count_holiday", String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            df.parse(date);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar calendar = Calendar.getInstance();
                        // If the holiday date failed to parse, u_Activation_rcvd is null and
                        // setTime throws. The outer catch then stops the remaining holidays.
                        calendar.setTime(u_Activation_rcvd);
                        Log.v("check_date_holiday:", u_Activation_rcvd.toString());
                        events.add(new EventDay(calendar, R.drawable.img_calendar_red_circle));

                    }
                }catch (Exception e){
                    Log.v("holiday","exception");
                    e.printStackTrace();
                }

                try {
                    new JSONArray();

                    try {
                        // A one-day vacation adds one row. A range adds an orange marker for every
                        // day from getDates, plus two rows, one for the start and one for the end.
                        JSONArray jsonArray_vacation = responseObject_AcademicCalendar.getJSONArray("vacation");

                        for (int i = 0; i < jsonArray_vacation.length(); i++) {

                            JSONObject jsonObject_inside = new JSONObject();
                            jsonObject_inside = jsonArray_vacation.getJSONObject(i);

                            vacation_start_date = jsonObject_inside.getString("vacation_start_date");
                            vacation_end_date = jsonObject_inside.getString("vacation_end_date");

                            dates = getDates(vacation_start_date, vacation_end_date) ;

                            // The raw strings are compared, so a range whose start and end differ
                            // only in formatting is treated as multi-day.
                            if(vacation_start_date.equalsIgnoreCase(vacation_end_date)){

                                Log.v("vac_dates","equal");
                                vacation_date.add(jsonObject_inside.getString("vacation_start_date"));
                                vacation_name.add(jsonObject_inside.getString("vacation_name"));
                                vacation_type.add("vacation");
                                vacation_description.add("vacation");
                                vacation_image.add(R.drawable.ic_academic_calendar_vacation);
                                vacation_text_color.add(R.color.color_orange);

                            }else{

                                Log.v("vac_dates","not equal");
                                for (Date date_value : dates) {
                                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    sdf.format(date_value);

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(date_value);
                                    events.add(new EventDay(calendar, R.drawable.img_calendar_orange_circle));
                                }

                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                                // start and end of the range as parsed by getDates()
                                String starting_date = formatter.format(date1);

                                String ending_date = formatter.format(date2);

                                // The start and end entries are added to all six vacation lists in
                                // matching pairs, so the lists stay the same length.
                                vacation_date.add(starting_date);
                                vacation_description.add("vacation starts");

                                vacation_date.add(ending_date);
                                vacation_description.add("vacation ends");

                                vacation_name.add(jsonObject_inside.getString("vacation_name"));
                                vacation_name.add(jsonObject_inside.getString("vacation_name"));

                                vacation_type.add("vacation");
                                vacation_type.add("vacation");


                                vacation_image.add(R.drawable.ic_academic_calendar_vacation);
                                vacation_image.add(R.drawable.ic_academic_calendar_vacation);
                                vacation_text_color.add(R.color.color_orange);
                                vacation_text_color.add(R.color.color_orange);

                            }

                        }

                        // Adds another orange marker for each vacation row date. A range's first
                        // and last days therefore get a second marker on top of the ones added in
                        // the loop above.
                        for (int k = 0; k < vacation_date.size(); k++) {
                            Date convertedDate = null, u_Activation_rcvd = null;
                            try {
                                u_Activation_rcvd = myFormat.parse(vacation_date.get(k));
                                convertedDate = myFormat.parse(date);

                                long diff = u_Activation_rcvd.getTime() - convertedDate.getTime();
                                Log.v("diff", String.valueOf(diff));
                                Log.v("count_school_vac", String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(u_Activation_rcvd);

                            Log.v("check_date_vac:", u_Activation_rcvd.toString());
                            events.add(new EventDay(calendar, R.drawable.img_calendar_orange_circle));
                        }
                        Log.v("school_vac_date", vacation_date.toString());
                    }catch (Exception e){
                        Log.v("vacation","exception");
                        e.printStackTrace();
                    }
                    new JSONArray();
                    try{

                        // Every school event day becomes its own row. A single-day event adds one
                        // row; a range adds one row per day returned by getDates.
                        JSONArray jsonArray_school_events = responseObject_AcademicCalendar.getJSONArray("school_evets");

                        for (int i = 0; i < jsonArray_school_events.length(); i++) {

                            JSONObject jsonObject_inside = new JSONObject();
                            jsonObject_inside = jsonArray_school_events.getJSONObject(i);

                            school_event_start_date = jsonObject_inside.getString("school_event_start_date");
                            school_event_end_date = jsonObject_inside.getString("school_event_end_date");

                            dates_events = getDates(school_event_start_date, school_event_end_date) ;
                            if(school_event_start_date.equalsIgnoreCase(school_event_end_date)){


                                Log.v("event_dates","equal");
                                school_event_date.add(jsonObject_inside.getString("school_event_start_date"));
                                school_event_name.add(jsonObject_inside.getString("school_event_name"));
                                school_event_description.add("event");
                                school_event_type.add("event");
                                school_event_image.add(R.drawable.ic_academic_calendar_event);
                                school_event_text_color.add(R.color.sky_blue);

                            }else{

                                Log.v("event_dates","not equal");

                                for (int p = 0 ; p < dates_events.size() ; p++) {

                                    String date_events =  new SimpleDateFormat("yyyy-MM-dd").format(dates_events.get(p));
                                    school_event_date.add(date_events);
                                    school_event_type.add("event");
                                    school_event_name.add(jsonObject_inside.getString("school_event_name"));
                                    school_event_description.add("event");
                                    school_event_image.add( R.drawable.ic_academic_calendar_event);
                                    school_event_text_color.add(R.color.sky_blue);
                                }

                            }

                        }



                        // Loops over school_event_name, whose size equals school_event_date
                        // because each event day adds to both. This places one blue marker per
                        // row.
                        for (int k = 0; k < school_event_name.size(); k++) {
                            Date convertedDate = null, u_Activation_rcvd = null;
                            try {
                                u_Activation_rcvd = myFormat.parse(school_event_date.get(k));
                                convertedDate = myFormat.parse(date);

                                long diff = u_Activation_rcvd.getTime() - convertedDate.getTime();
                                Log.v("diff", String.valueOf(diff));
                                Log.v("count_school_event", String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(u_Activation_rcvd);

                            Log.v("check_date_event:", u_Activation_rcvd.toString());
                            events.add(new EventDay(calendar, R.drawable.img_calendar_blue_circle));
                        }

                        Log.v("school_event_date", school_event_date.toString());

                    }
                    catch(Exception e ){
                        e.printStackTrace();
                    }
                    new JSONArray();
                    try {

                        // Each leave adds one row and one violet marker dated by leave_from_date.
                        // A leave spanning several days is still shown on its first day only.
                        JSONArray jsonArray_leave = responseObject_AcademicCalendar.getJSONArray("leaves");

                        for (int i = 0; i < jsonArray_leave.length(); i++) {

                            JSONObject jsonObject_inside = new JSONObject();
                            jsonObject_inside = jsonArray_leave.getJSONObject(i);

                            leave_name.add(jsonObject_inside.getString("leave_reason"));
                            leave_date.add(jsonObject_inside.getString("leave_from_date"));
                            leave_description.add("Leave");
                            leave_image.add(R.drawable.ic_academic_calendar_holiday);
                            leave_text_color.add(R.color.color_adm_light_violet);
                            leave_type.add("leave");


                            Date convertedDate = null, u_Activation_rcvd = null;
                            try {
                                u_Activation_rcvd = myFormat.parse(leave_date.get(i));
                                convertedDate = myFormat.parse(date);

                                long diff = u_Activation_rcvd.getTime() - convertedDate.getTime();
                                Log.v("diff", String.valueOf(diff));
                                Log.v("count", String.valueOf(TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                df.parse(date);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(u_Activation_rcvd);
                            Log.v("check_date_leave:", u_Activation_rcvd.toString());
                            events.add(new EventDay(calendar, R.drawable.img_calendar_violet_circle));
                        }

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.v("events",events.toString());
                    // All markers from the four categories are handed to the calendar at once,
                    // after every category has been parsed.
                    calendarView.setEvents(events);

                    try{
                        // Keeps the first six characters, so "87.54321" becomes "87.543". A
                        // shorter value, such as "90.5", throws on substring and falls back to the
                        // full string.
                        academic_attendance = responseObject_AcademicCalendar.getString("attendance_percentage").substring(0,6);
                    }catch (Exception e){
                        academic_attendance = responseObject_AcademicCalendar.getString("attendance_percentage");
                    }

                    // A missing leave_days or working_days key throws here. The catch below then
                    // skips the remaining text updates, while the markers are already set.
                    academic_leave_days = responseObject_AcademicCalendar.getString("leave_days");
                    academic_working_days = responseObject_AcademicCalendar.getString("working_days");

                    Log.v("academic_attendance", academic_attendance);
                    tv_academic_attendance.setText(": " + academic_attendance+" %");
                    tv_academic_leave_days.setText(": " + academic_leave_days);
                    tv_academic_working_days.setText(": " + academic_working_days);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONArray jsonArray_final = new JSONArray();
                new JSONArray();

                // Appends the other categories after the holidays, giving the row order holidays,
                // events, vacations, leaves. Row i reads all six lists at index i, so they must
                // all have the same length.
                holiday_date.addAll( school_event_date);
                holiday_date.addAll(vacation_date);
                holiday_date.addAll(leave_date);

                holiday_name.addAll(school_event_name);
                holiday_name.addAll(vacation_name);
                holiday_name.addAll(leave_name);

                holiday_description.addAll(school_event_description);
                holiday_description.addAll(vacation_description);
                holiday_description.addAll(leave_description);

                holiday_type.addAll(school_event_type);
                holiday_type.addAll(vacation_type);
                holiday_type.addAll(leave_type);

                holiday_image.addAll(school_event_image);
                holiday_image.addAll(vacation_image);
                holiday_image.addAll(leave_image);

                holiday_text_color.addAll(school_event_text_color);
                holiday_text_color.addAll(vacation_text_color);
                holiday_text_color.addAll(leave_text_color);
                Log.v("holiday_text_color", holiday_text_color.toString());

                Log.v("holi_date_value:", String.valueOf(holiday_date));
                Log.v("holi_name_value:", String.valueOf(holiday_name));

                // Each row also receives the same empty JSONArray, jsonArray_final.
                for (int i=0; i< holiday_date.size(); i++) {

                    ModelclassAcademicList obj = new ModelclassAcademicList(
                            holiday_name.get(i), holiday_date.get(i), holiday_description.get(i),
                            holiday_image.get(i), jsonArray_final, holiday_text_color.get(i), holiday_type.get(i));
                    rows.add(obj);

                }
                // Rebuilds the adapter on the merged rows list, then resizes the list to show every
                // row without inner scrolling.
                custom__adapter = new AcademicCalendarAdapter(context, R.layout.layout_leave_listing, rows);
                custom__adapter.notifyDataSetChanged();
                listView.setAdapter(custom__adapter);
                setListViewHeightBasedOnChildren(listView);
                listView.setFocusable(false);
            }
        }

    }

    /**
     * Returns every day from the first date to the second, both included. Start and end two days
     * apart give three Dates; equal dates give one; an end before the start gives an empty list.
     * It also stores the two parsed dates in date1 and date2. If parsing fails, those fields keep
     * their previous values, or stay null the first time.
     */
    private List<Date> getDates(String dateString1, String dateString2) {
        ArrayList<Date> dates = new ArrayList<Date>();
        DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");


        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        // Steps one calendar day at a time with Calendar.add, so a month end rolls over into the
        // next month correctly.
        while (!cal1.after(cal2)) {
            dates.add(cal1.getTime());
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }



}
