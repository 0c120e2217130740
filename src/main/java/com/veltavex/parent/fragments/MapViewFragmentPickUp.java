/*
 * Shows a student's pickup route on a map and lets a parent switch to another pickup point or
 * propose a new spot by dragging the student's own marker. onCreateView reads the stored session
 * values and rights flags, then asks for the map asynchronously. The first time the fragment
 * becomes visible, webServiceCall starts a background request, and its marker list comes back
 * through requestCompleted. drawRouteOnMap turns that list into markers, geofence circles, a
 * camera fit and info-window handlers, and displayPredefinedMap fetches directions in chunks
 * through ReadTask and ParserTask to draw red polylines. Marker taps and drops end in confirmation
 * dialogs that post to the server through switch_marker_call or change_location_call; results pass
 * through shared fields and the static Status_Class values.
 */
package com.veltavex.parent.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.veltavex.parent.Utils.RouteBasedStudentPickUp;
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
 * Serves as the map-ready listener, the marker-drag listener and the CallBack for the route
 * request. Drawing can start from requestCompleted or from onMapReady. If the data arrives first,
 * the draw fails on the still-null map and onMapReady draws again, because markers is already set.
 */
public class MapViewFragmentPickUp extends Fragment implements CallBack, GoogleMap.OnMarkerDragListener,OnMapReadyCallback {

    /**
     * Route points in the order drawRouteOnMap relies on: index 0 is the bus, index 1 the school,
     * and index 2 onward the pickup points, with the last index handled separately. It stays null
     * until requestCompleted gets a non-null result, and onMapReady uses that to decide whether to
     * draw.
     */
    private ArrayList<VehicleLocationMarker> markers;
    GoogleMap googleMap;
    /**
     * Options for the marker currently being built; drawRouteOnMap replaces it with a fresh
     * MarkerOptions at each index.
     */
    MarkerOptions marker;
    ProgressBar progressBar;
    View rootView;
    Bitmap icon,school_icon;
    JsonParsingURL jsonParsingURL;
    Context context;
    String logo_trip_end_point, logo_trip_start_point, image_url;
    String route,Driver_name;
    LatLng lastbus,school;
    /**
     * lastbus holds the bus position from index 0. school is overwritten at index 1, at index 2
     * and at the last index, so after a full draw it holds the last of those positions reached.
     */
    GoogleMap googleMapDrop;
    MapFragment mMapFragment;
    SharedPreferences.Editor editor;
    private boolean isDataLoaded;
    String api_key,customer_id,admission_num,student_image,student_name,customer_pickup_geofence,customer_school_geofence;

    /**
     * Red requested-pickup marker, created on the first accepted location change and moved on
     * later ones. It is only set once requested_marker_status is true.
     */
    Marker marker_local;
    ArrayList<LatLng> markersList = new ArrayList<>();

    /**
     * Pickup-point coordinates collected by drawRouteOnMap from index 2 onward, in route order;
     * displayPredefinedMap copies them to request directions.
     */
    ArrayList<LatLng> pickup_points_directional_map = new ArrayList<>();
    /**
     * Geofence radii parsed in requestCompleted and passed as circle radii, which the Maps API
     * takes in metres. They stay null when the stored text is empty or not a number; the radius
     * call then unboxes null and throws inside its own try block, so that circle is skipped.
     */
    Double pickup_geofence,school_geofence;
    /**
     * Raw server replies, written by the background tasks and read in their onPostExecute. Callers
     * reset them to an empty string before starting a call, so an empty value at onPostExecute
     * means no body arrived and nothing is shown.
     */
    String switch_response,change_response;

    /**
     * Pickup-point id taken from the info window the adapter built last; the info-window click
     * listener sends it to switch_marker_call. The adapter sets it to null when a marker title has
     * no '.'-separated id.
     */
    String finalPassvalue;
    private int height;
    private int width;
    /**
     * Becomes true after the first accepted location change, so change_location_call moves
     * marker_local instead of adding another red marker.
     */
    Boolean requested_marker_status=false;

    SharedPreferences preferences;
    /**
     * Request code passed to requestPermissions for the fine-location permission and matched in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 123;
    View rootview;
    /**
     * Rights flags read in onCreateView. pick_point_switch enables the switch window and the
     * switch dialogs; pick_point_move makes the student's own pickup marker draggable.
     */
    boolean pick_point_switch=false, pick_point_move=false;
    boolean redirection = false;

