/*
 * Lists a user's leave requests and lets pending or approved ones be cancelled from the row.
 * getView formats each leave's from and to dates into a day-suffix-month range, colours the status
 * strip and wires the cancel button to a confirmation dialog. Confirming calls cancelLeave_volley,
 * which posts the leave id with the stored customer_id and api_key. jsonProcessDetails then toasts
 * the server message and, when "result" is true, calls LeaveCallBack.onProcessFilter so the host
 * can refresh the list. Two unrelated helpers, isConnected and date_before_or_today, are also
 * exposed.
 */
package com.veltavex.parent.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.veltavex.parent.Models.ModelclassLeaveListing;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.DateOrdinalFormat;
import com.veltavex.parent.Utils.ExpandableLayoutItem;
import com.veltavex.parent.Utils.JsonParsingURL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveDetailsListingAdapter extends ArrayAdapter<ModelclassLeaveListing> {
    Context context;
    String loginResponse = "";
    JsonParsingURL jsonParsingURL = new JsonParsingURL();
    /**
     * Supplied by the host through the constructor; it is called only after the server confirms a
     * cancellation.
     */
    private LeaveDetailsListingAdapter.LeaveCallBack mCallback;
    private String customer_id, api_key;
    String leave_cancel_url;
    /**
     * Kept as a field across responses. If a later response fails to parse, the previous parsed
     * object stays here and is read again.
     */
    JSONObject responseObject_LeaveCancel;
    /**
     * While this is null, getParams returns null.
     */
    HashMap<String,String> paramHash;
    Fragment fragment;
    FragmentManager fragmentManager;

    FragmentTransaction fragmentTransaction;

    public LeaveDetailsListingAdapter(Context context, int resource, List<ModelclassLeaveListing>
                                    modelclassLeaveListingList, LeaveDetailsListingAdapter.LeaveCallBack callBack) {
        super(context, resource, modelclassLeaveListingList);
        this.context = context;
        mCallback = callBack;
    }



    private class ViewHolder {
        TextView leave_reason_tv,leave_type_tv,from_date_tv,to_date_tv,no_of_days_tv,reason_tv,applied_date_tv;
        TextView status_tv, leave_mode_tv, tv_leave_from_to,tv_days_count;
        Button cancel_Button;
        ExpandableLayoutItem expandableLayoutItem,row;
        ImageView image_leave_arrow;
        LinearLayout layout_leave_expand,layout_arrow,layout_arrow_details,layout_arrow_header,
        layout_status_color;
        ProgressBar progressBar;
    }


    /**
     * A single holder field shared by all getView calls is overwritten on each bind. That is why
     * getView copies it into a final local before building the click listener.
     */
    LeaveDetailsListingAdapter.ViewHolder viewHolder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {




        final ModelclassLeaveListing
                leave = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.leave_row, null);
            viewHolder = new LeaveDetailsListingAdapter.ViewHolder();

           viewHolder.leave_reason_tv = (TextView) convertView.findViewById(R.id.reason_text);
           viewHolder.from_date_tv = (TextView) convertView.findViewById(R.id.from_date);
            viewHolder.tv_leave_from_to = (TextView) convertView.findViewById(R.id.tv_leave_from_to);
            viewHolder.to_date_tv = (TextView) convertView.findViewById(R.id.to_date);
            viewHolder.image_leave_arrow = (ImageView) convertView.findViewById(R.id.image_leave_arrow);
            viewHolder.layout_arrow_details = (LinearLayout) convertView.findViewById(R.id.layout_arrow_details);
            viewHolder.layout_arrow_header = (LinearLayout) convertView.findViewById(R.id.layout_arrow_header);
            viewHolder.tv_days_count = (TextView) convertView.findViewById(R.id.tv_days_count);
            viewHolder.applied_date_tv = (TextView) convertView.findViewById(R.id.apply);
            viewHolder.row = (ExpandableLayoutItem) convertView.findViewById(R.id.row);
                         viewHolder.layout_leave_expand = (LinearLayout) convertView.findViewById(R.id.layout_leave_expand);

                         viewHolder.layout_arrow = (LinearLayout) convertView.findViewById(R.id.layout_arrow);

                         viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.simpleProgressBar);
            // Progress bar styling is applied only when a row is first inflated. The bar starts
            // invisible and is raised above its siblings so it is visible when a cancel request
            // runs.
            Drawable draw = context.getResources().getDrawable(R.drawable.custom_progress_bar);
            viewHolder.progressBar.setProgressDrawable(draw);
                        int hex = 0xFF43B8D5;
           viewHolder.progressBar.getIndeterminateDrawable().setColorFilter(hex, PorterDuff.Mode.MULTIPLY);
            viewHolder.progressBar.setVisibility(View.INVISIBLE);
            viewHolder.progressBar.bringToFront();

            viewHolder.no_of_days_tv = (TextView) convertView.findViewById(R.id.no_of);
            viewHolder.status_tv = (TextView) convertView.findViewById(R.id.status);
           viewHolder.cancel_Button = (Button) convertView.findViewById(R.id.cancel_Button);
           viewHolder.leave_mode_tv = (TextView) convertView.findViewById(R.id.mode_tv);
             viewHolder.layout_status_color = (LinearLayout) convertView.findViewById(R.id.layout_status_color);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LeaveDetailsListingAdapter.ViewHolder) convertView.getTag();
        }

        viewHolder.leave_reason_tv.setText(leave.get_leave_reason());
       viewHolder.from_date_tv.setText(leave.get_leave_from_date());
        viewHolder.to_date_tv.setText(leave.get_leave_to_date());



        Calendar cal = Calendar.getInstance();
        // Dates arrive as yyyy-MM-dd strings. "dd" gives a two-digit day and "MMM" gives the
        // default locale's abbreviated month name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        SimpleDateFormat date_format = new SimpleDateFormat("dd");
        SimpleDateFormat date_format_month = new SimpleDateFormat("MMM");


        final SimpleDateFormat ipFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date finalDate = null;
        try {
            finalDate = ipFormat.parse(leave.get_leave_from_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The from date is split into its day, its month and the suffix DateOrdinalFormat gives
        // for that day string.
        String day_from = date_format.format(finalDate);
        Log.v("day_from", day_from);
        String month_from = date_format_month.format(finalDate);
        Log.v("month_from", month_from);
        String value_from = DateOrdinalFormat.getDayOfMonthSuffix(day_from);
        Log.v("value_from", value_from);



        Date finalDate_1 = null;
        try {
            finalDate_1 = ipFormat.parse(leave.get_leave_to_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The same steps as for the from date are applied to the to date.
        String day_to = date_format.format(finalDate_1);
        Log.v("day_to", day_to);
        String month_to = date_format_month.format(finalDate_1);
        Log.v("month_to", month_to);
        String value_to = DateOrdinalFormat.getDayOfMonthSuffix(day_to);
        Log.v("value_to", value_to);

        // Each part is joined with no spaces, for example "05" + suffix + "Mar". The two ends of
        // the range are then joined with " - ".
        String date_from = day_from+value_from+month_from;
        String date_to = day_to+value_to+month_to;

        String leave_from_to = date_from+" - "+date_to;
        viewHolder.tv_leave_from_to.setText(leave_from_to);
        // " days" is appended regardless of the count, while no_of_days_tv receives the bare
        // value.
        viewHolder.tv_days_count.setText(leave.get_leave_no_of_days()+" days");
        viewHolder.no_of_days_tv.setText(leave.get_leave_no_of_days());
        viewHolder.applied_date_tv.setText(leave.get_leave_apply_date());
        viewHolder.status_tv.setText(leave.get_leave_status());
        viewHolder.applied_date_tv.setText(leave.get_leave_apply_date());
        viewHolder.status_tv.setText(leave.get_leave_status());
        // Status strings are matched exactly and are case-sensitive. For a status that matches
        // none of these branches, the strip colour and button state are left as the recycled view
        // last had them.
        if (leave.get_leave_status().equals("pending")) {
            viewHolder.layout_status_color.setBackgroundResource(R.drawable.img_leave_orange);
            viewHolder.cancel_Button.setEnabled(true);
            viewHolder.cancel_Button.setBackgroundResource(R.drawable.img_leave_button);
        } else if (leave.get_leave_status().equals("rejected") || leave.get_leave_status().equals("canceled")
                || leave.get_leave_status().equals("cancel requested")) {
            viewHolder.layout_status_color.setBackgroundResource(R.drawable.img_leave_red);
            viewHolder.cancel_Button.setEnabled(false);
            viewHolder.cancel_Button.setBackgroundResource(R.drawable.leave_hide_btn);
        } else if (leave.get_leave_status().equals("approved")) {
            viewHolder.layout_status_color.setBackgroundResource(R.drawable.img_leave_green);
            viewHolder.cancel_Button.setEnabled(true);
            viewHolder.cancel_Button.setBackgroundResource(R.drawable.img_leave_button);
        }

        // Any mode other than exactly "transportation-only" is shown as schooling and transport.
        if(leave.get_leave_mode().equals("transportation-only")){
            viewHolder.leave_mode_tv.setText(context.getString(R.string.transport_only));
        }else {
            viewHolder.leave_mode_tv.setText(context.getString(R.string.schoolingandtransport));
        }

        // Unlike the literal checks above, this compares the trimmed status with string resources,
        // so its outcome depends on the resource values.
        if (!(leave.get_leave_status().trim().equals(context.getString(R.string.pending)) ||
                leave.get_leave_status().trim().equals(context.getString(R.string.approved)))) {
            viewHolder.cancel_Button.setClickable(false);
        }

        // Captures this row's holder, so the dialog's callback updates the progress bar of the row
        // that was tapped rather than whichever holder the shared field points to later.
        final LeaveDetailsListingAdapter.ViewHolder rowHolder = viewHolder;
        viewHolder.cancel_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms. The negative button only dismisses the
                // dialog.
                new AlertDialog.Builder(context)
                        .setTitle("Cancel Leave")
                        .setMessage("Are you sure you want to cancel this Leave?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The leave object is passed along as well, even though
                                // jsonProcessDetails reads only the response and the callback.
                                cancelLeave_volley(leave.get_leave_id(),rowHolder,leave);
                            }

                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });



        return convertView;
    }

    /**
     * Shows the row's progress bar, reads customer_id and api_key from SharedPreference, and
     * builds a JSON body with those two values and the leave id. It then queues a POST to
     * JsonParsingURL.cancel_leave, and the request runs asynchronously. A new RequestQueue is
     * created on every call.
     */
    private void cancelLeave_volley(String leave_id, final LeaveDetailsListingAdapter.ViewHolder holder, final ModelclassLeaveListing leave) {
        holder.progressBar.setVisibility(View.VISIBLE);
        SharedPreference sharedPreference_1 = new SharedPreference();
        customer_id = sharedPreference_1.GetString("customer_id", context);

        SharedPreference sharedPreference_11 = new SharedPreference();
        api_key = sharedPreference_11.GetString("api_key", context);

        leave_cancel_url = jsonParsingURL.cancel_leave;
        final RequestQueue queue = Volley.newRequestQueue(context);


        org.json.JSONObject jsonObjectInput = new org.json.JSONObject();
        try {
            jsonObjectInput.put("customer_id",customer_id);
            jsonObjectInput.put("api_key",api_key);
            jsonObjectInput.put("leave_id",leave_id);


        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        Log.v("req_leave_cancel:","" +jsonObjectInput.toString());
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, leave_cancel_url, jsonObjectInput, new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {
                        try {

                            Log.d("Response_leave_details", response.toString());
                            // The response object is converted to a string and then re-parsed
                            // inside jsonProcessDetails. The progress bar is hidden only when that
                            // processing does not throw.
                            jsonProcessDetails(response.toString(),holder,leave);
                            holder.progressBar.setVisibility(View.INVISIBLE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("mylog", "Volley error : " + error.toString());
                        // On any network or HTTP failure the bar is hidden and a generic message
                        // is toasted. The callback is not invoked.
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
// Copies each paramHash entry into a new map and logs it.
if (paramHash == null)
return null;
         Map<String, String> params = new HashMap<>();
         for(String key : paramHash.keySet()){
         params.put(key,paramHash.get(key));
         Log.d("transaction_request", "Key : " + key +" Value : " + paramHash.get(key));
          }

         return params;
         }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
               // Replaces the headers with this single Content-Type entry.
               HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Content-Type","application/x-www-form-urlencoded");
                return params;
            }


      };

        // Adding the request to the queue starts it. The listeners above run later, on Volley's
        // main-thread delivery.
        queue.add(jsonObjectRequest);
    }


    /**
     * Parses the response and toasts its "message" for a long duration. A missing "message" leaves
     * it null, and a missing "result" leaves result false. Only when "result" is true does it show
     * the message again briefly and ask the host to refresh through onProcessFilter.
     */
    private void jsonProcessDetails(String response,
                                    LeaveDetailsListingAdapter.ViewHolder holder, ModelclassLeaveListing leave) {
        try {
            responseObject_LeaveCancel = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String message = null;
        boolean result = false;

        // This null check only catches a failed parse when no earlier response was ever stored in
        // the field.
        if (responseObject_LeaveCancel != null) {

            try {
                message = responseObject_LeaveCancel.getString("message");
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                result = responseObject_LeaveCancel.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                mCallback.onProcessFilter();
            }
        }


    }



    /**
     * Returns true only when there is an active network that is connected or connecting and, in
     * addition, the Wi-Fi or mobile network reports connected or connecting. An active network of
     * any other type therefore returns false.
     */
    public static boolean isConnected(Context context) {

        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        } else
            return false;
    }

    // true when the given date is today or later
    public boolean date_before_or_today(String checkingDate) {
        // Stays false when the date is earlier than today or when parsing throws, since the
        // exception is caught and only printed.
        boolean x = false;
        try{

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, so both
            // dates are compared at midnight.
            String currentDate = sdf.format(new Date());
            Log.e("dateeee",currentDate);

            Date pickedDate = sdf.parse(checkingDate);
            Date currentDate_1 = sdf.parse(currentDate);

            System.out.println(sdf.format(pickedDate));
            System.out.println(sdf.format(currentDate_1));


            // after() and equals() set the result and before() only logs it. For example, tomorrow
            // gives true, today gives true and yesterday gives false.
            if (pickedDate.after(currentDate_1))
            {
                System.out.println("Date1 is after Date2");
                x = true;
            }

            if (pickedDate.before(currentDate_1))
            {
                System.out.println("Date1 is before Date2");
            }

            if(pickedDate.equals(currentDate_1))
            {
                System.out.println("Date1 is equal Date2");
                x = true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }


        return x;

  }

    /**
     * Implemented by the host, which is notified after a cancellation that the server reports as
     * successful.
     */
    public interface LeaveCallBack{
        void onProcessFilter();
    }

}
