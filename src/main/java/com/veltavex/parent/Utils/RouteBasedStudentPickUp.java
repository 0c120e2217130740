/*
 * Fetches a student's pickup trip and converts the reply into an ordered marker list for the
 * callback. Construction stores the customer id, api key and admission number and picks the pickup
 * route URL; onPreExecute copies those three into the inherited request JSON; onPostExecute parses
 * the inherited response JSON. Parsing also writes geofence values, the requested point, driver
 * details and the route name to shared preferences, and the route id and point details to static
 * Status_Class fields. Markers follow the order bus, school, optional trip_start, each
 * pickup_route_points entry, optional trip_end, and a parse error returns whatever was built
 * before it.
 */
package com.veltavex.parent.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.veltavex.parent.R;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteBasedStudentPickUp extends RequestManager {

    boolean              count = false;
    JsonParsingURL        jsonParsingURL;
    ProgressDialog progressDialog;
    /**
     * Pickup bus record; it is null until the pickup object is read, which the guard before the
     * markers checks.
     */
    ResponseObject r;
    /**
     * Editor on the default preferences; the pickup parse replaces it with a fresh editor on the
     * same preferences, which the route name write then uses.
     */
    SharedPreferences.Editor editor;
    String custtomer_id,api_key_string,admission_string;
    /**
     * Stores its arguments and selects the pickup route URL; the request body is filled in
     * onPreExecute.
     */
    public RouteBasedStudentPickUp(Context context, Object requestObject, CallBack requestCallback, String custtomer_id, String api_key_string, String admission_string) {
        jsonParsingURL=new JsonParsingURL();
        this.requestCallback = requestCallback;
        this.context = context;
        this.requestObject = requestObject;
        URL= jsonParsingURL.routeBasedStudent;
        this.custtomer_id=custtomer_id;
        this.api_key_string=api_key_string;
        this.admission_string=admission_string;
        Log.v("adno in routebasedstud:",admission_string);
    }
    @Override
    protected void onPreExecute() {
     Log.v("preexecute in routebasestud:","entered");
        // Nothing uses the cast result, but the cast still throws ClassCastException when
        // requestObject is neither null nor a RequestObject.
        RequestObject r = (RequestObject) requestObject;
        try {
            // The body carries the constructor values under customer_id, api_key and
            // admission_num; a failed put is only printed.
            requestJsonObject.put("customer_id", custtomer_id);
            requestJsonObject.put("api_key", api_key_string);
            requestJsonObject.put("admission_num", admission_string);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onPostExecute(Void result) {
        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = sharedpreferences.edit();

        // Logged and otherwise unused here; defaults to 0.
        int  customerpickupgeo = sharedpreferences.getInt("layout_value", 0);
        Log.v("layout_value", String.valueOf(customerpickupgeo));

        ArrayList<VehicleLocationMarker> locationMarkers;
        // With no response JSON nothing is parsed or stored, and the callback receives
        // responseObject untouched.
        if (responseJsonObject != null) {

            locationMarkers = new ArrayList<VehicleLocationMarker>();

            try {

                final ResponseObject school = new ResponseObject();
                JSONObject jsonObject = new JSONObject();
                // Only element 0 of school is read; if it is missing, empty or lacks a field, the
                // outer catch yields an empty marker list.
                JSONArray jsonArray=responseJsonObject.getJSONArray("school");
                jsonObject=jsonArray.getJSONObject(0);
                school.destination=jsonObject.getString("destination");
                Log.v("destimation school:", school.destination);
                school.dest_lat=jsonObject.getDouble("dest_lat");
                school.dest_long=jsonObject.getDouble("dest_long");
                school.customer_school_geofence = jsonObject.getString("customer_school_geofence");
                school.customer_pickup_geofence = jsonObject.getString("customer_pickup_geofence");
                Log.v("customer_geo_loc", "vslue_set_pickup");

                // Stores both geofence values only when neither is empty; otherwise both become
                // "0", written through the outer editor to the same default preferences.
                if (!(school.customer_school_geofence.equals("")) && !(school.customer_pickup_geofence.equals(""))) {

                    SharedPreferences sharedpreferences_geo = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor_geo = sharedpreferences_geo.edit();

                    editor_geo.putString("customer_school_geofence", school.customer_school_geofence);
                    editor_geo.putString("customer_pickup_geofence", school.customer_pickup_geofence);
                    editor_geo.commit();
                } else {
                    editor.putString("customer_school_geofence", "0");
                    editor.putString("customer_pickup_geofence", "0");
                    editor.commit();


                }


                try {
                    // Separate try: missing or bad pickup fields are printed and skipped, and r is
                    // non-null as soon as the pickup object itself has been read.
                    jsonObject = responseJsonObject.getJSONObject("pickup");
                    r = new ResponseObject();
                    r.driverName = jsonObject.getString("driver_name");
                    r.driverContact = jsonObject.getString("driver_mobile");

                    // A new editor on the same default preferences; the field now points here for
                    // the route name write below and for the error path.
                    editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();

                    // Requested point coordinates keep the server's string form under the plain
                    // pickup keys; "0" for both means none was sent.
                    if (jsonObject.has("requested_points")) {

                        JSONObject jsonObject_point = jsonObject.getJSONObject("requested_points");

                        String pickup_point_latitude = jsonObject_point.getString("pickup_point_latitude");
                        String  pickup_point_longitude= jsonObject_point.getString("pickup_point_longitude");

                        editor.putString("pickup_point_latitude", pickup_point_latitude);
                        editor.putString("pickup_point_longitude", pickup_point_longitude);
                        editor.commit();
                    }else{
                        editor.putString("pickup_point_latitude","0");
                        editor.putString("pickup_point_longitude","0");
                        editor.commit();
                    }

                    // The driverinfo preferences hold the driver name and contact from whichever
                    // trip was parsed last, since the drop request writes the same keys; apply
                    // saves asynchronously.
                    SharedPreferences prefs = context.getSharedPreferences("driverinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putString("name", r.driverName);
                    prefsEditor.putString("contact", r.driverContact);
                    prefsEditor.apply();
                    if (jsonObject.has("loc_current_time")) {
                        String temp = jsonObject.getString("loc_current_time").trim();
                        try {
                            // Converts 24-hour to 12-hour time, so "07:30:00" gives "7:30AM" under
                            // an English default locale; a ParseException leaves currentTime null
                            // without stopping the block.
                            Date date = new SimpleDateFormat("HH:mm:ss").parse(temp);
                            SimpleDateFormat formatter = new SimpleDateFormat("h:mma");
                            r.currentTime = formatter.format(date).toUpperCase();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The date, place and coordinates must all exist alongside
                        // loc_current_time, or the inner catch skips the remaining fields, vehicle
                        // number and route id included.
                        r.currentDate = jsonObject.getString("loc_current_date");
                        r.place = jsonObject.getString("place");
                        r.latitude = jsonObject.getDouble("latitude");
                        r.longitude = jsonObject.getDouble("longitude");

                        r.currentAddress = jsonObject.getString("place");

                    } else {
                        // no current location reported: fixed placeholder position
                        r.currentTime = "";
                        r.place = "";
                        r.currentDate = "";
                        r.latitude = 78.1599522;
                        r.longitude = 78.89652;

                        r.currentAddress = "";

                    }
                    r.vehicle_number = jsonObject.getString("vehicle_number");
                    // Shared static route id, overwritten by each parse that gets this far.
                    Status_Class.route_id=jsonObject.getString("route_id");


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // When r was never created because "pickup" was missing or invalid, there is no
                // bus for index 0, so the outer handler ends the parse and no markers are built.
                if (r == null) throw new JSONException("no pickup trip");
                // Index 0 is the bus, drawn with the track-bus icon and also given the school
                // position and name and the place text.
                locationMarkers.add(new VehicleLocationMarker(new LatLng(r.latitude, r.longitude), r.vehicle_number
                        , "", "", "", ""
                        , new LatLng(school.dest_lat,school.dest_long), school.destination, r.place, ""
                        , "", BitmapDescriptorFactory.fromResource(R.drawable.ic_track_bus)));
                // Index 1 is the school, titled with the localized source label and the
                // destination.
                locationMarkers.add(new VehicleLocationMarker(new LatLng(school.dest_lat,school.dest_long)
                        ,context.getString(R.string.source)+" :"+school.destination,""
                        ,"","","",null,""
                        ,"","","",BitmapDescriptorFactory.fromResource(R.drawable.school_icon_route)));

                // Optional trip_start marker; once the key exists all four fields must parse, or
                // the outer catch stops the list after the school.
                if(responseJsonObject.has("trip_start")) {
                    JSONObject jsonObject_triStart = responseJsonObject.getJSONObject("trip_start");
                    String trip_start_point = jsonObject_triStart.getString("trip_start_point");
                    Double trip_start_latitude = jsonObject_triStart.getDouble("trip_start_latitude");
                    Double trip_start_longitude = jsonObject_triStart.getDouble("trip_start_longitude");
                    String trip_start_time = jsonObject_triStart.getString("trip_start_time");

                    locationMarkers.add(new VehicleLocationMarker(new LatLng(trip_start_latitude, trip_start_longitude)
                            , "Trip Start Point :" + trip_start_point, ""
                            , "", "", "", null, ""
                            , "", "", ""
                            , BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                }
                // A single holder is reused for all route points; markers copy its values into new
                // LatLng and title objects, so later overwrites leave them intact.
                final ResponseObject route_temp=new ResponseObject();
                JSONArray jsonArray_point=new JSONArray();
                if (responseJsonObject.has("pickup_route_points")) {
                    jsonArray_point = responseJsonObject.getJSONArray("pickup_route_points");

                    try {
                        // If a point fails to parse, the loop stops there, keeps earlier point
                        // markers and continues with the pickup object below.
                        for (int i = 0; i < jsonArray_point.length(); i++) {
                            JSONObject jsonObject_tmp = new JSONObject();
                            jsonObject_tmp = jsonArray_point.getJSONObject(i);
                            Double pickup_point_latitude = jsonObject_tmp.getDouble("pickup_point_latitude");
                            Double pickup_point_longitude = jsonObject_tmp.getDouble("pickup_point_longitude");
                            String pickup_point = jsonObject_tmp.getString("pickup_point");
                            String point_id = jsonObject_tmp.getString("pickup_point_id");

                            route_temp.latitude = pickup_point_latitude;
                            route_temp.longitude = pickup_point_longitude;
                            route_temp.pickup_point = pickup_point;
                            Log.v("route_temp_pickup", "" + jsonObject_tmp);
                            route_temp.point_id=point_id;

                            locationMarkers.add(new VehicleLocationMarker(new LatLng(route_temp.latitude, route_temp.longitude)
                                    , context.getString(R.string.pick_up) + " :" + route_temp.pickup_point, ""
                                    , "", ""+route_temp.point_id, "", null, ""
                                    , "", "", ""
                                    , BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Reached only when pickup_route_points exists; pickup must then also supply
                    // pickup_point and its coordinates, or the outer catch skips the route name
                    // and trip_end.
                    JSONObject jsonObject11=responseJsonObject.getJSONObject("pickup");
                    Status_Class.point_name=jsonObject11.getString("pickup_point");
                    Status_Class.point_lat=jsonObject11.getString("pickup_point_latitude");
                    Status_Class.point_lon=jsonObject11.getString("pickup_point_longitude");
                    // When route_name is absent, any earlier stored value stays in place.
                    if (jsonObject11.has("route_name")) {

                        Status_Class.route_name  = jsonObject11.getString("route_name");
                        Log.v("route_name:", Status_Class.route_name);
                        editor.putString("route_name", Status_Class.route_name);
                        editor.commit();
                    }


                }

                // The optional trip_end marker closes the list when present; a failed field here
                // drops only this marker, because everything before it has already been added.
                if(responseJsonObject.has("trip_end")) {
                    JSONObject jsonObject_triEnd = responseJsonObject.getJSONObject("trip_end");
                    String trip_end_point = jsonObject_triEnd.getString("trip_end_point");
                    Double trip_end_latitude = jsonObject_triEnd.getDouble("trip_end_latitude");
                    Double trip_end_longitude = jsonObject_triEnd.getDouble("trip_end_longitude");
                    String trip_end_time = jsonObject_triEnd.getString("trip_end_time");

                    locationMarkers.add(new VehicleLocationMarker(new LatLng(trip_end_latitude, trip_end_longitude)
                            , "Trip End Point :" + trip_end_point, ""
                            , "", "", "", null, ""
                            , "", "", ""
                            , BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                }

            } catch (JSONException e) {
                // Any outer failure removes the stored route_name, since putString with null acts
                // as a remove, and the partial list is still returned.
                Log.e("ERROR", context.getString(R.string.InvalideResponse) + " " + e.getMessage());
                editor.putString("route_name", null);
                editor.commit();
            }
            // Outside the try, so the callback sees whatever markers were added before an error.
            responseObject = locationMarkers;

        }
        // Reached whether or not parsing hit a JSONException, carrying the markers or, for a null
        // response, the unchanged inherited value.
        requestCallback.requestCompleted(responseObject);
    }
}
