/*
 * Shows a drop screen with a two-page pager (a list page and a map page of drop points) switched
 * by a segmented button, and loads the drop route points for the stored customer with a Volley
 * POST. onCreateView sets the action bar title, reads customer_id and api_key from shared
 * preferences, builds the pager, creates the network and URL helpers, and picks the route URL
 * before it decides whether to send the request. jsonProcess parses a successful reply into the
 * rows field as Modelclass_Route entries. The map, animation and click callbacks required by the
 * implemented interfaces have empty bodies.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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
import com.veltavex.parent.Utils.JsonParsingURL;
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

public class DropFragment extends Fragment implements OnMapReadyCallback  ,  ValueAnimator.AnimatorUpdateListener, View.OnClickListener {

    /**
     * Created in initializeClass. onCreateView calls isOnline on it, so initializeClass must run
     * before that check.
     */
    CheckNetworkConnection checkNetworkConnection;

    View root;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Context context;
    SegmentedButtonGroup group;

    //send and Receive Json Params and Objects
    HashMap<String, String> paramHash;
    /**
     * customer_id and api_key are read from SharedPreference in fetchSharedPreferences and go into
     * the request body unchanged.
     */
    String customer_id;
    String api_key;
    /**
     * Copied from jsonParsingURL in initialiseValues and null until then, so the request can only
     * be sent after that call.
     */
    String route_based_url;
    /**
     * jsonProcess replaces this with a new list for each parsed reply, so it holds only the points
     * of the latest reply. It stays null if no reply has arrived.
     */
    ArrayList<Modelclass_Route> rows;
    JSONObject responseObject_Route;
    JsonParsingURL jsonParsingURL;

    // view
    ViewPager viewPager;
    private TabLayout tabLayout;
    ViewPagerAdapter adapter;



    /**
     * Builds the fragment with no arguments Bundle. Every input is read from shared preferences
     * when the view is created.
     */
    public static DropFragment newInstance() {
        DropFragment fragment = new DropFragment();
        return fragment;
    }

    final private List<Fragment> mFragmentList = new ArrayList<>();
    JSONObject objJsonObject = new JSONObject();
    JSONObject responseObject = new JSONObject();
    String admission_num, route_name, pickup_point, helper_name, driver_name, vehicle_number, shift_name, driver_number, helper_number;
    TextView textView_route,textView_pickup_point,helper_name_text,helper_number_text,textview_shift_name,textview_driver_name,textview_driver_number ,textview_vehicle_no;

    private View toolbar;
    private View content;

    private static final int DURATION_COLOR_CHANGE_MS = 400;

    private int[] toolbarColors;
    private int[] statusBarColors;
    private ValueAnimator statusBarAnimator;

    private Window window;

    private Point revealCenter;

    private boolean isDataLoaded;
    private Interpolator contentInInterpolator;
    private Interpolator contentOutInterpolator;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

         // attachToRoot is false because the fragment manager adds the returned view to the
         // container itself.
         root = inflater.inflate(R.layout.fragment_pickup_drop, container, false);
         context = getActivity();
        // The order matters: initializeClass creates the jsonParsingURL that initialiseValues
        // reads, and both must come before the online check and the request.
        // fetchSharedPreferences must run before getRouteDetails_volley so that the body carries
        // the ids.
        setValues();
        fetchSharedPreferences();
        initialiseUI();
        initializeClass();
        initialiseValues();
        if (checkNetworkConnection.isOnline()) {
            getRouteDetails_volley();
        } else {
            // When offline, no request is sent, the pages stay as built and rows stays null.
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }

        return root;

    }


    private void getRouteDetails_volley() {

        // A new RequestQueue is made on each call. getActivity is non-null here because this runs
        // from onCreateView.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        // org.json's put drops a key whose value is null, so a null customer_id, api_key or
        // admission_num is left out of the body rather than sent as null.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("customer_id", customer_id);
            requestBody.put("api_key", api_key);
            requestBody.put("admission_num", admission_num);
            Log.v("req_route_pickup:", "droppp customer_id=" + customer_id + " admission_num=" + admission_num);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                route_based_url,requestBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response_route", response.toString());
                    // The parsed object is turned back into a string so that jsonProcess can parse
                    // it on its own. Any exception is only logged.
                    jsonProcess(response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged. The user sees no message and rows is not touched.
                Log.d("mylog", "Volley error : " + error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // While paramHash is null, getParams returns null and supplies no form parameters.
                // The JSON requestBody carries the fields.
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
        queue.add(jsonObjReq);
    }


    /**
     * Rebuilds rows from the "drop_route_points" array; each element needs pickup_point_latitude,
     * pickup_point_longitude, pickup_point and pickup_point_id.
     */
    private void jsonProcess(String res) {
        String message;
        // rows is reset before parsing, so a reply with result false or with no drop_route_points
        // leaves it empty and drops any older points.
        rows = new ArrayList<>();
        // result stays false when "result" is missing or is not a boolean, and then the points are
        // skipped.
        boolean result = false;
        try {
            responseObject_Route = new JSONObject(res);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseObject_Route != null) {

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
                    // myObject1 is a single instance that each pass overwrites, so after the loop
                    // it holds the values of the last point.
                    ResponseObject myObject1 = new ResponseObject();
                    JSONArray route_points_Array1 = new JSONArray();
                    if (responseObject_Route.has("drop_route_points")) {
                        route_points_Array1 = responseObject_Route.getJSONArray("drop_route_points");
                        // If one element fails getDouble or getString, the exception goes to the
                        // outer catch and ends the loop, and the points before it stay in rows.
                        // For example, with three points where the second lacks
                        // pickup_point_latitude, rows ends with one entry.
                        for (int i = 0; i < route_points_Array1.length(); i++) {
                            JSONObject sObject = new JSONObject();
                            sObject = route_points_Array1.getJSONObject(i);
                            Double latitude = sObject.getDouble("pickup_point_latitude");
                            Double longitude = sObject.getDouble("pickup_point_longitude");
                            String pickup_point = sObject.getString("pickup_point");
                            String pickup_point_id = sObject.getString("pickup_point_id");
                            myObject1.latitude = latitude;
                            myObject1.longitude = longitude;
                            myObject1.pickup_point = pickup_point;
                            myObject1.point_id = pickup_point_id;
                            // The second constructor argument is an empty string for every drop
                            // point.
                            Modelclass_Route row = new Modelclass_Route(pickup_point, "", latitude, longitude , pickup_point_id);
                            this.rows.add(row);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }


    private void initialiseValues() {
        route_based_url = jsonParsingURL.route_based_json_url;

    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();

    }

    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("", context);

    }
    
    private void initialiseUI() {

        viewPager = root.findViewById(R.id.viewPager);

        window = getActivity().getWindow();

        // Get the segmented button view instance
        group = (SegmentedButtonGroup) root.findViewById(R.id.segmented_button);

        // Set a custom on-click listener

        group.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                Log.v("position_segmented_button",String.valueOf(position));
                // Position 0 shows the list page and position 1 the map page. Any other position
                // leaves the pager where it is.
                if(position==0) {
                    viewPager.setCurrentItem(0);
                }
                if(position==1) {
                    viewPager.setCurrentItem(1);
                }
            }
        }); //end listener

        // The segmented button is disabled for 500 ms after the view is built. A Runnable then
        // re-enables it; the no-argument Handler posts it on the current thread's looper, which is
        // the main thread since onCreateView runs there.
        group.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                group.setEnabled(true);
            }
        },500);

        setupViewPager(viewPager);

        toolbar = root.findViewById(R.id.toolbar);

    }

    private void setValues() {
        // The cast assumes the host is an AppCompatActivity with a support action bar. If it is
        // not, the cast throws or actionBar is null and setTitle fails.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // The leading tab characters pad the title text inside the action bar.
        actionBar.setTitle("\t\t\t\tDROP");
        actionBar.setLogo(null);
    }




    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the pages belong to this fragment, so they go away with
        // it. This local adapter is separate from the adapter field.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new ListViewFragmentDrop(), "LISTVIEW");
        adapter.addFragment(new MapViewFragmentDrop(), "MAPVIEW");

        // Setting the adapter makes the pager ask getCount, which is 2 after the two addFragment
        // calls.
        viewPager.setAdapter(adapter);


    }

    /**
     * Empty body, so a map-ready callback has no effect here.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
    }


    /**
     * A pager adapter whose page count and titles come from the lists that addFragment fills,
     * while getItem builds new pages by position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {

            // Each call builds both pages and returns only the one for the position. The instances
            // stored by addFragment are never returned. FragmentPagerAdapter calls getItem only
            // when it has no fragment for that position yet.
            Fragment fragment1 = new ListViewFragmentDrop();
            Fragment fragment2 = new MapViewFragmentDrop();
            switch (position) {
                case 0:
                    return fragment1;
                case 1:
                    return fragment2;

                default:
                    // Positions past 1 return null. Because exactly two fragments are added,
                    // getCount keeps the pager at positions 0 and 1.
                    return null;
            }

        }

        @Override
        public int getCount() {
            // Equals the number of addFragment calls, which is 2 here.
            return mFragmentList.size();
        }


        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            // The two lists grow together, so title i belongs to page i.
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            Log.d("mylog", mFragmentTitleList.get(position));
            // Throws IndexOutOfBoundsException for a position that has no added title.
            return mFragmentTitleList.get(position);
        }

    }


    /**
     * Empty, like onClick below, so animator updates and clicks delivered to this fragment have no
     * effect.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
