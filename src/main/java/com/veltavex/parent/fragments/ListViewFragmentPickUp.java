/*
 * Shows a student's pickup route as a list and lets the user switch the pickup point by tapping an
 * entry. When the view is created, it reads the stored customer id and api key and sets the
 * toolbar title. If the device is online, it queues a POST to the route URL, whose reply goes to
 * jsonProcess; that method fills rows with the trip start, each pickup point and the trip end, in
 * that order, and binds a new PickupAdapter. The adapter reports taps through
 * onClickPickUpPointItem into switchLocationCallApi, which opens RouteFragment when the server
 * accepts the change. The trip id and the coordinates travel through static fields of
 * Status_Class, so the route must be parsed before a tap sends the trip id.
 */
package com.veltavex.parent.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.Adapters.PickupAdapter;
import com.veltavex.parent.Models.Modelclass_Route;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.Status_Class;
import com.veltavex.parent.administration.apimanager.ApiCallback;
import com.veltavex.parent.administration.apimanager.ApiManager;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose fields are set up in onCreateView and then read by the network callbacks, so
 * those callbacks assume the view has been created.
 */
public class ListViewFragmentPickUp extends Fragment {

    Context context;
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;
    Spinner spinner;
    List<StudentDetailsList> studentDetailsLists;
    TextView title;
    ListView listview;
    String api_key, customer_id, user_id, admission_num;
    int guardian_list_size = 0;
    HashMap<String, String> paramHash;
    JSONObject responseObject_Route;
    JSONObject objJsonObject = new JSONObject();
    Intent intent;
    /**
     * Single list reused across loads: getRouteDetails_volley clears it, jsonProcess appends to
     * it, and each adapter built in jsonProcess is given this same instance.
     */
    ArrayList<Modelclass_Route> rows = new ArrayList<Modelclass_Route>();
    PickupAdapter pickupAdapter;
    List<SpinnerCustomList> spinnerItemList;
    String route_based_url;
    SharedPreferences preferences, datePreferences;
    SharedPreferences.Editor editor;
    JSONObject responseObject = new JSONObject();
    ProgressBar progressBar;

