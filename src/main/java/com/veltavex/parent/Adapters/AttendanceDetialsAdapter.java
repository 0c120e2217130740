/*
 * Turns a list of attendance and trip entries into list rows, choosing each row's headline, HTML
 * colour markup, time range and tick icon from the entry's status string. getView inflates a row
 * once and reuses it through a ViewHolder kept in the view's tag. It fills the row by status,
 * reports the status through setStatus, and wires a tap on the headline to onProcessFilter on the
 * AttendanceCallBack. Every position is its own view type, so a recycled row only comes back to
 * the position that created it. lastadded picks the one row that shows the image_last marker.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavex.parent.Models.Modelclass_AttendanceDetails;
import com.veltavex.parent.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AttendanceDetialsAdapter extends ArrayAdapter<Modelclass_AttendanceDetails> {
    Context context;
    /**
     * Index of the row that shows image_last; the constructor sets it to size minus one, so five
     * entries give 4 and an empty list gives -1, which matches no row.
     */
    private int lastadded;
    private AttendanceCallBack mCallback;

    public AttendanceDetialsAdapter(Context context, int i, List<Modelclass_AttendanceDetails> list, AttendanceCallBack attendanceCallBack) {
        super(context, i, list);
        this.context = context;
        this.lastadded = list.size() - 1;
        this.mCallback = attendanceCallBack;
    }

    /**
     * Returning the item count here and the position from getItemViewType gives each row its own
     * type, so state that getView sets but never clears, such as tv_time_duration text, stays with
     * its own position.
     */
    public int getViewTypeCount() {
        return getCount();
    }

    public int getPosition(Modelclass_AttendanceDetails modelclass_AttendanceDetails) {
        return super.getPosition(modelclass_AttendanceDetails);
    }

    /**
     * lastadded is read before the item is appended: with three entries it becomes 2, the index of
     * the row that was last until now, while the new entry lands at index 3.
     */
    public void add(Modelclass_AttendanceDetails modelclass_AttendanceDetails) {
        this.lastadded = getCount() - 1;
        super.add(modelclass_AttendanceDetails);
    }

    public int getCount() {
        return super.getCount();
    }

    public long getItemId(int i) {
        return super.getItemId(i);
    }

    public Modelclass_AttendanceDetails getItem(int i) {
        return super.getItem(i);
    }

    public int getItemViewType(int i) {
        return i;
    }

    public Context getContext() {
        return super.getContext();
    }

    /**
     * Receives the status of every getView call, so it grows with each redraw as well as each new
     * row; only its newest entry is ever read.
     */
    ArrayList<String> mylist = new ArrayList<>();


    String status_value_displayed;
    /**
     * Builds one row in this order: reuse or inflate, time text, location, status-specific
     * headline, time range and icon, last-row marker, tap handler. Later steps can overwrite
     * earlier ones; class statuses replace the location with the period times.
     */
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Log.v("getid", String.valueOf(getItemId(getCount())));
        Log.v("long getid:", String.valueOf(getItemId(i)));
        final Modelclass_AttendanceDetails item = getItem(i);
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (view == null) {
            // The new holder is stored in the tag so a later call with this view skips the
            // findViewById lookups.
            view = layoutInflater.inflate(R.layout.body_attendance_details_new, null);
            this.viewHolder = new ViewHolder();
            this.viewHolder.name_TextView = view.findViewById(R.id.tv_attendance_time);
            this.viewHolder.trip_status = view.findViewById(R.id.tv_attendance_note);
            this.viewHolder.tv_location = view.findViewById(R.id.tv_location);
            this.viewHolder.tv_time_duration = view.findViewById(R.id.tv_time_duration);
            this.viewHolder.image_pickup = view.findViewById(R.id.image_pickup);
            this.viewHolder.image_last = view.findViewById(R.id.image_last);
            this.viewHolder.image_red = view.findViewById(R.id.image_red);
            view.setTag(this.viewHolder);
        } else {
            this.viewHolder = (ViewHolder) view.getTag();
        }

        try {
            this.viewHolder.name_TextView.setText(item.getCheck_in_out());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getLocation and getStatus must not return null, since equals is called on their results.
        if (!item.getLocation().equals("")) {
            this.viewHolder.tv_location.setText(item.getLocation());

        } else {
            this.viewHolder.tv_location.setText("");
        }


        // Statuses are matched exactly and case-sensitively: ABSENT, ONGOING and PRESENT in
        // capitals, joined and left in lower case, trip statuses as full phrases. The five class
        // statuses set the tick icon and show the period as start to end.
        if (item.getStatus().equals("ABSENT")) {

            status_value_displayed = "ABSENT";
            Log.v("status_model",item.getStatus());
            this.viewHolder.trip_status.setText(Html.fromHtml("<b>MISSED</b> <font color=red> <b>" + item.getSubject() + "</font> class</b> by <b>" + item.getTeacher() + "</b>"));

            // The time-not-available text is used only when both period times are null.
            if (item.getPeriod_start_time() == null && item.getPeriod_end_time() == null) {
                this.viewHolder.tv_location.setText(context.getResources().getString(R.string.time_not_available));
            } else {
                this.viewHolder.tv_location.setText(item.getPeriod_start_time() + " to " + item.getPeriod_end_time());
            }
            this.viewHolder.image_red.setImageResource(R.drawable.ic_red_tick);

        } else if (item.getStatus().equals("ONGOING")) {

            status_value_displayed = "ONGOING";
            Log.v("status_model",item.getStatus());
            this.viewHolder.trip_status.setText(Html.fromHtml("<b>ONGOING</b> <font color=#1793EB><b>" + item.getSubject() + " class</b></font> by <b>" + item.getTeacher() + "</b"));
            if (item.getPeriod_start_time() == null && item.getPeriod_end_time() == null) {
                this.viewHolder.tv_location.setText(context.getResources().getString(R.string.time_not_available));
            } else {
                this.viewHolder.tv_location.setText(item.getPeriod_start_time() + " to " + item.getPeriod_end_time());
            }
            this.viewHolder.image_red.setImageResource(R.drawable.ic_blue_tick);
            // getArrival_status must be non-null here; an empty value clears the line instead of
            // showing a bare STATUS: label.
            if (item.getArrival_status().length() > 0) {
                this.viewHolder.tv_time_duration.setText("STATUS:" + item.getArrival_status());
            } else {
                this.viewHolder.tv_time_duration.setText("");
            }


        } else if (item.getStatus().equals("PRESENT")) {

            status_value_displayed = "PRESENT";
            Log.v("status_model",item.getStatus());
            this.viewHolder.trip_status.setText(Html.fromHtml("<b>ATTENDED</b> <font color=#73D149><b>" + item.getSubject() + " class</b></font> by <b>" + item.getTeacher() + "</b>"));
            if (item.getPeriod_start_time() == null && item.getPeriod_end_time() == null) {
                this.viewHolder.tv_location.setText(context.getResources().getString(R.string.time_not_available));
            } else {
                this.viewHolder.tv_location.setText(item.getPeriod_start_time() + " to " + item.getPeriod_end_time());
            }

            this.viewHolder.image_red.setImageResource(R.drawable.ic_green_tick);
        }

        else if (item.getStatus().equals("joined")) {

            status_value_displayed = "JOINED";

            this.viewHolder.trip_status.setText(Html.fromHtml("<b>Joined</b> <font color=#3573A6><b>" + item.getSubject() + " class</b></font> by <b>" + item.getTeacher() + "</b>"));
            if (item.getPeriod_start_time() == null && item.getPeriod_end_time() == null) {
                this.viewHolder.tv_location.setText(context.getResources().getString(R.string.time_not_available));
            } else {
                this.viewHolder.tv_location.setText(item.getPeriod_start_time() + " to " + item.getPeriod_end_time());
            }


            this.viewHolder.image_red.setImageResource(R.drawable.joined_ic);
        }

        else if (item.getStatus().equals("left")) {
            status_value_displayed = "LEFT";
            this.viewHolder.trip_status.setText(Html.fromHtml("<b>Left</b> <font color=#E77333><b>" + item.getSubject() + " class</b></font> by <b>" + item.getTeacher() + "</b>"));
            if (item.getPeriod_start_time() == null && item.getPeriod_end_time() == null) {
                this.viewHolder.tv_location.setText(context.getResources().getString(R.string.time_not_available));
            } else {
                this.viewHolder.tv_location.setText(item.getPeriod_start_time() + " to " + item.getPeriod_end_time());
            }

            this.viewHolder.image_red.setImageResource(R.drawable.video_left_ic);
        }


        else if (item.getStatus().equals("Left from home.")) {
            status_value_displayed = context.getString(R.string.left_for_school_confirm);
            this.viewHolder.trip_status.setText(context.getString(R.string.left_for_school_confirm));
            if (item.getArrival_status().length() > 0) {
                this.viewHolder.tv_time_duration.setText(Html.fromHtml("STATUS: <font color=#FD6969 ><b>" + item.getArrival_status()));
            } else {
                this.viewHolder.tv_time_duration.setText("");
            }
        } else if (item.getStatus().equals("Drop in school")) {
            status_value_displayed = context.getString(R.string.reached_school);
            this.viewHolder.trip_status.setText(context.getString(R.string.reached_school));
            if (item.getArrival_status().length() > 0) {
                this.viewHolder.tv_time_duration.setText(Html.fromHtml("STATUS: <font color=#FD6969><b>" + item.getArrival_status()));
            } else {
                this.viewHolder.tv_time_duration.setText("");
            }
        } else if (item.getStatus().equals("Boarded from school")) {
            status_value_displayed = context.getString(R.string.Child_boarded_from);
            if (item.getArrival_status().length() > 0) {
                this.viewHolder.tv_time_duration.setText(Html.fromHtml("STATUS: <font color=#FD6969><b>" + item.getArrival_status()));
            } else {
                this.viewHolder.tv_time_duration.setText("");
            }
            // The vehicle is appended in orange after the localized boarding label.
            this.viewHolder.trip_status.setText(Html.fromHtml(this.context.getString(R.string.Child_boarded_from) + " <font color=#FC972B>" + item.getVehicle()));
        } else if (item.getStatus().equals("Drop in home")) {
            status_value_displayed =context.getString(R.string.Child_dropped_in);
            this.viewHolder.trip_status.setText(context.getString(R.string.Child_dropped_in));
            // Unlike the other trip statuses, this one writes the STATUS line even when the
            // arrival status is empty.
            this.viewHolder.tv_time_duration.setText(Html.fromHtml("STATUS: <font color=#FD6969><b>" + item.getArrival_status()));
        } else {

            // Any unrecognized status is shown verbatim with the entry's location and the green
            // tick.
            status_value_displayed =item.getStatus();
            Log.v("status_model_else",item.getStatus());
            this.viewHolder.trip_status.setText(item.getStatus());
            this.viewHolder.tv_location.setText(item.getLocation());
            this.viewHolder.image_red.setImageResource(R.drawable.ic_green_tick);
        }


        // Parses both period times as HH:mm:ss and tests whether the end lies strictly between
        // start and end; the only outcome is a log line. A null or differently formatted time
        // throws, and the catch keeps the row rendering.
        try {
            String start_time = item.getPeriod_start_time();

            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date time_start = sdf.parse(start_time);

            Calendar cal1Start = Calendar.getInstance();
            cal1Start.setTime(time_start);

            cal1Start.add(Calendar.DATE, 1);

            String end_time_ = item.getPeriod_end_time();

            Date time_end = new SimpleDateFormat("HH:mm:ss").parse(end_time_);
            Calendar cal1End = Calendar.getInstance();
            cal1End.setTime(time_end);
            cal1End.add(Calendar.DATE, 1);
            Calendar.getInstance().getTime();

            String end_time_1 = item.getPeriod_end_time();
            Date date1 = new SimpleDateFormat("HH:mm:ss").parse(end_time_1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date1);
            cal2.add(Calendar.DATE, 1);
            Date x = cal2.getTime();

            if (x.after(cal1Start.getTime()) && x.before(cal1End.getTime())) {

                Log.v("time_between", "yes");

            }


        } catch (Exception e) {

            e.printStackTrace();


        }

        // Appending and then reading the last entry hands setStatus exactly this row's status,
        // once per draw, so the callback sees statuses in drawing order, which follows scrolling
        // rather than list order.
        mylist.add(item.getStatus());
        mCallback.setStatus(mylist.get(mylist.size()-1));
        // Only ever made visible here, never hidden.
        if (i == this.lastadded) {
            this.viewHolder.image_last.setVisibility(View.VISIBLE);
        }

        // A fresh listener is set on each bind and captures this row's item, so a tap passes that
        // entry's status to onProcessFilter.
        viewHolder.trip_status.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Log.v("adapter_text","click");

                mCallback.onProcessFilter(item.getStatus());

            }
        });

        return view;

    }

    /**
     * Implemented by the host: setStatus is called on every row draw, onProcessFilter on a tap of
     * a row's headline.
     */
    public interface AttendanceCallBack {
        void onProcessFilter(String status);

        void setStatus(String staus);
    }

    private class ViewHolder {

        ImageView image_last;
        ImageView image_pickup;
        ImageView image_red;
        TextView name_TextView;
        TextView trip_status, tv_location, tv_time_duration;

    }

    /**
     * Shared across getView calls and re-pointed to the current row's holder each time, so it is
     * only meaningful within a single getView call.
     */
    ViewHolder viewHolder = null;
}
