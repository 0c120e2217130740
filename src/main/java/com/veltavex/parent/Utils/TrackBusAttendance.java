/*
 * Sends a customer id, API key, student id and date to the daily-location endpoint and turns the
 * JSON reply into a list of map markers for that day. The constructor stores the request values
 * and initialises Maps. onPreExecute copies those values into the request JSON. onPostExecute
 * reads the reply from responseJsonObject, builds the markers and then calls the callback. Markers
 * are added in a fixed order: school, pickup point, drop point, then up to four per attendance
 * record. Along the way the two geofence strings and the student id are written to the default
 * shared preferences.
 */
package com.veltavex.parent.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.veltavex.parent.R;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackBusAttendance extends RequestManager {

    /**
     * The context is kept until onPostExecute, which uses it for string resources and shared
     * preferences, so it has to stay usable until the reply arrives.
     */
    public TrackBusAttendance(Context context, Object object, CallBack requestCallBack, String customer_id, String api_key, String student_id, String student_date) {

        this.requestCallback = requestCallBack;
        this.context = context;
        this.requestObject = object;
        // Field initialisers run before the constructor body, so jsonParsingURL is already set
        // when it is read here.
        URL = jsonParsingURL.trackDailyLocation;
        Log.v("track_running:", URL);
        this.custtomer_id = customer_id;
        this.api_key_string = api_key;
        this.student_id = student_id;
        this.student_date = student_date;
        // BitmapDescriptorFactory.defaultMarker in onPostExecute needs Maps to be initialised
        // first, so this call has to come before any marker is built.
        MapsInitializer.initialize(context);
    }

    /**
     * These are set once in the constructor and sent as the request body in onPreExecute;
     * student_id is also saved to preferences when a reply arrives.
     */
    String custtomer_id, api_key_string, student_id, student_date;


    JsonParsingURL jsonParsingURL = new JsonParsingURL();
    /**
     * Holds the attendance array of the latest reply, filled in onPostExecute.
     */
    JSONArray data = null;
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String color = null;
    public Double pickup_punchin_latitude, pickup_punchin_longitude, drop_punchin_latitude, drop_punchin_longitude, drop_punchout_latitude, drop_punchout_longitude, pickup_punchout_latitude, pickup_punchout_longitude;
    String pickup_punchin_time, pickup_punchout_time, drop_punchin_time, drop_punchout_time;
    String pickup_punch_out_location, pickup_punch_in_location, drop_punch_in_location, drop_punch_out_location;

    /**
     * The "H" pattern reads hours given with one or two digits. Each task owns its own pair of
     * formatters.
     */
    final SimpleDateFormat _24HourSDF = new SimpleDateFormat("H:mm:ss");
    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm:ss a");

    /**
     * These are fields, not locals. If one record's time fails to parse, its label shows the value
     * left by an earlier record, or null if none has parsed yet.
     */
    String pickup_punchin_time_convert, pickup_punchout_time_convert, drop_punchin_time_convert, drop_punchout_time_convert;

    @Override
    protected void onPreExecute() {
        Log.v("preexecute in tracksingle:", "entered");
        RequestObject requestObject = (RequestObject) this.requestObject;
        try {
            // The server reads these four keys; the date goes out under "date".
            requestJsonObject.put("customer_id", custtomer_id);
            requestJsonObject.put("api_key", api_key_string);
            requestJsonObject.put("student_id", student_id);
            requestJsonObject.put("date", student_date);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        // With no reply at all, responseObject is left as it was, and the callback below still
        // runs.
        if (responseJsonObject != null) {
            List<VehicleLocationMarker> souceandDestinationlatlong = new ArrayList<VehicleLocationMarker>();
            try {
                // Starts as false, so a reply with a missing or non-boolean "result" yields an
                // empty marker list.
                boolean resultData = false;
                try {
                    // The server message is only logged; if it is missing, the error is printed
                    // and processing goes on.
                    Log.v("msg", responseJsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
                editor = preferences.edit();
                try {
                    resultData = responseJsonObject.getBoolean("result");
                    Log.v("result:", String.valueOf(resultData));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (resultData) {
                    Log.v("result_response:", "entered");

                    // There is no local catch around this "school" lookup. If the key is absent,
                    // control jumps to the outer catch and an empty list is returned.
                    JSONObject objectArray = responseJsonObject.getJSONObject("school");
                    ResponseObject responseObject1 = new ResponseObject();
                    // If a school key is missing, the keys after it and the preference write are
                    // skipped, but the school marker is still built from whatever fields were
                    // already set.
                    try {
                        responseObject1.school_latitude = objectArray.getDouble("school_latitude");
                        responseObject1.school_longitude = objectArray.getDouble("school_longitude");
                        responseObject1.school_name = objectArray.getString("school_name");
                        responseObject1.customer_school_geofence = objectArray.getString("customer_school_geofence");
                        responseObject1.customer_pickup_geofence = objectArray.getString("customer_pickup_geofence");
                        preferences = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = preferences.edit();
                        // Each successful reply overwrites these geofence strings and the stored
                        // student id.
                        editor.putString("customer_school_geofence", responseObject1.customer_school_geofence);
                        editor.putString("customer_pickup_geofence", responseObject1.customer_pickup_geofence);
                        editor.putString("studentid", student_id);
                        // commit writes synchronously, so the values are stored before the markers
                        // are built.
                        editor.commit();
                        Log.v("lat:", String.valueOf(responseObject1.school_latitude));
                        Log.v("schoolname:", responseObject1.school_name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The school marker is always the first entry when the reply has result true
                    // and a school object.
                    LatLng vhl = new LatLng(responseObject1.school_latitude, responseObject1.school_longitude);

                    String schoolname = context.getString(R.string.school_name) + " : " + responseObject1.school_name;
                    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                    // The constructor is positional. Here the label goes into the school_name
                    // slot, the unused text slots get empty strings and the school position is
                    // null.
                    VehicleLocationMarker souceandDestinationlatlong1 = new com.veltavex.parent.Utils.VehicleLocationMarker(vhl, "", "", "", "", "", null, schoolname, "", "", "", icon);
                    souceandDestinationlatlong.add(souceandDestinationlatlong1);
                    // The pickup point is optional. Without it, the green pickup marker is skipped
                    // and parsing goes on with the drop point.
                    try {
                        JSONObject objectArraydata = responseJsonObject.getJSONObject("pickup_point");
                        responseObject1.pickup_point_latitude = objectArraydata.getDouble("pickup_point_latitude");
                        responseObject1.pickup_point_longitude = objectArraydata.getDouble("pickup_point_longitude");
                        responseObject1.pickup_point_name = objectArraydata.getString("pickup_point_name");
                        LatLng vhlpickup_point = new LatLng(responseObject1.pickup_point_latitude, responseObject1.pickup_point_longitude);
                        String actual_pickup = context.getString(R.string.actual_pickup) + " : " + responseObject1.pickup_point_name;
                        icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
                        // For this marker and every one after it, the label travels in the
                        // pickup_point_name slot rather than school_name.
                        souceandDestinationlatlong1 = new com.veltavex.parent.Utils.VehicleLocationMarker(vhlpickup_point, "", "", "", "", "", null, "", "", "", actual_pickup, icon);
                        souceandDestinationlatlong.add(souceandDestinationlatlong1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The coordinates go into the drop_* fields, and the marker gets the same
                    // green as the pickup point but uses the actual_drop label.
                    try {
                        // The drop point is sent with the same keys as the pickup point
                        JSONObject objectArraydrop = responseJsonObject.getJSONObject("drop_point");
                        responseObject1.drop_latitude = objectArraydrop.getDouble("pickup_point_latitude");
                        responseObject1.drop_longitude = objectArraydrop.getDouble("pickup_point_longitude");
                        responseObject1.drop_name = objectArraydrop.getString("pickup_point_name");
                        LatLng vhlpickup_point = new LatLng(responseObject1.drop_latitude, responseObject1.drop_longitude);
                        String actual_drop = context.getString(R.string.actual_drop) + " : " + responseObject1.drop_name;
                        icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
                        souceandDestinationlatlong1 = new com.veltavex.parent.Utils.VehicleLocationMarker(vhlpickup_point, "", "", "", "", "", null, "", "", "", actual_drop, icon);
                        souceandDestinationlatlong.add(souceandDestinationlatlong1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The attendance array is read from a fresh parse of the reply text. If
                    // "attendance" is missing, the outer catch keeps the school and point markers
                    // already added.
                    String finalJson = responseJsonObject.toString();
                    JSONObject parentObject = new JSONObject(finalJson);
                    data = parentObject.getJSONArray("attendance");
                    Log.v("data:", String.valueOf(data));
                    // Each record adds up to four markers. For example, two complete records after
                    // the three fixed markers give 3 + 8 = 11 entries.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject c = data.getJSONObject(i);
                        Log.v("c:", String.valueOf(c));
                        // Pickup punch-in gives a red marker. If the record has no "pickup"
                        // object, both pickup blocks fail and only the drop markers are added for
                        // that record.
                        try {
                            JSONObject objectArraypickupinpoint = c.getJSONObject("pickup");
                            responseObject1.pickup_punchin_latitude = objectArraypickupinpoint.getDouble("punch_in_latitude");
                            Log.v("pickup_punchin_latitude", String.valueOf(responseObject1.pickup_punchin_latitude));
                            responseObject1.pickup_punchin_longitude = objectArraypickupinpoint.getDouble("punch_in_longitude");
                            Log.v("pickup_punchin_long", String.valueOf(responseObject1.pickup_punchin_longitude));
                            responseObject1.pickup_punch_in_location = objectArraypickupinpoint.getString("punch_in_location");
                            responseObject1.pickup_punchin_time = objectArraypickupinpoint.getString("punch_in_time");
                            Date date = null;
                            // For example, "7:45:00" parses and is formatted as "07:45:00"
                            // followed by the default locale's AM/PM text, such as "AM".
                            try {
                                date = _24HourSDF.parse(responseObject1.pickup_punchin_time);
                                Log.v("date_pickup_punchintime", String.valueOf(date));
                                pickup_punchin_time_convert = _12HourSDF.format(date);
                                Log.v("pickupconvert", pickup_punchin_time_convert);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            LatLng vhlpickupin = new LatLng(responseObject1.pickup_punchin_latitude, responseObject1.pickup_punchin_longitude);
                            String current_pickup = context.getString(R.string.current_pickup_time) + " :  " + pickup_punchin_time_convert;
                            String current_pickup_loc = context.getString(R.string.current_pickup) + " : " + responseObject1.pickup_punch_in_location;
                            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                            souceandDestinationlatlong1 = new com.veltavex.parent.Utils.VehicleLocationMarker(vhlpickupin, "", "", current_pickup, "", "", null, "", "", "", current_pickup_loc,icon);
                            souceandDestinationlatlong.add(souceandDestinationlatlong1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Punch-out reads the same "pickup" object again in its own try, so a
                        // missing punch-out field still keeps the punch-in marker. This marker is
                        // rose.
                        try {
                            JSONObject objectArraypickupoutpoint = c.getJSONObject("pickup");
                            responseObject1.pickup_punchout_latitude = objectArraypickupoutpoint.getDouble("punch_out_latitude");
                            responseObject1.pickup_punchout_longitude = objectArraypickupoutpoint.getDouble("punch_out_longitude");
                            responseObject1.pickup_punchout_location = objectArraypickupoutpoint.getString("punch_out_location");
                            responseObject1.pickup_punchout_time = objectArraypickupoutpoint.getString("punch_out_time");
                            Date date = null;
                            try {
                                date = _24HourSDF.parse(responseObject1.pickup_punchout_time);
                                pickup_punchout_time_convert = _12HourSDF.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            LatLng vhlpickupout = new LatLng(responseObject1.pickup_punchout_latitude, responseObject1.pickup_punchout_longitude);
                            String actual_pickup = context.getString(R.string.actual_school_drop_time) + " :  " + pickup_punchout_time_convert;
                            String actual_school_drop = context.getString(R.string.actual_school_drop) + " : " + responseObject1.pickup_punchout_location;
                            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE);
                            souceandDestinationlatlong1 = new com.veltavex.parent.Utils.VehicleLocationMarker(vhlpickupout, "", "", actual_pickup, "", "", null, "", "", "", actual_school_drop, icon);
                            souceandDestinationlatlong.add(souceandDestinationlatlong1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Drop punch-in gives a blue marker. This block and the next catch any
                        // Exception, not just JSONException.
                        try {
                            JSONObject objectArraydropinpoint = c.getJSONObject("drop");
                            responseObject1.drop_punchin_latitude = objectArraydropinpoint.getDouble("punch_in_latitude");
                            responseObject1.drop_punchin_longitude = objectArraydropinpoint.getDouble("punch_in_longitude");
                            responseObject1.drop_punch_in_location = objectArraydropinpoint.getString("punch_in_location");
                            responseObject1.drop_punchin_time = objectArraydropinpoint.getString("punch_in_time");
                            Log.v("drop_latitude", String.valueOf(drop_punchin_latitude));
                            Date date = null;
                            try {
                                date = _24HourSDF.parse(responseObject1.drop_punchin_time);
                                Log.v("date_pickup_punchintime", String.valueOf(date));
                                drop_punchin_time_convert = _12HourSDF.format(date);
                                Log.v("dropconvert", drop_punchin_time_convert);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            LatLng vhldropin = new LatLng(responseObject1.drop_punchin_latitude, responseObject1.drop_punchin_longitude);
                            String school_pickup = context.getString(R.string.actual_school_pickup_time) + " : " + drop_punchin_time_convert;
                            String actual_school_pickup = context.getString(R.string.actual_school_pickup) + " : " + responseObject1.drop_punch_in_location;
                            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);
                            souceandDestinationlatlong1 = new com.veltavex.parent.Utils.VehicleLocationMarker(vhldropin, "", "", school_pickup, "", "", null, "", "", "", actual_school_pickup, icon);
                            souceandDestinationlatlong.add(souceandDestinationlatlong1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Drop punch-out gives a violet marker and uses the current_drop labels.
                        try {
                            JSONObject objectArraydropout = c.getJSONObject("drop");
                            responseObject1.drop_punchout_latitude = objectArraydropout.getDouble("punch_out_latitude");
                            responseObject1.drop_punchout_longitude = objectArraydropout.getDouble("punch_out_longitude");
                            responseObject1.drop_punchout_location = objectArraydropout.getString("punch_out_location");
                            responseObject1.drop_punchout_time = objectArraydropout.getString("punch_out_time");
                            Date date = null;
                            try {
                                date = _24HourSDF.parse(responseObject1.drop_punchout_time);
                                drop_punchout_time_convert = _12HourSDF.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            LatLng vhldropout = new LatLng(responseObject1.drop_punchout_latitude, responseObject1.drop_punchout_longitude);
                            String current_drop = context.getString(R.string.current_drop_time) + " : " + drop_punchout_time_convert;
                            String current_drop_location = context.getString(R.string.current_drop) + " : " + responseObject1.drop_punchout_location;
                            icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET);
                            souceandDestinationlatlong1 = new com.veltavex.parent.Utils.VehicleLocationMarker(vhldropout, "", "", current_drop, "", "", null, "", "", "", current_drop_location, icon);
                            souceandDestinationlatlong.add(souceandDestinationlatlong1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception exception) {
                // Any failure not handled inside is logged with the localised invalid-response
                // text, and the markers added before it are kept.
                Log.e("ERROR", context.getString(R.string.InvalideResponse) + " " + exception.getMessage());
            }
            // The list is assigned even when it is empty or was cut short by an error.
            responseObject = souceandDestinationlatlong;
        }
        // Runs on every path. The callback gets the marker list, or the untouched responseObject
        // when there was no reply.
        requestCallback.requestCompleted(responseObject);
    }
}