    int checkWhichButtonClicked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the shared list layout; the ListView inside it is looked up further down, after
        // the progress bar.
        final View rootView = inflater.inflate(R.layout.fragment_list_drop, container, false);
        context = getActivity();
        // jsonParsingURL must exist before initialiseValues reads route_based_url from it, so this
        // assignment has to come first.
        jsonParsingURL = new JsonParsingURL();
        // The order of these four calls matters: context is set just above, the preferences feed
        // the request body, and initializeClass creates checkNetworkConnection, which the isOnline
        // check below needs.
        fetchSharedPreferences();
        initialiseValues();
        initializeClass();
        setValues();
        Drawable drawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(drawable);
        // Tints the indeterminate spinner by multiplying it with a fixed colour.
        progressBar.getIndeterminateDrawable().setColorFilter(0xff43b8d5, PorterDuff.Mode.MULTIPLY);
        // Kept hidden while the route loads; it is shown only while a switch request is in flight,
        // and the adapter also receives it.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();
        PreferenceManager.getDefaultSharedPreferences(context);
        listview = rootView.findViewById(R.id.list_drop);
        // When offline, only a toast is shown, the list stays empty, and nothing here retries
        // later.
        if (checkNetworkConnection.isOnline()) {
            // Drops any earlier adapter before the rows list is cleared and refilled by the new
            // request.
            listview.setAdapter(null);
            getRouteDetails_volley();
        } else {
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    /**
     * Looks the toolbar up in the host activity rather than in this fragment's view, so the
     * activity layout must contain R.id.toolbar with a txt_toolbar child.
     */
    private void setValues() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        // This local title hides the field of the same name, which stays null.
        TextView title = toolbar.findViewById(R.id.txt_toolbar);
        title.setText(context.getString(R.string.pickup_route));
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    private void initialiseValues() {
        route_based_url = jsonParsingURL.route_based_json_url;
    }

    /**
     * Values come from the SharedPreference helper and are later sent in the route request and
     * passed to RouteFragment in the bundle.
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("", context);
    }

    @Override
    public void onAttach(Activity activity) {
        ((AppCompatActivity) activity).getSupportActionBar().setLogo(null);
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up event is handled, so one press of back pops at most one entry
                // instead of acting on both down and up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        try {
                            // Pops only when the back stack has an entry; with an empty stack
                            // nothing happens.
                            if (fm.getBackStackEntryCount() > 0) {
                                fm.popBackStackImmediate();
                                ft.commit();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning true consumes the back key even when nothing was popped, so
                        // the activity's own back handling does not run for this view.
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /* Fetch the pickup route details from the route URL */
    private void getRouteDetails_volley() {
        // Clearing first keeps rows from piling up when the route is loaded again.
        rows.clear();
        // A new request queue is created on every call instead of being shared.
        RequestQueue sd = Volley.newRequestQueue(getActivity());
        JSONObject params = new JSONObject();
        try {
            params.put("customer_id", customer_id);
            params.put("api_key", api_key);
            params.put("admission_num", admission_num);
            // A copy is made with api_key removed, so the logged request never contains the key
            // while the real params keep it.
            JSONObject loggedParams = new JSONObject(params.toString());
            loggedParams.remove("api_key");
            Log.v("req_route_list:", loggedParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON params object becomes the POST body; the reply is handed to onResponse on the
        // main thread.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                route_based_url,
                params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {

                try {
                    Log.d("Response_route_list", result.toString());
                    // The reply is passed as a string and parsed again inside jsonProcess.
                    jsonProcess(result.toString());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }
        },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Failures are only logged, so the user sees an empty list with no
                        // message.
                        Log.d("mylog", "Volley error : " + error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Without a paramHash, no form parameters are supplied.
                if (paramHash == null)
                    return null;

                Map<String, String> params = new HashMap<String, String>();

                // Copies each entry of paramHash into a new map and logs every key and value as it
                // goes.
                for (String key : paramHash.keySet()) {

                    params.put(key, paramHash.get(key));

                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }

                return params;
            }

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Sets the request content type to form-urlencoded.
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        sd.add(jsonObjReq);
    }

    /* JSON Data processing after getting JSON data from above getRouteDetails_volley() method */
    private void jsonProcess(String result) {
        try {
            //create json object from response string
            responseObject_Route = new JSONObject(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Parsing failures leave this check to decide whether anything is shown.
        if (responseObject_Route != null) {

            boolean requestObject = false;

            try {
                responseObject_Route.getString("message");
            } catch (JSONException e1) {

                e1.printStackTrace();
            }
            try {
                // If "result" is missing, requestObject stays false and no list is built.
                requestObject = responseObject_Route.getBoolean("result");
            } catch (JSONException e1) {

                e1.printStackTrace();
            }

            //on success build the route list: trip start, pickup points, trip end
            if (requestObject == true) {
                try {
                    if (responseObject_Route.has("trip_start")) {
                        JSONObject tripStart = responseObject_Route.getJSONObject("trip_start");
                        String points = tripStart.getString("trip_start_point");
                        Log.v("points", points);
                        String trip_start_time = tripStart.getString("trip_start_time");
                        // The start row carries the time but no coordinates or point id.
                        Modelclass_Route pickUpRoute = new Modelclass_Route(points, trip_start_time, 0.0, 0.0,"");
                        rows.add(pickUpRoute);
                    }

                    ResponseObject progressNetResObj = new ResponseObject();
                    ResponseObject responseObject = new ResponseObject();
                    JSONArray jsonArray = new JSONArray();
                    if (responseObject_Route.has("pickup_route_points")) {
                        jsonArray = responseObject_Route.getJSONArray("pickup_route_points");
                        // Each point needs all four keys; a missing one throws and jumps to the
                        // outer catch, so rows added before it remain, later points and the trip
                        // end are skipped, and the adapter is still built.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = new JSONObject();
                            object = jsonArray.getJSONObject(i);
                            Double pickup_point_latitude = object.getDouble("pickup_point_latitude");
                            Double dropping_point_longitude = object.getDouble("pickup_point_longitude");
                            String points = object.getString("pickup_point");
                            Log.v("points", points);
                            String point_id = object.getString("pickup_point_id");
                            // This local ResponseObject is overwritten on every pass, so after the
                            // loop it holds only the last point.
                            responseObject.latitude = pickup_point_latitude;
                            responseObject.longitude = dropping_point_longitude;
                            responseObject.pickup_point = points;
                            responseObject.point_id = point_id;
                            Modelclass_Route pickUpRoutes = new Modelclass_Route(points, "", pickup_point_latitude, dropping_point_longitude, point_id);
                            rows.add(pickUpRoutes);
                        }
                    }

                    // The trip_id stored here is what switchLocationCallApi later sends, and the
                    // coordinates are shared with other screens through the static Status_Class
                    // fields.
                    if (responseObject_Route.has("pickup")) {
                        JSONObject pickup = responseObject_Route.getJSONObject("pickup");
                        Log.v("switchOrChangeLocation","called" + pickup);
                        Status_Class.point_lat = pickup.getString("pickup_point_latitude");
                        Status_Class.point_lon = pickup.getString("pickup_point_longitude");
                        Status_Class.route_id = pickup.getString("trip_id");
                    }

                    if (responseObject_Route.has("trip_end")) {
                        JSONObject tripEnd = responseObject_Route.getJSONObject("trip_end");
                        String pointss = tripEnd.getString("trip_end_point");
                        String trip_end_time = tripEnd.getString("trip_end_time");
                        Log.v("points", pointss);
                        // Like the start row, the end row has a time and zero coordinates; its
                        // real end coordinates go only to Status_Class as strings.
                        Modelclass_Route pickUpRoute = new Modelclass_Route(pointss, trip_end_time, 0.0, 0.0,"");
                        rows.add(pickUpRoute);
                        Status_Class.dest_lat = tripEnd.getString("trip_end_latitude");
                        Status_Class.dest_lon = tripEnd.getString("trip_end_longitude");
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    // A new adapter is built on each load, over the same rows list, and is given
                    // the click callback and the progress bar.
                    pickupAdapter = new PickupAdapter(context, R.layout.pickup_list_item, rows,onClickPickUpPointItem,progressBar);
                    listview.setAdapter(pickupAdapter);
                    pickupAdapter.notifyDataSetChanged();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Every tap is sent with the trip type fixed to "pickup", together with the tapped point's id.
     */
    PickupAdapter.OnClickPickUpPointItem onClickPickUpPointItem = new PickupAdapter.OnClickPickUpPointItem() {
        @Override
        public void onClickItem(String pointId) {
            switchLocationCallApi("pickup", pointId);
        }
    };

    /*Called when a pickup point is selected; switches the student's location to that point*/
    private void switchLocationCallApi(final String tripType, String pointId) {
        // Shown here and hidden again in both onSuccess and onError.
        progressBar.setVisibility(View.VISIBLE);
        String switch_loc = new JsonParsingURL().switch_loc;
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("customer_id", new SharedPreference().GetString("customerid", context));
            object.put("api_key", new SharedPreference().GetString("apikey", context));
            object.put("admission_num", new SharedPreference().GetString("", context));
            // Taken from the static value set while parsing the "pickup" block; if no such block
            // was parsed, whatever value Status_Class already held is sent, and a null value
            // removes the key from the JSON.
            object.put("trip_id", Status_Class.route_id);
            object.put("pickup_point_id", pointId);
            object.put("trip_type", tripType);
            // Sends the device's default language code, for example "en".
            object.put("language", Locale.getDefault().getLanguage());
            JSONObject loggedObject = new JSONObject(object.toString());
            loggedObject.remove("api_key");
            Log.v("switch_loc_input", loggedObject + "\n" + switch_loc);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiManager.getInstance().callApi(context, switch_loc, object, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject apiResponse, int statusCode) {
                progressBar.setVisibility(View.INVISIBLE);
                Log.v("switch_response", apiResponse + tripType);
                boolean result = false;
                String msg = null;

                try {
                    // If "result" or "message" is missing, the exception skips navigation and msg
                    // stays as read so far.
                    result = apiResponse.getBoolean("result");
                    msg = apiResponse.getString("message");
                    // The fragment may already be detached when the reply arrives, so navigation
                    // happens only with a live activity and a true result.
                    if (result && getActivity() != null) {
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        Fragment fragment = new RouteFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("studentName", new SharedPreference().GetString("student_name", context));
                        bundle.putString("customer_id", customer_id);
                        bundle.putString("api_key", api_key);
                        bundle.putString("admissionNo", new SharedPreference().GetString("", context));
                        bundle.putString("image_name_url", new SharedPreference().GetString("student_img_url", context));
                        bundle.putString("trip_type", tripType);
                        fragment.setArguments(bundle);
                        // Replaces the content container with RouteFragment and adds the step to
                        // the back stack, so back returns to this list.
                        ft.replace(R.id.container_body, fragment);
                        ft.addToBackStack(null);
                        ft.commit();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The server's message is shown for both accepted and rejected switches.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(JSONObject errorResponse, int statusCode) {
                progressBar.setVisibility(View.INVISIBLE);
                // Any transport or server failure shows only a generic message.
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Returns true only when the active network is connected or connecting and either the Wi-Fi or
     * the mobile network is too; for example, an active Ethernet link with neither of those up
     * gives false.
     */
    public static boolean isConnected(Context context) {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifi = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting())
                    || (wifi != null && wifi.isConnectedOrConnecting()))
                result = true;
        } else {
            result = false;
        }
        return result;
    }
}
