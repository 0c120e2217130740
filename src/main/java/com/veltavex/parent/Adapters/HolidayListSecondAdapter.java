/*
 * Binds ModelclassHoliday entries to rows that show the entry's name and its day of month with an
 * ordinal suffix. getView parses the stored yyyy-MM-dd string into a Date and formats it back with
 * the "dd" pattern. It then appends whatever DateOrdinalFormat.getDayOfMonthSuffix returns for
 * that day string. HolidayListAdapter creates one of these for each of its rows to fill that row's
 * nested list.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavex.parent.Models.ModelclassHoliday;
import com.veltavex.parent.Models.ModelclassHolidayList;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.DateOrdinalFormat;
import com.veltavex.parent.Utils.JsonParsingURL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HolidayListSecondAdapter  extends ArrayAdapter<ModelclassHoliday> {
    Context context;

    String date,name;
    String loginResponse = "";
    JsonParsingURL jsonParsingURL = new JsonParsingURL();
    ModelclassHolidayList items;
    public HolidayListSecondAdapter(Context context, int resource, List<ModelclassHoliday> modelclassHolidayList) {
        super(context, resource, modelclassHolidayList);
        this.context = context;
    }

    /**
     * Holds the looked-up row views so recycled rows can be rebound without calling findViewById
     * again.
     */
    private class ViewHolder{
        TextView holiday_name_tv,holiday_date_tv,holiday_month_tv;
        ListView listview_holiday_details;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final ModelclassHoliday item = getItem(position);
        HolidayListSecondAdapter.ViewHolder viewHolder = null;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Inflated without a parent. The tag set below is what lets the else branch reuse the
            // same holder.
            convertView = mInflater.inflate(R.layout.layout_holiday_list_second, null);
            viewHolder = new HolidayListSecondAdapter.ViewHolder();

            viewHolder.holiday_name_tv = (TextView) convertView.findViewById(R.id.tv_holiday_name);
            viewHolder.holiday_date_tv = (TextView) convertView.findViewById(R.id.tv_holiday_date);
            viewHolder.holiday_month_tv = (TextView) convertView.findViewById(R.id.tv_holiday_month);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HolidayListSecondAdapter.ViewHolder) convertView.getTag();
        }

        // The "dd" pattern always yields two digits, so the seventh day shows as "07" rather than
        // "7".
        SimpleDateFormat date_format = new SimpleDateFormat("dd");
        SimpleDateFormat date_format_1 = new SimpleDateFormat("yyyy-MM-dd ");
        try {
            date_format_1.parse(item.getHoliday_date());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        viewHolder.holiday_name_tv.setText(item.getHoliday_name());

        // DateFormat.parse(String) stops once the pattern has matched, so a value that has text
        // after the date still yields just the date part.
        final SimpleDateFormat ipFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date finalDate = null;
        try {
            finalDate = ipFormat.parse(item.getHoliday_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Built from the two-digit day plus its suffix, for example "07" followed by the suffix
        // for "07". No month is shown in this row.
        String day_from = date_format.format(finalDate);
        Log.v("day_from", day_from);
        String value_from = DateOrdinalFormat.getDayOfMonthSuffix(day_from);
        Log.v("value_from", value_from);
        String date_from = day_from+value_from;
        viewHolder.holiday_date_tv.setText(date_from);
        return convertView;
    }

}
