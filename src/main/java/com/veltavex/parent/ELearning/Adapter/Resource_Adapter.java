/*
 * Fills one list row per e-learning resource with its publisher, name and type, plus an icon
 * chosen by the type. getView reuses a recycled row when it gets one. It keeps the row's looked-up
 * views in a ViewHolder stored as the row's tag, so findViewById runs only when a new row is
 * inflated. Rows come from the items list given to the ArrayAdapter constructor and are read back
 * with getItem.
 */
package com.veltavex.parent.ELearning.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavex.parent.ELearning.Models.ModelclassResource;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.JsonParsingURL;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class Resource_Adapter extends ArrayAdapter<ModelclassResource> {

    String loginResponse = "", holiday_name, holiday_date, vacation_name, vacation_start_date, vacation_end_date, date, name;
    Context context;
    JsonParsingURL jsonParsingURL = new JsonParsingURL();
    ModelclassResource items;
    JSONArray jsonArray2, jsonArray;

    public Resource_Adapter(Context context, int textViewResourceId, List<ModelclassResource> items) {
        super(context, textViewResourceId, items);
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ModelclassResource modelHoliday = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are looked up and cached in the tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.layout_resource_adapter, null);
            holder = new ViewHolder();

            holder.tv_published_by = (TextView) convertView.findViewById(R.id.tv_published_by);
            holder.tv_resource_name = (TextView) convertView.findViewById(R.id.tv_resource_name);
            holder.tv_resource_type = (TextView) convertView.findViewById(R.id.tv_resource_type);
            holder.image_line_statement = (ImageView) convertView.findViewById(R.id.image_line_statement);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_published_by.setText(modelHoliday.getPublished_by());
        holder.tv_resource_name.setText(modelHoliday.getResources_name());
        holder.tv_resource_type.setText(modelHoliday.getType());
        // Only TEXT and PDF, matched ignoring case, set an icon. For any other type the image view
        // keeps whatever the layout or a reused row already shows.
        if (modelHoliday.getType().equalsIgnoreCase("TEXT")) {
            holder.image_line_statement.setImageResource(R.drawable.ic_note);
        } else if (modelHoliday.getType().equalsIgnoreCase("PDF")) {
            holder.image_line_statement.setImageResource(R.drawable.ic_pdf);
        }


        final Calendar c = Calendar.getInstance();
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
        final SimpleDateFormat day_date = new SimpleDateFormat("dd");
        final SimpleDateFormat month_date = new SimpleDateFormat("MMM");
        final SimpleDateFormat dfTime = new SimpleDateFormat("yyyy-MM-dd");


        return convertView;
    }

    /**
     * Caches the row's views so recycled rows skip the lookups.
     */
    private class ViewHolder {
        TextView tv_published_by, tv_resource_name, tv_resource_type;
        ImageView image_line_statement;
    }


}
