/*
 * Shows a guardian the drop route of a trip as a list and lets them switch the drop point. On view
 * creation it reads stored credentials, POSTs them to the route endpoint with Volley and, in
 * jsonProcess, turns the answer into ordered rows (start, route points, end) that a DropAdapter
 * renders. The same parse stores trip and destination coordinates in static Status_Class fields.
 * When the adapter invokes the click callback, switchLocationCallApi sends the chosen point with
 * the trip id saved earlier and, on success, replaces the screen with RouteFragment. The back key
 * clears the back stack and returns to BusFragment.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.veltavex.parent.Models.Modelclass_Route;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.Status_Class;
import com.veltavex.parent.adapter.DropAdapter;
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

public class ListViewFragmentDrop extends Fragment {


    Spinner spinner;

    int guardian_list_size = 0;
    /**
     * Rows shown by the list, in display order. The list is cleared at the start of each route
     * request and filled by jsonProcess, and this same list instance is handed to the DropAdapter.
     */
    ArrayList<Modelclass_Route> rows = new ArrayList<Modelclass_Route>();
    ListView listview;

    Intent intent;
    String customer_id;
    String api_key;
    String admission_num;



    String switchResponse = null;



    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    HashMap<String, String> paramHash;



    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;
    DropAdapter custom_adapter;
    JSONObject objJsonObject = new JSONObject();
    JSONObject responseObject = new JSONObject();
    /**
     * Holds the last parsed route answer. Because it is a field, a failed parse leaves the
     * previous answer in place, or null before the first success.
     */
    JSONObject responseObject_Route;
    ProgressBar progressBar;

  String     route_based_url;


    TextView title;
    Context context;
    SharedPreferences datePreferences;
    int checkWhichButtonClicked;

    List<StudentDetailsList> studentDetailsLists;
    String user_id;

//Switches to the clicked drop point
    DropAdapter.OnClickPickUpPointItem onClickPickUpPointItem = new DropAdapter.OnClickPickUpPointItem() {
        @Override
        public void onClickItem(String pickupPointId) {
            // The trip type is fixed to drop here. It is sent to the switch endpoint and passed on
            // to RouteFragment as trip_type.
            switchLocationCallApi("drop", pickupPointId);
        }


    };
    List<SpinnerCustomList> spinnerItemList;

    public ListViewFragmentDrop() {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_drop, container, false);
        // The context must be set before the preference and network helpers below, since they all
        // take it.
        this.context = getActivity();
        jsonParsingURL = new JsonParsingURL();
        fetchSharedPreferences();
        // initialiseValues reads the URL from the JsonParsingURL created just above, so it must
        // run after that line. initializeClass then replaces it with a fresh instance and creates
        // the network checker used further down.
        initialiseValues();
        initializeClass();

        Drawable draw1 = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(draw1);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        // Stays hidden until a drop point switch is requested; the route load itself does not show
        // it.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
