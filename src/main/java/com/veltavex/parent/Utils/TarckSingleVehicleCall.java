/*
 * Fetches one student's vehicle tracking data and turns it into map markers for the callback. The
 * constructor stores the customer, key and admission strings. onPreExecute writes them and the
 * device language into requestJsonObject, and onPostExecute parses responseJsonObject. Along the
 * way, the parse stores geofences, trip and driver details and the requested pickup point in
 * SharedPreferences, and the route and source point in Status_Class statics. Markers are built in
 * a fixed order: the vehicle, the destination, an optional trip start, each route point, then an
 * optional trip end.
 */
package com.veltavex.parent.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.veltavex.parent.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TarckSingleVehicleCall extends RequestManager {

    JsonParsingURL jsonParsingURL = new JsonParsingURL();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    /**
     * This is a field rather than a local. When a route point has neither name key, the previous
     * point's name carries over into its marker, or null for the first point.
     */
    String temp_pickup_pickup_point;
    String custtomer_id;
    String api_key_string;
    String name_string;
    String admission_string;

    /**
     * Keeps the caller's context, request object and callback in the inherited fields and points
     * URL at the tracking endpoint. The customer, key and admission strings are only stored here
     * and are read later in onPreExecute.
     */
    public TarckSingleVehicleCall(Context context, Object requestObject, CallBack requestCallback,String customer_id_string,String api_key,String name,String admission) {
        this.requestCallback = requestCallback;
        this.context = context;
        this.requestObject = requestObject;
        URL = jsonParsingURL.track_json_url;
        Log.v("track_running:",URL);
        custtomer_id=customer_id_string;
        api_key_string=api_key;
        name_string=name;
        admission_string=admission;
    }

    @Override
    protected void onPreExecute() {
        Log.v("preexecute in tracksingle:","entered");
        RequestObject request = (RequestObject) requestObject;
        try {
            requestJsonObject.put("customer_id", custtomer_id);
            requestJsonObject.put("api_key", api_key_string);
            requestJsonObject.put("admission_num", admission_string);
            // getLanguage gives only the language code, for example "en" for an English device in
            // any country, without the region part.
            final String deviceLanguage = Locale.getDefault().getLanguage();
            requestJsonObject.put("language", deviceLanguage);
            Log.v("request_map:",requestJsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (responseJsonObject != null) {

            ArrayList<VehicleLocationMarker> allmarkersArrayList = new ArrayList<>();
            try {
                ResponseObject responseObject = new ResponseObject();
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = responseJsonObject.getJSONArray("school");
                // Only the first school entry is read; an empty array throws, leaving the marker
                // list empty.
                jsonObject = jsonArray.getJSONObject(0);
                responseObject.destination = jsonObject.getString("destination");
                responseObject.dest_lat = jsonObject.getDouble("dest_lat");
                responseObject.dest_long = jsonObject.getDouble("dest_long");
                responseObject.customer_school_geofence=jsonObject.getString("customer_school_geofence");
                responseObject.customer_pickup_geofence=jsonObject.getString("customer_pickup_geofence");

                // commit writes the two geofence strings synchronously before parsing continues.
                preferences= PreferenceManager.getDefaultSharedPreferences(context);
                editor=preferences.edit();
                editor.putString("customer_school_geofence", responseObject.customer_school_geofence);
                editor.putString("customer_pickup_geofence", responseObject.customer_pickup_geofence);
                editor.commit();

                jsonObject = responseJsonObject.getJSONObject("list");
                ResponseObject responseObject1 = new ResponseObject();
                responseObject1.first_name = jsonObject.getString("student_name");
                responseObject1.driverName = jsonObject.getString("driver_name");
                responseObject1.estimated_time_display=jsonObject.getString("estimated_time_display");
                responseObject1.driverContact = jsonObject.getString("driver_mobile");
                // trip_type is optional; a missing key becomes the literal "nil", so the later
                // equals("excursion") checks never see null.
                if(jsonObject.has("trip_type")){
                    responseObject1.trip_type=jsonObject.getString("trip_type");
                }
                else {
                    responseObject1.trip_type="nil";

                }

                responseObject1.direction = jsonObject.getString("direction");

                // Driver details go to a separate private file named driverinfo, written with
                // apply, which does not wait for the disk write. The image URL is read straight
                // from the JSON and is not kept on responseObject1.
                SharedPreferences.Editor editor = context.getSharedPreferences("driverinfo", Context.MODE_PRIVATE).edit();
                editor.putString("name", responseObject1.driverName);
                editor.putString("contact", responseObject1.driverContact);
                editor.putString("imageurl", jsonObject.getString("driver_image"));
                editor.apply();

                // The presence of loc_current_time decides whether a position was reported. When
                // it is present, place fills both place and currentAddress.
                if(jsonObject.has("loc_current_time")) {

                    responseObject1.currentTime = jsonObject.getString("loc_current_time");

                    responseObject1.place = jsonObject.getString("place");
                    responseObject1.latitude = jsonObject.getDouble("latitude");
                    responseObject1.longitude = jsonObject.getDouble("longitude");
                    responseObject1.currentAddress = jsonObject.getString("place");
                }
                else {
                    // no current location reported: fall back to fixed coordinates
                    responseObject1.currentTime ="";

                    responseObject1.place = "";
                    responseObject1.latitude =78.1599522;
                    responseObject1.longitude =78.89652;
                    responseObject1.currentAddress = "";

                }
                responseObject1.vehicle_number = jsonObject.getString("vehicle_number");

                // route_id is written to a shared static, so any reader sees the value from the
                // latest completed call.
                Status_Class.route_id=jsonObject.getString("route_id");
                // A second synchronous commit to the default preferences stores the trip type, the
                // display ETA text and the direction.
                preferences= PreferenceManager.getDefaultSharedPreferences(context);
                editor=preferences.edit();
                editor.putString("trip_type", responseObject1.trip_type);
                editor.putString("estimated_time_display",responseObject1.estimated_time_display);
                editor.putString("direction",responseObject1.direction);
                editor.commit();


                // The first marker is the vehicle at its reported or fallback position. It carries
                // the student name in the driver-name argument, the fix time, and the destination
                // as its second point.
                LatLng locationPointOne = new LatLng(responseObject1.latitude, responseObject1.longitude);

                String vehiclePlate = responseObject1.vehicle_number;
                String driver_name = responseObject1.first_name;
                String timemarker = responseObject1.currentTime;
                String driver_idmarker = responseObject1.driverId + "";
                String markerDepress = "";

                LatLng locationPointTwo = new LatLng(responseObject.dest_lat, responseObject.dest_long);
                String dest_address=responseObject.destination;
                String current_place=responseObject1.place;
                String route_marker="";
                String route_name_marker="";
                // Both descriptors are the same default red pin. Route points use
                // pickup_point_marker and every other marker uses origin_marker.
                BitmapDescriptor pickup_point_marker= BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                BitmapDescriptor origin_marker= BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);


                allmarkersArrayList.add(new VehicleLocationMarker(locationPointOne, vehiclePlate, driver_name, timemarker, driver_idmarker, markerDepress, locationPointTwo, dest_address, current_place,route_marker,route_name_marker,origin_marker));

                // Either branch adds the destination as the second marker, with a null second
                // point and empty text fields.
                if (responseObject1.trip_type.equals("excursion")) {

                    Log.v("excursion_marker","entered");
                    LatLng locationPointThree = new LatLng(responseObject.dest_lat, responseObject.dest_long);
                    String dest_vehicle_name_vehiclemarkers = responseObject.destination;

                    allmarkersArrayList.add(new VehicleLocationMarker(locationPointThree, dest_vehicle_name_vehiclemarkers, "", "", "", "", null, "", "","","",origin_marker));
                } else {
                    Log.v("excursion_mark_else","entered");
                    LatLng locationPointThree = new LatLng(responseObject.dest_lat, responseObject.dest_long);
                    String dest_vehicle_name_vehiclemarkers = responseObject.destination;

                    allmarkersArrayList.add(new VehicleLocationMarker(locationPointThree, dest_vehicle_name_vehiclemarkers, "", "", "", "", null, "", "","","",origin_marker));
                }

                // Optional trip start marker, labelled with a "Trip Start Point :" prefix. A
                // trip_start object that lacks any of its four keys throws and ends the parse.
                if(responseJsonObject.has("trip_start")){
                    JSONObject trip_start_point=responseJsonObject.getJSONObject("trip_start");
                    String trip_start_point_marker=trip_start_point.getString("trip_start_point");
                    Double trip_start_lat=trip_start_point.getDouble("trip_start_latitude");
                    Double trip_start_long=trip_start_point.getDouble("trip_start_longitude");
                    String trip_start_time=trip_start_point.getString("trip_start_time");
                    LatLng locationTripStartPoint=new LatLng(trip_start_lat,trip_start_long);
                    String trip_start_vehiclename="Trip Start Point :"+trip_start_point_marker;
                    allmarkersArrayList.add(new VehicleLocationMarker(locationTripStartPoint,trip_start_vehiclename,"","","","",null,"","","","",origin_marker));


                }

                // One ResponseObject is reused for every route point. Its fields are overwritten
                // on each pass, after the previous pass has already copied them into its marker.
                ResponseObject routePointObject = new ResponseObject();
                JSONArray array=new JSONArray();
                array=responseJsonObject.getJSONArray("route_points");
                // Adds one marker per route point, in array order. Latitude, longitude and
                // pickup_point_id are required, while the name may come from either of two keys.
                for(int a=0;a<array.length();a++){

                    JSONObject arrayobj=new JSONObject();

                    arrayobj=array.getJSONObject(a);
                    Double array_pickup_point_lat=arrayobj.getDouble("pickup_point_latitude");
                    Double array_pickup_point_long=arrayobj.getDouble("pickup_point_longitude");
                    if(arrayobj.has("pickup_point_name")){
                        temp_pickup_pickup_point=arrayobj.getString("pickup_point_name");
                    }
                    else if(arrayobj.has("pickup_point")){
                        temp_pickup_pickup_point=arrayobj.getString("pickup_point");
                    }

                    String array_pickip_point_name=temp_pickup_pickup_point;
                    String pickup_point_id=arrayobj.getString("pickup_point_id");

                    routePointObject.latitude=array_pickup_point_lat;
                    routePointObject.longitude=array_pickup_point_long;
                    routePointObject.pickup_point=array_pickip_point_name;
                    routePointObject.point_id=pickup_point_id;
                    // Excursion labels use the bare point name; other trips prefix the localized
                    // pick_up string. For example, if that string reads "Pick Up", a point named
                    // Gate is labelled "Pick Up :Gate". In both cases the point id goes in the
                    // fifth constructor argument.
                    if(responseObject1.trip_type.equals("excursion")){
                        LatLng locationPointThree=new LatLng(routePointObject.latitude,routePointObject.longitude);
                        String array_pickup_marker_vehiclename=routePointObject.pickup_point;
                        String array_pickup_point_Id_marker=routePointObject.point_id;

                        allmarkersArrayList.add(new VehicleLocationMarker(locationPointThree,array_pickup_marker_vehiclename,"","",array_pickup_point_Id_marker,"",
                                null,"","","","",pickup_point_marker));
                    }
                    else {
                        LatLng locationpointthree=new LatLng(routePointObject.latitude,routePointObject.longitude);
                        String array_pickup_marker_vehiclename_not_exursion= context.getString(R.string.pick_up)+" :"+routePointObject.pickup_point;
                        String pickup_point_id_marker=routePointObject.point_id;
                        allmarkersArrayList.add(new VehicleLocationMarker(locationpointthree,array_pickup_marker_vehiclename_not_exursion,"","",pickup_point_id_marker,"",
                                null, "", "","","",pickup_point_marker));
                    }
                }

                // source_point is required. Its name and coordinates are kept as strings in
                // Status_Class rather than becoming a marker.
                JSONObject source_point_obj=responseJsonObject.getJSONObject("source_point");

                Status_Class.point_name=source_point_obj.getString("pickup_point");
                Status_Class.point_lat=source_point_obj.getString("pickup_point_latitude");
                Status_Class.point_lon=source_point_obj.getString("pickup_point_longitude");

                // The Req_point file is rewritten on every parse that reaches here. A present
                // requested point stores its coordinates with status true. An absent one clears
                // them to empty strings with status false, so readers can test status rather than
                // the strings.
                if(responseJsonObject.has("requested_point")){
                    JSONObject requested_point_obj=responseJsonObject.getJSONObject("requested_point");
                    SharedPreferences.Editor editorReq = context.getSharedPreferences("Req_point", Context.MODE_PRIVATE).edit();
                    editorReq.putString("pickup_point_latitude", requested_point_obj.getString("pickup_point_latitude"));
                    editorReq.putString("pickup_point_longitude", requested_point_obj.getString("pickup_point_longitude"));
                    editorReq.putBoolean("status",true);
                    editorReq.commit();
                }
                else {
                    SharedPreferences.Editor editorReq = context.getSharedPreferences("Req_point", Context.MODE_PRIVATE).edit();
                    editorReq.putString("pickup_point_latitude", "");
                    editorReq.putString("pickup_point_longitude", "");
                    editorReq.putBoolean("status",false);
                    editorReq.commit();
                }
                // The optional trip end marker is added last, labelled with a "Trip End Point :"
                // prefix; the end time is read but not placed on it.
                if(responseJsonObject.has("trip_end")){
                    JSONObject trip_end_point=responseJsonObject.getJSONObject("trip_end");
                    String trip_end_point_marker=trip_end_point.getString("trip_end_point");
                    Double trip_end_lat=trip_end_point.getDouble("trip_end_latitude");
                    Double trip_end_long=trip_end_point.getDouble("trip_end_longitude");
                    String trip_end_time=trip_end_point.getString("trip_end_time");
                    LatLng locationTripEndPoint=new LatLng(trip_end_lat,trip_end_long);
                    String trip_end_vehiclename="Trip End Point :"+trip_end_point_marker;
                    allmarkersArrayList.add(new VehicleLocationMarker(locationTripEndPoint,trip_end_vehiclename,"","","","",null,"","","","",origin_marker));
                }
            } catch (JSONException e) {
                // The exception is logged but not rethrown. Preference and Status_Class writes
                // made before the failure stay in place.
                Log.e("ERROR_vehicle_call", context.getString(R.string.InvalideResponse) + " " + e.getMessage());

            }
            // Replaces the inherited responseObject with the marker list, whether complete or cut
            // short by an exception.
            responseObject=allmarkersArrayList;
        }

        // The callback runs in every case. With no response, it receives responseObject as it
        // stood before this method.
        requestCallback.requestCompleted(responseObject);

    }
    }
