/*
 * Shows one student's bus route for a single attendance day on a Google map, with the school and
 * each pickup point as coloured markers. onCreateView reads login, student and date values from
 * shared preferences, fills the header views, asks for the map asynchronously and then starts a
 * TrackBusAttendance request that reports back through requestCompleted. The map handle (from
 * onMapReady) and the point list (from requestCompleted) can arrive in either order.
 * requestCompleted draws at once, and onMapReady draws again if points are already stored, so the
 * route appears either way. The activity toolbar is hidden while this screen shows, and the back
 * key or the back image opens AttendanceDetailsFragmentNext.
 */
package com.veltavex.parent.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltavex.parent.Adapters.AttendanceDetialsAdapter;
import com.veltavex.parent.Models.Modelclass_AttendanceDetails;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CallBack;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.RequestObject;
import com.veltavex.parent.Utils.TrackBusAttendance;
import com.veltavex.parent.Utils.VehicleLocationMarker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as its own click listener, adapter callback, request callback and map-ready callback;
 * onClick and setStatus have empty bodies, so only requestCompleted, onProcessFilter and
 * onMapReady do work.
 */
public class AttendanceMapFragment extends Fragment implements View.OnClickListener, AttendanceDetialsAdapter.AttendanceCallBack, CallBack,
        OnMapReadyCallback {
    View rootView;
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    BottomNavigationView bottomNavigationView;
    Context context;
    private String customer_id, user_id, api_key, student_id;
    String attendance_details_url;
    JsonParsingURL jsonParsingURL;
    JSONObject responseObject_AttendanceDetails;
    SharedPreferences preferences;
    CheckNetworkConnection checkNetworkConnection;
    String academicyear_response = "";
    String badge_count = "";
    /**
     * Null until onMapReady stores it; drawRouteOnMap calls it directly, so a draw attempted
     * before then fails inside that method's catch blocks.
     */
    GoogleMap googleMap;
    ArrayList<Modelclass_AttendanceDetails> rows = new ArrayList<>();

    GridLayout gridLayout;

    /**
     * Never assigned in this class, so onProcessFilter always passes the int default of 0.
     */
    int checkWhichButtonClicked;
    String status;
    GridView gridView;
    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;

    Boolean isInternetPresent = false;

    TextView item_text;
    ProgressBar progressBar;

    String rights_view_guardian;//rights_list - child menu
    String rights_view_profile;
    String rights_view_demo_video;
    String rights_view_faq;
    String rights_view_aboutus;
    String rights_view_busfare;
    String rights_rate_us;
    String rights_manage_kids;
    String rights_manage_busfare;
    String rights_view_annoucement;
    String rights_manage_profile;

    final ArrayList<String> items = new ArrayList<>();

    TextView tv_date_display, tv_map_status, tv_attendance_week, tv_attendance_time;
    TextView tv_attendance_note, studentNameTv;
    /**
     * date comes from the "today" preference and is handed to TrackBusAttendance; from_date is the
     * date shown in the header and is also set as studentdate on the RequestObject.
     */
    String date, from_date_json, from_date, day_name;
    LinearLayout mBtnBusAttendance, mBtnTrackBus, mBtnBusfare, mBtnleave, mBtnmsg, mBtnSchoolBusRoute, mBtnannounce, mBtnNotifications;
    RelativeLayout layout_student_list;
    LinearLayout layout_academic_details;
    RelativeLayout layout_attendance_date_picker;
    HashMap<String, String> paramHash;
    String today;
    MarkerOptions marker;
    Bitmap bitmap;
    /**
     * Points from the request, school first and then pickup points in order; null until
     * requestCompleted runs, which is what onMapReady checks before drawing.
     */
    private ArrayList<VehicleLocationMarker> markers;
    ListView list_academic_details;
    Bitmap tracker, attendance, leave, messages, notificationn, busfare, route, announcement;
    ImageView img_attendance_back, student_image_attendance;
    private Toolbar mToolbar;
    final Calendar calendar = Calendar.getInstance();
    BitmapDrawable icon;
    String rights_view_track = "", rights_view_attendance = "";
    String rights_view_leave = "";
    String rights_view_messages = "";
    int count = 0, countt = 0;
    private String student_image;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The order matters: initializeClass creates the helpers that setValues and webServiceCall
     * use, fetchSharedPreferences loads the values that setValues shows, and initialiseUI binds
     * the views and the progress bar before anything writes to them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.map_layout_for_attendance, container, false);
        context = getActivity();
        initializeClass();
        fetchSharedPreferences();
        initialiseUI();
        setValues();
        initialiseValues();
        onClickResult();
        webServiceCall();
        return rootView;
    }


    /**
     * Starts the route request only when online and logged in; the progress bar stays visible
     * until requestCompleted or a failure hides it.
     */
    private void webServiceCall() {
        if (checkNetworkConnection.isOnline()) {
            progressBar.setVisibility(View.VISIBLE);
            // A null customer_id means no stored login, so no request is sent and the user is
            // asked to log in again.
            if (customer_id != null) {
                Log.v("customerid not null:", "entered");
                RequestObject requestObject = new RequestObject();
                requestObject.customer_id = customer_id;
                requestObject.api_key = api_key;
                requestObject.studentid = student_id;
                requestObject.studentdate = from_date;

                try {
                    // Passing this as the callback routes the result into requestCompleted; the
                    // constructor also receives the raw id, key and date besides the
                    // RequestObject.
                    TrackBusAttendance trackBusAttendance = new TrackBusAttendance(context, requestObject, this, customer_id, api_key, student_id, date);
                    trackBusAttendance.execute();
                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    e.printStackTrace();
                }
            } else {
                Log.v("else:", "entered");
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, getResources().getString(R.string.Please_logout_and_login_Again), Toast.LENGTH_LONG).show();
            }
        } else {
            // When offline, the progress bar is never shown and no request is made, so the map
            // keeps its default view.
            Toast.makeText(context, getResources().getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Wires the back image to the same navigation the back key performs in onResume, so both paths
     * reach the details list with the same two arguments.
     */
    private void onClickResult() {

        img_attendance_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment = new AttendanceDetailsFragmentNext();
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("customer_id", customer_id);
                bundle.putString("api_key", api_key);
                fragment.setArguments(bundle);
                // Keeping the transaction on the back stack lets system back from the details
                // screen return to this map.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * Hides the activity toolbar because this layout has its own header with a back image; onStop
     * shows it again and onResume hides it once more.
     */
    private void setValues() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        // The stored image path is relative, like everywhere it is stored; the default image shows
        // when it fails to load.
        Picasso.get().load(jsonParsingURL.getDomainurl() + student_image).error(R.drawable.ic_default_boy).into(student_image_attendance);
        tv_date_display.setText(from_date);
        tv_attendance_week.setText(day_name);
        // The status text is shown exactly as stored, after a fixed "STATUS : " prefix.
        tv_map_status.setText("STATUS : " + status);
        String attendance_selected_date = from_date;
        Log.v("tv_date_display", "" + attendance_selected_date);
    }

    /**
     * Restores the activity toolbar before leaving, so the next screen does not inherit the hidden
     * state.
     */
    @Override
    public void onStop() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        super.onStop();
    }

    private void initialiseValues() {

        attendance_details_url = jsonParsingURL.attendance_details_json_url;
    }

    /**
     * The values are read once per view creation, so preference changes made while this screen is
     * open appear only when the fragment is rebuilt.
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        user_id = new SharedPreference().GetString("user_id", context);
        student_id = new SharedPreference().GetString("student_id", context);
        status = new SharedPreference().GetString("status", context);

        day_name = new SharedPreference().GetString("week_name", context);
        Log.v("week_name", "" + day_name);
        date = new SharedPreference().GetString("today", context);
        Log.v("date_attendance_map", "" + date);
        from_date = new SharedPreference().GetString("from_date", context);
        Log.v("from_date_attendance_map", "" + from_date);
        from_date_json = new SharedPreference().GetString("from_date_json", context);
        student_image = new SharedPreference().GetString("student_img_url", context);
    }

    /**
     * Must run before setValues, which needs jsonParsingURL for the image domain, and before
     * webServiceCall, which needs checkNetworkConnection.
     */
    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();

    }

    /**
     * Swaps the given fragment into frame_container and keeps the old one on the back stack; it is
     * not called from the shown methods.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Binds the header views and progress bar, then requests the map; the map arrives later in
     * onMapReady, not during this call.
     */
    private void initialiseUI() {

        tv_date_display = (TextView) rootView.findViewById(R.id.tv_date_display);
        tv_map_status = (TextView) rootView.findViewById(R.id.tv_map_status);
        tv_attendance_week = (TextView) rootView.findViewById(R.id.tv_attendance_week);
        student_image_attendance = (ImageView) rootView.findViewById(R.id.student_image_attendance);
        img_attendance_back = (ImageView) rootView.findViewById(R.id.img_attendance_back);
        layout_attendance_date_picker = (RelativeLayout) rootView.findViewById(R.id.layout_attendance_date_picker);

        Drawable progressDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        //sets custom drawable
        progressBar.setProgressDrawable(progressDrawable);
        //tints the indeterminate drawable
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5,
                PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        // Raised above its siblings so the spinner draws on top of the map fragment.
        progressBar.bringToFront();

        // The SupportMapFragment is declared in the inflated layout, so it is found through the
        // child fragment manager by its id.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);
        supportMapFragment.getMapAsync(this);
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
     * Besides hiding the toolbar, it takes focus on the root view so that key events, including
     * back, reach the listener below.
     */
    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press, which sends both a down and an up
                // event, opens the details screen once.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    fragment = new AttendanceDetailsFragmentNext();
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("customer_id", customer_id);
                    bundle.putString("api_key", api_key);
                    fragment.setArguments(bundle);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.container_body, fragment);
                    fragmentTransaction.commit();
                    // Returning true consumes the back press, so the default pop of the back stack
                    // does not also run.
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Reopens this screen as a fresh instance; the new instance reads its data from shared
     * preferences in onCreateView and does not read these arguments in the shown code.
     */
    @Override
    public void onProcessFilter(String msg) {
        fragment = new AttendanceMapFragment();
        fragmentManager = getActivity().getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
        bundle.putString("customer_id", customer_id);
        bundle.putString("api_key", api_key);
        fragment.setArguments(bundle);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Receives the route points from TrackBusAttendance and draws them; a null result only hides
     * the progress bar.
     */
    @Override
    public void requestCompleted(Object obj) {
        if (obj != null) {
            // The cast assumes the request delivers an ArrayList of VehicleLocationMarker; the
            // list is kept so that onMapReady can redraw it if the map was not ready yet.
            markers = (ArrayList<VehicleLocationMarker>) obj;
            Log.e("Marker size", "" + markers.size());
            try {

                drawRouteOnMap();

            } catch (Exception e) {

                try {
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                e.printStackTrace();

            }

        } else {
            // With no points stored, onMapReady will not draw either, so the map stays at its
            // default view.
            try {
                progressBar.setVisibility(View.INVISIBLE);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Walks the points in order, adds a marker for each and widens a bounds builder, moving the
     * camera after every point; a final fit after the loop sets the view that stays. Any exception
     * stops the walk early but still reaches the final fit.
     */
    private void drawRouteOnMap() {
        Log.v("drawrouteonmap", "entered");
        // Collects every position added so far; each build() below gives the smallest box that
        // holds all of them.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int k;
        for (k = 0; k < markers.size(); k++) {
            VehicleLocationMarker vehicleLocMarker = markers.get(k);
            Log.v("vehiclelocmarker:", String.valueOf(vehicleLocMarker));
            marker = new MarkerOptions();
            Log.v("marker0:", "entered");
            try {
                Log.v("try marker0", "entered");
                // the first point is the school; the pickup points get a marker colour by their position
                if (k == 0)
                {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_attendance_school));
                    marker.title(vehicleLocMarker.getschoolname());
                    marker.position(vehicleLocMarker.getLatLng());
                    builder.include(marker.getPosition());
                    this.googleMap.addMarker(marker);
                    try {
                        // Radius is in meters, so each circle is a 10 m halo; an alpha of 100 out
                        // of 255 keeps it partly see-through. Only the school and the red, orange
                        // and violet points get a halo, not the blue ones.
                        this.googleMap.addCircle(new CircleOptions()
                                .center(vehicleLocMarker.getLatLng())
                                .radius(10)
                                .strokeColor(Color.argb(100, 170, 217, 245))
                                .fillColor(Color.argb(100, 170, 217, 245))
                                .strokeWidth(4));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With only the school included, the bounds are a single point, and the camera
                    // centres on it.
                    LatLngBounds bounds = builder.build();
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().widthPixels;
                    int padding = 25;

                    // Fits the bounds into a box of the given pixel size with 25 px padding on
                    // every side.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    this.googleMap.moveCamera(cu);

                } else if (k > 0 && k < 3) {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_attendance_red_marker));
                    Log.v("elseee", "entered");
                    marker.position(vehicleLocMarker.getLatLng());
                    marker.title(vehicleLocMarker.getPickup_point_name());
                    marker.snippet(vehicleLocMarker.getTime());
                    builder.include(marker.getPosition());
                    this.googleMap.addMarker(marker);
                    try {
                        this.googleMap.addCircle(new CircleOptions()
                                .center(vehicleLocMarker.getLatLng())
                                .radius(10)
                                .strokeColor(Color.argb(100, 170, 217, 245))
                                .fillColor(Color.argb(100, 170, 217, 245))
                                .strokeWidth(4));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LatLngBounds bounds = builder.build();
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().widthPixels;
                    int padding = 25;

                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    this.googleMap.moveCamera(cu);
                } else if (k == 3 || k == 6) {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_attendance_orange_marker));
                    Log.v("elseee", "entered");
                    marker.position(vehicleLocMarker.getLatLng());
                    marker.title(vehicleLocMarker.getPickup_point_name());
                    marker.snippet(vehicleLocMarker.getTime());
                    builder.include(marker.getPosition());
                    this.googleMap.addMarker(marker);
                    try {
                        this.googleMap.addCircle(new CircleOptions()
                                .center(vehicleLocMarker.getLatLng())
                                .radius(10)
                                .strokeColor(Color.argb(100, 170, 217, 245))
                                .fillColor(Color.argb(100, 170, 217, 245))
                                .strokeWidth(4));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LatLngBounds bounds = builder.build();
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().widthPixels;
                    int padding = 25;

                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    this.googleMap.moveCamera(cu);
                } else if (k == 5) {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_attendance_violet_marker));
                    Log.v("elseee", "entered");
                    marker.position(vehicleLocMarker.getLatLng());
                    marker.title(vehicleLocMarker.getPickup_point_name());
                    marker.snippet(vehicleLocMarker.getTime());
                    builder.include(marker.getPosition());
                    this.googleMap.addMarker(marker);
                    try {
                        this.googleMap.addCircle(new CircleOptions()
                                .center(vehicleLocMarker.getLatLng())
                                .radius(10)
                                .strokeColor(Color.argb(100, 170, 217, 245))
                                .fillColor(Color.argb(100, 170, 217, 245))
                                .strokeWidth(4));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LatLngBounds bounds = builder.build();
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().widthPixels;
                    int padding = 25;

                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    this.googleMap.moveCamera(cu);
                } else {
                    Log.v("elseee", "entered");
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_attendance_blue_marker));
                    marker.position(vehicleLocMarker.getLatLng());
                    marker.title(vehicleLocMarker.getPickup_point_name());
                    marker.snippet(vehicleLocMarker.getTime());
                    builder.include(marker.getPosition());
                    this.googleMap.addMarker(marker);

                    LatLngBounds bounds = builder.build();
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().widthPixels;
                    int padding = 25;

                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                    this.googleMap.moveCamera(cu);
                }
            } catch (Exception ex) {
                Log.v("catch marker0", "entered");
                k = markers.size();
                ex.printStackTrace();
            }
            // For k of 2 or more the title becomes vehicle info, a dot, then the id, e.g. k = 3
            // gives info + "." + id; k of 0 or 1 uses the info alone. These calls run after
            // addMarker, on this pass's MarkerOptions object.
            if (k > 1)
            {
                marker.title(vehicleLocMarker.getVehicleInfo() + "." + vehicleLocMarker.getId());
            } else {
                marker.title(vehicleLocMarker.getVehicleInfo());
            }
            marker.snippet(vehicleLocMarker.getVehicleDriver() + "\n" + vehicleLocMarker.getTime() + "\n" + vehicleLocMarker.getPlace());

        }
        try {
            int count = markers.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This final fit covers every point that was added, and the progress bar is hidden first,
        // so it goes away even if the fit fails.
        try {
            progressBar.setVisibility(View.INVISIBLE);
            try {
                SharedPreferences pref = context.getSharedPreferences("Req_point", Context.MODE_PRIVATE);
                boolean req_status = pref.getBoolean("status", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // LatLngBounds.Builder.build() throws IllegalStateException when no point was
            // included, e.g. for an empty list; the catch below then hides the progress bar and
            // logs the error.
            LatLngBounds bounds = builder.build();
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().widthPixels;
            int padding = 25;

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
            this.googleMap.moveCamera(cu);
            // Tapping a marker's info window only logs its title.
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    Log.e("marker.getTitle()", "" + marker.getTitle());
                }
            });

        } catch (final Exception e) {
            progressBar.setVisibility(View.INVISIBLE);
            Log.e("exception", e.toString());
            e.printStackTrace();

        }


    }


    /**
     * Stores the map and draws at once if the request has already delivered points; otherwise
     * requestCompleted draws when they arrive.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        if (markers != null) {
            try {
                drawRouteOnMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setStatus(String rights_view_guardian) {

    }
}