    /**
     * Returns true only when the active network is connected or connecting and, in addition, the
     * Wi-Fi or the mobile network reports the same. Any other active transport therefore counts as
     * offline here. Each server call checks this first and shows a toast instead when it fails.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) || (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // context is the hosting activity, and it is set only here. webServiceCall, the dialogs,
        // the icon generators and the background tasks all read it, so they assume onCreateView
        // has run.
        context = getActivity();
        rootview = inflater.inflate(R.layout.fragment_two_drop, container, false);
        jsonParsingURL = new JsonParsingURL();
        Drawable drawable2 = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootview.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(drawable2);
        // Only the indeterminate spinner is tinted. The bar starts hidden and is brought to the
        // front so it draws above the map while requests run.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();

        // Session values are read once per view creation. The switch request and the RouteFragment
        // bundle reuse these same fields, so they reflect the values stored at this moment.
        student_name = new SharedPreference().GetString("student_name", context);
        student_image = new SharedPreference().GetString("student_img_url", context);
        api_key = new SharedPreference().GetString("apikey", context);
        customer_id = new SharedPreference().GetString("customerid", context);
        admission_num = new SharedPreference().GetString("", context);

        // These two flags decide later whether the switch window and dialogs appear and whether
        // the student's own marker can be dragged.
        pick_point_switch = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_pick_up_point_switch, context);
        pick_point_move = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_pickup_point_move, context);

        // The map comes from a child fragment in the inflated layout. getMapAsync calls onMapReady
        // later, so googleMap is still null when this method returns.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragmentDrop);
        mapFragment.getMapAsync(this);

        getSreenDimanstions();
        return rootview;
    }

    /**
     * Loads the route data the first time the fragment becomes visible. isDataLoaded is set even
     * when webServiceCall only showed a toast (no network or no customer id), so later visibility
     * changes on this instance do not retry. webServiceCall uses context and progressBar from
     * onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && !isDataLoaded) {
            webServiceCall();
            isDataLoaded = true;
        }
    }

    /* webservice call */
    private void webServiceCall() {

        // Starts the route request only when there is a network and a stored customer id. The
        // progress bar shown here is hidden again by requestCompleted or drawRouteOnMap, or by the
        // catch below if the task cannot be created.
        if (isConnected(context)) {
            progressBar.setVisibility(View.VISIBLE);
            if (customer_id != null) {
                final RequestObject requestObject = new RequestObject();
                // Each of these lines copies a field into the request object and into a local of
                // the same name. The locals shadow the fields and are passed again as separate
                // constructor arguments.
                String api_key = requestObject.api_key = this.api_key;
                String admission_num = requestObject.admissionNumber = this.admission_num;
                String customer_id = requestObject.customer_id = this.customer_id;

                try {
                    // This fragment is passed as the CallBack; requestCompleted casts whatever
                    // object it receives to the marker list.
                    RouteBasedStudentPickUp studentRouteBased = new RouteBasedStudentPickUp(context, requestObject, this, customer_id, api_key, admission_num);
                    studentRouteBased.execute();

                } catch (Exception e) {
                    progressBar.setVisibility(View.INVISIBLE);
                    e.printStackTrace();
                }
            } else {

                try {
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(context, getResources().getString(R.string.Please_logout_and_login_Again), Toast.LENGTH_LONG).show();
            }
        } else {

            Toast.makeText(context, getResources().getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
    }

    /* get screen dimensions */
    private void getSreenDimanstions() {

        // Reads the display size in pixels into the height and width fields.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;

    }

    /**
     * Receives the route result; a null result only hides the progress bar. The geofence radii are
     * parsed before drawing so the circles can use them. Any exception escaping drawRouteOnMap,
     * such as a null map before onMapReady, is caught here and the progress bar is hidden.
     */
    @Override
    public void requestCompleted(Object object) {

        if (object != null) {

            // The unchecked cast assumes the CallBack delivers an ArrayList of
            // VehicleLocationMarker; any other type throws ClassCastException here, before the try
            // blocks below.
            markers = (ArrayList<VehicleLocationMarker>) object;
            Log.e("Marker_object", "" + markers.size() + object);

            try {
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                customer_pickup_geofence = preferences.getString("customer_pickup_geofence", "");
                customer_school_geofence = preferences.getString("customer_school_geofence", "");
                // The two values are parsed in order inside one try block, so an unusable pickup
                // value leaves both radii unset. For example, "150" and "" give pickup_geofence
                // 150.0 and leave school_geofence null.
                pickup_geofence = Double.parseDouble(customer_pickup_geofence);
                school_geofence  = Double.parseDouble(customer_school_geofence);
                Log.v("pickup_geofence",String.valueOf(pickup_geofence));
                Log.v("school_geofence",String.valueOf(school_geofence));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                drawRouteOnMap();
            } catch (Exception e) {
                try {
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception f) {
                    f.printStackTrace();
                }
                e.printStackTrace();
            }
        } else {

            try {
                progressBar.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* draws route on map*/
    private void drawRouteOnMap() {

        // The builder gathers every drawn position for the camera fit; the bus is not included.
        // Labels count pickup points from 1: with 5 markers, indexes 2, 3 and 4 show 1, 2 and 3.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i=0;i<markers.size();i++) {
            VehicleLocationMarker vehicleLocationMarker = markers.get(i);
            Log.v("vehicle_Location_Marker",""+vehicleLocationMarker);
            marker = new MarkerOptions();

            // While i stays 0, the bus only sets lastbus and Driver_name and is not added to the
            // map.
            if (i == 0) {
                try {
                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.home_bus));
                    marker.position(vehicleLocationMarker.getLatLng());
                    lastbus = new LatLng(vehicleLocationMarker.getLatLng().latitude, vehicleLocationMarker.getLatLng().longitude);
                } catch (Exception e) {
                    // If the bus position cannot be read, forcing i to markers.size() ends the
                    // loop after this pass. The title check below then takes its no-id branch, and
                    // because i is no longer 0 the options are passed to addMarker.
                    i = markers.size();
                    e.printStackTrace();
                }
            } else {
                if (i == 1) {

                    marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.school_icon_route));
                    marker.position(vehicleLocationMarker.getLatLng());
                    school = vehicleLocationMarker.getLatLng();
                    // dest_lat and dest_lon are static strings in Double.toString form, so the
                    // info-window click listener can compare them with marker positions as text.
                    // The index-2 and last-index branches overwrite them.
                    Status_Class.dest_lat = Double.toString(vehicleLocationMarker.getLatLng().latitude);
                    Status_Class.dest_lon = Double.toString(vehicleLocationMarker.getLatLng().longitude);
                    Log.e("Marker", "pink");

                    // The school is the first position given to the bounds builder, so the camera
                    // fit covers it together with every pickup point.
                    builder.include(marker.getPosition());

                    try {

                        // radius(school_geofence) unboxes the Double. A null radius throws here,
                        // the catch skips the circle, and the school marker is still added below.
                        googleMap.addCircle(new CircleOptions()
                                .center(vehicleLocationMarker.getLatLng())
                                .radius(school_geofence)
                                .strokeColor(Color.argb(100,170,217,245))
                                .fillColor(Color.argb(100,170, 217, 245))
                                .strokeWidth(4));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Index 2 is tested before the middle and last cases. With exactly 3 markers,
                    // the single pickup point takes this branch and becomes the destination stored
                    // in Status_Class.
                    if (i == 2) {
                        pickup_points_directional_map.add(vehicleLocationMarker.getLatLng());
                        preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        Bitmap_downloader bitmap_downloader;
                        bitmap_downloader = new Bitmap_downloader();

                        try {
                            // get() blocks this thread until the task finishes. Its doInBackground
                            // returns null at once, so the visible effect is the field values set
                            // in its onPreExecute, which runs on this thread during execute().
                            bitmap_downloader.execute().get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }

                        // IconGenerator renders the label text into a bitmap. Each pickup marker
                        // gets its own generator, so a style set for one marker does not carry
                        // over to the next.
                        IconGenerator iconFactory = new IconGenerator(context);

                        iconFactory.setStyle(IconGenerator.STYLE_GREEN);
                        iconFactory.setTextAppearance(R.style.iconGenText);
                        marker.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon("" + (i - 1))));
                        Log.v("made_iconn","i-1" +i);
                        marker.position(vehicleLocationMarker.getLatLng());
                        school = vehicleLocationMarker.getLatLng();
                        Status_Class.dest_lat = Double.toString(vehicleLocationMarker.getLatLng().latitude);
                        Status_Class.dest_lon = Double.toString(vehicleLocationMarker.getLatLng().longitude);
                        Log.e("Marker", "pink");

                        builder.include(marker.getPosition());
                    }
                    else if(i > 2 && i<markers.size()-1){
                        // Middle pickup points run from index 3 to markers.size()-2; a route needs
                        // at least 5 markers to have one.
                        pickup_points_directional_map.add(vehicleLocationMarker.getLatLng());
                        {

                            Log.e("blueeee_check",Status_Class.point_lat+"####"+Double.toString(vehicleLocationMarker.getLatLng().latitude));
                            // Matching compares the Double.toString form of the position with the
                            // stored point strings, so the text must be identical. A stored
                            // "12.50" does not match a latitude of 12.5, which prints as "12.5". A
                            // point whose latitude matches but whose longitude does not gets no
                            // icon from either branch and keeps the default marker.
                            if(Status_Class.point_lat.equals(Double.toString(vehicleLocationMarker.getLatLng().latitude))) {
                                Log.e("gotit","");
                                if(Status_Class.point_lon.equals(Double.toString(vehicleLocationMarker.getLatLng().longitude))){
                                    Log.e("gotit","");
                                    IconGenerator iconFactory = new IconGenerator(context);

                                    iconFactory.setStyle(IconGenerator.STYLE_BLUE);
                                    iconFactory.setTextAppearance(R.style.iconGenText);
                                    marker.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(""+(i-1))));
                                    Log.v("made_iconn","i-1(2)" +i);


                                    try {

                                        // The student's own point gets a pickup geofence circle.
                                        // As with the school circle, a null pickup_geofence throws
                                        // here and the circle is skipped.
                                        googleMap.addCircle(new CircleOptions()
                                                .center(vehicleLocationMarker.getLatLng())
                                                .radius(pickup_geofence)
                                                .strokeColor(Color.argb(100,170,217,245))
                                                .fillColor(Color.argb(100,170, 217, 245))
                                                .strokeWidth(4));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Only the student's own point can become draggable, and only
                                    // with the move right; onMarkerDragEnd handles the drop.
                                    if(pick_point_move){
                                        marker.draggable(true);
                                    }

                                }
                            } else {

                                IconGenerator iconFactory = new IconGenerator(context);

                                iconFactory.setStyle(IconGenerator.STYLE_GREEN);
                                iconFactory.setTextAppearance(R.style.iconGenText);

                                marker.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(""+(i-1))));
                                Log.v("made_iconn","changedi-2" +i);
                            }
                            // Position and bounds are set for every middle point, whichever icon
                            // branch ran above.
                            marker.position(vehicleLocationMarker.getLatLng());

                            builder.include(marker.getPosition());
                        }
                    }
                    else if(  i == markers.size()-1) {
                        pickup_points_directional_map.add(vehicleLocationMarker.getLatLng());
                        Bitmap_downloader_end bitmap_downloader;
                        bitmap_downloader = new Bitmap_downloader_end();

                        try {
                            // Same blocking call as at index 2, here refreshing
                            // logo_trip_start_point and image_url through Bitmap_downloader_end.
                            bitmap_downloader.execute().get();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }

                        IconGenerator iconFactory = new IconGenerator(context);

                        iconFactory.setStyle(IconGenerator.STYLE_GREEN);
                        iconFactory.setTextAppearance(R.style.iconGenText);

                        marker.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon("" + (i - 1))));
                        Log.v("made_iconn","i-2(2)" +i);
                        marker.position(vehicleLocationMarker.getLatLng());
                        school = vehicleLocationMarker.getLatLng();
                        Status_Class.dest_lat = Double.toString(vehicleLocationMarker.getLatLng().latitude);
                        Status_Class.dest_lon = Double.toString(vehicleLocationMarker.getLatLng().longitude);
                        Log.e("Marker", "pink");

