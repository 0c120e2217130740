/*
 * Shows a student's drop trip on a Google Map and lets the parent ask to change the pickup point.
 * Route data arrives in requestCompleted as a list of VehicleLocationMarker, and each marker's
 * position in that list decides its role: bus, school, start flag, numbered stops or end flag.
 * drawRouteOnMap needs both that list and the GoogleMap from onMapReady. requestCompleted tries to
 * draw at once and onMapReady draws if the list is already there, so whichever arrives second
 * completes the drawing. The road line comes from the Directions web service in chunks, through
 * ReadTask, HttpConnection and ParserTask. Dragging the current stop posts a new location through
 * change_location_call, confirming another stop posts a switch through switch_marker_call, and the
 * static Status_Class fields and finalPassvalue carry the state these paths share.
 */
package com.veltavex.parent.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CallBack;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.PathJSONParser;
import com.veltavex.parent.Utils.RequestObject;
import com.veltavex.parent.Utils.RouteBasedStudentDrop;
import com.veltavex.parent.Utils.Status_Class;
import com.veltavex.parent.Utils.VehicleLocationMarker;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the CallBack for the route request, the drag listener for the movable pickup marker
 * and the map-ready callback. All three entry points lead into drawRouteOnMap and the two network
 * AsyncTasks below.
 */
public class MapViewFragmentDrop extends Fragment implements CallBack, GoogleMap.OnMarkerDragListener, OnMapReadyCallback
{
    /**
     * Returns true only when there is an active network that is connected or connecting and, in
     * addition, the mobile or the Wi-Fi network reports connected or connecting. Mobile is tested
     * first, but either one is enough. Any other transport type returns false even while it is the
     * active one. Every server call in this class checks this first and shows a toast instead when
     * it returns false.
     */
    public static boolean isConnected(Context context){
        ConnectivityManager connect = null;
        connect = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connect.getActiveNetworkInfo() != null
                && connect.getActiveNetworkInfo().isConnectedOrConnecting()){
            NetworkInfo wifi = connect
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connect
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);


