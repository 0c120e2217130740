/*
 * Shows the trip stops for the stored admission number as a list. When the view is created it
 * reads the customer id, api key and admission number from stored preferences, checks the network,
 * and posts them as a JSON body to the track URL with Volley. The response callback hands the body
 * to jsonProcess. jsonProcess toasts the server message and, when "result" is true, appends rows
 * from an optional trip_start object, each entry of route_points, and an optional trip_end object,
 * in that order. It then binds those rows to the list view through a ListTrackAdapter. onResume
 * makes the root view catch the Back key and pop the fragment back stack.
 */
package com.veltavex.parent.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.veltavex.parent.Adapters.ListTrackAdapter;
import com.veltavex.parent.Models.Modelclass_Track;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.constants.ResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListViewFragmentTrack extends Fragment {

    Context context;
    String admission_num;
    String api_key;
    int guardian_list_size;
    SharedPreferences.Editor editor;
    CheckNetworkConnection checkNetworkConnection;
    JSONObject responseObject_Route;
    String track_url;
    JsonParsingURL jsonParsingURL;
    int checkWhichButtonClicked;
    HashMap<String, String> paramHash;
    Intent intent;
    String customer_id, user_id;
    ProgressBar progressBar;
    SharedPreferences preferences;
    String pickup_point_latitude_source, pickup_point_longitude_source, pickup_point_source;
    SharedPreferences datePreferences;
    TextView title;
    ListView listview;


    /**
     * Rows shown by the list; jsonProcess only appends to it, so getRouteDetails_volley empties it
     * before each request.
     */
    ArrayList<Modelclass_Track> rows = new ArrayList<>();
    JSONObject objJsonObject = new JSONObject(), responseObject = new JSONObject();


    /**
     * Public no-argument constructor, which the fragment framework needs to re-create the fragment
     * after a configuration change.
     */
    public ListViewFragmentTrack() {
        this.guardian_list_size = 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_list_track, container, false);
        context = getActivity();
        jsonParsingURL = new JsonParsingURL();
        // Order matters: fetchSharedPreferences and CheckNetworkConnection both need context, and
        // initialiseValues needs the jsonParsingURL created just above.
        fetchSharedPreferences();
        initialiseValues();
        initializeClass();

        Drawable mDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);

        // Sets progress bar drawable
        progressBar = v.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(mDrawable);
        // Tints the indeterminate spinner by multiplying its pixels with an opaque ARGB colour.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);


        //Disable progressbar
        progressBar.setVisibility(View.INVISIBLE);

        // Raises the bar above its siblings so the list drawn later cannot cover it when it is
        // shown.
        progressBar.bringToFront();


        PreferenceManager.getDefaultSharedPreferences(context);
        listview = v.findViewById(R.id.list_drop);
        // The request runs only when online; offline the list stays empty and only a toast is
        // shown.
        if (checkNetworkConnection.isOnline()) {

            getRouteDetails_volley();

        } else {

            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();

        }

        return v;

    }


    private void initializeClass() {

        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();

    }

    /**
     * Reads the track endpoint from jsonParsingURL, which must already exist or this throws
     * NullPointerException.
     */
    private void initialiseValues() {

        track_url = jsonParsingURL.track_json_url;

    }


    /**
     * Each read needs context set first; only the first three values are sent to the server.
     */
    private void fetchSharedPreferences() {

        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("admission_num", context);
        pickup_point_source = new SharedPreference().GetString("pickup_point_source", context);
        pickup_point_longitude_source = new SharedPreference().GetString("pickup_point_longitude_source", context);
        pickup_point_latitude_source = new SharedPreference().GetString("pickup_point_latitude_source", context);

    }

    /**
     * Assumes the host is an AppCompatActivity with a support action bar; another host throws
     * ClassCastException and a missing bar throws NullPointerException.
     */
    @Override
    public void onAttach(final Activity activity) {

        ((AppCompatActivity) activity).getSupportActionBar().setLogo(null);

        super.onAttach(activity);

    }

    @Override
    public void onResume() {

        super.onResume();

        // The root view must be focusable and focused for its OnKeyListener to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on the key-up of Back; returning true marks it handled even when the
                // back stack is empty, so nothing is popped in that case.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {


                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();

                    // Pops the back stack only if it has entries
                    if (fm.getBackStackEntryCount() > 0) {

                        // Pops synchronously, so the fragment change is applied before this
                        // handler returns.
                        fm.popBackStackImmediate();
                        // Runs commit
                        fragmentTransaction.commit();

                    }


                    return true;

                }

                return false;

            }

        });

    }

    /**
     * Retrieves the route points via Volley and shows them in the list view
     */

    private void getRouteDetails_volley() {
        // The tracking pager shows this page again for the next child: its rows replace these.
        rows.clear();

        //Creating a Request Queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        // Creating the JSON request body
        JSONObject obj = new JSONObject();

        try {

            // None of these puts can throw for string values; if a stored value is null, org.json
            // removes the key instead of adding it.
            obj.put("customer_id", customer_id);
            obj.put("api_key", api_key);
            obj.put("admission_num", admission_num);

        } catch (JSONException e) {

            e.printStackTrace();

        }

        // POSTs obj as the JSON body; Volley delivers both callbacks on the main thread, so
        // jsonProcess can touch views directly.
        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.POST, track_url, obj, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.d("Response_route_list", response.toString());
                    // The parsed object is turned back into text because jsonProcess takes a raw
                    // string.
                    jsonProcess(response.toString());
                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

        }, new Response.ErrorListener() {

            // Errors are only logged, so on failure the list keeps its previous or empty contents
            // and the user sees no message.
            @Override
            public void onErrorResponse(VolleyError error) {


                //Capture the ERROR_MESSAGE
                Log.d("mylog", "Volley error : " + error.toString());


            }

        }) {

            @Override
            protected Map<String, String> getParams() {
                // Copies each paramHash entry into a new map and logs every pair; when paramHash
                // is null it returns null.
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
                // Builds a new map on each call holding only the Content-Type entry.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };

        requestQueue.add(myRequest);


    }


    /**
     * Parses the JSON returned by the Volley request and fills the list
     *
     * @param sreturn the response body
     */
    private void jsonProcess(String sreturn) {
        try {

            // On a parse failure the field keeps any earlier response; on a first call it stays
            // null, so nothing below runs and the list is not rebound.
            responseObject_Route = new JSONObject(sreturn);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseObject_Route != null) {

            String message = null;
            Boolean result = false;


            try {
                // getString throws when "message" is missing, which skips the toast; the result
                // check still runs in its own try.
                message = responseObject_Route.getString("message");
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {

                e.printStackTrace();

            }


            try {
                // org.json's getBoolean also accepts the strings "true" and "false"; any other
                // value throws and leaves result false.
                result = responseObject_Route.getBoolean("result");

            } catch (JSONException e1) {
                e1.printStackTrace();
            }


            // Result defaults to false, so a missing or non-boolean "result" field skips building
            // rows, but the adapter below is still set with whatever rows already holds.
            if (result) {

                // One try covers all three sections, so a bad field stops the rest but keeps rows
                // already added. For example, if route_points[2] lacks actual_time, rows hold
                // trip_start, points 0 and 1, and no trip_end.
                try {

                    if (responseObject_Route.has("trip_start")){

                        JSONObject JsonObject_status = responseObject_Route.getJSONObject("trip_start");

                        String pickup_point = JsonObject_status.getString("trip_start_point");
                        String actual_Time = JsonObject_status.getString("actual_start_time");
                        String estimated_Time = JsonObject_status.getString("trip_start_time");

                        // Modelclass_Track takes point, estimated time, actual time, so
                        // trip_start_time becomes the estimated time.
                        Modelclass_Track track = new Modelclass_Track(pickup_point, estimated_Time, actual_Time);
                        rows.add(track);

                    }

                    // One ResponseObject is reused, so after the loop it holds only the last route
                    // point's coordinates, name and id.
                    ResponseObject resObj = new ResponseObject();

                    // Defaults to an empty array, so a missing route_points key runs the loop zero
                    // times.
                    JSONArray status = new JSONArray();


                    if (responseObject_Route.has("route_points")) {

                        status = responseObject_Route.getJSONArray("route_points");

                    }


                    for (int i = 0; i < status.length(); i++) {

                        JSONObject rec = new JSONObject();
                        rec = status.getJSONObject(i);


                        // getDouble throws if a coordinate is neither a number nor a numeric
                        // string, which aborts the remaining rows.
                        Double pickup_point_latitude = rec.getDouble("pickup_point_latitude");
                        Double pickup_point_longitude = rec.getDouble("pickup_point_longitude");
                        String estimated_Time = rec.getString("estimated_time");
                        String actual_Time = rec.getString("actual_time");
                        String pickup_point = rec.getString("pickup_point");
                        String pickup_point_id = rec.getString("pickup_point_id");

                        resObj.latitude = pickup_point_latitude;
                        resObj.longitude = pickup_point_longitude;
                        resObj.pickup_point = pickup_point;
                        resObj.point_id = pickup_point_id;


                        Modelclass_Track track = new Modelclass_Track(pickup_point, estimated_Time, actual_Time);
                        rows.add(track);

                    }

                    // Appended last, so the list reads start point, route points, end point.
                    if (responseObject_Route.has("trip_end")){

                        JSONObject JsonObject_status = responseObject_Route.getJSONObject("trip_end");

                        String pickup_point = JsonObject_status.getString("trip_end_point");
                        String actual_Time = JsonObject_status.getString("actual_end_time");
                        String estimated_Time = JsonObject_status.getString("trip_end_time");

                        Modelclass_Track track = new Modelclass_Track(pickup_point, estimated_Time, actual_Time);
                        rows.add(track);

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            try {

                // A new adapter wraps the same rows list on every response, replacing the list
                // view's previous adapter.
                ListTrackAdapter listAdapter = new ListTrackAdapter(context, R.layout.pickup_list_item, rows);

                listview.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();

            } catch (Exception e) {

                e.printStackTrace();

            }


        }

    }

}
