/*
 * Shows announcements grouped under date headers, working on parallel lists in which one index
 * describes one announcement's content, type, time and date. The constructor scans the dates once.
 * It turns each first-seen date into a section, records the index where that section starts, and
 * derives each section's last index from the next start. Row binding maps a section and in-section
 * position back to the flat index through those starts, and each header shows its section's date.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltavex.parent.R;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.SectionedBaseAdapter;

import java.util.ArrayList;

/**
 * Lists announcements grouped into sections by date.
 */
public class NotificationBusAdapter extends SectionedBaseAdapter {
    /**
     * Each section's first and last flat index, kept as strings and parsed back with
     * Integer.parseInt on every use.
     */
    ArrayList<String> local_start = new ArrayList<String>();
    ArrayList<String> local_end = new ArrayList<String>();
    int sectionsNumber = 0;
    ArrayList<String> announcement_type_local = new ArrayList<String>();
    /**
     * Distinct dates in first-seen order, one per section; an entry's index is its section number.
     */
    ArrayList<String> local_announcement_date = new ArrayList<String>();
    ArrayList<String> local_announcement_content = new ArrayList<String>();
    ArrayList<String> local_announcement_image = new ArrayList<String>();
    ArrayList<String> local_announcement_time = new ArrayList<String>();
    JsonParsingURL jsonParsingURL;
    Context context;

    public NotificationBusAdapter(ArrayList<String> announcement_id, ArrayList<String> announcement_type, ArrayList<String> announcement_content, ArrayList<String> announcement_arr_date, ArrayList<String> announcement_image,ArrayList<String> announcement_time, Context context) {
        super();
        this.local_announcement_content = announcement_content;
        this.context = context;
        this.announcement_type_local = announcement_type;
        this.local_announcement_image = announcement_image;
        this.local_announcement_time=announcement_time;
        jsonParsingURL = new JsonParsingURL();
        Log.e("imagearray", local_announcement_image.toString());
        // Each new date starts a section; remember the index where it begins
        for (int i = 0; i < announcement_arr_date.size(); i++) {
            if (i == 0) {
                local_start.add("0");
                local_announcement_date.add(announcement_arr_date.get(i));
                sectionsNumber = sectionsNumber + 1;
            } else if (!local_announcement_date.contains(announcement_arr_date.get(i))) {
                local_announcement_date.add(announcement_arr_date.get(i));
                sectionsNumber = sectionsNumber + 1;
                local_start.add("" + i);
            }
        }
        Log.e("valuessssatrt", local_start.toString());
        // Each section ends just before the next one starts, and the last one ends at the final
        // index, giving ends 1, 2, 4 for the example above. An empty date list leaves no starts, a
        // single end of -1 and zero sections.
        for (int i = 1; i < local_start.size(); i++) {
            local_end.add(String.valueOf(Integer.parseInt(local_start.get(i)) - 1));
        }
        local_end.add(String.valueOf(announcement_arr_date.size()-1) );
        Log.e("valuesssend", local_end.toString());
        Log.e("valueee", "" + sectionsNumber);
    }

    /**
     * Returns a fixed null here; rows are bound straight from the parallel lists by index instead.
     */
    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return sectionsNumber;
    }

    @Override
    public int getCountForSection(int section) {
        // Length of the inclusive range, e.g. start 0 and end 1 give 2 rows.
        return (Integer.parseInt(local_end.get(section)) - Integer.parseInt(local_start.get(section)) + 1);
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        LinearLayout layout = null;
        // A recycled row is reused as it is, so only the text views and, for recognised types, the
        // icon are overwritten.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.layout_custom_notification, null);
        } else {
            layout = (LinearLayout) convertView;
        }

            ((TextView) layout.findViewById(R.id.textView_Left_Notification_Text)).setText(local_announcement_content.get(Integer.parseInt(local_start.get(section)) + position));
        ((TextView) layout.findViewById(R.id.gcm_layout_time)).setText(local_announcement_time.get(Integer.parseInt(local_start.get(section)) + position));

        // The flat index is the section start plus the position, e.g. section 1, position 0 maps
        // to index 2 in the example above. The type string picks the icon; "message" or any type
        // not listed leaves the image view unchanged.
        if (announcement_type_local.get(Integer.parseInt(local_start.get(section))+position).equals("info")){
            ((ImageView) layout.findViewById(R.id.gcm_layout_image)).setImageResource(R.drawable.info_icon_image);
        }else if (announcement_type_local.get(Integer.parseInt(local_start.get(section))+position).equals("alert")){
            ((ImageView) layout.findViewById(R.id.gcm_layout_image)).setImageResource(R.drawable.alert_icon_image);
        }else if (announcement_type_local.get(Integer.parseInt(local_start.get(section))+position).equals("announcement")){
            ((ImageView) layout.findViewById(R.id.gcm_layout_image)).setImageResource(R.drawable.announcements_icon);
        }else if (announcement_type_local.get(Integer.parseInt(local_start.get(section))+position).equals("message")){
            // messages get no icon
        }else if (announcement_type_local.get(Integer.parseInt(local_start.get(section))+position).equals("emergency")){
            ((ImageView) layout.findViewById(R.id.gcm_layout_image)).setImageResource(R.drawable.emergency_icon_image);
        }


        return layout;
    }

    /**
     * The header text is the date stored at the section's index.
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

        FrameLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (FrameLayout) inflator.inflate(R.layout.header_item, null);
        } else {
            layout = (FrameLayout) convertView;
        }

        ((TextView) layout.findViewById(R.id.textItem)).setText(local_announcement_date.get(section));

        return layout;
    }
}
