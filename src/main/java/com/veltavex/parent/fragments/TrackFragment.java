/*
 * Shows live bus tracking for one of the parent's children. A spinner lists the students stored as
 * JSON in shared preferences; choosing one saves that student's id and admission number and posts
 * a route request with Volley. jsonProcess reads the answer, fills the vehicle, driver, attendant,
 * route and trip-time views, stores the source pickup point in preferences, and either rebuilds
 * the ViewPager with one LiveTrackFragment page or, when result is false, removes the pages. When
 * the answer allows it, show_estimation_time_towards_point sums stored per-index times and
 * distances between the route points nearest the bus and nearest the point held in Status_Class.
 * The outer fragment owns the page list that ViewPagerAdapter reads, and EventBus events arrive
 * only between onStart and onPause.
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
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.MyCustomEvent;
import com.veltavex.parent.Utils.Status_Class;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TrackCallBack so MapViewFragmentTrack can pass a distance through onProcessFilter,
 * whose body ignores it; onClick is empty as well, so neither interface changes any state here.
 */
public class TrackFragment extends Fragment implements View.OnClickListener, MapViewFragmentTrack.TrackCallBack {
    public ViewPager viewPager;
    View rootView,bottomSheet;
    ViewPagerAdapter viewPagerAdapter;
    private TabLayout tabLayout;
    int checkWhichButtonClicked;
    private BottomSheetBehavior mBottomSheetBehavior1;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Static, so these views are shared by every instance and hold whichever views initialiseUI
     * found most recently; show_estimation_time_towards_point and customEventReceived both write
     * tv_estimated_time.
     */
    public static TextView tv_estimated_time, tv_distance;
    public static CardView layout_estimated_time;
    GridLayout gridLayout;
    GridView gridView;
    SegmentedButtonGroup group;
    BitmapDrawable icon;
    TextView tv_vehicle_number, tv_vehicle_reg_num, tv_shift_name, tv_shift_time, tv_driver_name, tv_driver_mobile,
            tv_attendant_name, tv_attendant_mobile, tv_route_name, tv_track_name, item_text, student_schoolbusroute;

    Bitmap bitmap, announcement, tracker, route, busfare, messages, leave, attendance, notificationn;
    Spinner spinner;
    String vehicle_number, vehicle_reg_num, shift_name, shift_time, driver_name, driver_mobile, attendant_name, attendant_mobile, route_name;
    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;
    private Toolbar mToolbar;
    String direction, imei, estimated_time_display, helper_image, driver_image, track_url;
    private String student_image;
    String spinnerSelectedPosition = null;
    ImageView imageUpArrow;
    Context context;
    Fragment fragment;
    LinearLayout mBtnNotifications, mBtnTrackBus, mBtnSchoolBusRoute, mBtnmsg, mBtnannounce, mBtnBusAttendance, mBtnBusfare, mBtnleave,
            layout_notification, layout_tracking, layout_route, layout_busfare, layout_header_bottomsheet, tapactionlayout;
    CircleImageView student_image_route;
    ProgressBar progressBar;
    String studentPic = null;
    String studentPicUrl = null;
    private String customer_id;
    private String api_key;
    private String admission_num;
    private String student_name;
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;
    HashMap<String, String> paramHash;
    /**
     * Holds the last successfully parsed route answer; jsonProcess works on it only when it is
     * non-null, and it stays null until a first parse succeeds.
     */
    JSONObject responseObject_Route;
    /**
     * Owned by this fragment but read and changed by ViewPagerAdapter, so a new adapter from
     * setupViewPager sees the same pages; each adapter's title list is separate and must match
     * this list's length for getPageTitle.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    SharedPreferences preferences;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    /**
     * Index-aligned route data: for index i, Estimationtime_list and Estimation_Distance_for_show
     * hold the duration and distance that show_estimation_time_towards_point adds for that index,
     * and the distances are treated as metres by its 1000 threshold.
     */
    ArrayList<LatLng> Estimationtime_latlng_list = new ArrayList<>();
    ArrayList<Double> Estimationtime_list = new ArrayList<>();
    /**
     * Both distance lists are replaced with new lists on each show_estimation_time_towards_point
     * call, so they never carry distances from an earlier bus position.
     */
    ArrayList<Double> Estimation_Distance = new ArrayList<>();
    ArrayList<Double> Estimation_Distance_for_pickup_point = new ArrayList<>();
    float targetZoom = 18;
    boolean targetZoomachieved = false;
    ArrayList<Double> Estimation_Distance_for_show = new ArrayList<>();
    String academicyear_response = "";
    String badge_count = "";
    Boolean isInternetPresent = false;
    final ArrayList<String> items = new ArrayList<>();
    String rights_view_demo_video, rights_view_annoucement, rights_view_guardian, rights_view_busfare, rights_view_aboutus, rights_rate_us,
            rights_view_faq, rights_manage_profile, rights_view_profile, rights_manage_busfare, rights_manage_kids;
    String rights_view_track = "";
    String rights_view_attendance = "";
    String rights_view_leave = "";
    String rights_view_messages = "";
    int count = 0, countt = 0;

