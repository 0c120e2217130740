/*
 * Builds the bus-services menu screen: onCreateView reads the customer ids and four permission
 * flags from shared preferences, then builds a tile list and shows it in a two-column staggered
 * grid through BusCustomGridAdapter. Authorised persons and notification tiles always appear;
 * tracking, route, bus fare and renew transportation appear only when their flag is set. A tile
 * tap reaches layoutOnClickInterface, which matches the label to a destination fragment and swaps
 * it into container_body after 400 ms. The tracking tile instead POSTs to the track endpoint and
 * opens TrackFragment from the response callback. The back key, captured in onResume, clears the
 * back stack and shows HomeFragment.
 */
package com.veltavex.parent.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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
import com.veltavex.parent.Adapters.BusCustomGridAdapter;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.fragments.NotificationAdmFragment;
import com.veltavex.parent.administration.modelclasses.CustomGridList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.firebaseservices.PushNotificationEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */

public class BusFragment extends Fragment implements View.OnClickListener {

    /**
     * Inflated fragment layout; initialiseUI finds the progress bar and recycler view inside it,
     * and onResume attaches the back-key listener to it through getView.
     */
    View rootView;
    TextView item_text;
    GridView gridView;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    GridLayout gridLayout;
    LinearLayout layout_authorised_persons, layout_renew_transportation, layout_route,
            layout_busfare, layout_tracking, layout_notification;
    /**
     * Read only by the request's getParams override; nothing in this class assigns it, so it stays
     * null here.
     */
    HashMap<String, String> paramHash;
    //customer details
    private Toolbar mToolbar;
    /**
     * Filled by fetchSharedPreferences; sent in the track request and passed as arguments to
     * TrackFragment and HomeFragment.
     */
    private String customer_id, admission_num, api_key;
    // endpoints
    String track_url, route_based_url;
    String academicyear_response = "", badge_count = "";
    List<CustomGridList> customGridList;
    /**
     * Shared destination slot written by the click handler, jsonProcess and the back-key listener;
     * a label that matches no branch leaves whatever the previous click assigned.
     */
    Fragment fragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Each entry is a map with keys "item_name" and "item_description", kept in display order;
     * addViewsToLayout turns them into CustomGridList items.
     */
    ArrayList<HashMap<String, String>> itemHashList;
    HashMap<String, String> hashMap;
    Bitmap bitmap;
    Context context;
    Boolean isInternetPresent = false;
    CheckNetworkConnection checkNetworkConnection = null;
    SharedPreferences preferences;
    final ArrayList<String> items = new ArrayList<>();
    String rights_view_aboutus, rights_rate_us, rights_view_annoucement, rights_view_faq, rights_view_demo_video,
            rights_manage_profile, rights_manage_kids, rights_view_profile, rights_view_guardian, rights_view_track = "",
            rights_view_busfare, rights_manage_busfare, rights_view_attendance = "", rights_view_leave = "", rights_view_messages = "";
    JSONObject responseObject_Route;
    /**
     * Not assigned in this class, so it keeps the int default of 0 when jsonProcess puts it into
     * TrackFragment's arguments.
     */
    int checkWhichButtonClicked;
    int count = 0, notifyCount = 0, countt = 0;
    BitmapDrawable icon;
    TextView notifyCountTv;
    JsonParsingURL jsonParsingURL;
    /**
     * Read in fetchSharedPreferences and unboxed by the if checks in initialiseUI, so they must be
     * loaded before the tiles are built.
     */
    Boolean isRightsTracking, isRightsRoute, isRigthsRenewTransport, isRightsBusFare;
    String itemName = null;
    Bitmap attendance, announcement, busfare, leave, messages, tracker, route, notificationn;

    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_WRITE_STORAGE = 112;
    BusCustomGridAdapter busCustomGridAdapter;

    /**
     * The call order matters: the flags must be read before initialiseUI uses them, and
     * initializeClass must create jsonParsingURL before initialiseValues reads its URL.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bus_check, container, false);
        context = getActivity();
        fetchSharedPreferences();
        initialiseUI();
        initializeClass();
        initialiseValues();
        setValues();

        return rootView;
    }

    /**
     * Depends on initializeClass having run, since jsonParsingURL is still null before that and
     * the field read would throw.
     */
    private void initialiseValues() {
        track_url = jsonParsingURL.track_json_url;

        //get the view of toolbar
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        //change the header of toolbar
        TextView mTitle = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        mTitle.setText(getResources().getString(R.string.home_item_bus));

    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * Each read creates a new SharedPreference helper; the four Boolean flags decide which
     * optional tiles initialiseUI adds.
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("admission_num", context);


        //getting all the rights
        isRightsBusFare = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_view_busfare, context);
        isRightsRoute = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_Rights_View_Route, context);
        isRightsTracking = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_Rights_View_Track, context);
        isRigthsRenewTransport = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_renewal_status_collection, context);

    }

    /**
     * Assumes the host is an AppCompatActivity; the title is padded with four leading tab
     * characters.
     */
    private void setValues() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle("\t\t\t\tBus");
