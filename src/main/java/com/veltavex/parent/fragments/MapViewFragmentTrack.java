/*
 * Shows a vehicle's route on a map and follows its live position, with an estimated arrival time
 * and distance for the student's pickup point. When the fragment first becomes visible, a
 * background call returns a list of route points: the vehicle first, then the school, then the
 * pickup points. These are drawn as markers, and the pickup points are sent in groups to the
 * Directions web service. Each response is drawn as a red line, and its per-step start locations,
 * durations and distances are added to parallel lists. A handler loop then polls the tracking
 * endpoint every few seconds, animates the vehicle marker and camera, and uses those step lists
 * for the estimate. The static flag Status_Class.MAP_COMPLETE_RUN_DECISION gates the loop: it is
 * set when the view is created or resumed and cleared on pause or stop.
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
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CallBack;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.PathJSONParser;
import com.veltavex.parent.Utils.RequestObject;
import com.veltavex.parent.Utils.Status_Class;
import com.veltavex.parent.Utils.TarckSingleVehicleCall;
import com.veltavex.parent.Utils.VehicleLocationMarker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route data (requestCompleted) and the map (onMapReady) arrive independently, and both lead
 * to drawRouteOnMap. onMapReady draws only when markers is already set, so the route appears after
 * the route data has arrived and the map is ready. The polling loop reads and writes the same
 * fields on the main thread, while ParserTask fills the estimation lists from its worker thread.
 */
public class MapViewFragmentTrack extends Fragment implements CallBack, OnMapReadyCallback {

    /**
     * Request code sent with the fine-location permission request, so the permission result can be
     * matched to this request.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 120;
    View rootView;
    GoogleMap googleMap;
    ImageView call_btn,driver_img_tv;
    TextView driver_name_tv,student_title,estimated_msg_tv;
    /**
     * Route points from the route call, ordered as the vehicle, the school, then pickup points.
     * CurrentPosTask replaces it with an empty list on each tick, but markers already on the map
     * are not affected.
     */
    private ArrayList<VehicleLocationMarker> markers;
    Context context;
    Bitmap smallMarker;
    LatLng school;
    RelativeLayout estimated_window;
    /**
     * Filled in step with Estimationtime_list and Estimation_Distance_for_show, one entry per
     * Directions step: the step's start location, its duration in seconds, and its distance in
     * meters. Index i in all three lists refers to the same step.
     */
    ArrayList<LatLng> Estimationtime_latlng_list = new ArrayList<>();
    ArrayList<Double> Estimationtime_list = new ArrayList<>();
    /**
     * Rebuilt on every estimate from the distance between the current vehicle position and each
     * step start; it has the same length as Estimationtime_latlng_list.
     */
    ArrayList<Double> Estimation_Distance = new ArrayList<>();
    /**
     * Rebuilt on every pickup-point estimate from the distance between the pickup point and each
     * step start; the nearest entry marks the pickup point's step.
     */
    ArrayList<Double> Estimation_Distance_for_pickup_point = new ArrayList<>();
    /**
     * Zoom used for the first camera move. After that tick it is replaced with the map's current
     * zoom, so a zoom level the user picks is kept across polls.
     */
    float targetZoom=18;
    /**
     * False until the first poll has used targetZoom, which tells the poll when to start reading
     * the live zoom.
     */
    boolean targetZoomachieved=false;
    /**
     * Scratch values written by parse_for_estimationtime for the step being read.
     */
    Double lon=0.0;
    Double lat=0.0;
    ArrayList<Double> Estimation_Distance_for_show = new ArrayList<>();
    /**
     * Holds the one marker added for the vehicle entry. Each poll moves element 0.
     */
    ArrayList<Marker> vehiclemarker = new ArrayList<>();
    LatLng lastbus;
    /**
     * times is written per step by parse_for_estimationtime. Driver_name is taken from the vehicle
     * entry and reused in the vehicle marker's snippet on each poll.
     */
    String studentId,times,imeiString,apikeyString,imageurl_local,Driver_name,admissionNumber,studentName;
    /**
     * Written by CurrentPosTask on its worker thread and read in its onPostExecute, which is how
     * the response passes between the two.
     */
    JSONObject responseObject;
    private boolean isDataLoaded;
    MarkerOptions marker;
    SharedPreferences preferences;
    private int width, height;
    /**
     * Request body reused by every CurrentPosTask; each tick's put calls overwrite the same keys.
     */
    JSONObject objJsonObject = new JSONObject();
    private TrackCallBack mCallback;
    String ss,direction,customer_id,api_key;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * fragment. Both the poll loop and its removal use this one instance.
     */
    Handler handler = new Handler();
    ArrayList<LatLng> markersList = new ArrayList<>();
    /**
     * Collects every route point after the vehicle and school entries, in list order, as input to
     * displayPredefinedMap.
     */
    ArrayList<LatLng> pickup_points_directional_map = new ArrayList<>();

