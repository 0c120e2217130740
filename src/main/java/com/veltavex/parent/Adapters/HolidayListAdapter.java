/*
 * Turns each ModelclassHolidayList group into a row that shows the group's description above an
 * embedded NonScrollListView of its entries. For each row, getView reads the item's two JSON
 * arrays and turns every object into a ModelclassHoliday (a name plus a date string). It passes
 * the combined list to a new HolidayListSecondAdapter, which formats the dates. Entries from the
 * first array come first and those from the second array follow, so two holidays and one vacation
 * give a nested list of three with the vacation last.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltavex.parent.Models.ModelclassHoliday;
import com.veltavex.parent.Models.ModelclassHolidayList;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.NonScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HolidayListAdapter extends ArrayAdapter<ModelclassHolidayList> {
    Context context;

    /**
     * Scratch fields shared by every getView call and both loops. If a getString call throws, the
     * previous entry's name and date are still here and are added again for that index.
     */
    String holiday_name,holiday_date,vacation_name;
    String vacation_start_date,vacation_end_date;
    String date,name;
    JSONArray jsonArray,jsonArray2;
    String loginResponse = "";
    JsonParsingURL jsonParsingURL = new JsonParsingURL();



    ModelclassHolidayList items;
    public HolidayListAdapter(Context context, int resource, List<ModelclassHolidayList> modelclassHolidayListList) {
        super(context, resource, modelclassHolidayListList);
        this.context = context;
    }

    /**
     * Caches the views of an inflated row, so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder{
        TextView holiday_name_tv,holiday_date_tv,holiday_month_tv;
        NonScrollListView list_holidays;


    }




    public long getItemId(int position){

        return position;

    }

    @Override
    public int getItemViewType(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final ModelclassHolidayList item = getItem(position);
        HolidayListAdapter.ViewHolder viewHolder = null;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // The row is inflated without a parent, and then tagged with its holder so the else
            // branch can reuse it.
            convertView = mInflater.inflate(R.layout.layout_holiday_list, null);
            viewHolder = new HolidayListAdapter.ViewHolder();

             viewHolder.holiday_name_tv = (TextView) convertView.findViewById(R.id.tv_holiday_name);
             viewHolder.holiday_date_tv = (TextView) convertView.findViewById(R.id.tv_holiday_date);
             viewHolder.holiday_month_tv = (TextView) convertView.findViewById(R.id.tv_holiday_month);
            viewHolder.list_holidays = (NonScrollListView) convertView.findViewById(R.id.list_holidays);




            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HolidayListAdapter.ViewHolder) convertView.getTag();
        }


        // The group's description text goes into the month text view.
        viewHolder.holiday_month_tv.setText(item.getHoliday_description());

        jsonArray = item.getLocal_jsonArray1();
        jsonArray2 = item.getLocal_jsonArray2();

        Log.v("json_array_adap",""+jsonArray.length());
        Log.v("json_array_2",""+jsonArray2.length());

        // Rebuilt from scratch on every bind, so the nested list always reflects the item's arrays
        // and never a previous row's.
        ArrayList<ModelclassHoliday> second_listAdapter_arrayList =
                new ArrayList<ModelclassHoliday>();

        JSONObject jsonObject;
        // First array: each object is expected to carry "name" and "date" keys.
        for (int i =0;i<jsonArray.length();i++){

            try {
                jsonObject = jsonArray.getJSONObject(i);
                Log.v("jsonObject_payment", String.valueOf(jsonObject));


                holiday_name= jsonObject.getString("name");


                holiday_date = jsonObject.getString("date");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.v("adapter_jsonarray", "called");
            second_listAdapter_arrayList.add(new ModelclassHoliday(holiday_name,holiday_date));
        }

        // Second array: vacation objects supply "name" and a start or end date. The date string is
        // passed on as is, and HolidayListSecondAdapter later parses it as yyyy-MM-dd.
        for (int j =0;j<jsonArray2.length();j++){

            try {
                jsonObject = jsonArray2.getJSONObject(j);
                Log.v("jsonObject_payment", String.valueOf(jsonObject));


                holiday_name= jsonObject.getString("name");
                String start_date= jsonObject.getString("start_date");

                 // vacations without a start date are shown on their end date
                 if(start_date.equals("")) {
                     holiday_date = jsonObject.getString("end_date");
                 }
                 else {
                     holiday_date = jsonObject.getString("start_date");
                 }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.v("adapter_jsonarray", "called");
            second_listAdapter_arrayList.add(new ModelclassHoliday(holiday_name,holiday_date));
        }

            // A new inner adapter is created every time the row is bound, whether or not the row
            // was recycled. The resource id given here only reaches ArrayAdapter, because
            // HolidayListSecondAdapter.getView inflates its own layout.
            HolidayListSecondAdapter adapter = new HolidayListSecondAdapter(this.context,
                    R.layout.layout_busfare_paid, second_listAdapter_arrayList);
                viewHolder.list_holidays.setAdapter(adapter);






        return convertView;
    }


}
