/*
 * Fetches a student's drop trip and turns the reply into map markers. The constructor stores the
 * customer id, api key and admission number; onPreExecute writes them into the inherited request
 * JSON; onPostExecute parses the inherited response JSON. Along the way it writes geofence values,
 * the requested point, driver details and the route name to shared preferences, and the route id
 * and point details to static Status_Class fields. Markers are appended in a fixed order: bus,
 * school, optional trip start, each drop route point, optional trip end, and a parse error returns
 * whatever was built before it.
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

public class RouteBasedStudentDrop extends RequestManager {

    boolean              count = false;
    JsonParsingURL        jsonParsingURL;
    ProgressDialog progressDialog;
    /**
     * Bus record for the drop trip; it stays null if the drop object cannot be read, which the
     * guard after the inner parse relies on.
     */
    ResponseObject r;
    /**
     * Editor on the default preferences, created at the start of onPostExecute and shared by the
     * requested-point writes, the route name write and the error path.
     */
    SharedPreferences.Editor editor;
    /**
     * Request values taken from the constructor; onPreExecute sends these rather than fields of
     * requestObject.
     */
    String custtomer_id,api_key_string,admission_string;
    /**
     * Only stores its arguments and picks the drop route URL; the request body is built later, in
     * onPreExecute.
     */
    public RouteBasedStudentDrop(Context context, Object requestObject, CallBack requestCallback,String custtomer_id, String api_key_string,String admission_string) {
        jsonParsingURL=new JsonParsingURL();
        this.requestCallback = requestCallback;
        this.context = context;
        this.requestObject = requestObject;
        URL= jsonParsingURL.route_based_json_url;
        Log.v("track_routebasedstudent:",URL);
        this.custtomer_id=custtomer_id;
        this.api_key_string=api_key_string;
        this.admission_string=admission_string;
        Log.v("adno in routebasedstuddrop:",admission_string);
    }
    @Override
    protected void onPreExecute() {
        Log.v("preexecute_in_routebasestud_drop:","entered");
        // The cast result is not read further, but requestObject must be a RequestObject or null,
        // or this throws ClassCastException before any key is put.
        RequestObject r = (RequestObject) requestObject;
        try {
            // Server keys are customer_id, api_key and admission_num; a JSONException here is only
            // printed, keeping whichever keys were already put.
            requestJsonObject.put("customer_id", custtomer_id);
            requestJsonObject.put("api_key", api_key_string);
            requestJsonObject.put("admission_num", admission_string);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onPostExecute(Void result) {
        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedpreferences.edit();

        // Read only for logging; it is 0 when the key was never stored.
        int  customerpickupgeo = sharedpreferences.getInt("layout_value", 0);
        Log.v("layout_value", String.valueOf(customerpickupgeo));

        ArrayList<VehicleLocationMarker> locationMarkers;
        // A null response skips all parsing and preference writes, so the callback gets
        // responseObject as the base class left it.
        if (responseJsonObject != null) {

            locationMarkers = new ArrayList<VehicleLocationMarker>();

            try {

                final ResponseObject school = new ResponseObject();
                JSONObject jsonObject = new JSONObject();
                // Only the first school entry is used; a missing or empty school array, or a
                // missing field, throws to the outer catch, and the callback gets an empty list.
                JSONArray jsonArray=responseJsonObject.getJSONArray("school");
                jsonObject=jsonArray.getJSONObject(0);
                school.destination=jsonObject.getString("destination");
                Log.v("destimation school:", school.destination);
                school.dest_lat=jsonObject.getDouble("dest_lat");
                school.dest_long=jsonObject.getDouble("dest_long");
                school.customer_school_geofence = jsonObject.getString("customer_school_geofence");
                school.customer_pickup_geofence = jsonObject.getString("customer_pickup_geofence");
                Log.v("customer_geo_loc", "vslue_set_drop");


                SharedPreferences sharedpreferences_geo = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor_geo = sharedpreferences_geo.edit();

                // Both geofence values must be non-empty to be stored; if either is empty both
                // become "0", so "" and "500" are stored as "0" and "0".
                if (!(school.customer_school_geofence.equals("")) && !(school.customer_pickup_geofence.equals(""))) {

                    editor_geo.putString("customer_school_geofence", school.customer_school_geofence);
                    editor_geo.putString("customer_pickup_geofence", school.customer_pickup_geofence);
                    editor_geo.commit();
                } else {
                    editor_geo.putString("customer_school_geofence", "0");
                    editor_geo.putString("customer_pickup_geofence", "0");
                    editor_geo.commit();

                }


                try {
                    // Parsed in its own try, so a missing or bad field here is only printed; r is
                    // assigned right after "drop" is read, so it is non-null once that object
                    // exists, even if a later field fails.
                    jsonObject = responseJsonObject.getJSONObject("drop");
                    r = new ResponseObject();
                    r.driverName = jsonObject.getString("driver_name");
                    r.driverContact = jsonObject.getString("driver_mobile");

                    // Requested point coordinates are stored as the server's strings under keys
                    // ending in _drop, which keeps them apart from the pickup keys; "0" marks that
                    // none was sent.
                    if (jsonObject.has("requested_points")) {

                        JSONObject jsonObject_point = jsonObject.getJSONObject("requested_points");

                        String pickup_point_latitude = jsonObject_point.getString("pickup_point_latitude");
                        String  pickup_point_longitude= jsonObject_point.getString("pickup_point_longitude");

                        editor.putString("pickup_point_latitude_drop", pickup_point_latitude);
                        editor.putString("pickup_point_longitude_drop", pickup_point_longitude);
                        editor.commit();
                    }else{
                        editor.putString("pickup_point_latitude_drop","0");
                        editor.putString("pickup_point_longitude_drop","0");
                        editor.commit();
                    }
               // Driver name and contact go to a separate driverinfo preferences file; apply
               // writes asynchronously, unlike the commit calls around it.
               SharedPreferences prefs = context.getSharedPreferences("driverinfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putString("name", r.driverName);
                    prefsEditor.putString("contact", r.driverContact);
                    prefsEditor.apply();
                    if (jsonObject.has("loc_current_time")) {
                        String temp = jsonObject.getString("loc_current_time").trim();
                        try {
                            // Turns 24-hour time into 12-hour form, so "14:05:30" becomes "2:05PM"
                            // under an English default locale; on a parse failure currentTime
                            // stays null and the rest of the block still runs.
                            Date date = new SimpleDateFormat("HH:mm:ss").parse(temp);
                            SimpleDateFormat formatter = new SimpleDateFormat("h:mma");
                            r.currentTime = formatter.format(date).toUpperCase();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The date, place and coordinates must also be present; a missing one
                        // throws to the inner catch and leaves later fields such as vehicle_number
                        // unset.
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
                    // Status_Class.route_id is static, so it carries the latest drop route id to
                    // other readers; it is not set if an earlier field in this block failed.
                    r.vehicle_number = jsonObject.getString("vehicle_number");
                    Status_Class.route_id=jsonObject.getString("route_id");


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If the inner parse failed before r was created, there is no bus for index 0, so
                // the outer handler ends the parse and no markers are built.
                if (r == null) throw new JSONException("no drop trip");
                // Index 0 is the bus, drawn with the blue circle icon at its reported or
                // placeholder position and also given the school's position and name plus the
                // place text.
                locationMarkers.add(new VehicleLocationMarker(new LatLng(r.latitude, r.longitude), r.vehicle_number
                        , "", "", "", ""
                        , new LatLng(school.dest_lat,school.dest_long), school.destination, r.place, ""
                        , "", BitmapDescriptorFactory.fromResource(R.drawable.blue_circle   )));
                // Index 1 is the school, titled with the localized source label followed by the
                // destination name.
                locationMarkers.add(new VehicleLocationMarker(new LatLng(school.dest_lat,school.dest_long)
                        ,context.getString(R.string.source)+" :"+school.destination,""
                        ,"","","",null,""
                        ,"","","",BitmapDescriptorFactory.fromResource(R.drawable.school_icon_route)));

                // drop_start is optional, but once it is present every field, trip_start_time
                // included, must parse; otherwise the outer catch ends the list after the school.
                if(responseJsonObject.has("drop_start")) {
                    JSONObject jsonObject_triStart = responseJsonObject.getJSONObject("drop_start");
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
                // One scratch record is reused for every route point; each marker gets its own
                // LatLng and title string, so overwriting the record on the next pass leaves
                // earlier markers unchanged.
                final ResponseObject route_temp=new ResponseObject();
                JSONArray jsonArray_point=new JSONArray();
                if (responseJsonObject.has("drop_route_points")) {
                    jsonArray_point = responseJsonObject.getJSONArray("drop_route_points");

                    try {
                        // A bad point stops the loop at that point: markers already added stay,
                        // later points are skipped, and parsing goes on with the drop object
                        // below.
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

                    // Runs only when drop_route_points exists; it re-reads drop and needs
                    // pickup_point and its coordinates there, or the outer catch skips the route
                    // name and the trip end marker.
                    JSONObject jsonObject11=responseJsonObject.getJSONObject("drop");
                    Status_Class.point_name=jsonObject11.getString("pickup_point");
                    Status_Class.point_lat=jsonObject11.getString("pickup_point_latitude");
                    Status_Class.point_lon=jsonObject11.getString("pickup_point_longitude");

                    // The route name reaches preferences only when present; when it is absent, any
                    // value stored by an earlier run is left as it is.
                    if (jsonObject11.has("route_name")) {

                        Status_Class.route_name = jsonObject11.getString("route_name");
                        Log.v("route_name_drop:", Status_Class.route_name);
                        editor.putString("route_name", Status_Class.route_name);
                        editor.commit();
                    }


                }
                // drop_end adds the last marker, so whenever each part is present the list runs
                // bus, school, start, points, end.
                if(responseJsonObject.has("drop_end")) {
                    JSONObject jsonObject_triEnd = responseJsonObject.getJSONObject("drop_end");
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
                // On any outer parse failure the stored route_name is removed, since putString
                // with null acts as a remove; markers added before the failure are still returned.
                Log.e("ERROR", context.getString(R.string.InvalideResponse) + " " + e.getMessage());
                editor.putString("route_name", null);
                editor.commit();
            }
            // Assigned outside the try, so partial lists reach the callback too.
            responseObject = locationMarkers;

        }
        // Reached whether or not parsing hit a JSONException, with the marker list or, for a null
        // response, the unchanged inherited value.
        requestCallback.requestCompleted(responseObject);
    }
}
