/*
 * Shows the school bus route for one of a parent's children, with a picker when several children
 * are stored. onCreateView reads the stored student JSON array and runs the setup steps in a fixed
 * order: helpers, stored credentials, view lookups, derived values, dial listeners, then the
 * picker. Picking a student saves that student's details to shared preferences and triggers a
 * Volley POST to the route URL. The JSON reply becomes PICKUP and DROP tabs in a ViewPager, plus
 * vehicle, shift, driver and attendant details in a bottom sheet. The tab titles and fragments
 * live in two parallel lists owned by the fragment and read by the inner pager adapter.
 */
package com.veltavex.parent.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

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
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.ResponseObject;
import com.veltavex.parent.constants.StringConstants;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the route screen; most of its state lives in package-private fields that the
 * setup methods fill in order and later response handling overwrites.
 */
@SuppressWarnings("ALL")
public class RouteFragment extends Fragment implements View.OnClickListener {

    /**
     * Pager that hosts the PICKUP and DROP pages; it gets a new adapter after each successful
     * route response, and its adapter is set to null when the server reports failure.
     */
    public ViewPager viewPager;

    /**
     * Request code sent with the CALL_PHONE permission request in checkPermission and matched
     * again in onRequestPermissionsResult; the two must stay equal for the result to be handled.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 123;
    /**
     * Current pager adapter; it is null until the first successful response and is replaced by
     * setupViewPager on every later success.
     */
    ViewPagerAdapter adapter;
    /**
     * Fragments shown by the pager, read directly by ViewPagerAdapter; getRouteDetails clears this
     * list before each reload, and it must stay the same length as mFragmentTitleList.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles, parallel to mFragmentList by index, so the title at position n belongs to the
     * fragment at position n.
     */
    private final List<String> mFragmentTitleList = new ArrayList<>();
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private Toolbar mToolbar;
    GridLayout gridLayout;
    GridView gridView;
    ProgressBar progressBar;
    Context context;
    TextView item_text;
    LinearLayout mBtnSchoolBusRoute, mBtnNotifications, mBtnTrackBus, mBtnBusAttendance, mBtnleave, mBtnmsg, mBtnannounce, mBtnBusfare;
    Bitmap bitmap;
    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;
    Toolbar toolbar;
    /**
     * Credentials and student values read from shared preferences by fetchSharedPreferences;
     * customer_id and api_key go into every route request body.
     */
    private String customer_id, api_key, admission_num, student_name, student_image, route_based_url;
    SharedPreference sharedPreference;
    /**
     * Number of children stored for the account; a value of 1 hides the overlap image in
     * initialiseValues.
     */
    private int student_count;
    CheckNetworkConnection checkNetworkConnection;
    Fragment fragment;
    /**
     * Raw trip times from the response in "H:mm" form, and the same times reformatted to 12-hour
     * form for the shift-time label.
     */
    String trip_start_time, trip_end_time, converted_time_start, converted_time_end;
    HashMap<String, String> paramHash;
    /**
     * Vehicle and staff values from the latest response; driver_mobile and attendant_mobile also
     * feed the dial buttons, which do nothing while these are still null.
     */
    String vehicle_number, vehicle_model_num, shift_name, shift_time, driver_name, driver_mobile, attendant_name, attendant_mobile;
    TextView tv_vehicle_number, tv_vehicle_model_num, tv_shift_name, tv_driver_name, tv_driver_mobile, tv_attendant_name, tv_attendant_mobile, tv_shift_time, student_schoolbusroute;
    JSONObject responseObject_Route;
    /**
     * Incremented once for each PICKUP or DROP tab added, and used as the page to show when the
     * trip type is not "pickup".
     */
    int checkWhichButtonClicked, currentItemIndex = 0;
    String route_name, academicyear_response = "", badge_count = "";
    TextView tv_route_name;
    boolean isInternetPresent = false;
    Bitmap attendance, leave, messages, notificationn, tracker, announcement, busfare, route;
    View bottomSheet;
    /**
     * Controls the details sheet; it starts collapsed, and the arrow icon follows its state.
     */
    private BottomSheetBehavior mBottomSheetBehavior1;
    LinearLayout layout_notification, layout_route, layout_tracking, layout_busfare, tapactionlayout;
    LinearLayout layout_call_driver, layout_call_attendane;
    BitmapDrawable icon;
    CircleImageView student_image_circle_route;
    ImageView imageUpArrow, overlapImage;
    JsonParsingURL jsonParsingURL;
    Spinner spinner;
    Bundle bundle;
    /**
     * True only after a touch on the spinner or a tap on the avatar, so a selection made by code
     * through setSelection does not start a second reload.
     */
    boolean userSelect = false;
    /**
     * Stored spinner position as text, restored so that a recreated fragment shows the same child;
     * it is cleared after use.
     */
    String spinnerSelectedPosition = null;
    List<StudentDetailsList> studentDetailsLists;
    List<SpinnerCustomList> spinnerItemList;
    /**
     * JSON array of the account's students as stored under "student_details"; each element holds
     * name, admission number, id, picture and gender.
     */
    String studentDetailsStr;
    String studentPic = null;
    String studentPicUrl = null;
    SharedPreferences preferences;
    final ArrayList<String> items = new ArrayList<>();
    private TabLayout tabLayout;
    String rights_view_track = "", rights_view_attendance = "", rights_view_leave = "",
            rights_view_messages = "", rights_manage_busfare, rights_rate_us,
            rights_view_aboutus, rights_view_faq, rights_view_annoucement,
            rights_view_busfare, rights_view_profile, rights_view_demo_video,
            rights_view_guardian, rights_manage_profile, rights_manage_kids;