//ListView showing route details
        listview = (ListView) rootView.findViewById(R.id.list_drop);
        // When offline, only a toast is shown and the list stays empty; nothing retries when the
        // network returns.
        if (checkNetworkConnection.isOnline()) {
            // Clearing the adapter first keeps any earlier list off screen while the new request
            // runs.
            listview.setAdapter(null);
            getRouteDetails_volley();

        } else {
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();

        }


        return rootView;
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    private void initialiseValues() {
      route_based_url =jsonParsingURL.route_based_json_url;
    }

    private void fetchSharedPreferences() {
        // Credentials are read once per view creation and reused by the route request and the
        // switch bundle.
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("", context);
    }

    /**
     * The host must be an AppCompatActivity with a support action bar; otherwise the cast or the
     * logo call throws before super.onAttach runs.
     */
    @Override
    public void onAttach(Activity activity) {

        ((AppCompatActivity) activity).getSupportActionBar().setLogo(null);
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so that its key listener receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up event is handled, so one press navigates once. Other keys return
                // false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
//clears the back stack and returns to the bus screen
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    // When entries exist, the top one is popped at once and the empty transaction
                    // begun above is committed. The next call then clears every remaining entry.
                    int noOfStacks = fm.getBackStackEntryCount();
                    if (noOfStacks > 0) {
                        fm.popBackStackImmediate();
                        fragmentTransaction.commit();
                    }
                    if (fm != null) {
                        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    // BusFragment replaces the container content and is added to the back stack.
                    // Returning true consumes the back press, so the activity is not left.
                    BusFragment  busFragment = new BusFragment();
                    FragmentTransaction fragmentTransaction2 = fm.beginTransaction();
                    fragmentTransaction2.addToBackStack(null);
                    fragmentTransaction2.replace(R.id.container_body,  busFragment);
                    fragmentTransaction2.commit();

                    return true;
                }
                return false;
            }
        });
    }

    private void getRouteDetails_volley() {


        // Emptied before the request so that a reload does not append to earlier rows.
        rows.clear();
        // A new Volley queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        JSONObject req_route_list = new JSONObject();
        try {
            req_route_list.put("customer_id", customer_id);
            req_route_list.put("api_key", api_key);
            req_route_list.put("admission_num", admission_num);
            Log.v("req_route_list:", route_based_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The three credentials go as the JSON body of a POST. Volley delivers both callbacks on
        // the main thread, where jsonProcess touches the list view.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, route_based_url, req_route_list, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response_route_list", response.toString());
                    // The object is turned back into text and parsed again by jsonProcess; any
                    // exception there is only logged.
                    jsonProcess(response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged. The list stays empty and no message is
                // shown.
                Log.d("mylog", "Volley error : " + error.toString());

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Returns null when no parameter map is set; otherwise it copies and logs each
                // entry.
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
                // Supplies a single Content-Type header; no other headers are added.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }


        };
        queue.add(request);

    }

    /**
     * Parses the route response and fills the drop point list
     *
     * @param response has response String which is used to convert in JSON object
     */
    private void jsonProcess(String response) {
        try {

            // If the text is not valid JSON, the field keeps its old value. The checks below then
            // work on the previous answer, or stop on null the first time.
            responseObject_Route = new JSONObject(response);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseObject_Route != null) {


            String message = "";
            try {
                message = responseObject_Route.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            boolean status = false;
            try {
                // A missing or non-boolean result leaves status false, so no rows are added.
                // Because rows was cleared before the request, no adapter is set.
                status = responseObject_Route.getBoolean("result");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (status) {
                // Any exception inside this block stops parsing at that point but keeps the rows
                // already added. For example, if the third route point lacks pickup_point_id, the
                // list shows the start row and the first two points but no end row.
                try {


                    // The start row carries a time but zero coordinates and an empty point id.
                    if (responseObject_Route.has("drop_start")) {
                        JSONObject object_dropstart = responseObject_Route.getJSONObject("drop_start");
                        String route_name_start = object_dropstart.getString("trip_start_point");
                        Log.v("points", route_name_start);
                        String timing = object_dropstart.getString("trip_start_time");

                        Modelclass_Route dropstart = new Modelclass_Route(route_name_start, timing, 0.0, 0.0, "");
                        rows.add(dropstart);
                    }
                    // The drop object supplies the trip id kept in Status_Class.route_id, which
                    // getJSONData later sends as trip_id. If the answer has no drop object, that
                    // static value keeps whatever it held before.
                    if (responseObject_Route.has("drop")) {
                        JSONObject objectpickup = responseObject_Route.getJSONObject("drop");
                        Log.v("switchOrChangeLocation", "called" + objectpickup);
                        // The point coordinates are read as strings and kept as text in the static
                        // fields.
                        String lat = objectpickup.getString("pickup_point_latitude");
                        String lon = objectpickup.getString("pickup_point_longitude");
                        String trip_id = objectpickup.getString("trip_id");
                        Status_Class.point_lat = lat;
                        Status_Class.point_lon = lon;
                        Status_Class.route_id = trip_id;
                    }
                    // This one object is overwritten on each pass, so after the loop it holds the
                    // values of the last point.
                    ResponseObject pickup_item = new ResponseObject();
                    JSONArray jsonarray;
                    if (responseObject_Route.has("drop_route_points")) {
                        jsonarray = responseObject_Route.getJSONArray("drop_route_points");

                        // Points are added in array order, after the optional start row.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobj = new JSONObject();
                            jsonobj = jsonarray.getJSONObject(i);
                            // getDouble also accepts numeric strings. A value that is neither a
                            // number nor a numeric string throws and ends parsing through the
                            // outer catch.
                            Double latitude = jsonobj.getDouble("pickup_point_latitude");
                            Double longitude = jsonobj.getDouble("pickup_point_longitude");
                            String pickup_point = jsonobj.getString("pickup_point");
                            Log.v("points", pickup_point);
                            String pickup_point_id = jsonobj.getString("pickup_point_id");
                            pickup_item.latitude = latitude;
                            pickup_item.longitude = longitude;
                            pickup_item.pickup_point = pickup_point;
                            pickup_item.point_id = pickup_point_id;

                            // Route point rows have an empty time and carry real coordinates and
                            // the point id.
                            Modelclass_Route Dropitem = new Modelclass_Route(pickup_point, "", latitude, longitude, pickup_point_id);
                            rows.add(Dropitem);

                            // Reads "drop" on every iteration and discards the result; an answer
                            // without "drop" gives null here and the remaining points still follow.
                            JSONObject object_dropend = responseObject_Route.optJSONObject("drop");

                        }
                    }

                    // Example: with a start, three points and an end, rows holds five entries,
                    // start first and end last, both with zero coordinates.
                    if (responseObject_Route.has("drop_end")) {


                        JSONObject object_dropend = responseObject_Route.getJSONObject("drop_end");
                        String route_name_end = object_dropend.getString("trip_end_point");
                        String route_end_time = object_dropend.getString("trip_end_time");
                        Log.v("points", route_name_end);

                        Modelclass_Route dropend = new Modelclass_Route(route_name_end, route_end_time, 0.0, 0.0, "");
                        rows.add(dropend);

                        // The end coordinates, again as strings, become the destination in
                        // Status_Class. They are read after the end row is added, so a missing
                        // latitude still leaves that row in the list.
                        String latitude = object_dropend.getString("trip_end_latitude");
                        String longitude = object_dropend.getString("trip_end_longitude");

                        Status_Class.dest_lat = latitude;
                        Status_Class.dest_lon = longitude;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.v("drop_items_list", "cld " + rows.size());
            // With no rows, the list keeps whatever adapter it had before, which is none after
            // onCreateView cleared it.
            if (rows.size() > 0)

            {
                try {
                    // The adapter gets the shared rows list, the progress bar and the click
                    // callback that leads to switchLocationCallApi.
                    custom_adapter = new DropAdapter(context, R.layout.pickup_list_item, rows, progressBar, onClickPickUpPointItem);
                    listview.setAdapter(custom_adapter);
                    custom_adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }
    }


    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or mobile
     * network also reports that state. Any other transport, or no active network, gives false.
     */
    public static boolean isConnected(Context mContext) {
        ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))

            {
                return true;
            }


        }
        return false;
    }

    /**
     * Requests switching to the given drop point and opens the route screen on success
     */
    private void switchLocationCallApi(String tripType, String pickupPointId) {

        // Shown before the call and hidden again in both callbacks.
        progressBar.setVisibility(View.VISIBLE);

        JsonParsingURL urls = new JsonParsingURL();
        String switchLocURL = urls.switch_loc;
        // The request body is built from stored preferences and the trip id saved by jsonProcess.
        final JSONObject inputJson = getJSONData(tripType, pickupPointId);


        ApiManager.getInstance().callApi(context, switchLocURL, inputJson, false, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object, int code) {

                progressBar.setVisibility(View.INVISIBLE);

                Log.v("switch_response", "" + object);

                String message = null;
                try {

                    // result is read before message, so a missing result skips both the navigation
                    // and the message read, leaving message null for the toast.
                    boolean status = object.getBoolean("result");

                    message = object.getString("message");

                   // The getActivity check skips navigation when the fragment is no longer
                   // attached, while the toast below still runs.
                   if (status && getActivity() != null) {


                       FragmentManager fm = getActivity().getSupportFragmentManager();
                       FragmentTransaction fragmentTransaction = fm.beginTransaction();
                       Fragment routeFrag = new RouteFragment();

                       if (fm != null) {
                           // All back stack entries are cleared before the route screen is added
                           // as a new entry.
                           fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                       }
                       // The bundle gives RouteFragment the stored student name and image URL, the
                       // credentials and the trip type passed in.
                       Bundle bundle = new Bundle();
                       bundle.putString("studentName", new SharedPreference().GetString("student_name", context));
                       bundle.putString("customer_id", customer_id);
                       bundle.putString("api_key", api_key);
                       bundle.putString("admissionNo", new SharedPreference().GetString("", context));
                       bundle.putString("image_name_url", new SharedPreference().GetString("student_img_url", context));
                       bundle.putString("trip_type", tripType);
                       routeFrag.setArguments(bundle);

                       fragmentTransaction.replace(R.id.container_body, routeFrag);
                       fragmentTransaction.addToBackStack(null);
                       fragmentTransaction.commit();
                   }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The server message is shown whether or not the switch succeeded, as long as the
                // answer was read.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(JSONObject object, int code) {
                progressBar.setVisibility(View.INVISIBLE);
                // On an error answer only a generic message is shown, and the list is left as it
                // was.
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Builds the switch request body. If a put throws, the object is returned with only the keys
     * added before that put.
     */
    private JSONObject getJSONData(String tripType, String pickup_id) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("customer_id", new SharedPreference().GetString("customerid", context));
            jsonObject.put("api_key", new SharedPreference().GetString("apikey", context));
            jsonObject.put("admission_num", new SharedPreference().GetString("", context));
            jsonObject.put("trip_id", Status_Class.route_id);
            jsonObject.put("pickup_point_id", pickup_id);
            jsonObject.put("trip_type", tripType);
            // Sends the language code of the default locale, for example en for English.
            jsonObject.put("language", Locale.getDefault().getLanguage());
            Log.v("switch_loc_input", new JsonParsingURL().switch_loc);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Keeps its request and response objects in the fragment fields and builds rows from the
     * response when the task finishes. Unlike jsonProcess, it adds no start row and stores nothing
     * in Status_Class.
     */
    public class GuardianListTask extends AsyncTask<String, String, String> {


        /**
         * Read when the task is constructed, so the task must be created after onCreateView has
         * set jsonParsingURL.
         */
        String URL = jsonParsingURL.routeBasedStudent;

        @Override
        protected String doInBackground(String... f_url) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            Log.v("list_drop", URL);
            // Both shared objects are replaced with empty ones on each run, so a previous answer
            // never carries over.
            objJsonObject = new JSONObject();
            responseObject = new JSONObject();


            try {
                // The progress bar is shown here and hidden again in onPostExecute.
                progressBar.setVisibility(View.VISIBLE);

                try {
                    String lang = Locale.getDefault().getLanguage();
                    objJsonObject.put("customer_id", customer_id);
                    objJsonObject.put("api_key", api_key);
                    objJsonObject.put("admission_num", admission_num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String file_url) {

            progressBar.setVisibility(View.INVISIBLE);
            // A new list replaces the field, so an adapter built by jsonProcess keeps the old list
            // while this task's adapter gets the new one.
            rows = new ArrayList<Modelclass_Route>();
            if (responseObject != null) {


                String message = "";
                try {
                    message = responseObject.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                boolean status = false;
                try {
                    // A missing result leaves status false and the rows empty.
                    status = responseObject.getBoolean("result");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (status) {
                    try {

                        ResponseObject pickup_item = new ResponseObject();
                        JSONArray jsonarray = new JSONArray();

                        if (responseObject.has("drop_route_points")) {

                            jsonarray = responseObject.getJSONArray("drop_route_points");

                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobj = new JSONObject();
                                jsonobj = jsonarray.getJSONObject(i);
                                Double latitude = jsonobj.getDouble("pickup_point_latitude");
                                Double longitude = jsonobj.getDouble("pickup_point_longitude");
                                String pickup_point = jsonobj.getString("pickup_point");
                                String pickup_point_id = jsonobj.getString("pickup_point_id");
                                pickup_item.latitude = latitude;
                                pickup_item.longitude = longitude;
                                pickup_item.pickup_point = pickup_point;
                                pickup_item.point_id = pickup_point_id;

                                Modelclass_Route Dropitem = new Modelclass_Route(pickup_point, "", latitude, longitude, pickup_point_id);
                                rows.add(Dropitem);

                            }
                        }
                        // The end row is added after the points, with zero coordinates and an
                        // empty id; no destination is stored.
                        if (responseObject.has("drop_end")) {


                            JSONObject object_dropend = responseObject.getJSONObject("drop_end");
                            String route_name_end = object_dropend.getString("trip_end_point");
                            String route_end_time = object_dropend.getString("trip_end_time");


                            Modelclass_Route dropend = new Modelclass_Route(route_name_end, route_end_time, 0.0, 0.0, "");
                            rows.add(dropend);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();


                    }

                }


            }


            try {
                // The adapter is set even when rows is empty, which clears any list shown before.
                custom_adapter = new DropAdapter(context, R.layout.pickup_list_item, rows, progressBar, onClickPickUpPointItem);
                listview.setAdapter(custom_adapter);

                custom_adapter.notifyDataSetChanged();

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


}
