/*
 * Builds the pickup-route screen. It reads customer id, API key and admission number from stored
 * preferences, links the segmented control to a two-page ViewPager, fills the student spinner from
 * stored JSON and, when online, posts a route request. jsonProcess parses the Volley response into
 * rows, one Modelclass_Route per pickup point. Choosing a student stores that student's id and
 * admission number, updates admission_num and sends the request again. Order matters in
 * onCreateView: root and context are set first, then preferences are read, and initializeClass
 * runs before initialiseValues and before any network check.
 */
package com.veltavex.parent.fragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.Models.Modelclass_Route;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.ResponseObject;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the pickup-route screen: a student spinner, a two-button segmented control and a ViewPager
 * with list and map pages; route points for the selected admission number are fetched over the
 * network into rows.
 */
public class PickupFragment extends Fragment implements OnMapReadyCallback,ValueAnimator.AnimatorUpdateListener,
        View.OnClickListener {
    TextView txt_toolbar;
    View root;
    SegmentedButtonGroup group;
    /**
     * Replaced by a new list on every parsed response rather than cleared, so a reference taken
     * before a response keeps the older points.
     */
    ArrayList<Modelclass_Route> rows;

    /**
     * Cleared when a student is selected; the pager's page count comes instead from the
     * ViewPagerAdapter's own lists of the same names.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    Context context;

    Spinner spinner ;
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    /**
     * Sent with every route request. It is set from preferences at creation and replaced by the
     * selected student's admission number in the spinner listener.
     */
    String admission_num;
    String customer_id,api_key,route_based_url,pickup_point;
    String route_name,shift_name;
    TextView textview_driver_number,textView_pickup_point,helper_number_text,helper_name_text,textView_route,textview_vehicle_no,textview_driver_name,textview_shift_name;
    String driver_number,driver_name,vehicle_number,helper_name,helper_number;
    SharedPreferences.Editor editor;
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    //VARIABLES:
    SharedPreferences preferences;
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;
    HashMap<String, String> paramHash;
    JSONObject objJsonObject = new JSONObject();
    JSONObject responseObject = new JSONObject();
    /**
     * Takes no arguments; all state is read in onCreateView from preferences and the activity.
     */
    public static PickupFragment newInstance() {
        return new PickupFragment();
    }

    //TRANSITION ANIM
    private static final int DURATION_COLOR_CHANGE_MS = 400;
    private ValueAnimator statusBarAnimator;
    private int[] statusBarColors;
    private Interpolator contentInInterpolator;
    private Interpolator contentOutInterpolator;
    private View toolbar;
    private View content;
    private TabLayout tabLayout;
    private Point revealCenter;
    private boolean isDataLoaded;
    private Window window;
    private int[] toolbarColors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        root = inflater.inflate(R.layout.fragment_pickup_drop, container, false);
        // Must be set before the helpers below, since every preference read and toast goes through
        // this context.
        context =  getActivity()  ;
        //FETCH SHARED
        fetchSharedPreferences();

        //INTIALISE
        initialiseUI();
        initializeClass();
        initialiseValues();
        setValues();
        // AddItemsToSpinner throws JSONException when the stored student details are not a JSON
        // array or an entry lacks a key, and NumberFormatException when the stored position is not
        // numeric. Both are caught here, so the view is still returned and the first route request
        // still goes out.
        try {
            AddItemsToSpinner(spinner);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Check Network
        if (checkNetworkConnection.isOnline()) {
            // This first request uses the admission number read from preferences. A selection
            // reported by the spinner later sends another request for that student.
            getRouteDetails_volley();
        } else {
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        return root;
    }
    /**
     * Holds the last response that parsed as JSON, shared between calls to jsonProcess.
     */
    JSONObject responseObject_Route;
    private void getRouteDetails_volley() {

        // A new RequestQueue is built on each call, that is at creation and on each spinner
        // selection.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        JSONObject requestObj = new JSONObject();
        // The JSON body carries the current customer_id, api_key and admission_num, so
        // fetchSharedPreferences or the spinner listener must have set them first.
        try {
            requestObj.put("customer_id", customer_id);
            requestObj.put("api_key", api_key);
            requestObj.put("admission_num", admission_num);
            Log.v("req_route_pickup:", "customer_id=" + customer_id + ", admission_num=" + admission_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts to route_based_url, which initialiseValues sets before any call reaches here;
        // requestObj becomes the request body.
        JsonObjectRequest objRequest = new JsonObjectRequest(Request.Method.POST, route_based_url, requestObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response_route", response.toString());
                    // Any failure while handling the response is only printed, so rows may end up
                    // partly filled.
                    jsonProcess(response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; the screen shows no message and rows
                // keeps its previous contents.
                Log.d("mylog", "Volley error : " + error.toString());
            }
        }) {
            /** Form parameters copied from paramHash */
            @Override
            protected Map<String, String> getParams() {
                // Without paramHash, no form parameters are supplied.
                if (paramHash == null)
                    return null;
                Map<String, String> params = new HashMap<String, String>();
                // Copies every entry one by one, so later changes to paramHash do not alter a
                // request already built.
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
        queue.add(objRequest);
    }

    /**
     * Rebuilds rows from scratch on every response. When "result" is missing or false, rows stays
     * empty; "message" is read but not used.
     */
    private void jsonProcess(String response) {
        rows = new ArrayList<Modelclass_Route>();
        try {
            responseObject_Route = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseObject_Route != null) {
            String message = "";
            boolean result = false;
            try {
                message = responseObject_Route.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                result = responseObject_Route.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result) {
                try {
                    // One instance is reused across all iterations, so after the loop it holds
                    // only the last point's values; it is never added to rows.
                    ResponseObject mResponseObject = new ResponseObject();
                    JSONArray jsonArray = new JSONArray();
                    jsonArray = responseObject_Route.getJSONArray("pickup_route_points");
                    // Example: three points in the array give three rows in server order. If the
                    // second entry lacks "pickup_point_id", getString throws, the loop stops and
                    // rows holds only the first point.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject viewRoute = new JSONObject();
                        viewRoute = jsonArray.getJSONObject(i);
                        Double pickup_point_latitude = viewRoute.getDouble("pickup_point_latitude");
                        Double pickup_point_longitude = viewRoute.getDouble("pickup_point_longitude");
                        String pickup_point = viewRoute.getString("pickup_point");
                        String pickup_point_id = viewRoute.getString("pickup_point_id");
                        mResponseObject.latitude = pickup_point_latitude;
                        mResponseObject.longitude = pickup_point_longitude;
                        mResponseObject.pickup_point = pickup_point;
                        mResponseObject.point_id = pickup_point_id;
                        Modelclass_Route classcar_route = new Modelclass_Route(pickup_point, "", pickup_point_latitude, pickup_point_longitude, pickup_point_id);
                        rows.add(classcar_route);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Function to initialise Values from Web Services Json Url
     */
    private void initialiseValues() {
        // Reads the URL from the JsonParsingURL instance created in initializeClass, so this must
        // run after it.
        route_based_url = jsonParsingURL.route_based_json_url;
    }

    /**
     * Function to Initialise Classes
     */
    private void initializeClass() {
        // Needed by onCreateView and the spinner listener to decide whether to send the route
        // request.
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * Fetch All Shared preferences and Store all the details
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("", context);
    }

    /**
     * Fetch All UI Ids and their listeners
     */
    private void initialiseUI() {
        // Looks up views in root, which onCreateView must have inflated first.
        viewPager = (ViewPager)root.findViewById(R.id.viewPager);
        window = getActivity().getWindow();
        spinner =  (Spinner) root.findViewById(R.id.student_select_spinner);
        group= (SegmentedButtonGroup) root.findViewById(R.id.segmented_button);
        group.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                Log.v("position_button",String.valueOf(position));
                // Position 0 shows the list page and position 1 the map page; any other position
                // leaves the pager unchanged.
                if(position==0) {
                    viewPager.setCurrentItem(0);



                }
                if(position==1){
                    viewPager.setCurrentItem(1);

                }
            }
        });
        // Taps on the control are ignored for the first 500 ms. The Handler is created on the
        // calling thread, here the main thread, so the re-enable runs there.
        group.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                group.setEnabled(true);
            }
        }, 500);
        setupViewPager(viewPager);
    }
    private void setValues() {
        // The toolbar is looked up in the activity, not in root, so the host activity's layout
        // must contain R.id.toolbar with a txt_toolbar child.
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        TextView tv = (TextView)toolbar.findViewById(R.id.txt_toolbar);

        tv.setText(context.getString(R.string.pickup_route));
    }

    private void setupViewPager(ViewPager pager) {
        // The pager holds this local adapter; the adapter field is not assigned here.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Two addFragment calls make getCount return 2. These instances are stored only for
        // counting and titles, because getItem builds its own pages.
        adapter.addFragment(new ListViewFragmentPickUp(), "LISTVIEW");
        adapter.addFragment(new MapViewFragmentPickUp(), "MAPVIEW");
        pager.setAdapter(adapter);
    }

    private void AddItemsToSpinner(Spinner spinner) throws JSONException {
        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();
        String studentDetailsStr = new SharedPreference().GetString("student_details", context);
        Log.v("studentDetailsStr",""+studentDetailsStr);
        // When no student details are stored, the spinner gets neither an adapter nor a listener,
        // so no selection ever triggers a request.
        if (studentDetailsStr != null) {
            String student_id = "";
            String student_name = "";
            String student_gender = "";
            String student_profile = "";
            String student_cls = "";
            String student_adm = "";
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            // Every entry must have all five keys read below; student_cls and section are never
            // filled from the JSON.
            for (int i = 0; i < jsonArray.length(); i++) {
                String section = "";
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                student_name = jsonObject.getString("student_name");
                student_adm = jsonObject.getString("student_admission_num");
                student_id = jsonObject.getString("student_id");
                student_gender = jsonObject.getString("student_gender");
                student_profile = jsonObject.getString("student_profilepicture");
                SpinnerCustomList mSpinnerCustomList = new SpinnerCustomList(student_name, student_profile, student_gender);
                spinnerItemList.add(mSpinnerCustomList);
                StudentDetailsList mStudentDetailsList = new StudentDetailsList(student_id, student_adm, student_name, student_profile, student_gender, student_cls, section);
                studentDetailsLists.add(mStudentDetailsList);
            }
            // Sorted and at the remembered position as in RouteFragment, so the first selection
            // writes the student the route screen shows; the route pager hands back this fragment
            // when it reloads, so the spinner's saved position must not override that position.
            spinner.setSaveEnabled(false);
            // Both lists are sorted separately. Spinner position i maps to studentDetailsLists
            // entry i only while both sorts place the same students in the same order.
            FileStorage.sortStudentDetailsList(studentDetailsLists);
            FileStorage.sortStudentSpinnerList(spinnerItemList);
            SpinnerCustomAdapter spinnerCustomAdapter = new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, spinner);
            spinner.setAdapter(spinnerCustomAdapter);
            String shownPosition = new SharedPreference().GetString("spinner_item_pos", context);
            // Example: a stored "2" with three students selects the third; a stored "3" is skipped
            // and the spinner keeps its default first item.
            if (shownPosition != null && Integer.parseInt(shownPosition) < studentDetailsLists.size()) {
                spinner.setSelection(Integer.parseInt(shownPosition));
            }
            AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Saving the position lets the next creation of this screen restore the same
                    // student.
                    new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);
                    parent.getItemAtPosition(position);
                    Log.v("onItemSelected", "called");
                    // Stores the chosen student's id and admission number so other screens reading
                    // these keys follow the selection.
                    new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
                    new SharedPreference().SetString("admission_num", studentDetailsLists.get(position).getStudentAdmNo(), context);
                    new SharedPreference().SetString("", studentDetailsLists.get(position).getStudentAdmNo(), context);
                    // Updated before the request below so the new call posts this student's
                    // admission number.
                    admission_num = studentDetailsLists.get(position).getStudentAdmNo();
                    //Check Network
                    if (checkNetworkConnection.isOnline()) {
                        try {
                            // Stops the pager's state from being saved with its parent's view
                            // hierarchy, so a restore does not bring back pages from the previous
                            // student.
                            viewPager.setSaveFromParentEnabled(false);
                            mFragmentList.clear();
                            mFragmentTitleList.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rebuilds rows for the new student when the response arrives.
                        getRouteDetails_volley();
                    } else {
                        Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            };
            spinner.setOnItemSelectedListener(listener);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This callback and the two below are required by the implemented interfaces and do nothing
     * here.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * FragmentPagerAdapter keeps the page fragments it creates in the child FragmentManager and
     * calls getItem only for a position that has no fragment yet.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Both page fragments are built on each call but only one is returned; a position
            // other than 0 or 1 yields null.
            Fragment fragment = null;
            ListViewFragmentPickUp listFragment = new ListViewFragmentPickUp();
            MapViewFragmentPickUp mapFragment = new MapViewFragmentPickUp();
            switch (position) {
                case 0:
                    fragment = listFragment;
                    return fragment;
                case 1:
                    fragment = mapFragment;
                    return fragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Equals the number of addFragment calls, 2 after setupViewPager.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position that was never added throws IndexOutOfBoundsException from the list
            // lookup.
            Log.d("mylog",mFragmentTitleList.get(position));
            return mFragmentTitleList.get(position);
        }
    }

}