    /**
     * Set to 1 or 2 from the number of requested points in a failed response; any other length
     * keeps the earlier value.
     */
    int count = 0, countt = 0;
    /**
     * Trip type passed in the arguments; "pickup" and every other value select different pages
     * once the tabs are built.
     */
    String tripType = null;
    /**
     * Arguments that can carry an admission number from a notification; while
     * isNotificationRedirection is true, that number replaces the stored one in route requests.
     */
    Bundle notifyLinkBundle = null;
    /**
     * Turned off when the user picks a child, so after that the request uses the chosen child
     * instead of the notification's child.
     */
    private boolean isNotificationRedirection;

    public RouteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated first because every setup method below looks up its views from
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_route_new, container, false);
        context = getActivity();

        notifyLinkBundle = getArguments();
        if (notifyLinkBundle != null) {
            // getBoolean returns false when the key is missing, so plain navigation without this
            // flag never takes the notification path.
            isNotificationRedirection = notifyLinkBundle.getBoolean("notification_link");
        }

        // The toolbar belongs to the host activity, not to this layout, so the route title is
        // written into the activity's shared toolbar.
        toolbar = getActivity().findViewById(R.id.toolbar);
        TextView txt_toolbar = toolbar.findViewById(R.id.txt_toolbar);
        txt_toolbar.setText(getResources().getString(R.string.label_route));

        bundle = getArguments();
        // Global flag that is set on every view creation so other code can tell the route screen
        // has been built.
        StringConstants.isRouteFragmentLoaded = true;
        if (bundle != null) {
            // A missing "trip_type" leaves tripType null, and then jsonProcess does not change the
            // pager page.
            tripType = bundle.getString("trip_type");
        }

        sharedPreference = new SharedPreference();
        studentDetailsStr = sharedPreference.GetString("student_details", context);
        try {
            // Malformed student JSON throws here and is caught below, and an empty array only
            // shows a toast; in both cases the view is returned with none of the setup below done.
            if (new JSONArray(studentDetailsStr).length() > 0) {
                // Order matters: fetchSharedPreferences needs jsonParsingURL from initializeClass,
                // initialiseValues and onClickMethod need the views from initialiseUI, and the
                // spinner setup must run last because it starts the first route request.
                initializeClass();
                fetchSharedPreferences();
                initialiseUI();
                initialiseValues();
                onClickMethod();
                setUpToolBarElements(toolbar);
            } else {
                Toast.makeText(context, getResources().getString(R.string.no_details_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Wraps addItemsToSpinner so that a JSON error in the student list is logged instead of
     * escaping from onCreateView.
     */
    private void setUpToolBarElements(Toolbar toolbar) {
        try {
            addItemsToSpinner(spinner, student_image_circle_route);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches dial actions to the driver and attendant rows; ACTION_DIAL only opens the dialer
     * with the number filled in, so it needs no call permission.
     */
    private void onClickMethod() {

        layout_call_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is null until a route response has filled it, so a tap made before
                // that point is ignored.
                if (driver_mobile != null) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driver_mobile));
                    context.startActivity(callIntent);
                }
            }
        });

        layout_call_attendane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attendant_mobile != null) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + attendant_mobile));
                    context.startActivity(callIntent);
                }
            }
        });
    }

    /**
     * Returns true on API levels below 23 or when CALL_PHONE is already granted; otherwise it asks
     * for the permission, with an explanatory dialog first if the user denied it before, and
     * returns false while the answer is still pending.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {

                // This is true when the user has already declined once without choosing never to
                // be asked again, which is the case where an explanation is shown before asking
                // again.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        android.Manifest.permission.CALL_PHONE)) {
                    AlertDialog.Builder alertBuilder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //noinspection ResourceType
                        alertBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        alertBuilder = new AlertDialog.Builder(context);
                    }
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Call Phone permission is necessary to make a call!!!");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
                }
                // A false result only means the request was sent; the grant arrives later in
                // onRequestPermissionsResult, so a caller has to try again after that.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Runs after initialiseUI and initializeClass, because it reads the URL from jsonParsingURL
     * and writes to views that were looked up earlier.
     */
    private void initialiseValues() {
        route_based_url = jsonParsingURL.route_based_json_url;

        if (student_count == 1) {
            overlapImage.setVisibility(View.INVISIBLE);
        }

        student_schoolbusroute.setText(student_name);


        // Fresh empty lists so that addItemsToSpinner, which appends to them, starts with no
        // students.
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
    }

    /**
     * Creates the helpers used by later steps: preference storage, the online check used before
     * each request, and the URL holder.
     */
    private void initializeClass() {
        sharedPreference = new SharedPreference();
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();

    }

    private void fetchSharedPreferences() {

        sharedPreference = new SharedPreference();
        customer_id = sharedPreference.GetString("customer_id", context);
        api_key = sharedPreference.GetString("api_key", context);
        admission_num = sharedPreference.GetString("", context);
        // Total number of children, which initialiseValues compares with 1 to decide whether the
        // overlap image is shown.
        student_count = sharedPreference.GetInt("student_count", context);
        student_name = sharedPreference.GetString("student_name", context);
        // The stored image path is appended to the image base URL, so the stored value is expected
        // to be relative.
        student_image = jsonParsingURL.imageURL + sharedPreference.GetString("student_image", context);
    }


    /**
     * Builds two lists from the same JSON array: display rows for the spinner and detail records
     * for the selected child. Positions chosen in the spinner are used as indexes into
     * studentDetailsLists, so both sort helpers must leave the two lists in the same order.
     * Finally it selects a child, which also starts the first route request.
     */
    private void addItemsToSpinner(final Spinner studentListSpinner, CircleImageView student_image_circle) throws JSONException {

        if (studentDetailsStr != null) {
            JSONArray studentArray = new JSONArray(studentDetailsStr);
            for (int i = 0; i < studentArray.length(); i++) {
                JSONObject studArray = studentArray.getJSONObject(i);
                String student_name = studArray.getString("student_name");
                // Upper-cases the first letter only, so "riya" becomes "Riya"; an empty name
                // throws here, and setUpToolBarElements catches that, so the spinner is never set
                // up.
                String studentName = student_name.substring(0, 1).toUpperCase() + student_name.substring(1);
                String admNo = studArray.getString("student_admission_num");
                String studentId = studArray.getString("student_id");
                String student_pic = studArray.getString("student_profilepicture");
                String student_gender = studArray.getString("student_gender");
                SpinnerCustomList spinnerItem = new SpinnerCustomList(studentName, student_pic, student_gender);
                spinnerItemList.add(spinnerItem);
                // Class and division are passed as empty strings, so setStudentDetails later
                // stores "student_class" as a single space.
                StudentDetailsList studentDetailsList = new StudentDetailsList(studentId, admNo, studentName, student_pic,
                        student_gender, "", "");
                studentDetailsLists.add(studentDetailsList);
            }


            // The picker is only set up when there are at least two children; with a single child
            // the stored position is removed and the dropdown width is set to zero.
            if (studentDetailsLists.size() > 1) {
                FileStorage.sortStudentDetailsList(studentDetailsLists);
                FileStorage.sortStudentSpinnerList(spinnerItemList);

                studentListSpinner.setDropDownWidth(getResources().getInteger(R.integer.custom_wrap_content));
                // limit the dropdown height when the list is long
                if (!StringConstants.isSpinnerHeightSet) {
                    // Limits the dropdown height once the list has more than 11 entries, for
                    // example twelve children, unless the global flag says the height was already
                    // set.
                    if (spinnerItemList.size() > 11) {
                        FileStorage.setSpinnerHeight(studentListSpinner);
                    }
                }
                // Tapping the avatar opens the dropdown and marks the next selection as made by
                // the user, so choosing a child there reloads the route.
                student_image_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.v("studentImg", "clicked");
                        userSelect = true;
                        studentListSpinner.performClick();
                    }
                });
                studentListSpinner.setAdapter(new SpinnerCustomAdapter(context,
                        R.layout.spinner_custom_row_list, spinnerItemList, studentListSpinner));
                SpinnerInteractionListener interactionListener = new SpinnerInteractionListener();
                // Because onTouch returns true, touches on the spinner itself are consumed before
                // the spinner handles them; the dropdown is opened through the avatar's
                // performClick instead.
                studentListSpinner.setOnTouchListener(interactionListener);
                studentListSpinner.setOnItemSelectedListener(interactionListener);
            } else {
                sharedPreference.Remove("spinner_item_pos", context);
                studentListSpinner.setDropDownWidth(0);
            }
            // Index 0 is only the fallback; a valid stored position takes its place inside
            // setOnItemSeletedDetailsCall.
            setOnItemSeletedDetailsCall(0);
        }
    }

    /**
     * A remembered position within the list wins over the argument i and is cleared from the
     * field after use; setStudentDetails stores the new position again, so it persists across
     * fragment recreation.
     */
    private void setOnItemSeletedDetailsCall(int i) {
        spinnerSelectedPosition = sharedPreference.GetString("spinner_item_pos", context);
        // A stored position is only used when it is below the list size; for example, a stored "3"
        // with two children falls back to i. Non-numeric text makes parseInt throw.
        if (spinnerSelectedPosition != null && Integer.parseInt(spinnerSelectedPosition) < studentDetailsLists.size()) {
            // A selection made by code fires onItemSelected, but userSelect is false at that
            // moment, so no second reload follows.
            spinner.setSelection(Integer.parseInt(spinnerSelectedPosition));
            setStudentDetails(Integer.parseInt(spinnerSelectedPosition));
            getRouteDetails(Integer.parseInt(spinnerSelectedPosition));
            spinnerSelectedPosition = null;
        } else {
            setStudentDetails(i);
            getRouteDetails(i);

        }
    }

    /**
     * When online, the old tabs are removed before the request is sent so that stale pages do not
     * stay visible; when offline, a toast is shown and the current tabs are left as they are.
     */
    private void getRouteDetails(int position) {
        if (checkNetworkConnection.isOnline()) {
            try {
                // Stops the pager from saving and restoring its state along with its parent's, so
                // the rebuilt tabs start fresh instead of returning to an old page.
                viewPager.setSaveFromParentEnabled(false);
                mFragmentList.clear();
                mFragmentTitleList.clear();
                if (adapter != null) {
                    // The adapter must be told about the cleared lists right away, because its
                    // getCount reads mFragmentList directly.
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            getRouteDetails_volley();
        } else {
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the chosen child's picture and name and saves that child's details to shared
     * preferences so that other screens and the next request can use them.
     */
    private void setStudentDetails(int i) {
        String studentGender = studentDetailsLists.get(i).getStudentGender();
        studentPic = studentDetailsLists.get(i).getStudentPic();
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;

        // Gender is compared without regard to case against "F"; a picture that is the text "null"
        // or empty falls back to a default drawable, so gender "f" with no picture shows the
        // default girl image.
        if (studentGender.toUpperCase().equals("f".toUpperCase())) {
            if (!studentPic.equals("null") && !studentPic.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, student_image_circle_route);
            } else {
                student_image_circle_route.setImageResource(com.veltavex.parent.R.drawable.ic_default_girl);
            }
        } else {
            if (!studentPic.equals("null") && !studentPic.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, student_image_circle_route);
            } else {
                student_image_circle_route.setImageResource(com.veltavex.parent.R.drawable.ic_default_boy);
            }
        }

        student_schoolbusroute.setText(studentDetailsLists.get(i).getStudentName());
        sharedPreference.SetString("student_id", studentDetailsLists.get(i).getStudentId(), context);
        sharedPreference.SetString("", studentDetailsLists.get(i).getStudentAdmNo(), context);
        sharedPreference.SetString("student_class", studentDetailsLists.get(i).getStudentClass() + " " +
                studentDetailsLists.get(i).getStudentDivision(), context);
        sharedPreference.SetString("student_gender", studentDetailsLists.get(i).getStudentGender(), context);
        sharedPreference.SetString("student_name", studentDetailsLists.get(i).getStudentName(), context);
        sharedPreference.SetString("student_img_url", studentDetailsLists.get(i).getStudentPic(), context);
        // Saving the index here is what lets setOnItemSeletedDetailsCall bring back the same child
        // after the fragment is recreated.
        sharedPreference.SetString("spinner_item_pos", Integer.toString(i), context);
    }

    /**
     * Inflated layout root, assigned in onCreateView and used by every view lookup.
     */
    View rootView;

    /**
     * Initialising all the views used in the layout view
     */
    private void initialiseUI() {
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        overlapImage = rootView.findViewById(R.id.overlapImage);
        viewPager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tabs);
        imageUpArrow = rootView.findViewById(R.id.image_up_arrow);

        spinner = rootView.findViewById(R.id.student_select_spinner);

        tapactionlayout = rootView.findViewById(R.id.tap_action_layout);

        bottomSheet = rootView.findViewById(R.id.bottom_sheet1);

        student_schoolbusroute = rootView.findViewById(R.id.student_schoolbusroute);
        student_image_circle_route = rootView.findViewById(R.id.student_image_route);
        tv_vehicle_number = rootView.findViewById(R.id.vehicle_number);
        tv_vehicle_model_num = rootView.findViewById(R.id.vehicle_model_num);
        tv_shift_name = rootView.findViewById(R.id.shift_name);
        tv_shift_time = rootView.findViewById(R.id.shift_time);
        tv_driver_name = rootView.findViewById(R.id.driver_name);
        tv_driver_mobile = rootView.findViewById(R.id.driver_mobile);
        tv_attendant_name = rootView.findViewById(R.id.attendant_name);
        tv_attendant_mobile = rootView.findViewById(R.id.attendant_mobile);
        tv_route_name = rootView.findViewById(R.id.tv_route_name);
        layout_call_driver = rootView.findViewById(R.id.call_driver);
        layout_call_attendane = rootView.findViewById(R.id.call_attendant);

        // BottomSheetBehavior.from requires the sheet to be a child of a CoordinatorLayout that
        // has a bottom-sheet behaviour, and throws otherwise.
        mBottomSheetBehavior1 = BottomSheetBehavior.from(bottomSheet);
        mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Switches the arrow icon between up and down as the sheet settles collapsed or expanded,
        // and shows the tap area again once it is collapsed.
        mBottomSheetBehavior1.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    imageUpArrow.setImageResource(R.drawable.img_b_sheet_up_arrow);
                    tapactionlayout.setVisibility(View.VISIBLE);
                }
                if (newState == mBottomSheetBehavior1.STATE_EXPANDED) {
                    imageUpArrow.setImageResource(R.drawable.img_b_sheet_down_arrow);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        tapactionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                if (mBottomSheetBehavior1.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior1.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });


    }


    @Override
    public void onClick(View v) {
    }


    /**
     * A new adapter is created on the child fragment manager, so the pages are nested inside this
     * fragment; it reads the shared mFragmentList, so the pages added afterwards appear without
     * another setAdapter call.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    /**
     * Sends the customer id, API key and admission number as a JSON body; the reply goes to
     * jsonProcess on the main thread, and errors are only logged, so a failed call leaves the tabs
     * cleared.
     */
    private void getRouteDetails_volley() {

        sharedPreference = new SharedPreference();

        admission_num = sharedPreference.GetString("", context);

        // A notification can point at a different child than the one stored, and its admission
        // number is used until the user picks a child from the spinner.
        if (notifyLinkBundle != null && isNotificationRedirection) {
            admission_num = notifyLinkBundle.getString("admission_num");
        }

        // Each call creates and starts a separate Volley request queue.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", customer_id);
            jsonObject.put("api_key", api_key);
            jsonObject.put("admission_num", admission_num);
            Log.v("req_route:", "test" + route_based_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                route_based_url, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("route_response", "anj" + response.toString());
                    // Any exception while handling the reply is caught here, so a partly handled
                    // response leaves the views as far as it got.
                    jsonProcess(response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError e) {
                Log.d("mylog", "Volley error : " + e.toString());
            }
        }) {

            /**
             * Passing the request params from paramHash, if any
             * */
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
                // Adds a form content-type header to each request that this call sends.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        queue.add(jsonObjReq);
    }

    /**
     * Parsing the response json and checking the conditions
     */
    private void jsonProcess(String response) {
        try {
            responseObject_Route = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseObject_Route != null) {
            String message = null;
            // Defaults to false, so a reply without "result" goes down the failure branch.
            boolean Response = false;
            try {
                message = responseObject_Route.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                Response = responseObject_Route.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (Response) {

                // TabLayout is linked to the pager first and picks up the adapter that
                // setupViewPager installs next, taking its titles from getPageTitle.
                tabLayout.setupWithViewPager(viewPager);
                setupViewPager(viewPager);

                try {
                    // Each pickup point overwrites the same object, so after the loop it holds
                    // only the last point, for example the third of three.
                    ResponseObject responseObject = new ResponseObject();

                    try {
                        JSONObject trip_start_obj = responseObject_Route.getJSONObject("trip_start");
                        trip_start_time = trip_start_obj.getString("trip_start_time");
                        JSONObject trip_end_obj = responseObject_Route.getJSONObject("trip_end");
                        trip_end_time = trip_end_obj.getString("trip_end_time");

                        try {
                            // Converts 24-hour text to 12-hour text in the default locale, for
                            // example "7:05" to "07:05 AM" and "14:30" to "02:30 PM"; a parse
                            // failure leaves converted_time_start with its earlier value, which is
                            // null on the first load.
                            String inputPattern = "H:mm";
                            String outputPattern = "hh:mm a";
                            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                            Date dt = null;
                            dt = inputFormat.parse(trip_start_time);
                            converted_time_start = outputFormat.format(dt);
                            Log.v("converted_time_start", converted_time_start);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            String inputPattern = "H:mm";
                            String outputPattern = "hh:mm a";
                            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
                            Date dt = null;
                            dt = inputFormat.parse(trip_end_time);
                            converted_time_end = outputFormat.format(dt);
                            Log.v("converted_time_end", converted_time_end);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Log.v("trip_start", trip_start_time);
                        Log.v("trip_end", trip_end_time);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The PICKUP tab is added only when the "pickup_route_points" key is present,
                    // and its details come from the separate "pickup" object.
                    if (responseObject_Route.has("pickup_route_points")) {

                        adapter.addFragment(new PickupFragment(), "PICKUP");
                        adapter.notifyDataSetChanged();
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        currentItemIndex = currentItemIndex + 1;
                        JSONArray array_pickup = new JSONArray();
                        JSONObject obj = new JSONObject();

                        array_pickup = responseObject_Route.getJSONArray("pickup_route_points");
                        for (int i = 0; i < array_pickup.length(); i++) {
                            obj = array_pickup.getJSONObject(i);
                            Double point_latitude = obj.getDouble("pickup_point_latitude");
                            Double point_longitude = obj.getDouble("pickup_point_longitude");
                            String pick_point_name = obj.getString("pickup_point");
                            String pick_point_id = obj.getString("pickup_point_id");

                            responseObject.latitude = point_latitude;
                            responseObject.longitude = point_longitude;
                            responseObject.pickup_point = pick_point_name;
                            responseObject.point_id = pick_point_id;
                        }

                        // A missing field in "pickup" throws partway through this block, so only
                        // the labels set before it are updated.
                        try {
                            JSONObject pickup_obj = responseObject_Route.getJSONObject("pickup");
                            vehicle_number = pickup_obj.getString("vehicle_number");
                            vehicle_model_num = pickup_obj.getString("vehicle_imei");
                            shift_name = pickup_obj.getString("shift_name");
                            driver_name = pickup_obj.getString("driver_name");
                            driver_mobile = pickup_obj.getString("driver_mobile");
                            attendant_name = pickup_obj.getString("helper_name");
                            attendant_mobile = pickup_obj.getString("helper_mobile");
                            route_name = pickup_obj.getString("route_name");

                            tv_vehicle_number.setText(vehicle_number);
                            tv_vehicle_model_num.setText(vehicle_model_num);
                            tv_shift_name.setText(shift_name);
                            // The range is shown only when both times were converted, for example
                            // "07:05 AM to 02:30 PM"; otherwise the not-available text is shown.
                            if (converted_time_start != null && converted_time_end != null) {
                                tv_shift_time.setText(converted_time_start + " to " + converted_time_end);
                            } else {
                                tv_shift_time.setText(getResources().getString(R.string.not_available_txt));
                            }
                            tv_driver_name.setText(driver_name);
                            tv_driver_mobile.setText(driver_mobile);
                            tv_attendant_name.setText(attendant_name);
                            tv_attendant_mobile.setText(attendant_mobile);
                            tv_route_name.setText(route_name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.v("pickup_route_values:", "no");
                    }


                    // The DROP tab comes after PICKUP, and its details overwrite the same fields
                    // and labels, so when both are present the sheet shows the drop vehicle and
                    // staff.
                    if (responseObject_Route.has("drop_route_points")) {

                        adapter.addFragment(new DropFragment(), "DROP");
                        adapter.notifyDataSetChanged();
                        fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        currentItemIndex = currentItemIndex + 1;


                        try {
                            JSONObject drop_object = responseObject_Route.getJSONObject("drop");
                            vehicle_number = drop_object.getString("vehicle_number");
                            vehicle_model_num = drop_object.getString("vehicle_imei");
                            shift_name = drop_object.getString("shift_name");
                            driver_name = drop_object.getString("driver_name");
                            driver_mobile = drop_object.getString("driver_mobile");
                            attendant_name = drop_object.getString("helper_name");
                            attendant_mobile = drop_object.getString("helper_mobile");
                            route_name = drop_object.getString("route_name");

                            tv_vehicle_number.setText(vehicle_number);
                            tv_vehicle_model_num.setText(vehicle_model_num);
                            tv_shift_name.setText(shift_name);
                            if (converted_time_start != null && converted_time_end != null) {
                                tv_shift_time.setText(converted_time_start + " to " + converted_time_end);
                            } else {
                                tv_shift_time.setText(getResources().getString(R.string.not_available_txt));
                            }
                            tv_driver_name.setText(driver_name);
                            tv_driver_mobile.setText(driver_mobile);
                            tv_attendant_name.setText(attendant_name);
                            tv_attendant_mobile.setText(attendant_mobile);
                            tv_route_name.setText(route_name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (responseObject_Route.has("drop_route_points")) {

                    }

                    Log.v("current_item_set", tripType + "," + currentItemIndex + "\n" + viewPager.getCurrentItem());
                    // "pickup" moves one page back from the current one, and any other type moves
                    // to currentItemIndex; ViewPager clamps out-of-range indexes, so -1 becomes
                    // the first page and 2 with two tabs becomes the last.
                    if (tripType != null) {
                        if (tripType.equals("pickup")) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                        } else {
                            viewPager.setCurrentItem(currentItemIndex);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // On failure all pages are removed and the server's message is shown; the toast
                // text is null if "message" was missing.
                viewPager.setAdapter(null);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                try {
                    JSONArray array = responseObject_Route.getJSONArray("requested_points");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject val = array.getJSONObject(i);
                        String routing_triptype = val.getString("routing_triptype");
                        String routing_latitude = val.getString("routing_latitude");
                        String routing_longitude = val.getString("routing_longitude");
                        Bundle bundle = new Bundle();
                        bundle.putString("routing_latitude", routing_latitude);
                        bundle.putString("routing_longitude", routing_longitude);
                        bundle.putString("routing_triptype", routing_triptype);
                        bundle.putString("customer_id", customer_id);
                        bundle.putString("api_key", api_key);
                        Log.v("count:", "" + count);
                        // The count follows the number of requested points: two points give 2, one
                        // gives 1, and any other length keeps the previous count.
                        if (array.length() == 2) {
                            Log.v("req_point_count", "enter");
                            count = 2;
                        } else if (array.length() == 1) {
                            Log.v("req_point_count_one", "enter");
                            count = 1;
                        }

                        bundle.putInt("count", count);
                        adapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Pager adapter backed by the outer fragment's lists; FragmentPagerAdapter only calls getItem
     * when its manager has no fragment yet for that position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<String> mFragmentAdmissionList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            // The index must be within mFragmentList, which the outer class can clear;
            // getRouteDetails calls notifyDataSetChanged right after clearing it.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both outer lists at once so their indexes stay paired; the caller must call
         * notifyDataSetChanged for the pager to show the new page.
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
         * Same as addFragment, but the page also gets the bundle as its arguments.
         */
        public void addFragmentAdm(Fragment fragment, String title, Bundle bundle) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            fragment.setArguments(bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only the request code used with the CALL_PHONE request; an empty grantResults array
     * means the request was interrupted before the user answered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE: {
                Log.v("permReq", "entered");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                    Log.v("permSec", "entered");
                }
            }
        }
    }


    /**
     * Acts as both the touch and the selection listener so that a touch can mark the selection
     * that follows it as made by the user.
     */
    public class SpinnerInteractionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the touch, so the spinner's own touch handling does not run.
            userSelect = true;
            return true;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // For a user pick, the stored position is removed so that the chosen index is used;
            // for example, picking index 2 loads child 2, and setStudentDetails then stores "2".
            if (userSelect) {
                sharedPreference.Remove("spinner_item_pos", context);
                isNotificationRedirection = false;
                setOnItemSeletedDetailsCall(position);
                // Reset so that later selections made by code do not trigger another reload.
                userSelect = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


}