// remove logo
        actionBar.setLogo(null);
    }

    /**
     * Tiles are added in a fixed order: tracking, route, authorised persons, bus fare,
     * notification, renew transportation. With only the route and bus fare rights set, for
     * example, the grid shows four tiles: route, authorised persons, bus fare, notification.
     */
    private void initialiseUI() {

        Drawable progressDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(progressDrawable);
        // Tints the indeterminate spinner with a MULTIPLY colour filter; the bar stays hidden
        // until a tracking request starts.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

        // Kept in a field so the delayed click runnable can begin its transaction with it later.
        fragmentManager = getActivity().getSupportFragmentManager();

        itemHashList = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        customGridList = new ArrayList<>();


        //tracking
        if (isRightsTracking) {
            itemName = getResources().getString(R.string.label_tracking);
            addItemsInHashList(itemName, getResources().getString(R.string.explain_tracking));


        }

        if (isRightsRoute) {

            //route
            itemName = getResources().getString(R.string.label_route);
            addItemsInHashList(itemName, getResources().getString(R.string.explain_route));

        }


        //authorised persons
        itemName = getResources().getString(R.string.label_authorised_persons);
        // Added with no rights check, so this tile is always present.
        addItemsInHashList(itemName, getResources().getString(R.string.explain_authorised_persons));

        if (isRightsBusFare) {
            //bus fare
            itemName = getResources().getString(R.string.label_busfare);
            addItemsInHashList(itemName, getResources().getString(R.string.explain_busfare));
        }

        itemName = getResources().getString(R.string.label_notification);
        // Also unconditional; the click handler opens NotificationAdmFragment for it.
        addItemsInHashList(itemName, getResources().getString(R.string.shows_notification_here));

        if (isRigthsRenewTransport) {
            itemName = getResources().getString(R.string.label_renew_transportation);
            addItemsInHashList(itemName, getResources().getString(R.string.explain_renew_transportation));
        }

        // Runs after every tile has been queued, because addViewsToLayout copies itemHashList into
        // the adapter's list once.
        addViewsToLayout();

    }

    /**
     * A fresh map is created on every call; reusing one map would make every list entry point at
     * the last item added.
     */
    private void addItemsInHashList(String itemName, String description) {

        hashMap = new HashMap<>();

        hashMap.put("item_name", itemName);
        hashMap.put("item_description", description);
        itemHashList.add(hashMap);

    }

    /**
     * Appends to customGridList, which initialiseUI has just created empty, so each view creation
     * starts from a clean list.
     */
    private void addViewsToLayout() {

        for (int i = 0; i < itemHashList.size(); i++) {

            CustomGridList itemPojo = new CustomGridList(itemHashList.get(i).get("item_name"),
                    itemHashList.get(i).get("item_description"));

            customGridList.add(itemPojo);

        }

        // Two vertical columns; staggered layout lets tiles with longer descriptions take more
        // height.
        StaggeredGridLayoutManager StaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(StaggeredLayoutManager);
        // The adapter calls layoutOnClickInterface with the tapped tile's layout and its label
        // text.
        busCustomGridAdapter = new BusCustomGridAdapter(context, customGridList, layoutOnClickInterface);

        recyclerView.setAdapter(busCustomGridAdapter);

    }

    /**
     * Dispatches on the label string by comparing it with the same string resources initialiseUI
     * used, so a label changed in only one place would stop matching.
     */
    BusCustomGridAdapter.LayoutOnClickInterface layoutOnClickInterface = new BusCustomGridAdapter.LayoutOnClickInterface() {
        @Override
        public void onLayoutClick(final LinearLayout mainLayout, String label) {
            boolean check = false;
            if (label.equals(context.getString(R.string.label_authorised_persons))) {

                fragment = new AuthorisedPersonsFragment();
            } else if (label.equals(context.getString(R.string.label_renew_transportation))) {

                fragment = new RenewTransportationFragment();
            } else if (label.equals(context.getString(R.string.label_route))) {

                fragment = new RouteFragment();

            } else if (label.equals(context.getString(R.string.label_busfare))) {

                fragment = new BusFareFragment();

            } else if (label.equals(context.getString(R.string.label_tracking))) {
                // Marks the tracking case, whose navigation happens in the network callback rather
                // than through the delayed transaction below.
                check = true;
                if (checkNetworkConnection.isOnline()) {
                    getRouteDetails_volley();
                } else {
                    // Offline taps only show a toast; fragment is not changed.
                    Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }


            } else if (label.equals(context.getString(R.string.label_notification))) {

                fragment = new NotificationAdmFragment();
                Bundle bundle = new Bundle();
                // Tells NotificationAdmFragment which category to list, using the key held in the
                // notification_category resource.
                bundle.putString(getString(R.string.notification_category), "tsb");
                fragment.setArguments(bundle);
            }
            if (!check) {

                //Clear the layout animation and open the chosen fragment after a short delay
                Handler handler = new Handler();
                // The 400 ms delay lets the tile's click animation play before the fragment is
                // replaced. The fragment is captured when the tile is clicked, not when the delay
                // ends.
                final Fragment targetFragment = fragment;
                handler.postDelayed(new Runnable() {
                    public void run() {

                        mainLayout.clearAnimation();
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.container_body, targetFragment);
                        // Allows state loss: the app may have been stopped during the 400 ms delay.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }, 400);
            }
        }
    };

    @Override
    public void onClick(View v) {

    }


    /*-------------------------------------------GET ROUTE DETAILS------------------------------------------*/

    private void getRouteDetails_volley() {

        // Shown until onResponse or onErrorResponse hides it.
        progressBar.setVisibility(View.VISIBLE);

        RequestQueue requestQueue;
        // A new request queue is built for each tracking tap.
        requestQueue = Volley.newRequestQueue(getActivity());

        // The three credentials go into the JSON body; the put calls with plain strings are
        // wrapped because JSONObject.put declares JSONException.
        JSONObject request = new JSONObject();
        try {
            request.put("customer_id", customer_id);
            request.put("api_key", api_key);
            request.put("admission_num", admission_num);
            Log.v("req_track:", "customer_id: " + customer_id + " admission_num: " + admission_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.POST, track_url, request,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.d("Response_track", response.toString());
                            // The response is turned back into text and parsed again inside
                            // jsonProcess.
                            jsonProcess(response.toString());
                            // The progress bar is hidden here only on success; on a parse
                            // exception it stays visible.
                            progressBar.setVisibility(View.INVISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP failure lands here, hides the spinner and shows a generic
                // toast; no navigation happens.
                Log.d("mylog", "Volley error : " + error.toString());
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }) {
            // Returns null when paramHash is null, otherwise a copy of its entries with each pair
            // logged.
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

            // Supplies a fixed Content-Type header on every tracking request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;

            }

        };
        // Adding to the queue starts the request; both callbacks run on the main thread, as Volley
        // delivers them there.
        requestQueue.add(loginRequest);


    }

    /**
     * Parses the response into responseObject_Route and, when that object is non-null, opens
     * TrackFragment whatever the message and result fields contain.
     */
    private void jsonProcess(String response) {
        try {
            responseObject_Route = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseObject_Route != null) {
            try {
                // The value is read but not used; a missing key only prints a stack trace.
                responseObject_Route.getString("message");

            } catch (JSONException e) { e.printStackTrace();
            }
            try {
                // Same as message: a missing or non-boolean result only logs, and navigation still
                // follows.
                responseObject_Route.getBoolean("result");
            } catch (JSONException e) {e.printStackTrace();
            }

            //tracking
            fragment = new TrackFragment();
            // Fetched again from the activity at callback time instead of relying on the field set
            // in initialiseUI.
            fragmentManager = getActivity().getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            // TrackFragment receives the button code plus the customer id and API key;
            // admission_num is not passed on.
            bundle.putInt("checkWhichButtonClicked", checkWhichButtonClicked);
            bundle.putString("customer_id", customer_id);
            bundle.putString("api_key", api_key);

            fragment.setArguments(bundle);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.container_body, fragment);
            // Plain commit, unlike the delayed tile transaction, which uses
            // commitAllowingStateLoss.
            fragmentTransaction.commit();


        }
    }

    @Override
    public void onDetach() {
        // Only the default lifecycle behaviour; no listeners or requests are released here.
        super.onDetach();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Focus is requested each time the fragment resumes so the view's key listener receives the
     * hardware back key.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Filtering on ACTION_UP handles each back press once instead of on both down and
                // up events.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Resets a shared static flag so later screens do not treat authorised persons
                    // as already opened.
                    StringConstants.isAuthorisedPersonCalled = false;

                    fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {

                        // With a null name and INCLUSIVE, every back stack entry is popped now;
                        // the following popBackStack queues one more full pop to run later.
                        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    }
                    //back press to home
                    fragment = new HomeFragment();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("customer_id", customer_id);
                    bundle.putString("api_key", api_key);
                    fragment.setArguments(bundle);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.container_body, fragment);
                    fragmentTransaction.commit();

                    // Returning true consumes the event, so the activity's own back handling does
                    // not run as well.
                    return true;

                }

                // Other keys and the ACTION_DOWN half of a back press pass through untouched.
                return false;

            }

        });
    }

    /**
     * EventBus subscriber with an empty body, so any PushNotificationEvent delivered here has no
     * effect.
     */
    @Subscribe
    public void customEventReceived(PushNotificationEvent pushNotificationEvent) {
    }


}