    boolean estimated_time_display=false,redirection=false;

    public interface TrackCallBack {
        public void onProcessFilter(Double result);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Inflates the layout, prepares a 100x100 bus icon, and reads the customer id, API key and
     * admission number from SharedPreference. It then requests the child map, whose onMapReady
     * runs later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        rootView = inflater.inflate(R.layout.map_layout_for_track, container, false);
        // Set before onResume runs, so the first onResume skips its own post. On first show,
        // polling is started by drawRouteOnMap instead. Only a resume after onPause or onStop
        // restarts the loop from onResume.
        Status_Class.MAP_COMPLETE_RUN_DECISION=true;
        BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_track_bus);
        smallMarker = bitmapdraw.getBitmap();
        // Scaling without filtering (last argument false) keeps the icon a fixed 100x100 pixels
        // regardless of the drawable's density.
        smallMarker = Bitmap.createScaledBitmap(smallMarker, 100, 100, false);
        customer_id = new SharedPreference().GetString("customer_id",context);
        api_key = new SharedPreference().GetString("api_key",context);
        admissionNumber = new SharedPreference().GetString("admission_num",context);
        // The map is a child fragment declared in the layout, so it is found through the child
        // manager, not the activity's.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment);
        mapFragment.getMapAsync(this);

        // The screen size is used later as the area that newLatLngBounds fits the route into.
        getSreenDimanstions();
        return rootView;
    }

    /**
     * Clearing the flag and removing pending runs stops the loop. A CurrentPosTask already in
     * flight still posts run once more, but that run sees the cleared flag and removes itself
     * without starting a request.
     */
    @Override
    public void onPause() {
        super.onPause();
        Status_Class.MAP_COMPLETE_RUN_DECISION=false;
        handler.removeCallbacks(run);

    }

    @Override
    public void onStop() {
        Status_Class.MAP_COMPLETE_RUN_DECISION=false;
        handler.removeCallbacks(run);
        super.onStop();
    }

    /**
     * One tick of the poll loop. When online with the flag set, it starts CurrentPosTask, whose
     * onPostExecute posts the next tick 4 seconds later; the runnable itself does not re-post in
     * that case. When the flag is clear it removes pending posts and the loop ends. When offline
     * it checks again in 8 seconds without making a request.
     */
    Runnable run = new Runnable() {
        public void run() {
            if(isConnected(context)) {

                try {
                    Log.e("insidebfbj","");
                    if (Status_Class.MAP_COMPLETE_RUN_DECISION) {

                        try {
                            (new CurrentPosTask()).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            handler.removeCallbacks(run);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    handler.postDelayed(run, 8000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Restarts the loop 4 seconds after a resume that follows a pause or stop. It also sets a key
     * listener that returns false for every key, so the back key and all others pass on to the
     * activity.
     */
    @Override
    public void onResume() {
            super.onResume();
            Log.e("OnResume","safafafa");
            if (!Status_Class.MAP_COMPLETE_RUN_DECISION) {
                Status_Class.MAP_COMPLETE_RUN_DECISION = true;
                try {
                    handler.postDelayed(run, 4000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The view must be focusable and hold focus to receive key events at all.
            this.getView().setFocusableInTouchMode(true);
            this.getView().requestFocus();
            this.getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int action = event.getAction();
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    return false;
                }
            });
    }
    /**
     * Adds one marker per route point and fits the camera to all of them. Entry 0 gets the bus
     * icon and is kept in vehiclemarker; entry 1 gets the school icon. Later entries get numbered
     * bubbles: blue when both coordinates equal the student's pickup point as strings, green
     * otherwise. If only the latitude matches, no icon is set and the default marker is shown.
     * Drawing ends by starting the poll loop.
     */
    private void drawRouteOnMap() {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        PolylineOptions poly = new PolylineOptions();
        poly.geodesic(true);
        poly.width(5);
        PolylineOptions poly_pickup_points = new PolylineOptions();
        poly_pickup_points.geodesic(true);
        poly_pickup_points.width(5);

        // Entry indexes decide the icon, so the order of markers has meaning.
        for (int i = 0; i < markers.size(); i++) {
            VehicleLocationMarker gpsData = markers.get(i);
            marker = new MarkerOptions();
            if (i == 0) {
                try {
                    marker.icon(BitmapDescriptorFactory.fromBitmap(smallMarker));
                    marker.position(gpsData.getLatLng());
                    lastbus = new LatLng(gpsData.getLatLng().latitude, gpsData.getLatLng().longitude);
                } catch (Exception e) {
                    // Setting i to the size ends the loop once this iteration finishes, so entries
                    // after a failed vehicle entry are not drawn.
                    i = markers.size();
                    e.printStackTrace();
                }
            } else if (i == 1) {
                marker.icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.school_icon_route));
                marker.position(gpsData.getLatLng());
                school=gpsData.getLatLng();
                Log.e("Marker","pink");
            }else{
                // Every entry from index 2 on is added here, including the pickup point itself, so
                // the directions requests cover all stops in list order.
                pickup_points_directional_map.add(gpsData.getLatLng());
                Log.e("blueeee",
                        Status_Class.point_lat + "####" + gpsData.getLatLng().latitude + "####" + Status_Class.point_lon + "####" + gpsData.getLatLng().longitude);

                // The match is by exact text. For example, a stored "12.50" does not equal
                // Double.toString of 12.5, which is "12.5".
                if (Status_Class.point_lat.equals(Double.toString((gpsData.getLatLng().latitude)))) {
                    if (Status_Class.point_lon.equals(Double.toString(gpsData.getLatLng().longitude))) {
                        IconGenerator iconFactory = new IconGenerator(context);
                        iconFactory.setStyle(IconGenerator.STYLE_BLUE);
                        iconFactory.setTextAppearance(R.style.iconGenText);

                        // Labels start at 1 for the first pickup point: index 2 gives "1", index 3
                        // gives "2".
                        marker.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(i - 1 + "")));

                    }
                } else {

                    IconGenerator iconFactory = new IconGenerator(context);
                    iconFactory.setStyle(IconGenerator.STYLE_GREEN);
                    iconFactory.setTextAppearance(R.style.iconGenText);

                    marker.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(i - 1 + "")));

                }
                marker.position(gpsData.getLatLng());

            }

            marker.title(gpsData.getVehicleInfo());

            if(i == 0){
                Driver_name = gpsData.getVehicleDriver();
            }

            // Snippet lines are the driver, the time and the place. Polling later replaces the
            // vehicle's snippet with the driver and the latest time.
            marker.snippet(gpsData.getVehicleDriver() + "\n" + gpsData.getTime() + "\n" + gpsData.getPlace());
            if (i == 0 ) {
                // Only the vehicle marker's handle is kept, because it is the only marker that
                // moves.
                vehiclemarker.add(googleMap.addMarker(marker));
            } else {
                googleMap.addMarker(marker);
            }
            // Every point is included, so the fitted view covers the vehicle, the school and all
            // stops.
            builder.include(gpsData.getLatLng());

        }
        try {
            // Directions are requested only when at least one pickup point exists beyond the
            // vehicle and school entries.
            if (markers.size() > 2) {
                displayPredefinedMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // build throws IllegalStateException when no point was included, so an empty route ends
        // drawing here. The caller's catch absorbs it, and polling does not start.
        LatLngBounds bounds = builder.build();

        try {
            // Both adapter methods return null, so the map falls back to its default info window
            // showing the title and snippet.
            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker arg0) {

                    int len = 0;
                    try {


                        len = arg0.getSnippet().trim().length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }




                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }

            });
            // Padding of 120 pixels keeps edge markers clear of the screen border.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, 120));
            if (true) {
                // The first poll comes 1 second after drawing. From then on, each CurrentPosTask
                // schedules the next one.
                handler.postDelayed(run, 1000L);
            }
        } catch (Exception e) {
            Log.e("exception", e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Clears the "driverinfo" preferences before the request; requestCompleted later reads name,
     * contact and imageurl from that same file. commit writes synchronously, so the clear finishes
     * before the request is started. Passing this as the callback delivers the result to
     * requestCompleted.
     */
    private void webServiceCall() {
        SharedPreferences sharedPreferences =  context.getSharedPreferences("driverinfo", Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().commit();
        if (isConnected(context)) {
            // A missing customer id means no stored login, so the user is asked to log in again
            // instead of sending a request.
            if(customer_id!=null) {
                RequestObject li = new RequestObject();
                li.api_key = api_key;
                li.studentName = studentName;
                li.admissionNumber = admissionNumber;
                li.customer_id = customer_id;
                try {
                    new TarckSingleVehicleCall(context, li, this, li.customer_id, li.api_key, li.studentName, li.admissionNumber).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(context, getResources().getString(R.string.Please_logout_and_login_Again),Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.no_network),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Loads the route only the first time the page becomes visible; isDataLoaded stops repeated
     * visibility changes from sending another request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isDataLoaded) {
            webServiceCall();
            isDataLoaded = true;
        }
    }
    /**
     * Receives the route list. It shows the driver's name and contact from the "driverinfo"
     * preferences, wires the call button to dial that contact, then stores the list and draws it.
     * A null result is ignored.
     */
    @Override
    public void requestCompleted(Object result) {
        if (result != null) {
            String contact;
            SharedPreferences sharedPreferences =  context.getSharedPreferences("driverinfo", Context.MODE_PRIVATE);
            String name = sharedPreferences.getString("name","");
            contact = sharedPreferences.getString("contact","");
            String img_url = sharedPreferences.getString("imageurl","");
            // getString with a default of "" returns "" when the key is absent, so this branch
            // also runs when no driver details were saved.
            if (name != null) {

                try {
                    driver_name_tv.setText(name + "\n" + contact);


                    call_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL places the call directly instead of opening the dialer,
                            // and it requires the CALL_PHONE permission.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact));
                            context.startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The result must be an ArrayList of VehicleLocationMarker. drawRouteOnMap depends on
            // its order: vehicle, then school, then stops.
            markers = (ArrayList<VehicleLocationMarker>) result;
            Log.e("Marker size",markers.size()+"");

            try {
                drawRouteOnMap();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * Keeps the map, draws the route if it arrived first, and turns on the my-location layer only
     * when location permission is already held.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        if (markers != null) {
            try {
                drawRouteOnMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // setMyLocationEnabled throws SecurityException without the permission, so it is called
        // only after the check passes.
        if (checkPermissionLocation()) {
            googleMap.setMyLocationEnabled(true);
        }
    }
    /**
     * Returns true when fine location is already granted, or below API 23 where permissions are
     * granted at install. Otherwise it shows a rationale dialog or requests the permission
     * directly, and returns false. The layer then stays off until onMapReady runs again.
     */
    public boolean checkPermissionLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // context is the hosting activity (set from getActivity), so the cast holds while
                // the fragment is attached.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= 21) {
                        builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("Location permission is necessary to get the current location!!!");


                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The fragment's own requestPermissions is used so the result goes to
                            // this fragment and not only to the activity.
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_LOCATION);
                        }
                    });
                    builder.create().show();
                } else {
                    // No explanation needed, we can request the permission.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
    /**
     * Estimates arrival at the end of the route from the nearest step. The step start nearest to
     * the vehicle is found, then durations and distances from that step to the last are added up.
     * For example, step durations [60, 120, 90] with the vehicle nearest step 1 give 210 seconds,
     * shown as the current time plus 3 minutes 30 seconds.
     */
    private void show_estimation_time_towards_school(LatLng currentlatlng) {
        try {
            Estimation_Distance = new ArrayList<>();
            Log.e("Estimation_Distance_for_show", Estimation_Distance_for_show.toString());
            Log.e("list_lat", Estimationtime_latlng_list.toString());
            Log.e("list_time", Estimationtime_list.toString());
            for (int i = 0; i < Estimationtime_latlng_list.size(); i++) {

                Estimation_Distance.add(distance(currentlatlng.latitude, currentlatlng.longitude, Estimationtime_latlng_list.get(i).latitude, Estimationtime_latlng_list.get(i).longitude));
            }
            Log.e("Distanceeeeee", Estimation_Distance.toString());
            // With no steps recorded, findMinIndex returns -1 and the get below throws. The catch
            // absorbs it and the window stays as it was.
            int index_of_present_point_in_native_array = findMinIndex(Estimation_Distance);

            Log.e("index", index_of_present_point_in_native_array + "");
            Log.e("value", String.valueOf(Estimation_Distance.get(index_of_present_point_in_native_array)));

            Double time = Double.valueOf(0);
            Double distance = 0.0;

            for (int i = index_of_present_point_in_native_array; i < Estimationtime_list.size(); i++) {

                time += Estimationtime_list.get(i);
                distance += Estimation_Distance_for_show.get(i);
            }
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.SECOND, time.intValue());
            // hh with a gives 12-hour clock time such as "04:35:10 PM".
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");
            Log.e("finalresultssss_mapview", sdf.format(cal.getTime()) + "#" + distance);

            estimated_window.setVisibility(View.VISIBLE);
            estimated_msg_tv.setText("Time of arrival:" + sdf.format(cal.getTime()) + "\n Distance:" + (double)distance + "m");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Estimates the time and distance between the vehicle and the pickup point along the
     * Directions steps. Each is matched to its nearest step start, then the steps in the half-open
     * range from the smaller index to the larger are added up, in either travel direction. For
     * example, vehicle nearest step 5 and pickup nearest step 2 add steps 2, 3 and 4.
     */
    private void show_estimation_time_towards_point(LatLng currentlatlng) {
        try {
            Estimation_Distance = new ArrayList<>();
            Estimation_Distance_for_pickup_point = new ArrayList<>();
            Log.e("list_lat", Estimationtime_latlng_list.toString());
            Log.e("list_time", Estimationtime_list.toString());
            Log.e("Estimation_Distance_for_show", Estimation_Distance_for_show.toString());

            for (int i = 0; i < Estimationtime_latlng_list.size(); i++) {

                Estimation_Distance.add(distance(currentlatlng.latitude, currentlatlng.longitude, Estimationtime_latlng_list.get(i).latitude, Estimationtime_latlng_list.get(i).longitude));
            }
            for (int i = 0; i < Estimationtime_latlng_list.size(); i++) {

                // The pickup point is stored as strings; a value that does not parse throws
                // NumberFormatException, which the outer catch absorbs and no estimate is shown.
                Estimation_Distance_for_pickup_point.add(distance(Double.parseDouble(Status_Class.point_lat), Double.parseDouble(Status_Class.point_lon), Estimationtime_latlng_list.get(i).latitude, Estimationtime_latlng_list.get(i).longitude));
            }
            Log.e("Distanceeeeee", Estimation_Distance.toString());
            int index_of_present_point_in_native_array = findMinIndex(Estimation_Distance);
            int index_of_pickup_point = findMinIndex(Estimation_Distance_for_pickup_point);
            Log.e("index_of_pickup_point", index_of_pickup_point + "");
            Log.e("index", index_of_present_point_in_native_array + "");
            Log.e("value", String.valueOf(Estimation_Distance.get(index_of_present_point_in_native_array)));
            Log.e("valueEstimation_Distance_for_pickup_point", String.valueOf(Estimation_Distance_for_pickup_point.get(index_of_pickup_point)));

            Double time = Double.valueOf(0);
            Double distance = 0.0;

            // When both match the same step the range is empty, so the time is now and the
            // distance 0.
            if (index_of_present_point_in_native_array >= index_of_pickup_point) {

                for (int i = index_of_pickup_point; i < index_of_present_point_in_native_array; i++) {

                    time += Estimationtime_list.get(i);
                    distance += Estimation_Distance_for_show.get(i);
                }
            } else {

                for (int i = index_of_present_point_in_native_array; i < index_of_pickup_point; i++) {

                    time += Estimationtime_list.get(i);
                    distance += Estimation_Distance_for_show.get(i);
                }
            }


            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.SECOND, time.intValue());
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss a");



            Log.e("finalresultssss", sdf.format(cal.getTime()) + "#" + distance);
            Double distance_final;
            // Distances of 1000 m or more are shown in kilometres, so 2500 becomes 2.5 km; below
            // that they stay in meters.
            if (distance >= 1000) {
                distance_final = distance / 1000;
                Log.v("distance_final:",distance_final.toString());
                // The text goes to a static view on TrackFragment rather than to this fragment's
                // own layout.
                TrackFragment.tv_estimated_time.setText("Est.Time : " + sdf.format(cal.getTime()) + " Est.Distance : " + distance_final + "km");
            } else {
                TrackFragment.tv_estimated_time.setText("Est.Time : " + sdf.format(cal.getTime()) + " Est.Distance : " + (double) distance + "m");
            }
        }catch(Exception e)     {
            e.printStackTrace();
        }

    }
    /**
     * Applies the initial-bearing formula to the arguments as given; Math.sin and Math.cos treat
     * them as radians. The atan2 result is converted to degrees and normalised into the range 0 to
     * 360. Subtracting it from 360 then reverses the sense, so 90 becomes 270 and 0 becomes 360.
     */
    private double angleBteweenCoordinate(double lat1, double long1, double lat2,
                                          double long2) {



        double dLon = (long2 - long1);



        double y = Math.sin(dLon) * Math.cos(lat2);

        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)

                * Math.cos(lat2) * Math.cos(dLon);



        double brng = Math.atan2(y, x);



        brng = Math.toDegrees(brng);

        brng = (brng + 360) % 360;

        brng = 360 - brng;



        return brng;

    }
    /**
     * Splits the pickup points into groups of 23 and sends one Directions request per group. Each
     * next group starts on the last point of the previous one, so the drawn segments join. Each
     * group runs its own ReadTask, so lines are drawn and steps appended to the estimation lists
     * in the order responses finish.
     */
    private void displayPredefinedMap() {
        markersList = new ArrayList<>();
        if (pickup_points_directional_map != null) {
            int end_offset;

            int start_offset = 0;
            int group_size = 23;
            int loops;

            for (int i = 0; i < pickup_points_directional_map.size(); i++) {
                LatLng platLng = pickup_points_directional_map.get(i);
                markersList.add(platLng);

            }
            Log.e("finalvalueeeeees", markersList.toString());


            // Number of requests, rounded up: 50 points give 50 / 23 = 2 with remainder 4, so 3
            // loops.
            loops = markersList.size() / group_size;
            if ((markersList.size() % group_size) > 0) {
                loops += 1;
            }

            Log.e("loops", "" + loops);
            for (int i = 0; i < loops; i++) {

                end_offset = group_size + start_offset;
                List<LatLng> sub_markersList = new ArrayList<>();
                // Indices past the end throw inside the try and are skipped. With 50 points the
                // groups are 0–22, 22–44 and 44–49, and indices 50–66 of the last pass add
                // nothing.
                for (int j = start_offset; j < end_offset; j++) {
                    LatLng platLng;
                    try {
                        platLng = markersList.get(j);
                        sub_markersList.add(markersList.get(j));
                        Log.e(markersList.get(j)+"","each values");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    start_offset++;

                }
                // Consecutive groups share their boundary point
                start_offset = start_offset - 1;
                end_offset = start_offset + group_size;
                Log.e(sub_markersList.toString(),"subvalues");

                String url = null;
                try {
                    url = getMapsApiDirectionsUrl(sub_markersList);
                }catch(Exception e){
                    Toast.makeText(context,getResources().getString(R.string.try_after_some_time_text),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                ReadTask downloadTask = new ReadTask();
                downloadTask.execute(url);

            }


        }
    }
    /**
     * Builds a Directions request URL. The first point is the origin, the last is the destination,
     * and all points, ends included, are listed as waypoints separated by "|" with no trailing
     * one. For A, B, C it gives
     * origin=A&destination=C&waypoints=optimize:false|A|B|C&key=…&sensor=false. optimize:false
     * keeps the stops in list order.
     */
    private String getMapsApiDirectionsUrl(List<LatLng> waypoints) {
        String way_point;
        String waypoint;
        way_point = "waypoints=optimize:false|";
        for (int i = 0; i < waypoints.size(); i++) {
            if (waypoints.size() - 2 == i) {
                LatLng point = waypoints.get(i);
                way_point = way_point + point.latitude + "," + point.longitude + "|";
            } else if (waypoints.size() - 1 == i) {
                LatLng point = waypoints.get(i);
                way_point = way_point + point.latitude + "," + point.longitude;
            } else {
                LatLng point = waypoints.get(i);
                way_point = way_point + point.latitude + "," + point.longitude + "|";
            }

        }

        String Key = "key=" + getResources().getString(R.string.server_key);
        waypoint = way_point + "&" + Key + "&sensor=false";
        // An empty list throws IndexOutOfBoundsException here, and the caller's catch shows a
        // retry message.
        LatLng start_point = waypoints.get(0);
        LatLng end_point = waypoints.get(waypoints.size() - 1);
        String origin = "origin=" + String.valueOf(start_point.latitude + "," + start_point.longitude);

        String destination = "destination=" + String.valueOf(end_point.latitude + "," + end_point.longitude);
        String parameters = origin + "&" + destination
                + "&" + waypoint;
        waypoint = "https://maps.googleapis.com/maps/api/directions/json?";
        String finalUrl = waypoint + parameters;
        Log.v("track_URL",finalUrl);
        return finalUrl;

    }
    /**
     * Downloads the directions response off the main thread. Its onPostExecute, on the main
     * thread, hands the body to a new ParserTask. Any download failure yields an empty string.
     */
    private class ReadTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                HttpConnection http = new HttpConnection();
                data = http.readUrl(url[0]);
                Log.e("DATA", data);
            } catch (Exception e) {
                Log.e("ReadTask Async", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);
        }

    }
    /**
     * Reads a URL's whole response body into one string. Lines are joined without separators,
     * which JSON parsing tolerates. Errors inside the try are logged and give an empty string.
     */
    public class HttpConnection {

        public String readUrl(String mapsApiDirectionsUrl) throws IOException {
            String data = "";
            InputStream iStream = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(mapsApiDirectionsUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                iStream = urlConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
                StringBuffer sb = new StringBuffer();
                String line = "";
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                data = sb.toString();
                br.close();
            } catch (Exception e) {
                Log.d("Excptn while rding url", e.toString());
            } finally {
                iStream.close();
                urlConnection.disconnect();
            }
            return data;
        }
    }
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            Log.e("KKKKKKKKKKKKK", jsonData[0]);
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                PathJSONParser parser = new PathJSONParser();
                routes = parser.parse(jObject);
                // Runs on this worker thread, appending the response's steps to the estimation
                // lists used by the poll's estimate.
                parse_for_estimationtime(jObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = new ArrayList<>();
            PolylineOptions lineOptions = null;
            try {
                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);
                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);
                        points.add(position);
                    }
                    lineOptions.addAll(points);
                    lineOptions.width(7);
                    lineOptions.color(Color.RED);
                }
                // Drawing the polyline of the last route in the Google Map
                if (lineOptions != null) {
                    googleMap.addPolyline(lineOptions);
                }
            } catch (Exception e) {

            }

        }
    }
    /**
     * True only when there is an active network and the Wi-Fi or mobile entry is connected or
     * connecting. An active network of another type, such as Ethernet, yields false because only
     * those two entries are checked.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            android.net.NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return (mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting());
        }
        return false;
    }
    /**
     * Stores the full display size in pixels for newLatLngBounds, which needs explicit dimensions
     * when fitting bounds.
     */
    private void getSreenDimanstions() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        this.width = width;
        this.height = height;
    }

    public static class MessageEvent {
    }
    /**
     * One poll of the vehicle's current position. onPreExecute fills the request body on the main
     * thread, doInBackground posts it and keeps the parsed reply in responseObject, and
     * onPostExecute updates the marker, the camera and the estimate, then schedules the next tick.
     */
    public class CurrentPosTask extends AsyncTask<String, String, String> {
        JsonParsingURL jsonParsingURL = new JsonParsingURL();
        String URLforsingle_track = jsonParsingURL.track_json_url;

        @Override
        protected void onPreExecute() {
            try {
                Log.v("currentlocparent", URLforsingle_track);
                Log.e(apikeyString + imeiString + "valueeee","fgfffffffff");
                objJsonObject.put("customer_id", customer_id);
                objJsonObject.put("flag", "1");
                objJsonObject.put("api_key", api_key);
                objJsonObject.put("admission_num", admissionNumber);

                // Sends the device's language code, such as "en", with each request.
                String CurrentString = Locale.getDefault().getLanguage();
                objJsonObject.put("language", CurrentString);
                Log.e("currentlocparent_req", objJsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                // Only the connect timeout is set here, at 10 seconds; reading the response has no
                // timeout from this call.
                HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
                HttpPost httpPost = new HttpPost(
                        URLforsingle_track);
                httpPost.setEntity(new StringEntity(objJsonObject.toString()));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                int status = httpResponse.getStatusLine().getStatusCode();
                // 200 represents HTTP OK
                if (status == 200) {
                    String responseString = EntityUtils.toString(httpResponse
                            .getEntity());

                    responseObject = new JSONObject(responseString);
                    Log.e("currentlocparent_response", responseObject.toString());
                } else {
                    throw new Exception("Internet error " + status);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is unused; the reply reaches onPostExecute through responseObject.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs only once a reply has been parsed and the map exists. Whatever happens inside,
            // the next tick is still scheduled at the end.
            if (responseObject != null && googleMap != null) {
                markers = new ArrayList<VehicleLocationMarker>();
                try {
                    if (responseObject.getBoolean("result")) {
                        JSONObject list_obj = responseObject.getJSONObject("list");
                        estimated_time_display = list_obj.getBoolean("estimated_time_display");
                        JSONArray nearByPlacesArray = responseObject.getJSONArray("vehicle_current_position");
                        JSONObject currentLocationObject = new JSONObject();
                        // An empty vehicle_current_position array throws JSONException here, which
                        // leads to the invalid-response toast.
                        currentLocationObject = nearByPlacesArray.getJSONObject(0);
                        String clt = currentLocationObject.getString("loc_current_time");
                        try {
                            // Reformats the server time for the snippet: "14:05:00" becomes
                            // "2:05PM". If parsing fails, the raw string is kept.
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                            Date date = sdf.parse(clt);
                            SimpleDateFormat formattedDate = new SimpleDateFormat("h:mma");
                            clt = formattedDate.format(date);
                            clt = clt.toUpperCase();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Double latitude = currentLocationObject.getDouble("latitude");
                        Log.v("temp_latitude",String.valueOf(latitude));
                        Double longitude = currentLocationObject.getDouble("longitude");
                        Log.v("temp_longitude",String.valueOf(longitude));
                        Log.v("estimated_time_display",String.valueOf(estimated_time_display));
                        String heading_angle_temp = currentLocationObject.getString("heading_angle");

                        float heading_angle = 0;
                        try {
                            heading_angle = Float.parseFloat(heading_angle_temp);
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        LatLng position = new LatLng(latitude, longitude);
                        // The server decides whether the estimate is shown; when it is off, the
                        // estimate row on TrackFragment is hidden.
                        if(estimated_time_display == true){
                            direction = list_obj.getString("direction");

                            if (direction.equals("towards-school")) {
                                show_estimation_time_towards_point(position);

                            } else {
                                show_estimation_time_towards_point(position);
                            }
                        }else{
                            Log.v("layout_estimated_time","hided");
                            TrackFragment.layout_estimated_time.setVisibility(View.GONE);
                        }

                        try {
                            if (!heading_angle_temp.equals("")) {
                                heading_angle = Float.parseFloat(heading_angle_temp);
                            }
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        Log.v("heading_anglee",String.valueOf(heading_angle));

                        //To achieve the user zoom
                        if(targetZoomachieved) {
                            targetZoom = googleMap.getCameraPosition().zoom;
                        }else{
                            targetZoomachieved=true;
                        }
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(new LatLng(latitude, longitude))
                                .zoom(targetZoom)
                                .build();

                        try {

                            // vehiclemarker is empty until the route has been drawn. The get then
                            // throws and is caught, and the camera still moves.
                            vehiclemarker.get(0).setSnippet(Driver_name+"\n"+clt);
                            animateMarker(vehiclemarker.get(0), position, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d("animate marker", "=animating");
                        // The 3-second camera animation matches animateMarker's 3-second duration,
                        // so map and marker move together, and both finish before the next
                        // 4-second tick.
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 3000, null);

                        lastbus = new LatLng(latitude, longitude);
                    }
                } catch (JSONException e) {
                    // A missing key such as "list" or "latitude" lands here: the user sees an
                    // invalid-response toast and the tick is still rescheduled.
                    Toast.makeText(context, context.getString(R.string.InvalideResponse), Toast.LENGTH_SHORT).show();
                    Log.e("ERROR_TRACK", context.getString(R.string.InvalideResponse) + " " + e.getMessage());
                }
            }
            Log.d("inside","");
            try {
                // Removing before posting keeps at most one pending run on this handler, so
                // repeated ticks do not stack up parallel loops.
                handler.removeCallbacks(run);
                handler.postDelayed(run, 4000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves a marker along a straight line in latitude and longitude over 3 seconds, re-posting
     * itself about every 16 ms. A local handler is used, so removing run from the field handler
     * does not cut an animation short. For example, at 1500 ms t is 0.5 and the marker sits
     * midway. The start point goes through a screen projection, which rounds it to a pixel.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = googleMap.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 3000;

        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // When the animation ends, the marker is hidden if hideMarker is true and left
                    // visible otherwise; the poll passes false.
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }
    /**
     * Takes the plain arithmetic mean of each coordinate, not a great-circle midpoint: (10, 20)
     * and (12, 24) give (11, 22).
     */
    private LatLng midPoint(double lat1,double lon1,double lat2,double lon2){
        return new LatLng((lat1 + lat2) / 2.0, (lon1 + lon2) / 2.0);
    }
    /**
     * Walks every step of every leg of every route and appends its start location, duration.value
     * (seconds) and distance.value (meters) to the three estimation lists. All three adds come
     * after every read, so a step that fails to parse adds nothing and the lists stay the same
     * length. Parsing stops at the first failing step; entries already added remain.
     */
    public void parse_for_estimationtime(JSONObject jObject) {
        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");

            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");

                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");

                    for (int k = 0; k < jSteps.length(); k++) {

                        // org.json reads a whole-number JSON value as Integer, which is why
                        // duration.value is cast to Integer.
                        times=((Integer)((JSONObject) ((JSONObject) jSteps.get(k)).get("duration")).get("value")).toString();


                        lon = (Double) ((JSONObject) ((JSONObject) jSteps.get(k)).get("start_location")).get("lng");
                        lat = (Double) ((JSONObject) ((JSONObject) jSteps.get(k)).get("start_location")).get("lat");
                        // Keeps only digits and dots, so a sign would be dropped before parsing.
                        times = times.replaceAll("[^\\.0123456789]", "");
                        JSONObject obj = new JSONObject();

                        JSONObject objtocheckdistance = jSteps.getJSONObject(k);
                        Log.e("jsonObject", objtocheckdistance.toString());

                        obj = objtocheckdistance.getJSONObject("distance");
                        Log.e("jsonObject1", obj.toString());

                        ss = obj.getString("value");
                        Log.e("ss", ss);

                        Estimationtime_latlng_list.add(new LatLng(lat, lon));
                        Estimationtime_list.add(Double.parseDouble(times));
                        Estimation_Distance_for_show.add(Double.parseDouble(ss));

                    }


                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Spherical law of cosines: the central angle in degrees, times 60, gives nautical miles, and
     * times 1852 gives meters. Two points one degree of latitude apart on the same meridian come
     * out at 111,120 m.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60;
        dist = dist * 1852;
        return (dist);
    }
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
    /**
     * Returns the index of the smallest element, or -1 for an empty list. The strict comparison
     * keeps the first of equal minima: [5.0, 2.0, 2.0] gives 1. previousIndex right after next is
     * that element's index.
     */
    public static <T extends Comparable<T>> int findMinIndex(
            final List<T> list) {
        if (list.isEmpty()) {
            return -1;
        }

        final ListIterator<T> iter = list.listIterator();
        T min = iter.next();
        int index_of_min_element = iter.previousIndex();

        while (iter.hasNext()) {
            final T elem = iter.next();

            if (elem.compareTo(min) < 0) {

                min = elem;
                index_of_min_element = iter.previousIndex();

            }
        }

        return index_of_min_element;
    }
}
