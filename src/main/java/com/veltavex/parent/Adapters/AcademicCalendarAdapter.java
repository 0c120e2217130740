/*
 * Fills each row of a list of academic calendar entries. For every ModelclassAcademicList item,
 * getView reuses or inflates a row and parses the entry's yyyy-MM-dd date into a two-digit day,
 * the suffix from DateOrdinalFormat and a full month name. It then sets the name, that date text,
 * an image resource and the description. The entry's type picks one text colour shared by the
 * name, date and description.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavex.parent.Models.ModelclassAcademicList;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.DateOrdinalFormat;
import com.veltavex.parent.Utils.JsonParsingURL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AcademicCalendarAdapter extends ArrayAdapter<ModelclassAcademicList> {

    /**
     * Kept so getView can fetch the LayoutInflater system service for every row.
     */
    Context context;
    String loginResponse = "";
    JsonParsingURL jsonParsingURL = new JsonParsingURL();

    public AcademicCalendarAdapter(Context context, int resourceId, List<ModelclassAcademicList> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    /**
     * Caches the four row views in the row's tag so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView academic_cal_name_tv;
        TextView academic_cal_date_tv;
        ImageView imageview;
        TextView academic_calendar_event_description_tv;


    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ModelclassAcademicList rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // Only a fresh row is inflated and looked up; a recycled convertView already carries the
        // ViewHolder stored in its tag below.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.layout_academic_calendar, null);
            holder = new ViewHolder();
            holder.academic_cal_name_tv = (TextView) convertView.findViewById(R.id.tv_academic_calendar_event_name);
            holder.academic_cal_date_tv = (TextView) convertView.findViewById(R.id.tv_academic_calendar_event_date);
            holder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            holder.academic_calendar_event_description_tv = (TextView) convertView.findViewById(R.id.tv_academic_calendar_event_description);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        Date date = null;
        Date date_to = null;
        String day_from = null, day_to = null;
        String month_from = null, month_to = null;


        Log.v("holiday_date", rowItem.getHoliday_date());

        // Formats are built on each call and use the default locale. An input with month 03 and
        // day 05 gives day_from "05" and, in an English locale, month_from "March".
        SimpleDateFormat day_format = new SimpleDateFormat("dd");
        SimpleDateFormat month_format = new SimpleDateFormat("MMMM");
        SimpleDateFormat input_format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // The string must follow yyyy-MM-dd; SimpleDateFormat is lenient by default, so
            // out-of-range day or month parts roll over into the next month or year.
            date = input_format.parse(rowItem.getHoliday_date());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        day_from = day_format.format(date);
        Log.v("day_from", day_from);
        month_from = month_format.format(date);
        Log.v("month_from", month_from);

        try {
            // Parses the same getHoliday_date() value again, so day_to and month_to always equal
            // day_from and month_from.
            date_to = input_format.parse(rowItem.getHoliday_date());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        day_to = day_format.format(date_to);
        Log.v("day_from", day_to);
        month_to = month_format.format(date_to);
        Log.v("month_from", month_to);


        holder.academic_cal_name_tv.setText(rowItem.getHoliday_name());
        String day_value_from = DateOrdinalFormat.getDayOfMonthSuffix(day_from);
        Log.v("value_from", day_value_from);

        String day_value_to = DateOrdinalFormat.getDayOfMonthSuffix(day_to);
        Log.v("value_to", day_value_to);


        // With day "05" and month "March" the text is "05", then the suffix string, then " March";
        // the from text is the one the date view receives.
        String day_month_from = day_from + day_value_from + " " + month_from;
        String day_month_to = day_to + day_value_to + " " + month_to;
        holder.academic_cal_date_tv.setText(day_month_from);

        holder.imageview.setImageResource(rowItem.getHoliday_image());
        holder.academic_calendar_event_description_tv.setText(rowItem.getHoliday_description());

        // Types are matched ignoring case. Every branch sets all three colours, so a recycled row
        // never keeps the previous entry's colour. Any type other than vacation, holiday or event,
        // including an unknown one, takes the last colour.
        if (rowItem.getHoliday_type().equalsIgnoreCase("vacation")) {
            Log.v("vac_adapter", "yes");
            holder.academic_cal_name_tv.setTextColor(Color.parseColor("#F28118"));
            holder.academic_cal_date_tv.setTextColor(Color.parseColor("#F28118"));
            holder.academic_calendar_event_description_tv.setTextColor(Color.parseColor("#F28118"));
        } else if (rowItem.getHoliday_type().equalsIgnoreCase("holiday")) {
            Log.v("holi_adapter", "yes");

            holder.academic_cal_name_tv.setTextColor(Color.parseColor("#FD6969"));
            holder.academic_cal_date_tv.setTextColor(Color.parseColor("#FD6969"));
            holder.academic_calendar_event_description_tv.setTextColor(Color.parseColor("#FD6969"));
        } else if (rowItem.getHoliday_type().equalsIgnoreCase("event")) {
            Log.v("event_adapter", "yes");
            holder.academic_cal_name_tv.setTextColor(Color.parseColor("#4ABEC9"));
            holder.academic_cal_date_tv.setTextColor(Color.parseColor("#4ABEC9"));
            holder.academic_calendar_event_description_tv.setTextColor(Color.parseColor("#4ABEC9"));
        } else {
            Log.v("leave_adapter", "yes");
            holder.academic_cal_name_tv.setTextColor(Color.parseColor("#C3A4E0"));
            holder.academic_cal_date_tv.setTextColor(Color.parseColor("#C3A4E0"));
            holder.academic_calendar_event_description_tv.setTextColor(Color.parseColor("#C3A4E0"));
        }


        return convertView;
    }
}