    /**
     * Ignores the distance the callback passes; nothing in this fragment reads it.
     */
    @Override
    public void onProcessFilter(Double tvDistanceShow) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_track, container, false);
        context = getActivity();
        // The order matters: initializeClass creates jsonParsingURL and checkNetworkConnection,
        // initialiseUI finds the views that fetchSharedPreferences and AddItemsToSpinner write to,
        // and initialiseValues comes last because its spinner listener needs all of them.
        initializeClass();
        initialiseUI();
        // setValues reaches the toolbar through getActivity, so the fragment must already be
        // attached to its activity when onCreateView runs.
        setValues();
        /**
         * Fetch Shared Preferences
         */
        fetchSharedPreferences();
        initialiseValues();

        return rootView;
    }

    /**
     * Initialise Values
     */
    private void initialiseValues() {
        // Fresh lists on each call, so a recreated view does not append students to those loaded
        // for an earlier view.
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        try {
            // The catch also covers non-JSON exceptions, such as an empty student array failing on
            // get(0), and track_url is still assigned afterwards.
            AddItemsToSpinner(spinner, student_image_route);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getRouteDetails_volley posts to track_url, so the URL has to be set before a request is
        // sent.
        track_url = jsonParsingURL.track_json_url;
    }

    /**
     * Add Items to Spinner
     */
    private void AddItemsToSpinner(final Spinner spinner, final CircleImageView studentImg) throws JSONException {

        // A null string skips the whole block and leaves the spinner without an adapter; a stored
        // empty array reaches get(0) below and throws, which initialiseValues catches.
        String studentDetailsStr = new SharedPreference().GetString("student_details", context);
        Log.v("studentDetailsStr", "" + studentDetailsStr);
        if (studentDetailsStr != null) {
            JSONArray responseArrayColumn = new JSONArray(studentDetailsStr);
            for (int i = 0; i < responseArrayColumn.length(); i++) {
                // getString throws JSONException when any of the five keys is missing, which ends
                // the loop and leaves both lists holding only the students read before it.
                JSONObject explrObject = responseArrayColumn.getJSONObject(i);
                final String student_name = explrObject.getString("student_name");
                final String student_adm_num = explrObject.getString("student_admission_num");
                final String student_id = explrObject.getString("student_id");
                final String student_gender = explrObject.getString("student_gender");
                final String student_pic = explrObject.getString("student_profilepicture");

                // Both lists get one entry per student in the same order, so a spinner position
                // indexes studentDetailsLists directly in onItemSelected.
                SpinnerCustomList spinerItemList = new SpinnerCustomList(student_name, student_pic, student_gender);
                spinnerItemList.add(spinerItemList);

                StudentDetailsList studentDetailsList = new StudentDetailsList(student_id, student_adm_num,
                        student_name, student_pic, student_gender, "", "");
                studentDetailsLists.add(studentDetailsList);
            }
            // The first student's picture and name are shown at once; this load prefixes
            // getDomainurl, and a failed load falls back to the boy placeholder.
            Picasso.get().load(new JsonParsingURL().getDomainurl() + studentDetailsLists.get(0).getStudentPic()).error(R.drawable.ic_default_boy).into(student_image_route);
            Log.v("studentDetailsLists", "" + studentDetailsLists.toString());
            student_schoolbusroute.setText(studentDetailsLists.get(0).getStudentName());
            SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, spinner);
            spinner.setAdapter(spinnerCustomAdapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedView, int position, long id) {
                    // Gender is compared case-insensitively against f, so f or F picks the girl
                    // placeholder and every other value, including empty text, picks the boy
                    // placeholder.
                    String student_gender = studentDetailsLists.get(position).getStudentGender();
                    studentPic = studentDetailsLists.get(position).getStudentPic();
                    studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;
                    if (student_gender.toUpperCase().equals("f".toUpperCase())) {
                        // Covers a picture stored as empty text or as the text null; any other
                        // value is loaded from the domain URL into studentImg.
                        if (studentPic.equals("null") || studentPic.equals("")) {
                            student_image_route.setImageResource(R.drawable.ic_default_girl);
                        } else {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
                        }
                    } else {
                        if (studentPic.equals("null") || studentPic.equals("")) {
                            student_image_route.setImageResource(R.drawable.ic_default_boy);
                        } else {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
                        }
                    }
                    /**
                     * Write Spinner position to Shared Pref
                     */
                    new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);
                    // The returned item is discarded, so this call changes none of the stored
                    // values.
                    parentView.getItemAtPosition(position);
                    Log.v("onItemSelected", "called");
                    student_schoolbusroute.setText(studentDetailsLists.get(position).getStudentName());
                    // These writes come before getRouteDetails_volley because that method rereads
                    // admission_num from preferences, so the request is sent for the student just
                    // chosen.
                    new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
                    new SharedPreference().SetString("admission_num", studentDetailsLists.get(position).getStudentAdmNo(), context);
                    // An offline selection still updates the picture, name and stored ids but
                    // sends no request, so the route views keep the previous student's data.
                    if (checkNetworkConnection.isOnline()) {
                        getRouteDetails_volley();
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }

    }

    /**
     * Initialise Classes
     */
    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * Fetch shared preferences
     */
    private void fetchSharedPreferences() {
        //Fetch api_key and customer_id
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        //Fetch admission number, student name and student image
        admission_num = new SharedPreference().GetString("admission_num", context);
        student_name = new SharedPreference().GetString("student_name", context);
        // The stored file name is appended to imageURL, and Picasso shows the boy placeholder if
        // loading that URL fails.
        student_image = jsonParsingURL.imageURL + new SharedPreference().GetString("student_image", context);
        // Shows the name saved in preferences until the spinner listener replaces it with the
        // selected student's name.
        student_schoolbusroute.setText(student_name);
        //Picasso to load Image
        Picasso.get().load(student_image).error(R.drawable.ic_default_boy).into(student_image_route);

    }


    /**
     * Initialise UI
     */
    private void initialiseUI() {
        //ProgressBar
        Drawable progressDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        // The bar starts invisible and is brought to the front so it draws over the pager;
        // getRouteDetails_volley shows it, and jsonProcess or the error listener hides it.
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.getIndeterminateDrawable().setColorFilter(0xff43b8d5, android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();
        //Spinner
        spinner = (Spinner) rootView.findViewById(R.id.student_select_spinner);
        //Estimated time card and TextViews
        layout_estimated_time = (CardView) rootView.findViewById(R.id.cardview_estimated_time);
        tv_estimated_time = (TextView) rootView.findViewById(R.id.tv_estimated_time);
        tv_distance = (TextView) rootView.findViewById(R.id.tv_estimated_distance);
        tv_vehicle_number = (TextView) rootView.findViewById(R.id.vehicle_number);
        tv_vehicle_reg_num = (TextView) rootView.findViewById(R.id.vehicle_reg_num);
        tv_shift_name = (TextView) rootView.findViewById(R.id.shift_name);
        tv_shift_time = (TextView) rootView.findViewById(R.id.shift_time);
        tv_driver_name = (TextView) rootView.findViewById(R.id.driver_name);
        tv_driver_mobile = (TextView) rootView.findViewById(R.id.driver_mobile);
        tv_attendant_name = (TextView) rootView.findViewById(R.id.attendant_name);
        tv_attendant_mobile = (TextView) rootView.findViewById(R.id.attendant_mobile);
        tv_route_name = (TextView) rootView.findViewById(R.id.tv_route_name);
        tv_track_name = (TextView) rootView.findViewById(R.id.tv_track_name);
        student_image_route = (CircleImageView) rootView.findViewById(R.id.profile_image);
        student_schoolbusroute = (TextView) rootView.findViewById(R.id.student_schoolbusroute);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // Needs viewPager assigned first; it attaches an adapter over the still empty page list.
        setupViewPager(viewPager);
        imageUpArrow = (ImageView) rootView.findViewById(R.id.image_up_arrow);
        layout_header_bottomsheet = rootView.findViewById(R.id.layout_header_bottomsheet);
        tapactionlayout = rootView.findViewById(R.id.tap_action_layout);
        Log.v("height_check", String.valueOf(tapactionlayout.getMeasuredHeight()));

        //Default Bottom Sheet
        bottomSheet = rootView.findViewById(R.id.bottom_sheet1);
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet);
        // Starts collapsed, which matches the up arrow that onStateChanged sets for the collapsed
        // state.
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior1.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only the collapsed and expanded states change anything; dragging, settling and
                // hidden leave arrow and header as they were, and collapsing also makes the header
                // visible again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    imageUpArrow.setImageResource(R.drawable.img_b_sheet_up_arrow);
                    layout_header_bottomsheet.setVisibility(View.VISIBLE);

                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    imageUpArrow.setImageResource(R.drawable.img_b_sheet_down_arrow);
                }

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
        layout_header_bottomsheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header only expands the sheet; in any other state the tap does
                // nothing.
                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

    }

    /**
     * Setup Viewpager
     */
    private void setupViewPager(ViewPager viewPager) {
        // Each call creates a fresh adapter over the shared mFragmentList with an empty title list
        // and stores it in adapter, which jsonProcess then uses to add and remove pages.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

    }

    ViewPagerAdapter adapter;

    /**
     * Set Values
     */
    private void setValues() {
        //Set Values for header
        mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ((TextView) mToolbar.findViewById(R.id.txt_toolbar)).setText(getResources().getString(R.string.label_livetracking));

    }

    /**
     * To get Route Details
     */
    private void getRouteDetails_volley() {
        progressBar.setVisibility(View.VISIBLE);
        // Reread here rather than taken from fetchSharedPreferences, because the spinner listener
        // stores the selected student's admission number just before calling this method.
        admission_num = new SharedPreference().GetString("admission_num", context);
        // A new RequestQueue is built on each call, and the request goes out as a POST whose JSON
        // body holds customer_id, api_key and admission_num.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("customer_id", customer_id);
            parameters.put("api_key", api_key);
            parameters.put("admission_num", admission_num);
            Log.v("req_track:", track_url + "," + "\n" + "admission_num=" + admission_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, track_url, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            Log.d("Response_track", response.toString());
                            // The response object is turned back into text and reparsed by
                            // jsonProcess, which stores it in responseObject_Route; any exception
                            // thrown while processing is only printed.
                            jsonProcess(response.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("mylog", "Volley error : " + error.toString());
                        // On failure the bar is hidden and a toast shown; views and pages from the
                        // last successful answer stay as they were.
                        progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Returns null when paramHash is null; otherwise copies every entry into a new map
                // and logs each key and value.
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
                // Supplies a single Content-Type header.
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }

        };
        requestQueue.add(stringRequest);

    }

    /**
     * To process the Route Details json
     */
    private void jsonProcess(String response) {
        try {
            responseObject_Route = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseObject_Route != null) {
            String message = null;
            try {
                message = responseObject_Route.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // result defaults to false, so a missing or non-boolean result key takes the failure
            // branch, whose toast shows message, which may be null.
            boolean result = false;
            try {
                result = responseObject_Route.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result == true) {
                try {
                    JSONObject responseObject_sublist;
                    // Every getString and getDouble here throws if its key is absent, which jumps
                    // to the outer catch and skips all later view updates in this block.
                    responseObject_sublist = responseObject_Route.getJSONObject("list");
                    imei = responseObject_sublist.getString("imei");
                    String vehicle_number = responseObject_sublist.getString("vehicle_number");
                    String vehicle_reg_num = responseObject_sublist.getString("vehicle_registration_no");
                    String vehicle_model_no = responseObject_sublist.getString("vehicle_model_no");
                    String vehicle_type = responseObject_sublist.getString("vehicle_type");
                    String driver_mobile = responseObject_sublist.getString("driver_mobile");


                    shift_name = responseObject_sublist.getString("shift_name");
                    driver_image = responseObject_sublist.getString("driver_image");
                    attendant_name = responseObject_sublist.getString("helper_name");
                    attendant_mobile = responseObject_sublist.getString("helper_mobile");
                    helper_image = responseObject_sublist.getString("helper_image");
                    route_name = responseObject_sublist.getString("route_name");
                    Double latitude = responseObject_sublist.getDouble("latitude");
                    Double longitude = responseObject_sublist.getDouble("longitude");
                    final String driver_name = responseObject_sublist.getString("driver_name");
                    estimated_time_display = responseObject_sublist.getString("estimated_time_display");
                    // heading_angle is read only for logging; an absent key leaves it empty and
                    // the log shows 90.
                    String heading_angle = "";
                    try {
                        heading_angle = responseObject_sublist.getString("heading_angle");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (heading_angle.equals("")) {
                        Log.v("heading_angle:", "90");
                    } else {
                        Log.v("heading_angle:", heading_angle);
                    }
                    try {
                        // direction keeps its value from an earlier answer when the key is absent,
                        // because the failure is caught before the assignment.
                        direction = responseObject_sublist.getString("direction");
                        Log.v("direction", String.valueOf(direction));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LatLng latLng = new LatLng(latitude, longitude);
                    // The estimate is computed only when estimated_time_display is the text true;
                    // either direction value leads to the same call with the bus position.
                    if (estimated_time_display.equals("true")) {
                        if ("towards-school".equals(direction)) {
                            Log.v("towards-school", "entered");
                            show_estimation_time_towards_point(latLng);
                        } else {
                            show_estimation_time_towards_point(latLng);
                        }
                    }
                    tv_attendant_name.setText(attendant_name);
                    tv_attendant_mobile.setText(attendant_mobile);

                    tv_vehicle_number.setText(vehicle_number);
                    if (imei != null) {
                        // The registration-number view shows the imei value, and only when imei is
                        // non-null.
                        tv_vehicle_reg_num.setText(imei);
                    }

                    if (shift_name != null) {
                        tv_shift_name.setText(shift_name);
                    }
                    if (tv_driver_name != null) {
                        tv_driver_name.setText(driver_name);
                    }
                    if (tv_driver_mobile != null) {
                        tv_driver_mobile.setText(driver_mobile);
                    }
                    tv_track_name.setText(route_name);
                    //Fetch source point
                    JSONObject jsonObjectSource = responseObject_Route.getJSONObject("source_point");
                    String pickup_point_source = jsonObjectSource.getString("pickup_point");
                    String pickup_point_latitude_source = jsonObjectSource.getString("pickup_point_latitude");
                    String pickup_point_longitude_source = jsonObjectSource.getString("pickup_point_longitude");

                    /**
                     * Store source pickup point in Shared Preferences
                     */
                    new SharedPreference().SetString("pickup_point_source", pickup_point_source, context);
                    new SharedPreference().SetString("pickup_point_latitude_source", pickup_point_latitude_source, context);
                    new SharedPreference().SetString("pickup_point_longitude_source", pickup_point_longitude_source, context);
                    // trip_start and trip_end are separate top-level objects, each holding one
                    // time string.
                    JSONObject trip_start_object = responseObject_Route.getJSONObject("trip_start");
                    JSONObject trip_end_object = responseObject_Route.getJSONObject("trip_end");
                    String trip_start_time_ = trip_start_object.getString("trip_start_time");
                    String trip_end_time_ = trip_end_object.getString("trip_end_time");
                    String trip_start_time = null;
                    String trip_end_time = null;
                    try {
                        // Converts 24-hour H:mm to 12-hour hh:mm a, so 14:05 becomes 02:05 PM in
                        // the default locale; if parsing fails the variable stays null and
                        // concatenation shows the text null on that side.
                        SimpleDateFormat sm = new SimpleDateFormat("H:mm");
                        Date time = sm.parse(trip_start_time_);
                        SimpleDateFormat dt1 = new SimpleDateFormat("hh:mm a");
                        trip_start_time = dt1.format(time);
                        Log.v("trip_start", trip_start_time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        SimpleDateFormat sm = new SimpleDateFormat("H:mm");
                        Date time = sm.parse(trip_end_time_);
                        SimpleDateFormat dt1 = new SimpleDateFormat("hh:mm a");
                        trip_end_time = dt1.format(time);
                        Log.v("trip_end", trip_end_time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // For example 07:30 AM-08:45 AM.
                    tv_shift_time.setText(trip_start_time + "-" + trip_end_time);
                    // Each answer replaces the previous child's page, as RouteFragment clears
                    // its pages before it reloads.
                    mFragmentList.clear();
                    // setupViewPager installs a new adapter whose title list is empty, matching
                    // the cleared page list, so addFragment leaves both lists with one entry,
                    // titled DROP.
                    setupViewPager(viewPager);
                    adapter.addFragment(new LiveTrackFragment(), "DROP");
                    adapter.notifyDataSetChanged();

                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    progressBar.setVisibility(View.INVISIBLE);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Log.v("else_track", "entered");
                progressBar.setVisibility(View.INVISIBLE);
                // removeFragment uses only the position, not the fragment argument. Removing
                // position 0 shifts the remaining pages down, so position 1 is what was position
                // 2. For example, [A, B, C] becomes [B, C], then [B]. A position is removed only
                // when the list holds a page there.
                if (mFragmentList.size() > 0) {
                    adapter.removeFragment(new ListViewFragmentTrack(), 0);
                }

                if (mFragmentList.size() > 1) {
                    adapter.removeFragment(new MapViewFragmentTrack(), 1);
                }
                // Detaching the adapter empties the pager on screen; the next successful answer
                // attaches a new adapter through setupViewPager.
                viewPager.setAdapter(null);

                Log.v("fragment_list", String.valueOf(mFragmentList.size()));
                adapter.notifyDataSetChanged();

            }

        }
    }

    @Override
    public void onClick(View view) {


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
     * Pages come from the outer fragment's mFragmentList and titles from this adapter's own list;
     * addFragment and removeFragment change both at the same index so getItem and getPageTitle
     * agree.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final List<String> mFragmentAdmissionList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // position must be below mFragmentList.size(); getCount reports that size to the
            // pager.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * Throws IndexOutOfBoundsException when pos is not below the size of either list.
         */
        public void removeFragment(Fragment fragment, int pos) {
            mFragmentList.remove(pos);
            mFragmentTitleList.remove(pos);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Like addFragment, but also attaches bundle as the fragment's arguments.
         */
        public void addFragmentAdm(Fragment fragment, String title, Bundle bundle) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            fragment.setArguments(bundle);
        }
    }


    /**
     * Finds the route point closest to the bus as index and the one closest to the Status_Class
     * point as index_of_pickup_time, sums the stored durations and distances over the indices
     * between them, and shows the current time plus that duration and the summed distance in the
     * estimate card.
     */
    private void show_estimation_time_towards_point(LatLng latLng) {
        try {
            Estimation_Distance = new ArrayList<>();
            Estimation_Distance_for_pickup_point = new ArrayList<>();

            Log.e("list_lat", Estimationtime_latlng_list.toString());
            Log.e("list_time", Estimationtime_list.toString());
            Log.e("Estimation_Distance_for_show", Estimation_Distance_for_show.toString());
            for (int i = 0; i < Estimationtime_latlng_list.size(); i++) {
                Estimation_Distance.add(distance(latLng.latitude, latLng.longitude, Estimationtime_latlng_list.get(i).latitude, Estimationtime_latlng_list.get(i).longitude));
            }
            for (int i = 0; i < Estimationtime_latlng_list.size(); i++) {
                // parseDouble throws if either Status_Class value is null or not a number; the
                // outer catch then leaves the card as it was.
                Estimation_Distance_for_pickup_point.add(distance(Double.parseDouble(Status_Class.point_lat), Double.parseDouble(Status_Class.point_lon), Estimationtime_latlng_list.get(i).latitude, Estimationtime_latlng_list.get(i).longitude));
            }
            Log.e("Distanceeeeee", Estimation_Distance.toString());
            // With an empty route list both indices are -1, the loops below do not run, and the
            // card shows the current time and a distance of 0.0 metres.
            int index = findMinIndex(Estimation_Distance);

            int index_of_pickup_time = findMinIndex(Estimation_Distance_for_pickup_point);

            Log.e("index_of_pickup_point_track", "" + index_of_pickup_time);
            Log.e("index", "" + index);

            // Sum the segment durations and distances between the bus and the pickup point
            Double totalDuration = 0.0;
            Double totalDistance = 0.0;
            // Sums from the smaller index up to, but not including, the larger: bus at 5 and
            // pickup at 2 add entries 2, 3 and 4, while equal indices add nothing; both lists must
            // hold at least as many entries as the larger index.
            if (index >= index_of_pickup_time) {
                for (int i = index_of_pickup_time; i < index; i++) {
                    totalDuration = totalDuration + Estimationtime_list.get(i);
                    totalDistance = totalDistance + Estimation_Distance_for_show.get(i);
                }
            } else {
                for (int i = index; i < index_of_pickup_time; i++) {
                    totalDuration = totalDuration + Estimationtime_list.get(i);
                    totalDistance = totalDistance + Estimation_Distance_for_show.get(i);
                }
            }


            Calendar calendar = Calendar.getInstance();
            // intValue drops the fraction, so 125.7 seconds adds 125 seconds to the current time;
            // the text shown is a clock time, not a duration.
            calendar.add(Calendar.SECOND, totalDuration.intValue());
            // Now create a format
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");
            // Parse it to a string
            String result = sdf.format(calendar.getTime());
            Log.v("finalresultssss_track", result + '#' + totalDistance);

            layout_estimated_time.setVisibility(View.VISIBLE);
            // 2500.0 metres shows as 2.5 with the kilometre label and 640.0 stays 640.0 with the
            // metre label; the Double text is not rounded, so 1234.5 shows as 1.2345.
            if (totalDistance >= 1000) {

                Double dist = totalDistance / 1000;

                tv_estimated_time.setText(context.getString(R.string.estimated_time) + result);
                tv_distance.setText(context.getString(R.string.estimated_distance) + dist + context.getString(R.string.kilometer));
            } else {
                tv_estimated_time.setText(context.getString(R.string.estimated_time) + result);
                tv_distance.setText(context.getString(R.string.estimated_distance) + totalDistance + context.getString(R.string.meter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only while registered between onStart and onPause; the event's toString is appended to
     * the estimated-distance label and written into the estimated-time view.
     */
    @Subscribe
    public void customEventReceived(MyCustomEvent event) {
        Log.v("customEventReceived", "entered");
        tv_estimated_time.setText(getResources().getString(R.string.estimated_distance) + event);
    }

    /**
     * Arguments are in degrees and the result in metres: two points one degree of latitude apart
     * on one meridian give acos(cos 1°) = 1°, so 60 × 1852 = 111120 metres. Math.acos returns NaN
     * for arguments outside -1 to 1, which rounding can produce for nearly equal points.
     */
    private double distance(double lat1, double lng1, double lat2, double lng2) {
        // Spherical law of cosines; degrees of arc * 60 nautical miles * 1852 metres
        double theta = lng1 - lng2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        return rad2deg(Math.acos(dist)) * 60.0 * 1852.0; // output distance, in metres
    }

    /**
     * Returns the index of the first smallest element, or -1 for an empty list; ties keep the
     * earlier index because only a strictly smaller value replaces min, so [5.0, 2.0, 2.0, 7.0]
     * gives 1.
     */
    public static <T extends Comparable<T>> int findMinIndex(List<T> list) {

        T min;
        int index = -1;

        if (list.isEmpty()) {
            return index;
        }

        ListIterator<T> itr = list.listIterator();

        min = itr.next(); // first element as the current minimum
        // previousIndex right after next gives the index of the element just read, here 0.
        index = itr.previousIndex();

        while (itr.hasNext()) {
            T curr = itr.next();

            if (curr.compareTo(min) < 0) {
                min = curr;
                index = itr.previousIndex();
            }
        }

        return index;
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // Paired with the unregister in onPause, so events reach customEventReceived only
            // while the fragment is started and not paused; the catch stops an EventBus exception,
            // such as one for a repeated registration, from crashing the fragment.
            EventBus.getDefault().register(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Unregistering in onPause means a paused fragment gets no events even while it is
            // still visible.
            EventBus.getDefault().unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //converts decimal degrees to radians
    private double deg2rad(double deg) {
        // For example 180 degrees gives π radians.
        return (deg * Math.PI / 180.0);
    }

    //converts radians to decimal degrees
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
}