                        builder.include(marker.getPosition());
                    }
                }
            }

            // i equals markers.size() only after the catch at index 0. Otherwise the title is the
            // vehicle info, a '.' and the id, and the info-window adapter splits on '.' to recover
            // that id.
            if(i == markers.size()){
                marker.title(vehicleLocationMarker.getVehicleInfo());
                Log.e("contains_vehicle_id","not"+vehicleLocationMarker.getId());
            } else {
                marker.title(vehicleLocationMarker.getVehicleInfo() + "."+ vehicleLocationMarker.getId());
                Log.e("contains_vehicle_id",vehicleLocationMarker.getId()+","+i);
            }
            if (i == 0){
                Driver_name = vehicleLocationMarker.getVehicleDriver();
            }


            // The default info window shows this snippet: driver, time and place, separated by
            // line breaks.
            marker.snippet(vehicleLocationMarker.getVehicleDriver() +"\n"+ vehicleLocationMarker.getTime() +"\n"+ vehicleLocationMarker.getPlace());

            // Adds every prepared marker except the bus. If googleMap is still null, this call
            // throws out of the method to its caller.
            if (i != 0) {
                googleMap.addMarker(marker);
            }
        }

        try {
            // Directions are only requested when there is at least one pickup point, that is, more
            // than 2 markers. A failure there is caught so the info-window handlers and the camera
            // fit are still set up.
            if(markers.size() > 2) {
                displayPredefinedMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Returning null from getInfoWindow falls back to getInfoContents, which also returns
            // null, so the map shows its default window with title and snippet. A custom view with
            // a switch button is returned only for a title that carries a '.'-separated id, and
            // only when pick_point_switch is set. Building that view stores the id in
            // finalPassvalue for the info-window click listener.
            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    Log.e("Status_Class.point_lat",Status_Class.point_lat);
                    Log.e("Status_Class.point_lon",Status_Class.point_lon);

                    Log.e("info_window_check",Status_Class.point_lat+" =?"+marker.getPosition().latitude);
                    // A marker on the student's own point, with both coordinates matching as text,
                    // gets the default window, so no switch view is built for it. A latitude-only
                    // match continues with the same id check used for other markers.
                    if (Status_Class.point_lat.equals(Double.toString(marker.getPosition().latitude))) {
                        Log.e("gotit", "");
                        if(Status_Class.point_lon.equals(Double.toString(marker.getPosition().longitude))){
                            return null;
                        }

                        Log.e(marker.getTitle().toString(), "fyahgfyhafyhayhjf");

                        int lengthOfMarker = 1;
                        String titleWithID = "";
                        try {
                            // Splits the title on literal dots and takes the last part as the id;
                            // for example, "Stop A.17" gives "17". If the vehicle info itself
                            // contains dots, the final part is still taken.
                            String titlesWithIDS[] = marker.getTitle().toString().split("[.]");

                            lengthOfMarker = titlesWithIDS.length;
                            titleWithID = titlesWithIDS[lengthOfMarker - 1];

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.e(""+lengthOfMarker,"gfhjagf\nsecond :"+marker.getTitle());

                        // A title without any dot splits into one part. It clears finalPassvalue,
                        // so the click listener's finalPassvalue checks stop a switch for that
                        // marker.
                        if (lengthOfMarker == 1) {
                            finalPassvalue = null;

                            return null;
                        }
                        else {
                            String transport_type = PreferenceManager.getDefaultSharedPreferences(context).getString("transportation_type", "free");
                            Log.v("pss_one",""+pick_point_switch);
                            if (pick_point_switch) {
                                View v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.info_switch, null);
                                TextView title_tv = ((TextView) v.findViewById(R.id.title_tv));
                                title_tv.setText(marker.getTitle().toString());
                                Button button = (Button) v.findViewById(R.id.buton);
                                // The id is stored when the window is built, not when the button
                                // is used. The value belongs to whichever window the map rendered
                                // most recently.
                                finalPassvalue = titleWithID;
                                button.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View arg0) {

                                        if (isConnected(context)) {
                                            switch_response = "";

                                            try {
                                                switch_marker_call switchMarkerCall = new switch_marker_call(finalPassvalue);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                return v;
                            } else {
                                return null;
                            }
                        }
                    }

                    // Every marker whose latitude text differs from the student's point, including
                    // the school and the other pickup points, goes through the same id check and
                    // switch view as above.
                    String headertitle = marker.getTitle().toString();

                    Log.e(headertitle, "headertitle");

                    int lengthOfMarker = 1;
                    String titleWithID = "";
                    try {
                       String titlesWithIDS[] = marker.getTitle().toString().split("[.]");

                        lengthOfMarker = titlesWithIDS.length;
                        titleWithID = titlesWithIDS[lengthOfMarker - 1];

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.e(""+lengthOfMarker,"marker_with_title"+"\n"+marker.getTitle());

                    if (lengthOfMarker == 1) {
                        finalPassvalue = null;

                        return null;
                    }
                    else {
                        String transport_type = PreferenceManager.getDefaultSharedPreferences(context).getString("transportation_type", "free");
                        Log.v("pss_one","two"+pick_point_switch);
                            if (pick_point_switch) {
                                View v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.info_switch, null);
                                TextView title_tv = ((TextView) v.findViewById(R.id.title_tv));
                                title_tv.setText(marker.getTitle().toString());
                                Button button = (Button) v.findViewById(R.id.buton);
                                finalPassvalue = titleWithID;
                                button.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View arg0) {
                                        Log.e("onclick", "called");

                                        if (isConnected(context)) {
                                            switch_response = "";

                                            try {
                                                switch_marker_call switchMarkerCall = new switch_marker_call(finalPassvalue);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                return v;
                            } else {
                                return null;
                            }

                    }

                }

                @Override
                public View getInfoContents(Marker marker) {

                    return null;
                }
            });
            // The progress bar is hidden once the handlers are installed, before the camera fit.
            progressBar.setVisibility(View.INVISIBLE);

            try {
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                String pickup_point_latitude = preferences.getString("pickup_point_latitude_drop", null);
                String pickup_point_longitude = preferences.getString("pickup_point_longitude_drop", null);

                if (pickup_point_latitude.equals("0") && pickup_point_longitude.equals("0")) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // build() throws IllegalStateException when no position was included, as with a
            // bus-only list. The catch at the end of this method then handles it, and the camera
            // fit and click listener are skipped.
            LatLngBounds bounds = builder.build();
            // The screen width is passed as both the width and the height of the area the bounds
            // must fit, with 25 pixels of padding. This overload does not need the map view to
            // have been laid out. On a 1080-pixel-wide screen, the route is fitted into a 1080 by
            // 1080 box.
            int padding = getResources().getDisplayMetrics().widthPixels;
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding, padding, 25);
            googleMap.moveCamera(cu);

            // Tapping an info window can lead to a switch to that marker's point, after a
            // confirmation dialog. There are three cases by position text: markers on the stored
            // destination latitude, markers on the student's point latitude, and all others except
            // the red requested marker. In the first two, a marker whose longitude also matches
            // gets no dialog. The dialog needs pick_point_switch and a network, and the last two
            // cases also need finalPassvalue to be set.
            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                @Override
                public void onInfoWindowClick(Marker marker) {

                    Log.e("marker.getTitle()",""+marker.getTitle());
                    // The destination is compared first, so a marker whose latitude text matches
                    // both the destination and the student's point is handled by this branch.
                    if (Status_Class.dest_lat.equals(Double.toString(marker.getPosition().latitude))) {

                        if(Status_Class.dest_lon.equals(Double.toString(marker.getPosition().longitude))){

                        }
                        else{
                            String transport_type = PreferenceManager.getDefaultSharedPreferences(context).getString("transportation_type", "free");
                            Log.v("pss_one","switch" + pick_point_switch);
                            if(pick_point_switch){

                                if(isConnected(context)) {

                                    switch_response = "";
                                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText(context.getString(R.string.switch_location))
                                            .setContentText(context.getString(R.string.Change_pickup))
                                            .setCancelText(context.getString(R.string.no))
                                            .setConfirmText(context.getString(R.string.yes))
                                            .showCancelButton(true)
                                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.cancel();
                                                }
                                            })
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // The dialog is closed before the network check, so
                                                    // a lost connection shows a toast with no dialog
                                                    // left open.
                                                    sweetAlertDialog.cancel();

                                                    if (isConnected(context)) {
                                                        change_response = "";
                                                        try {
                                                            Log.e("dfhdfh", finalPassvalue);
                                                            // Confirming posts the id held in finalPassvalue,
                                                            // which the adapter set when it last built a switch
                                                            // window.
                                                            switch_marker_call switchMarkerCall = new switch_marker_call(finalPassvalue);
                                                            switchMarkerCall.execute();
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
                                else{
                                    Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                }
                            }else{

                            }

                        }

                    } else if (Status_Class.point_lat.equals(Double.toString(marker.getPosition().latitude))) {

                        if(Status_Class.point_lon.equals(Double.toString(marker.getPosition().longitude))){

                        }else {
                            PreferenceManager.getDefaultSharedPreferences(context);
                            Log.v("pss_one","switch2" + pick_point_switch);
                            // finalPassvalue is null when the last window built had no id, and
                            // then no dialog is offered.
                            if(pick_point_switch && finalPassvalue != null){

                                if(isConnected(context)) {

                                    switch_response = "";
                                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText(context.getString(R.string.switch_location))
                                            .setContentText(context.getString(R.string.Change_pickup))
                                            .setCancelText(context.getString(R.string.no))
                                            .setConfirmText(context.getString(R.string.yes))
                                            .showCancelButton(true)
                                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.cancel();

                                                }
                                            })
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.cancel();
                                                    if (isConnected(context)) {
                                                        change_response = "";
                                                        try {
                                                            Log.e("dfhdfh", finalPassvalue);
                                                            switch_marker_call switchMarkerCall = new switch_marker_call(finalPassvalue);
                                                            switchMarkerCall.execute();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                            })
                                            .show();
                                }else{
                                    Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                }
                            } else {

                            }

                        }
                    } else {

                        // The red marker added by change_location_call carries this title and is
                        // skipped, so tapping it offers no switch.
                        if(marker.getTitle().toString().trim().equals(context.getString(R.string.requested_new_pickup))){

                        } else {
                            PreferenceManager.getDefaultSharedPreferences(context);
                            Log.v("pss_one", "switch3" + pick_point_switch);
                            if (pick_point_switch && finalPassvalue != null) {

                                if (isConnected(context)) {

                                    switch_response = "";
                                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText(context.getString(R.string.switch_location))
                                            .setContentText(context.getString(R.string.Change_pickup))
                                            .setCancelText(context.getString(R.string.no))
                                            .setConfirmText(context.getString(R.string.yes))
                                            .showCancelButton(true)
                                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.cancel();
                                                }
                                            })
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.cancel();
                                                    if (isConnected(context)) {
                                                        change_response = "";
                                                        try {
                                                            Log.e("dfhdfh", finalPassvalue);
                                                            switch_marker_call switchMarkerCall = new switch_marker_call(finalPassvalue);
                                                            switchMarkerCall.execute();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {

                                                        Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                                    }
                                                }

                                            })
                                            .show();
                                } else {

                                    Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                }
                            } else {

                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            // A failure while installing the adapter, fitting the camera or adding the click
            // listener lands here, so the later steps in the try are skipped, and the progress bar
            // is hidden again.
            progressBar.setVisibility(View.INVISIBLE);
            Log.e("exception",""+e.toString());
            e.printStackTrace();
        }
    }

    /* requests directions in chunks of 23 points; each chunk starts at the previous chunk's last point */
    private void displayPredefinedMap() {

        ArrayList<LatLng> currentarray;
        // markersList is rebuilt from pickup_points_directional_map on each call, so chunking
        // always works on a fresh copy.
        markersList = new ArrayList<LatLng>();
        currentarray = new ArrayList<LatLng>();
        int spthreshold= 23;
        if(pickup_points_directional_map!=null) {

            for(int s=0; s<pickup_points_directional_map.size(); s++) {
                LatLng nextarray =  pickup_points_directional_map.get(s);
                markersList.add(nextarray);
            }

            Log.e("finalvalueeeeees",markersList.toString());

            // n is the size divided by 23, plus one, because the remainder test holds for every
            // size. For example, 10 points give n = 1 and 30 points give n = 2.
            int n = markersList.size()/spthreshold;
            if(markersList.size() % spthreshold >= 0){
                n++;
            }

            Log.e("loops",""+n);
            int minvals = 0;
            int threshold = spthreshold;
            // For 30 points, the first chunk takes indexes 0 to 22, minvals ends at 22, and
            // threshold becomes 45. The second chunk then asks for 22 to 44: indexes past 29 throw
            // and are caught, leaving the 8 points 22 to 29.
            for (int i=0;i<n;i++){
                List<LatLng> sub_list = new ArrayList<>();
                for(int j=minvals;j<threshold;j++){
                    try {
                        sub_list.add(markersList.get(j));
                        Log.e(markersList.get(j).toString(),"each values");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // minvals follows j even when the get fails, so it ends at threshold-1, and
                    // the next chunk starts on that same last index.
                    minvals=j;
                }
                threshold=minvals+spthreshold;
                Log.e(sub_list.toString(),"subvalues");

                String url = null;
                // A failure building the URL shows a toast and leaves url null; the ReadTask below
                // is still started with it.
                try {
                    url = getMapsApiDirectionsUrl(sub_list);
                } catch (Exception e) {
                    Toast.makeText(context,getResources().getString(R.string.try_after_some_time_text), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // Each chunk gets its own ReadTask and, once parsed, its own polyline.
                ReadTask downloadTask = new ReadTask();
                downloadTask.execute(url);
            }
        }
    }

    //change location service call
    public class change_location_call extends AsyncTask<String, String, String> {
        JSONObject jsonObject = new JSONObject();
        Marker my_marker;
        LatLng pos;

        /**
         * Captures the dragged marker and the position where it was dropped. onMarkerDragEnd
         * creates one of these per confirmed drop, and doInBackground posts pos.
         */
        public change_location_call(Marker value) {

            this.my_marker = value;
            this.pos = my_marker.getPosition();
        }
        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            // Runs on the UI thread. It hides the progress bar, shows the server message, and on a
            // true result keeps the student's marker at the registered point while a separate red
            // marker shows the requested spot. A reply without a boolean result or a message
            // string throws JSONException, and the map is left unchanged.
            progressBar.setVisibility(View.INVISIBLE);
            try {
                if (change_response.trim().length() > 0) {
                    Log.e("responseafafasf", change_response);

                    JSONObject jsonResponse = new JSONObject(change_response);
                    boolean response_status = jsonResponse.getBoolean("result");
                    String message = jsonResponse.getString("message");
                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                    if (response_status) {

                        if(requested_marker_status){
                            marker_local.setPosition(my_marker.getPosition());
                            // The dragged marker is put back on the stored pickup point, so the
                            // map shows the registered point and the requested one side by side.
                            my_marker.setPosition(new LatLng(Double.parseDouble(Status_Class.point_lat), Double.parseDouble(Status_Class.point_lon)));
                        } else {
                            // The first success creates the red marker and keeps it in
                            // marker_local; the flag makes later successes only move it.
                            requested_marker_status=true;
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.title(context.getString(R.string.requested_new_pickup));
                            IconGenerator iconFactory = new IconGenerator(context);
                            iconFactory.setStyle(IconGenerator.STYLE_RED);
                            iconFactory.setTextAppearance(R.style.iconGenText);
                            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()));
                            markerOptions.position(my_marker.getPosition());
                            marker_local = googleMap.addMarker(markerOptions);
                            my_marker.setPosition(new LatLng(Double.parseDouble(Status_Class.point_lat), Double.parseDouble(Status_Class.point_lon)));
                        }
                    } else {

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... text) {
            super.onProgressUpdate(text);

        }

        /**
         * Posts the request as a JSON body with the dropped coordinates, trip_type "pickup" and
         * the device language, with an 8-second connection timeout; the same JSON is also sent in
         * a "json" header. Any exception is printed, and the method returns change_response as it
         * stands, which is the empty string set before execute() when nothing arrived.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                String change_url = jsonParsingURL.change_loc;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                String customer_id = preferences.getString("customer_id", "0");
                String api_key = preferences.getString("api_key", "0");
                String user_id = preferences.getString("user_id", "0");
                HttpClient httpclient = new DefaultHttpClient();
                HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 8000);
                JSONObject jsonObject = new JSONObject();

                HttpPost httpPost = new HttpPost(change_url);

                jsonObject.put("customer_id", new SharedPreference().GetString("customerid", context));
                jsonObject.put("api_key", new SharedPreference().GetString("apikey", context));
                jsonObject.put("admission_num", admission_num);
                // trip_id comes from the static Status_Class.route_id. The credentials are read
                // from SharedPreference rather than from the fragment fields.
                jsonObject.put("trip_id", Status_Class.route_id);
                jsonObject.put("latitude", pos.latitude);
                jsonObject.put("trip_type","pickup");
                jsonObject.put("longitude",pos.longitude);
                jsonObject.put("language", Locale.getDefault().getLanguage());

                httpPost.setHeader("json",jsonObject.toString());
                StringEntity se = new StringEntity(jsonObject.toString());
                se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(se);

                HttpResponse response = httpclient.execute(httpPost);
                // The body is written to the shared field, not just returned, because
                // onPostExecute reads change_response rather than its result parameter.
                change_response = EntityUtils.toString(response.getEntity());
                Log.e("LOGIN RESPONSE", "=" + change_response);
                Log.d("response", "inside object method");
                jsonObject = new JSONObject(change_response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return change_response;
        }
    }

    //switch location service call
    public class switch_marker_call extends AsyncTask<String, String, String> {
        JSONObject jsonObject = new JSONObject();
        String value_local;

        /**
         * Holds the pickup-point id to switch to, which doInBackground sends as pickup_point_id.
         */
        public switch_marker_call(String value) {

            this.value_local = value;
        }
        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            // After a successful switch, the whole fragment is replaced with a RouteFragment
            // carrying the student and session values, so the route view is rebuilt from scratch.
            // getActivity() is checked because the fragment may no longer be attached when the
            // reply arrives.
            progressBar.setVisibility(View.INVISIBLE);
            try {
                if (switch_response.trim().length() > 0) {
                    Log.e("responseafafasf", switch_response);

                    JSONObject jsonResponse = new JSONObject(switch_response);
                    boolean response_status = jsonResponse.getBoolean("result");
                    String message = jsonResponse.getString("message");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    if (response_status && getActivity() != null) {

                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        Fragment mapFragment = new RouteFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("studentName", student_name);
                        bundle.putString("customer_id", customer_id);
                        bundle.putString("api_key", api_key);
                        bundle.putString("admissionNo", admission_num);

                        bundle.putString("image_name_url", student_image);
                        mapFragment.setArguments(bundle);
                        ft.replace(R.id.container_body, mapFragment);
                        ft.commit();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(String... text) {
            super.onProgressUpdate(text);

        }

        /**
         * Same POST shape as change_location_call, but sending pickup_point_id instead of
         * coordinates and using the fragment's credential fields. A failure leaves switch_response
         * at the empty string set before the call.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                String switch_point_url = jsonParsingURL.switch_loc;
                Log.v("switch_url:",switch_point_url);
                HttpClient httpclient = new DefaultHttpClient();
                HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 8000);
                JSONObject jsonObject = new JSONObject();

                HttpPost httpPost = new HttpPost(switch_point_url);

                jsonObject.put("customer_id", customer_id);
                jsonObject.put("api_key", api_key);
                jsonObject.put("admission_num", admission_num);
                jsonObject.put("trip_id", Status_Class.route_id);
                jsonObject.put("pickup_point_id", value_local);
                jsonObject.put("language", Locale.getDefault().getLanguage());
                jsonObject.put("trip_type","pickup");

                httpPost.setHeader("json",jsonObject.toString());
                StringEntity se = new StringEntity(jsonObject.toString());
                se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
                httpPost.setEntity(se);

                HttpResponse response = httpclient.execute(httpPost);
                // As in change_location_call, the body goes into the shared field that
                // onPostExecute reads.
                switch_response = EntityUtils.toString(response.getEntity());
                Log.e("LOGIN RESPONSE", "=" + switch_response);
                Log.d("response", "inside object method");
                jsonObject = new JSONObject(switch_response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return switch_response;
        }
    }


    /**
     * Turns one directions reply into a polyline. Parsing with PathJSONParser runs in the
     * background; drawing happens in onPostExecute on the UI thread, where the map can be changed.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            Log.e("KKKKKKKKKKKKK",jsonData[0] );
            try {
                // Text that is not JSON, such as the empty string from a failed download, throws
                // here; routes then stays null.
                jObject = new JSONObject(jsonData[0]);
                PathJSONParser parser = new PathJSONParser();
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {

            // Each route in the result creates new points and options, so only the last route's
            // line is drawn, in red with width 7. A null result or a missing lat or lng value
            // throws, and the empty catch drops this chunk.
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            try {


                for (int i = 0; i < result.size(); i++) {
                    points = new ArrayList<LatLng>();
                    lineOptions = new PolylineOptions();
                    List<HashMap<String, String>> path = result.get(i);

                    for (int j = 0; j < path.size(); j++) {
                        HashMap<String, String> point = path.get(j);

                        // Each path point is a map holding the coordinates as strings under "lat"
                        // and "lng".
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));
                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    }

                    lineOptions.addAll(points);
                    lineOptions.width(7).color(Color.RED);
                }


                if (lineOptions != null) {
                    googleMap.addPolyline(lineOptions);
                } else {
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Downloads one directions URL in the background and hands the text to a new ParserTask on the
     * UI thread. A failed download yields an empty string, which the parser cannot read as JSON,
     * so no line is drawn.
     */
    private class ReadTask extends AsyncTask<String, Void , String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... url) {
            String data = "";

            try {
                HttpConnection http = new HttpConnection();
                data = http.readUrl(url[0]);
                Log.e("DATA",data);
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
     * Reads a whole HTTP response body into one string, joining lines without their line breaks,
     * which leaves JSON text intact. Exceptions inside the try are logged and give an empty
     * string; the finally block closes the stream and disconnects.
     */
    public class HttpConnection {
        public String readUrl(String mapsApiDirectionsUrl) throws IOException {

            String data = "";
            InputStream istream = null;

            HttpURLConnection urlConnection = null;
            try{
                URL url = new URL(mapsApiDirectionsUrl);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                istream = urlConnection.getInputStream();

                BufferedReader br = new BufferedReader(new InputStreamReader(istream));

                StringBuffer sb = new StringBuffer();

                String line = "";

                while((line = br.readLine()) != null){

                    sb.append(line);
                }

                data = sb.toString();
                br.close();

            } catch(Exception e){
                Log.d("Excptn while rding url", e.toString());
            }finally{
                istream.close();
                urlConnection.disconnect();
            }
            return data;
        }
    }

    /**
     * Builds a Directions API request for one chunk. The origin is the first point, the
     * destination is the last, and every point, both ends included, is listed in order as a
     * waypoint with optimize:false so that order is kept. For A, B and C the waypoints part is
     * "waypoints=optimize:false|A|B|C", each point written as latitude,longitude. An empty list
     * throws at get(0), which displayPredefinedMap catches.
     */
    private String getMapsApiDirectionsUrl(List<LatLng> my_latlngs) {

        String waypoints = "waypoints=optimize:false|";
        for (int i = 0; i < my_latlngs.size(); i++) {
            // The second-to-last case and the general case both append a trailing '|'; only the
            // last point is written without one.
            if( (my_latlngs.size()-2) == i ){
                waypoints += my_latlngs.get(i).latitude + "," + my_latlngs.get(i).longitude + "|";
            } else if( (my_latlngs.size()-1) == i ){
                waypoints += my_latlngs.get(i).latitude + "," + my_latlngs.get(i).longitude;
            } else {
                waypoints += my_latlngs.get(i).latitude + "," + my_latlngs.get(i).longitude + "|";
            }
        }
        // The key is read from a string resource and sent as a query parameter, together with
        // sensor=false.
        String key = "key=" + context.getString(R.string.server_key);
        String sensor = "sensor=false";
        String params = waypoints + "&" + key + "&"+sensor;
        String origin = "origin=" + String.valueOf(my_latlngs.get(0).latitude + "," + my_latlngs.get(0).longitude);
        String destination = "destination=" + String.valueOf(my_latlngs.get(my_latlngs.size()-1).latitude + "," + my_latlngs.get(my_latlngs.size()-1).longitude);

        String url = "https://maps.googleapis.com/maps/api/directions/json?" + origin + "&" + destination + "&" + params;

        return url;
    }

    /**
     * Performs no download. onPreExecute copies the end-point logo setting and the image base URL
     * into fields, and doInBackground returns null at once. drawRouteOnMap waits on it with get()
     * at index 2.
     */
    public class Bitmap_downloader extends AsyncTask<String, String, String> {

        public Bitmap_downloader() {
            super();
        }


        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onPreExecute() {

            // onPreExecute runs on the thread that calls execute(), so these fields are set before
            // drawRouteOnMap continues.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            logo_trip_end_point = preferences.getString("logo_trip_end_point", null);
            image_url = jsonParsingURL.imageURL;
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... urls) {

            return null;
        }
    }

    /**
     * Same shape as Bitmap_downloader, reading logo_trip_start_point and the domain URL instead;
     * drawRouteOnMap runs it for the last pickup point.
     */
    public class Bitmap_downloader_end extends AsyncTask<String, String, String> {

        public Bitmap_downloader_end() {
            super();
        }

        @Override
        protected void onPostExecute(String result) {

        }

        @Override
        protected void onPreExecute() {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            logo_trip_start_point = preferences.getString("logo_trip_start_point", null);
            image_url = jsonParsingURL.domainURL;
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... urls) {

            return null;
        }
    }

    /**
     * The drag start and the drag itself need no handling; only the drop is acted on.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    /**
     * Asks before sending a dropped marker's new spot. Declining puts the marker back on the
     * stored pickup point from Status_Class. Confirming clears change_response and starts
     * change_location_call, which reads the dropped position when it is constructed. In this
     * class, only the student's own point is made draggable.
     */
    @Override
    public void onMarkerDragEnd(final Marker marker) {

        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(context.getString(R.string.Change_Location))
                .setContentText(context.getString(R.string.Change_pickup))
                .setCancelText(context.getString(R.string.no))
                .setConfirmText(context.getString(R.string.yes))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        // These are the same coordinate strings that drawRouteOnMap compares with
                        // marker positions to find the student's point.
                        marker.setPosition(new LatLng(Double.parseDouble(Status_Class.point_lat), Double.parseDouble(Status_Class.point_lon)));
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        if (isConnected(context)) {
                            change_response = "";
                            try {
                                change_location_call changeLocationCall = new change_location_call(marker);
                                changeLocationCall.execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                        }
                    }
                }).show();
    }

    /**
     * Stores the map and draws at once if the route data arrived before the map; otherwise
     * requestCompleted draws later. The my-location layer is turned on here only if permission is
     * already granted; if checkPermission had to ask, onRequestPermissionsResult turns it on. The
     * drag listener is set on every call, whether or not drawing happened.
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

        if(checkPermission())
            googleMap.setMyLocationEnabled(true);

        this.googleMap.setOnMarkerDragListener(this);
    }

    /**
     * Returns true when fine location is granted, or when the device runs below API 23, where
     * permissions are granted at install. Otherwise it starts a request, first showing an
     * explanation dialog when the system says a rationale is due, and returns false; the answer
     * arrives in onRequestPermissionsResult.
     */
    public boolean checkPermission() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog.Builder alertBuilder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        alertBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                    } else {
                        alertBuilder = new AlertDialog.Builder(context);
                    }

                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission neeeded");
                    alertBuilder.setMessage("Location permission is required to show your current location!!!");
                    // The fragment's own requestPermissions routes the answer to this fragment's
                    // onRequestPermissionsResult, not the activity's.
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Show permission request popup
                            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                    MY_PERMISSIONS_REQUEST_READ_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    // Show permission request popup
                    requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_READ_STORAGE);
                }
                // False is returned while the request is pending, so onMapReady leaves the
                // location layer off until the answer comes.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Removes all markers, circles and polylines from the map as the fragment is destroyed.
     * googleMap is null if the map never became ready.
     */
    @Override
    public void onDestroy() {
        if(googleMap!=null){
            googleMap.clear();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes focus so the key listener receives events. The listener returns false, consuming
        // no key, so every key, back included, keeps its usual handling.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                event.getAction();
                return false;
            }
        });

    }

    /**
     * Handles only this fragment's location request code. When the first result is granted and the
     * check confirms it, the my-location layer is turned on. googleMap is set by then, because the
     * only request comes from checkPermission, which onMapReady calls after storing the map.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE: {
                Log.v("permReq","entered");
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        googleMap.setMyLocationEnabled(true);

                    }
                    Log.v("permSec","entered");
                }
            }
        }
    }
}