            if (mobile != null && mobile.isConnectedOrConnecting()) {
                return true;
            } else if (wifi != null && wifi.isConnectedOrConnecting()) {
                return true;
            } else
                return false;
        }
        else
        {
            return false;
        }
    }
    MapFragment mMapFragment;
    Context context;
    View rootview;
    String customer_id, api_key, image_url, Driver_name;
    ProgressBar progressBar;
    Bitmap icon, school_icon;
    /**
     * Route points from the server in a fixed order: index 0 is the bus, 1 the school, 2 the start
     * of the stop run, the last entry the end, and every entry in between a numbered stop.
     * drawRouteOnMap reads each role from the index alone. The field stays null until
     * requestCompleted runs, and onMapReady uses that to decide whether to draw.
     */
    private ArrayList<VehicleLocationMarker> markers;
    String route;
    /**
     * Response bodies written by the background half of change_location_call and
     * switch_marker_call and read in their onPostExecute. Callers reset them to an empty string
     * first, so a request that throws leaves nothing to parse.
     */
    String change_response, switch_response;
    /**
     * lastbus holds the bus point. school ends up holding the last point, among index 1, index 2
     * and the last index, that sets it.
     */
    LatLng school, lastbus;
    MarkerOptions marker;
    /**
     * Geofence radii parsed from the default preferences in requestCompleted and used as circle
     * radii in metres. They stay null when parsing fails, and every circle call that uses them is
     * wrapped in a try block.
     */
    Double school_geofence, pickup_geofence;
    String student_name, student_image, admissionNumber, customer_school_geofence, customer_pickup_geofence;
    SharedPreferences preferences;
    private int width, height;
    SharedPreferences.Editor editor;
    /**
     * Rights read in onCreateView. pick_point_move makes the current stop's marker draggable, and
     * pick_point_switch enables the switch info window and the switch dialogs.
     */
    boolean pick_point_move, pick_point_switch;
    /**
     * Pickup point id taken from the title of the marker whose window getInfoWindow built last, or
     * null when that title had no dot. onInfoWindowClick sends this id through switch_marker_call,
     * so a click relies on the window for the same marker having been built first.
     */
    String finalPassvalue;
    GoogleMap googleMap, googleMapDrop;
    /**
     * Set on the first visible call so the route is requested only once per fragment instance.
     */
    private boolean isDataLoaded;
    public static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 123;
    View rootView;
    JsonParsingURL jsonParsingURL;
    /**
     * Copy of pickup_points_directional_map that displayPredefinedMap rebuilds before cutting it
     * into Directions requests.
     */
    ArrayList<LatLng> markersList = new ArrayList<LatLng>();
    /**
     * Points from index 2 through the last marker, in list order, collected by drawRouteOnMap.
     * They form the path sent to the Directions service.
     */
    ArrayList<LatLng> pickup_points_directional_map = new ArrayList<LatLng>();
    /**
     * The red marker that shows a requested new pickup location. requested_marker_status records
     * that it exists, so later successful requests move it instead of adding a second one.
     */
    Marker marker_local;
    Boolean requested_marker_status = false;
    /**
     * Filled from preferences by the two downloader tasks' onPreExecute.
     */
    String  logo_trip_start_point, logo_trip_end_point;
    boolean redirection = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // Every inner task, dialog and preference read in this class uses this activity context,
        // so all of them must run after onCreateView.
        context = getActivity();

        rootview = inflater.inflate(R.layout.fragment_two_drop, container, false);
        jsonParsingURL = new JsonParsingURL();

        //progressbar custom drawable..
        Drawable progress_drawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        //rights..
        pick_point_switch = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_pick_up_point_switch, context);
        // Both rights are read once here. A change in storage has no effect on this fragment until
        // its view is created again.
        pick_point_move = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_pickup_point_move, context);

        //initialize objects..
        progressBar = (ProgressBar)rootview.findViewById(R.id.simpleProgressBar);
        //setting drawable for progress bar
        progressBar.setProgressDrawable(progress_drawable);
        // Tints the spinner and hides it. Each network request shows it again and hides it when
        // its result arrives, and bringToFront keeps it drawn above the map.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(ProgressBar.INVISIBLE);
        progressBar.bringToFront();
        // Session values from SharedPreference. They are sent with every server request and
        // forwarded to RouteFragment after a successful switch.
        student_name = new SharedPreference().GetString("student_name",context);
        student_image =  new SharedPreference().GetString("student_img_url",context);
        api_key = new SharedPreference().GetString("apikey",context);
        customer_id = new SharedPreference().GetString("customerid",context);
        admissionNumber = new SharedPreference().GetString("",context);

        ((SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.mapFragmentDrop)).getMapAsync(this);

        // Records the display size into the width and height fields. getMapAsync above delivers
        // the map later, through onMapReady, not before this method returns.
        getSreenDimanstions();

        return rootview;
    }

    /**
     * Loads the route the first time the fragment becomes visible. isDataLoaded is set whatever
     * webServiceCall does, including showing the no-network toast, so later visibility changes
     * never request again.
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
     * Starts the route request when a network is present and a customer id is stored. The progress
     * bar is shown first, then hidden in requestCompleted or when the request cannot be created. A
     * null customer id shows a message asking the user to log in again instead.
     */
    private void webServiceCall() {

        if (isConnected(context)) {

            progressBar.setVisibility(ProgressBar.VISIBLE);
            if(customer_id!=null) {
                RequestObject request = new RequestObject();
                request.api_key = api_key;
                request.admissionNumber = admissionNumber;
                request.customer_id = customer_id;
                String value = customer_id;
                String apiKey = api_key;
                String adminNum = admissionNumber;
                try {

                    // This fragment is passed as the callback, so the result comes back through
                    // requestCompleted. The customer id, key and admission number are passed
                    // inside the RequestObject and also as separate arguments.
                    RouteBasedStudentDrop poolObj = new RouteBasedStudentDrop(context, request, this, value, apiKey, adminNum);
                    poolObj.execute();


                } catch (Exception e) {

                    progressBar.setVisibility(ProgressBar.INVISIBLE);
                    e.printStackTrace();
                }
            }else{
                try {
                    progressBar.setVisibility(ProgressBar.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, getResources().getString(R.string.Please_logout_and_login_Again), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills the width and height fields, in pixels, from the activity's default display.
     */
    private void getSreenDimanstions() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
    }

    /**
     * Handles the route request's result, which must be an ArrayList of VehicleLocationMarker or
     * the cast fails. A null result only hides the progress bar. The geofence radii are parsed
     * before drawing because drawRouteOnMap passes them to the circles.
     */
    @Override
    public void requestCompleted(Object response) {
        if(response != null) {
            markers = (ArrayList<VehicleLocationMarker>) response;
            Log.e("Marker size", "" + markers.size());

            try {
                //Pickup points geofences
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                customer_pickup_geofence = preferences.getString("customer_pickup_geofence", "");
                customer_school_geofence = preferences.getString("customer_school_geofence", "");
                // An empty or non-numeric preference throws NumberFormatException here. Pickup is
                // parsed first, so if it fails, school_geofence is not parsed either and both
                // circles are skipped by their own catch blocks. A stored value of 150 gives a
                // circle 150 metres in radius.
                pickup_geofence = Double.parseDouble(customer_pickup_geofence);
                school_geofence = Double.parseDouble(customer_school_geofence);

                Log.v("pickup_geofence", String.valueOf(pickup_geofence));
                Log.v("school_geofence", String.valueOf(school_geofence));

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If the map is not ready yet, googleMap is null and drawing fails at the first
                // addMarker. The catch hides the progress bar, and onMapReady draws again later
                // because markers is now set.
                drawRouteOnMap();
            } catch (Exception e) {
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e2)
                {
                    e2.printStackTrace();
                }
                e.printStackTrace();
            }
        } else
            {
                try
                {
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
    }
    /**
     * Puts the route points on the map, adds geofence circles for the school and the current stop,
     * and requests the road line. It also installs the info-window adapter and click listener,
     * then moves the camera to fit the points. It runs on the main thread and needs both googleMap
     * and markers to be set.
     */
    private void drawRouteOnMap()
    {

        // Collects every drawn point except the bus so the camera can be fitted to them. build
        // fails if nothing was included, which happens when the list has fewer than two entries,
        // and the outer catch further down then hides the progress bar.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.geodesic(true);
        polylineOptions.width(5);

        PolylineOptions polylineOptions1 = new PolylineOptions();
        polylineOptions1.geodesic(true);
        polylineOptions1.width(5);


        // The index alone decides each point's role. With exactly three entries, index 2 takes the
        // start-flag branch and no end flag is drawn, because the i == 2 test comes before the
        // last-index test.
        for (int i = 0; i < markers.size(); i++)
        {
            VehicleLocationMarker vMarker = markers.get(i);
            marker = new MarkerOptions();
            // The bus: its position is kept in lastbus and its driver in Driver_name, but it is
            // not added to the map, as the i != 0 test below shows.
            if (i == 0)
            {
                try {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.home_bus));
                    marker.position(vMarker.getLatLng());
                    lastbus = new LatLng(vMarker.getLatLng().latitude, vMarker.getLatLng().longitude);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    // Setting i to the size stops the loop from starting another pass.
                    i = markers.size();
                }
            }

            else if (i == 1)
            {
                // The school, drawn with its own icon and included in the camera bounds.
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.school_icon_route));
                marker.position(vMarker.getLatLng());
                school = vMarker.getLatLng();

                // Stored as Double.toString text because onInfoWindowClick compares them with
                // marker positions by string equality. Index 2 and the last index overwrite them,
                // so after the loop they hold the last point that sets them.
                Status_Class.dest_lat =  Double.toString(vMarker.getLatLng().latitude);
                Status_Class.dest_lon = Double.toString(vMarker.getLatLng().longitude);

                Log.e("Marker", "pink");

                builder.include(marker.getPosition());
                //geofence
                try
                {
                    // Draws the school geofence. A null school_geofence fails on unboxing, and the
                    // catch skips only the circle.
                    googleMap.addCircle(new CircleOptions()
                            .center(vMarker.getLatLng())
                            .radius(school_geofence)
                            .strokeColor(Color.argb(100, 170, 217, 245))
                            .fillColor(Color.argb(100, 170, 217, 245))
                            .strokeWidth(4));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (i == 2)
            {
                // Start of the stop run and first entry of the path sent to the Directions
                // service, marked with the start flag.
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.flag_start));
                pickup_points_directional_map.add(vMarker.getLatLng());

                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                marker.position(vMarker.getLatLng());
                school = vMarker.getLatLng();

                Status_Class.dest_lat =  Double.toString(vMarker.getLatLng().latitude);
                Status_Class.dest_lon = Double.toString(vMarker.getLatLng().longitude);

                Log.e("Marker", "pink");

                builder.include(marker.getPosition());
            }
            else if ( i > 2 && i < markers.size()-1)
            {
                // Numbered stops between the start and the last entry. Each one joins the
                // Directions path in list order.
                pickup_points_directional_map.add(vMarker.getLatLng());

                    Log.e("blueeee", Status_Class.point_lat +"####"+vMarker.getLatLng().latitude+"####"+Status_Class.point_lon+"####"+vMarker.getLatLng().longitude);
                // The current pickup point is found by comparing Status_Class.point_lat and
                // point_lon with Double.toString of this position, so they must be stored in
                // exactly that text form: 12.5 matches "12.5" but not "12.50". A stop whose
                // latitude matches but whose longitude does not gets no icon here and shows the
                // default marker.
                if(Status_Class.point_lat.equals(Double.toString(vMarker.getLatLng().latitude)))
                {
                    Log.e("gotit", "");
                    if(Status_Class.point_lon.equals(Double.toString(vMarker.getLatLng().longitude)))
                    {
                        //current pickup point



                        Log.e("gotit", "");
                        // Labels the current stop with its number, index minus 2, on a blue
                        // bubble, so index 3 shows 1 and index 7 shows 5.
                        IconGenerator iconFactory = new IconGenerator(context);
                        iconFactory.setStyle(IconGenerator.STYLE_BLUE);
                        iconFactory.setTextAppearance(R.style.iconGenText);
                        Bitmap icon = iconFactory.makeIcon(""+(i-2));
                        marker.icon(BitmapDescriptorFactory.fromBitmap(icon));
                        //geofence
                        try
                        {
                            // Geofence circle around the current stop. Other numbered stops get
                            // none.
                            googleMap.addCircle(new CircleOptions()
                                    .center(vMarker.getLatLng())
                                    .radius(pickup_geofence)
                                    .strokeColor(Color.argb(100, 170, 217, 245))
                                    .fillColor(Color.argb(100, 170, 217, 245))
                                    .strokeWidth(4));
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // This is the only place a marker becomes draggable, so onMarkerDragEnd
                        // only receives the current pickup point.
                        if(pick_point_move)
                        {
                            marker.draggable(true);
                        }

                    }
                }
                else
                {
                    // Any other numbered stop gets a green bubble with the same index-minus-2
                    // label.
                    IconGenerator iconFactory = new IconGenerator(context);
                    iconFactory.setStyle(IconGenerator.STYLE_GREEN);
                    iconFactory.setTextAppearance(R.style.iconGenText);
                    Bitmap icon = iconFactory.makeIcon(""+(i-2));
                    marker.icon(BitmapDescriptorFactory.fromBitmap(icon));
                }

                marker.position(vMarker.getLatLng());
                builder.include(marker.getPosition());
            }
            else if (i == markers.size()-1)
            {
                // End of the route: last entry of the Directions path, marked with the end flag.
                pickup_points_directional_map.add(vMarker.getLatLng());
                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.flag_end));

                try
                {
                    // get() waits for the task to finish before the marker is placed. The task
                    // only reads preferences and returns null, and both checked exceptions are
                    // printed and ignored.
                    new Bitmap_downloader_end().execute().get();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                } catch (ExecutionException e)
                {
                    e.printStackTrace();
                }

                marker.position(vMarker.getLatLng());
                school = vMarker.getLatLng();

                Status_Class.dest_lat =  Double.toString(vMarker.getLatLng().latitude);
                Status_Class.dest_lon = Double.toString(vMarker.getLatLng().longitude);

                Log.e("Marker", "pink");

                builder.include(marker.getPosition());
            }

            // Titles from index 2 onward end with a dot and the point id. getInfoWindow splits on
            // dots and uses the last piece as the pickup id for a switch.
            if(i>1)
            {
                marker.title(vMarker.getVehicleInfo()+"."+vMarker.getId());
            }
            else
            {
                marker.title(vMarker.getVehicleInfo());
            }

            if (i == 0)
            {
                Driver_name = vMarker.getVehicleDriver();
            }

            // The snippet shows driver, time and place on three lines.
            marker.snippet(vMarker.getVehicleDriver()+"\n"
                    +vMarker.getTime()+"\n"
                    +vMarker.getPlace());
            // Every entry except the bus is added to the map. The bus only supplies lastbus and
            // Driver_name.
            if (i != 0) {
                googleMap.addMarker(marker);
            }

        }

        try
        {
            // A road line is requested only when there are points beyond the bus and the school.
            // Errors are printed so the markers stay on the map.
            if(markers.size() > 2)
            {
                displayPredefinedMap();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Builds the window for a tapped marker, where null leaves the map's default window. A
            // custom window with a switch button is built only when the rights allow switching,
            // the title contains a dot and the marker is not the current pickup point. It also
            // records finalPassvalue, which the click listener below reads.
            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter()
            {
                @Override
                public View getInfoWindow(Marker marker)
                {
                    Log.e("Status_Class.point_lat", Status_Class.point_lat);
                    Log.e("Status_Class.point_lon", Status_Class.point_lon);
                    // Same string comparison as in the drawing loop. A marker at the current
                    // pickup point keeps the default window and leaves finalPassvalue unchanged.
                    if( Status_Class.point_lat.equals( Double.toString( marker.getPosition().latitude))) {
                        Log.e("gotit", "");
                        if (Status_Class.point_lon.equals(Double.toString(marker.getPosition().longitude))) {
                            return null;
                        } else {
                            Log.e(marker.getTitle().toString(), "fyahgfyhafyhayhjf");
                            String passValue="";
                            int len = 1;
                            try {

                                // Splits on a literal dot: a title such as Oak Street.41 gives two
                                // pieces and passValue 41, while a title with no dot gives one
                                // piece and no switch window.
                                String[] separated = marker.getTitle().toString().split("[.]");
                                len = separated.length;

                                passValue = separated[len-1];
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                            Log.e(len+"","gfhjagf");
                            // No id could be read, so finalPassvalue is cleared and the click
                            // listener's branches that test for null do not offer a switch.
                            if(len == 1)
                            {
                                finalPassvalue = null;
                                return null;
                            }
                            else
                            if (pick_point_switch)
                            {

                                LayoutInflater inflater = (LayoutInflater) context
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Inflates info_switch with no parent, showing the full title and
                                // a button wired to build a switch request.
                                View view = inflater.inflate(R.layout.info_switch, null);

                                TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
                                title_tv.setText(marker.getTitle().toString());

                                Button button = (Button) view.findViewById(R.id.buton);

                                // Stored in the field so the click listener, which only receives
                                // the marker, can read the id.
                                finalPassvalue=passValue;
                                button.setOnClickListener(new View.OnClickListener()
                                {
                                    public void onClick(View v)
                                    {
                                        if(isConnected(context))
                                        {

                                            switch_response = "";
                                            try
                                            {
                                                switch_marker_call s_call = new switch_marker_call(finalPassvalue);
                                            } catch (Exception e)
                                            {
                                                e.printStackTrace();
                                            }
                                        }
                                        else
                                        {
                                            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });

                                // Return info window contents
                                return view;
                            }
                        }

                    }
                    else
                    {
                        // Markers whose latitude differs from the current pickup point go through
                        // the same steps as above.
                        Log.e(marker.getTitle().toString(), "headertitle");
                        String passValue="";
                        int len = 1;
                            try {

                                String[] separated = marker.getTitle().toString().split("[.]");
                                len = separated.length;

                                passValue = separated[len-1];
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        Log.e(len+"","gfhjagf");
                        if(len == 1)
                        {
                            finalPassvalue = null;
                            return null;
                        }
                        else
                        if (pick_point_switch)
                        {

                            LayoutInflater inflater = (LayoutInflater) context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(R.layout.info_switch, null);

                            TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
                            title_tv.setText(marker.getTitle().toString());

                            Button button = (Button) view.findViewById(R.id.buton);

                            finalPassvalue=passValue;
                            button.setOnClickListener(new View.OnClickListener()
                            {
                                public void onClick(View v)
                                {
                                    Log.e("onclick","called");
                                    if(isConnected(context))
                                    {

                                        switch_response = "";
                                        try
                                        {
                                            switch_marker_call s_call = new switch_marker_call(finalPassvalue);
                                        } catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                            // Return info window contents
                            return view;
                        }
                    }
                    // Reached when the rights do not allow switching, so the default window is
                    // shown.
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker)
                {
                    // When getInfoWindow also returns null, the map draws its default window with
                    // the title and snippet.
                    return null;
                }
            });


        // Drawing runs on the main thread and is done by this point, so the spinner is hidden
        // here. The Directions requests started above finish later and only add the red line.
        progressBar.setVisibility(ProgressBar.INVISIBLE);
        try
        {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String pick_lat = preferences.getString("pickup_point_latitude_drop", null);
            String pick_lon = preferences.getString("pickup_point_longitude_drop", null);


            if(pick_lat.equals("0") && pick_lon.equals("0"))
            {

            } else {
                LatLng latLng = new LatLng(Double.parseDouble(preferences.getString("pickup_point_latitude_drop", "")),
                        Double.parseDouble(preferences.getString("pickup_point_longitude_drop", "")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }





        LatLngBounds bounds = builder.build();
        int width = getResources().getDisplayMetrics().widthPixels;
        int padding = width;

        // The two middle arguments are the target width and height in pixels, both set to the
        // screen width, and 25 is the padding. The points are therefore fitted into a screen-wide
        // square with 25 pixels around them.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding, padding, 25);
        googleMap.moveCamera(cu);

            // Tapping an info window may switch the pickup to that marker's stop. There are three
            // cases: the marker at Status_Class.dest_lat and dest_lon (the last point set in the
            // loop), the marker at the current pickup latitude, and any other stop. A marker
            // matching both coordinates of its reference does nothing, and the others show a
            // confirm dialog when switching is allowed.
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(final Marker marker) {
                    Log.e("marker.getTitle()", ""+marker.getTitle());
                    if (Status_Class.dest_lat.equals(Double.toString(marker.getPosition().latitude))) {
                        if (Status_Class.dest_lon.equals(Double.toString(marker.getPosition().longitude))) {

                        } else {
                            if (pick_point_switch) {
                                if(isConnected(context))
                                {
                                                switch_response = "";
                                                // Confirmation dialog. No closes it. Yes checks the
                                                // network again, since it can drop while the dialog
                                                // is open, then posts finalPassvalue through
                                                // switch_marker_call.
                                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                        .setTitleText(context.getString(R.string.switch_location))
                                                        .setContentText(context.getString(R.string.Change_pickup))
                                                        .setCancelText(context.getString(R.string.no))
                                                        .setConfirmText(context.getString(R.string.yes))
                                                        .showCancelButton(true)
                                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog)
                                                            {
                                                                sDialog.cancel();
                                                            }
                                                        })
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog)
                                                            {
                                                                sDialog.cancel();
                                                                if(isConnected(context))
                                                                {
                                                        change_response = "";
                                                        try {
                                                            Log.e("dfhdfh",finalPassvalue);
                                                            switch_marker_call s_call = new switch_marker_call(finalPassvalue);
                                                            s_call.execute();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    else
                                                    {
                                                        Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                                    }
                                                            }
                                                        })
                                                        .show();
                                                }
                                                else
                                                {
                                                    Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                                }
                            }
                        }
                    } else {
                        // A marker at the pickup latitude but a different longitude. Here
                        // finalPassvalue must also be set before a dialog is offered.
                        if (Status_Class.point_lat.equals(Double.toString(marker.getPosition().latitude))) {
                            if (Status_Class.point_lon.equals(Double.toString(marker.getPosition().longitude))) {

                            } else {

                                if (pick_point_switch && finalPassvalue != null) {
                                    if(isConnected(context))
                                    {

                                                    switch_response = "";
                                                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                            .setTitleText(context.getString(R.string.switch_location))
                                                            .setContentText(context.getString(R.string.Change_pickup))
                                                            .setCancelText(context.getString(R.string.no))
                                                            .setConfirmText(context.getString(R.string.yes))
                                                            .showCancelButton(true)
                                                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                                                            {
                                                                @Override
                                                                public void onClick(SweetAlertDialog sDialog)
                                                                {
                                                                    sDialog.cancel();
                                                                }
                                                            })
                                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                                @Override
                                                                public void onClick(SweetAlertDialog sDialog) {

                                                                    sDialog.cancel();
                                                                    if (isConnected(context)) {
                                                                        change_response = "";
                                                                        try {
                                                                            Log.e("dfhdfh",finalPassvalue);
                                                                            switch_marker_call s_call = new switch_marker_call(finalPassvalue);
                                                                            s_call.execute();
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    } else {
                                                                        Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                                                    }
                                                                }
                                                            })
                                                            .show();


                                                }
                                                else
                                                {
                                                    Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                                }

                                }
                            }
                        } else                             //other stops
                         {
                            // Any other stop gets the same dialog, offered only when switching is
                            // allowed and getInfoWindow has read an id.
                            if (pick_point_switch && finalPassvalue != null) {
                                if(isConnected(context))
                                {
                                                switch_response = "";
                                                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                                        .setTitleText(context.getString(R.string.switch_location))
                                                        .setContentText(context.getString(R.string.Change_pickup))
                                                        .setCancelText(context.getString(R.string.no))
                                                        .setConfirmText(context.getString(R.string.yes))
                                                        .showCancelButton(true)
                                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog)
                                                            {
                                                                sDialog.cancel();
                                                            }
                                                        })
                                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                            @Override
                                                            public void onClick(SweetAlertDialog sDialog) {

                                                                sDialog.cancel();
                                                                if (isConnected(context)) {
                                                                    change_response = "";
                                                                    try {
                                                                        Log.e("dfhdfh",finalPassvalue);
                                                                        switch_marker_call s_call = new switch_marker_call(finalPassvalue);
                                                                        s_call.execute();
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                                                }
                                                            }
                                                        })
                                                        .show();


                                            }
                                            else
                                            {
                                                Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                            }
                            }
                        }
                    }
                }
            });

        } catch (Exception e)
        {
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            e.printStackTrace();
        }
    }

    // Fetches data from url passed
    private class ReadTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloads the Directions response for the first URL. On any failure the error is logged
         * and an empty string is passed on to ParserTask.
         */
        @Override
        protected String doInBackground(String... url) {
            // For storing data from web service
            String data = "";
            try {
                // Fetching the data from web service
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
            // Parsing runs in a second background task started from the main thread once the
            // download completes, so each chunk's line is drawn independently of the others.
            ParserTask parserTask = new ParserTask();
            // Invokes the thread for parsing the JSON data
            parserTask.execute(result);
        }
    }

    /**
     * Turns Directions JSON text into routes of lat/lng string maps with PathJSONParser, then
     * draws one of them as a red polyline.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            Log.e("KKKKKKKKKKKKK", jsonData[0]);

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try{
                // Empty or invalid text fails here and routes stays null, which the catch in
                // onPostExecute absorbs without drawing anything.
                jObject = new JSONObject(jsonData[0]);
                PathJSONParser parser = new PathJSONParser();
                routes = parser.parse(jObject);
            }catch(Exception e){
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = new ArrayList<LatLng>();
            {
                PolylineOptions lineOptions = null;
                try {
                    // Traversing through all the routes
                    for (int i = 0; i < result.size(); i++)
                    {
                        // lineOptions is replaced on each pass, so only the last route in the
                        // result is drawn.
                        points = new ArrayList<LatLng>();
                        lineOptions = new PolylineOptions();

                        // Fetching i-th route
                        List<HashMap<String, String>> path = result.get(i);


                        // Fetching all the points in i-th route
                        for (int j = 0; j < path.size(); j++) {
                            HashMap<String, String> point = path.get(j);
                            // Each point map must hold lat and lng as decimal strings. One bad
                            // value ends the whole drawing through the catch below.
                            double lat = Double.parseDouble(point.get("lat"));
                            double lng = Double.parseDouble(point.get("lng"));
                            LatLng position = new LatLng(lat, lng);
                            points.add(position);
                        }

                        // Adding all the points in the route to LineOptions
                        lineOptions.addAll(points);
                        // Red line, 7 screen pixels wide.
                        lineOptions.width(7).color(Color.RED);
                    }

                    if (lineOptions != null) {
                        // Drawing polyline in the Google Map for the last route
                        googleMap.addPolyline(lineOptions);
                    }
                } catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Splits the stop path into chunks of at most 23 points and starts one Directions request per
     * chunk. Each request draws its own segment of the road line.
     */
    private void displayPredefinedMap()
    {
        markersList = new ArrayList<LatLng>();

        ArrayList<LatLng> list = new ArrayList<LatLng>();
        if (pickup_points_directional_map != null)
        {
            for (int i = 0; i < pickup_points_directional_map.size(); i++)
            {
                LatLng point = pickup_points_directional_map.get(i);
                markersList.add(point);
            }

            Log.e("finalvalueeeeees", markersList.toString());

            //---for moving the previous values to subsequent loop.
            int previous_value = 0;
            //---for moving the next values to subsequent loop.
            int next_value = 23;
            //--for calculating remainder
            int rem = markersList.size() % 23;

            //--calculation of loop
            int loops = markersList.size() / 23;

            // rem is never negative, so loops is size / 23 plus one: 30 points give 2 loops, and
            // 46 give 3.
            if (rem >= 0) {
                loops = loops + 1;
            }
            Log.e("loops", "" + loops);


            for (int i = 0; i < loops; i++) {


                ArrayList<LatLng> sublist = new ArrayList<LatLng>();

                // Reads indexes from previous_value up to next_value minus one. Indexes past the
                // end throw and are skipped by the catch, but previous_value still advances, so a
                // short final chunk holds just the remaining points.
                for (int j = previous_value; j < next_value; j++) {
                    try {
                        sublist.add(markersList.get(j));
                        Log.e(markersList.get(j).toString(), "each values");
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    previous_value++;

                }
                // Stepping back one index makes each chunk start at the point where the previous
                // one ended, so the segments join. With 30 points the first chunk covers indexes 0
                // to 22 and the second 22 to 44, of which only 22 to 29 exist, giving 8 points.
                // With exactly 23 points the second chunk holds only index 22, so its origin and
                // destination are the same point.
                previous_value = previous_value - 1;
                next_value = previous_value + 23;

                Log.e(sublist.toString(), "subvalues");
                String url = null;
                try {
                    // If building the URL fails, a toast asks the user to try later. The task
                    // still starts, with a null URL, and that ends in an empty response.
                    url = getMapsApiDirectionsUrl(sublist);
                } catch (Exception e) {
                    Toast.makeText(context, getResources().getString(R.string.try_after_some_time_text), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                ReadTask downloadTask = new ReadTask();
                downloadTask.execute(url);
            }
        }
    }

    /**
     * Builds a Directions URL with the first point as origin, the last as destination, and every
     * point, ends included, as fixed-order waypoints. For points A, B and C the waypoints read
     * optimize:false|A|B|C, each written as latitude,longitude. At least one point is needed, or
     * get(0) throws.
     */
    private String getMapsApiDirectionsUrl(List<LatLng> arrayList)
    {

        String waypointsStart = "waypoints=optimize:false|";


        for (int i = 0; i < arrayList.size(); i++)
        {
            // The second-to-last case and the middle case append the same text. Only the last
            // point is written without a trailing separator.
            if (arrayList.size() - 2 == i)
            {
                waypointsStart += arrayList.get(i).latitude + "," + arrayList.get(i).longitude + "|";
            }
            else if (arrayList.size() - 1 == i)
            {
                waypointsStart += arrayList.get(i).latitude + "," + arrayList.get(i).longitude;
            }
            else
            {
                waypointsStart += arrayList.get(i).latitude + "," + arrayList.get(i).longitude + "|";
            }

        }

        // The key comes from the server_key string resource, and the logged line below leaves it
        // out.
        String key = "key=" + context.getString(R.string.server_key);
        String param = waypointsStart + "&" + key + "&sensor=false";
        String origin = "origin=" + String.valueOf(arrayList.get(0).latitude + "," + arrayList.get(0).longitude);
        String dest = "destination=" + String.valueOf(arrayList.get(arrayList.size() - 1).latitude + "," + arrayList.get(arrayList.size() - 1).longitude);

        String output = "json";
        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/" + output + "?" + origin + "&" + dest + "&" + param;
        Log.e("URL_DROP", origin + "&" + dest + "&" + waypointsStart);
        return url;
    }

    /**
     * Plain HttpURLConnection GET used by ReadTask to fetch Directions responses.
     */
    public class HttpConnection {

        /**
         * Returns the whole body with line breaks removed, or an empty string when reading fails
         * once the stream is open. The stream and connection are closed in finally.
         */
        public String readUrl(String mapsApiDirectionsUrl) throws IOException
        {
            String data = "";
            InputStream istream = null;
            HttpURLConnection urlConnection = null;


            try {
                URL url = new URL(mapsApiDirectionsUrl);
                // Creating an http connection to communicate with url
                urlConnection = (HttpURLConnection) url.openConnection();
                // Connecting to url
                urlConnection.connect();
                // Reading data from url
                istream = urlConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(istream));
                StringBuffer sb = new StringBuffer();
                String line = "";
                // readLine drops the line breaks, so the JSON arrives as one line, which the JSON
                // parser accepts.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }

                data = sb.toString();

                br.close();

            } catch (Exception e) {
                Log.d("Excptn while rding url", e.toString());
            } finally {
                istream.close();
                urlConnection.disconnect();
            }
            return data;
        }
    }

    /**
     * Posts the dragged marker's position as a requested new pickup location for this drop trip.
     * On success it shows the request as a separate red marker while the dragged marker returns to
     * the current pickup point.
     */
    public class change_location_call extends AsyncTask<String, String, String>
    {
        LatLng pos;
        Marker my_marker;
        JSONObject jsonObject;

        public change_location_call(Marker marker)
        {
            jsonObject  = new JSONObject();
            this.my_marker = marker;
            // The position is read here, on the main thread, because map marker methods must be
            // called on that thread and doInBackground runs elsewhere.
            pos = my_marker.getPosition();
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                HttpClient httpClient;
                String switch_loc = jsonParsingURL.change_loc;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                httpClient = new DefaultHttpClient();
                // Eight-second connection timeout for the POST.
                HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 8000);
                jsonObject = new JSONObject();

                HttpPost request = new HttpPost(switch_loc);
                jsonObject.put("customer_id", customer_id);
                jsonObject.put("api_key", api_key);
                jsonObject.put("admission_num", admissionNumber);
                // trip_id is taken from the static Status_Class.route_id.
                jsonObject.put("trip_id", Status_Class.route_id);
                jsonObject.put("latitude", pos.latitude);
                jsonObject.put("longitude",pos.longitude);
                jsonObject.put("trip_type",  "drop");
                jsonObject.put("language", Locale.getDefault().getLanguage());
                // The same JSON is sent both as a header named json and as the request body.
                request.setHeader("json", jsonObject.toString());

                Log.e("change_loc_json", switch_loc);
                StringEntity se = new StringEntity(jsonObject.toString());
                se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
                request.setEntity(se);
                HttpResponse response = httpClient.execute(request);
                // The body goes into the shared change_response field, which onPostExecute reads
                // instead of its parameter. Any failure leaves the empty string set by the caller.
                change_response = EntityUtils.toString(response.getEntity());
                Log.e("chnage_loc_RESPONSE", "=" + change_response);


                Log.d("response", "inside object method");
                jsonObject = new JSONObject(change_response);
            } catch (Exception e)
            {

            }
            return change_response;
        }

        @Override
        protected void onPreExecute() {

            // Shown before the request starts and hidden again in onPostExecute.
            progressBar.setVisibility(ProgressBar.VISIBLE);

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {

            // Back on the main thread: the spinner is hidden, the server's message is shown, and
            // the map changes only when result is true.
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            try
            {
                // An empty response means the request produced nothing, so only the spinner change
                // takes effect.
                if (change_response.trim().length() > 0)
                {
                    Log.e("responseafafasf", change_response);
                    JSONObject object = new JSONObject(change_response);
                    // getBoolean and getString throw JSONException when result or message is
                    // missing, which skips the toast and the map update.
                    Boolean value  = object.getBoolean("result");
                    String message =  object.getString("message");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    if (value)
                    {

                        // A requested-location marker already exists, so it moves to the new
                        // position instead of a second one being added.
                        if(requested_marker_status)
                        {
                            marker_local.setPosition(my_marker.getPosition());
                            my_marker.setPosition(new LatLng(
                                    Double.parseDouble(Status_Class.point_lat),
                                    Double.parseDouble(Status_Class.point_lon)));
                        }
                        else
                        {
                            // First successful request: adds a red bubble titled
                            // requested_new_pickup at the dropped position and keeps it in
                            // marker_local.
                            requested_marker_status = true;
                            MarkerOptions sub_marker = new MarkerOptions();
                            sub_marker.title(context.getString(R.string.requested_new_pickup));
                            IconGenerator iconFactory = new IconGenerator(context);
                            iconFactory.setStyle(IconGenerator.STYLE_RED);
                            iconFactory.setTextAppearance(R.style.iconGenText);
                            sub_marker.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()));
                            sub_marker.position(my_marker.getPosition());
                            marker_local = googleMap.addMarker(sub_marker);
                            // Either way, the dragged marker returns to the current pickup point
                            // from Status_Class, since the change is only a request. When result
                            // is false, the dragged marker stays where it was dropped.
                            my_marker.setPosition(new LatLng(
                                    Double.parseDouble(Status_Class.point_lat),
                                    Double.parseDouble(Status_Class.point_lon)));
                        }
                    }

                }
            }
             catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Posts a request to move the student's pickup to the stop whose id is given. On success it
     * replaces this fragment with RouteFragment.
     */
    public class switch_marker_call extends AsyncTask<String, String, String> {

        JSONObject jsonObject;
        String value_local;
        public switch_marker_call(String value)
        {
            jsonObject  = new JSONObject();
            this.value_local=value;
        }
        @Override
        protected String doInBackground(String... strings) {

            try {
                HttpClient httpClient;
                String switch_loc = jsonParsingURL.switch_loc;
                httpClient = new DefaultHttpClient();
                HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 8000);
                jsonObject = new JSONObject();

                HttpPost request = new HttpPost(switch_loc);
                jsonObject.put("customer_id", customer_id);
                jsonObject.put("api_key", api_key);
                jsonObject.put("admission_num", admissionNumber);
                jsonObject.put("trip_id", Status_Class.route_id);
                // The id is the suffix after the last dot in the marker title, as read by
                // getInfoWindow.
                jsonObject.put("pickup_point_id", value_local);
                jsonObject.put("trip_type",  "drop");
                jsonObject.put("language", Locale.getDefault().getLanguage());
                request.setHeader("json", jsonObject.toString());

                Log.e("switch_loc_json", switch_loc);
                StringEntity se = new StringEntity(jsonObject.toString());
                se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
                request.setEntity(se);
                HttpResponse response = httpClient.execute(request);
                // Stored in the shared switch_response field. On failure the field keeps the empty
                // string that every caller in this class sets before starting.
                switch_response = EntityUtils.toString(response.getEntity());
                Log.e("Switch_loc_RESPONSE", "=" + switch_response);


                Log.d("response", "inside object method");
                jsonObject = new JSONObject(switch_response);
            } catch (Exception e) {

            }
            return switch_response;
        }

        @Override
        protected void onPreExecute() {

            progressBar.setVisibility(ProgressBar.VISIBLE);

            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {

            // Same flow as change_location_call: hide the spinner, skip an empty response, show
            // the server's message, then act only when result is true.
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            try {
                if (switch_response.trim().length() > 0)
                {
                    Log.e("responseafafasf", switch_response);
                    JSONObject object = new JSONObject(switch_response);
                    Boolean value  = object.getBoolean("result");
                    String message =  object.getString("message");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    // The replacement runs only while the fragment is attached. After detach
                    // getActivity returns null and there is no fragment manager to use.
                    if (value && getActivity() != null)
                    {
                        // Replaces the content of container_body with a new RouteFragment carrying
                        // the student's name, image URL and session values.
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        Fragment fragment = new RouteFragment();
                        Bundle myBundle = new Bundle();
                        myBundle.putString("studentName", student_name);
                        myBundle.putString("customer_id", customer_id);
                        myBundle.putString("api_key", api_key);
                        myBundle.putString("admissionNo", admissionNumber);
                        myBundle.putString("image_name_url", student_image);
                        fragment.setArguments(myBundle);
                        transaction.replace(R.id.container_body, fragment);
                        transaction.commit();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Dragging itself needs no handling. Only the drop in onMarkerDragEnd is acted on.
     */
    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    /**
     * Asks whether to change the pickup location after the current stop's marker is dropped. No
     * puts the marker back at the Status_Class pickup point. Yes checks the network and posts the
     * new position through change_location_call.
     */
    @Override
    public void onMarkerDragEnd(final Marker marker) {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.Change_Location))
                .setContentText(context.getString(R.string.Change_pickup))
                .setCancelText(context.getString(R.string.no))
                .setConfirmText(context.getString(R.string.yes))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.cancel();
                        // Requires point_lat and point_lon to parse as numbers, since the marker
                        // is rebuilt from that text.
                        marker.setPosition(new LatLng(
                                        Double.parseDouble(Status_Class.point_lat),
                                        Double.parseDouble(Status_Class.point_lon)));
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        sDialog.cancel();
                        if (isConnected(context)) {
                            change_response = "";
                            try {
                                change_location_call c_call = new change_location_call(marker);
                                c_call.execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .show();

    }

    /**
     * Stores the map and draws the route if requestCompleted has already supplied it. It then
     * shows the my-location layer when permission is held and registers this fragment for drag
     * events, so onMarkerDragEnd sees the draggable stop.
     */
    @Override
    public void onMapReady(GoogleMap map)
    {
        this.googleMap = map;

        if (markers != null) {
            try {
                drawRouteOnMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //this is required for getting current location..
        if(checkPermission()) {
            // Without permission, checkPermission starts a request, and onRequestPermissionsResult
            // enables the layer later if it is granted.
            this.googleMap.setMyLocationEnabled(true);
        }
        googleMap.setOnMarkerDragListener(this);
    }

    /**
     * Returns true when fine location permission is held, or when the API level is below 23, where
     * permissions are granted at install. Otherwise it shows an explanation whose Yes button asks,
     * or asks directly, then returns false. The answer arrives in onRequestPermissionsResult.
     */
    public boolean checkPermission()
    {
        if(Build.VERSION.SDK_INT >= 23)
        {
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,Manifest.permission.ACCESS_FINE_LOCATION))
                {
                    AlertDialog.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The Material alert theme is used only from API 21, where that theme
                        // exists.
                        builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        builder = new AlertDialog.Builder(context);
                    }
                    builder.setCancelable(true);
                    builder.setTitle("Permission neeeded");
                    builder.setMessage("Location permission is required to show your current location!!!");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},MY_PERMISSIONS_REQUEST_READ_STORAGE);

                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                //And finally ask for the permission
                else
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},MY_PERMISSIONS_REQUEST_READ_STORAGE);

                // Returning false tells onMapReady not to enable the layer yet.
                return false;
            }else
                return true;
        }else
            return true;
    }

    /**
     * Removes all markers, circles and lines from the map before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (googleMap != null) {
            googleMap.clear();
        }
       super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so its key listener receives key events while this fragment is
        // shown. The listener returns true for events its switch matches and false for all others.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                }

                return false;
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == MY_PERMISSIONS_REQUEST_READ_STORAGE)
        {
            Log.v("permReq","entered");
            // Checks the grant again before enabling the layer, since setMyLocationEnabled
            // requires the permission to be held.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                    googleMap.setMyLocationEnabled(true);

                }

                Log.v("permSec","entered");


            }
        }
    }

    /**
     * Reads the logo_trip_start_point preference and the domain URL into fields on the main thread
     * before starting, and its background step does nothing. drawRouteOnMap waits on it with get()
     * while placing the end flag.
     */
    public class Bitmap_downloader_end extends AsyncTask<String,String,String>
    {

        @Override
        protected void onPreExecute() {

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

            logo_trip_start_point = sharedPref.getString("logo_trip_start_point", null);

            image_url = jsonParsingURL.domainURL;
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg)
        {
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
        }
    }

    /**
     * Reads the logo_trip_end_point preference and the domain URL, then loads the flag_end
     * drawable's bitmap into the icon field in the background.
     */
    public class Bitmap_downloader extends AsyncTask<String,String,String> {

        @Override
        protected void onPreExecute() {

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

            logo_trip_end_point = sharedPref.getString("logo_trip_end_point", null);

            image_url = jsonParsingURL.domainURL;
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg)
        {
            try {
                    // The cast assumes a bitmap drawable. Any other drawable type fails here and
                    // the exception is printed, leaving icon unchanged.
                    Drawable dr_start = getResources().getDrawable(R.drawable.flag_end);
                    icon = ((BitmapDrawable)dr_start).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
        }
    }
}
