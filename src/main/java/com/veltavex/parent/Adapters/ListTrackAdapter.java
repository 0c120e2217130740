/*
 * Binds a list of track stops into rows showing the pickup point name and the estimated and actual
 * times in 12-hour form. Rows are inflated once and recycled through a holder. The holder also
 * keeps the layout's original marker drawable, marker size and name drawables, so each bind first
 * restores them and then applies the row-specific changes. The first row and the row at lastadded
 * get a larger green marker, and the lastadded row also shows a school icon in place of its name.
 * Last of all, any row whose pickup point matches the stored pickup source gets the student image.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavex.parent.Models.Modelclass_Track;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListTrackAdapter extends ArrayAdapter<Modelclass_Track> {
    Context context;
    /**
     * Shared by all calls; each getView reassigns it to the holder of the row being bound before
     * using it.
     */
    ListTrackAdapter.ViewHolder viewHolder = null;
    /**
     * Index of the most recently added row, drawn as the end stop; it starts at the last item of
     * the initial list, or -1 for an empty list so that no row matches.
     */
    private int lastadded;

    public ListTrackAdapter(Context activity, int resourceId, List<Modelclass_Track> items) {
        super(activity, resourceId, items);

        this.context = activity;
        this.lastadded = items.size()-1;

    }

    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    public int getPosition(Modelclass_Track item) {
        return super.getPosition(item);
    }

    /**
     * With three items already present getCount returns 3, which is the index the new item takes
     * once super.add runs.
     */
    @Override
    public void add(Modelclass_Track item) {
        /*Remember the index the new item will occupy*/
        lastadded = getCount();
        super.add(item);
    }

    public int getCount() {
        return super.getCount();
    }

    public long getItemId(int position) {
        return super.getItemId(position);
    }


    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public Modelclass_Track getItem(int position) {
        return super.getItem(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Logs the id for the index one past the end; with ArrayAdapter ids equal to positions,
        // this is the item count.
        Log.v("getid", String.valueOf(getItemId(getCount())));
        Log.v("long getid:", String.valueOf(getItemId(position)));

        Modelclass_Track rowItem = getItem(position);

        final LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row caches its child views and the layout's starting values in the holder: marker
        // drawable, marker size, pickup image and name compound drawables. The holder is stored as
        // the view tag so that recycled rows can reuse it and reset to those values.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.track_list_item_new, null);
            viewHolder = new ViewHolder();
            viewHolder.name_TextView = (TextView) convertView.findViewById(R.id.text_pickup);
            viewHolder.text_actual_time = (TextView) convertView.findViewById(R.id.text_actual_time);
            viewHolder.trip_status = (TextView) convertView.findViewById(R.id.textview_status);


            viewHolder.image_pickup=(ImageView)convertView.findViewById(R.id.image_pickup);
            viewHolder.image_red=(ImageView)convertView.findViewById(R.id.image_red);
            viewHolder.red_default = viewHolder.image_red.getDrawable();
            viewHolder.red_height = viewHolder.image_red.getLayoutParams().height;
            viewHolder.red_width = viewHolder.image_red.getLayoutParams().width;
            viewHolder.pickup_default = viewHolder.image_pickup.getDrawable();
            viewHolder.name_drawables = viewHolder.name_TextView.getCompoundDrawables();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An error while setting the name is printed, and the row keeps whatever text it showed
        // before.
        try {
            viewHolder.name_TextView
                    .setText(rowItem.getTemp_pickup_pickup_point());
        } catch (Exception e) {
            e.printStackTrace();

        }


        /* Convert 24-hour times to 12-hour display format */
        Date date1 = null;
        String estimated_time=null;
        try {
            // Parses the stored 24-hour value and reformats it with an AM/PM marker, so "14:05"
            // becomes "02:05 PM" (the marker text follows the default locale); on a ParseException
            // estimated_time stays null.
            SimpleDateFormat displayFormat = new SimpleDateFormat("H:mm");
             date1 = displayFormat.parse(rowItem.getEstimated_time());

            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
            estimated_time= parseFormat.format(date1);
            Log.v("estimated_time",estimated_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String actual_time=null;
        Date date=null;
        try {
            // Same conversion for the actual time, e.g. "7:30" becomes "07:30 AM".
            SimpleDateFormat displayFormat = new SimpleDateFormat("H:mm");
                date = displayFormat.parse(rowItem.getActual_time());

            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
             actual_time= parseFormat.format(date);
            Log.v("actual_time",actual_time);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // getItemId here is the position itself, so this branch is the first row; when a list has
        // one item, this wins over the lastadded branch. A reused view is first reset to the
        // layout's marker, line and name drawable, which the branches below may change.
        viewHolder.image_red.setImageDrawable(viewHolder.red_default);
        viewHolder.image_red.getLayoutParams().height = viewHolder.red_height;
        viewHolder.image_red.getLayoutParams().width = viewHolder.red_width;
        viewHolder.image_pickup.setImageDrawable(viewHolder.pickup_default);
        viewHolder.name_TextView.setCompoundDrawables(viewHolder.name_drawables[0], viewHolder.name_drawables[1], viewHolder.name_drawables[2], viewHolder.name_drawables[3]);
        if (getItemId(position)==0){
            viewHolder.trip_status.setText(estimated_time);
            viewHolder.text_actual_time.setText(actual_time);
            viewHolder.image_red.setImageResource(R.drawable.img_green_round_track_large);
            // These sizes are written directly into the layout params, in pixels; the reset above
            // restores the layout's own size on the next bind of this view.
            viewHolder.image_red.getLayoutParams().height = 40;
            viewHolder.image_red.getLayoutParams().width= 40;
        }else if(position==lastadded){
            viewHolder.trip_status.setText(estimated_time);
            viewHolder.text_actual_time.setText(actual_time);

            viewHolder.image_red.setImageResource(R.drawable.img_green_round_track_large);
            viewHolder.image_red.getLayoutParams().height = 40;
            viewHolder.image_red.getLayoutParams().width= 40;
            // The end-stop row hides its pickup image and name text and shows the school icon at
            // the left of the name instead.
            ImageView image_pickup=(ImageView)convertView.findViewById(R.id.image_pickup);
            viewHolder.name_TextView.setText("");
            image_pickup.setImageBitmap(null);
            viewHolder.name_TextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_school_track, 0, 0, 0);

        }else{
            // All other rows keep the restored default marker and only show the two times.
            viewHolder.trip_status.setText(estimated_time);
            viewHolder.text_actual_time.setText(actual_time);

        }


        // This check runs after the branches above. A row whose pickup point equals the saved
        // pickup source, ignoring case, therefore shows the 60-pixel student image even when it is
        // the first row or the end row.
        SharedPreference sharedPreference=new SharedPreference();
        String pickup_point_source = sharedPreference.GetString("pickup_point_source",context);

        Log.v("pickup_point_source",pickup_point_source);

      if (rowItem.getTemp_pickup_pickup_point().equalsIgnoreCase(pickup_point_source)){
          Log.v("position_if","entered");
            viewHolder.image_red.setImageResource(R.drawable.img_default_student);
            viewHolder.image_red.getLayoutParams().height = 60;
            viewHolder.image_red.getLayoutParams().width= 60;
        }else {
          Log.v("position_else","entered");
      }



        return convertView;
    }

    /**
     * Keeps a row's views plus the defaults read at inflation, which getView restores before every
     * bind.
     */
    private class ViewHolder {
        TextView name_TextView, email_tv, trip_status, text_actual_time;
        ImageView image_pickup, image_red;
        Drawable red_default, pickup_default;
        int red_height, red_width;
        Drawable[] name_drawables;

    }
}
