/*
 * Shows wallet statement rows, one per ModelclassStatementFragment, from a "date time" string, a
 * description, an amount and a transaction type. Each getView splits the string at spaces, turns
 * the time into 12-hour form and the date into a day and month shown on two lines. The amount gets
 * a "$" prefix and a red line image for debits, a green one otherwise. Rows are inflated once and
 * reused through a ViewHolder kept in the view's tag.
 */
package com.veltavex.parent.CASHLESS.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltavex.parent.CASHLESS.Models.ModelclassStatementFragment;
import com.veltavex.parent.Models.ModelclassHolidayList;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.JsonParsingURL;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class Statement_Adapter extends ArrayAdapter<ModelclassStatementFragment> {

    Context context;
    ModelclassHolidayList items;
    JSONArray jsonArray2;
    String date, name, holiday_date, holiday_name, vacation_name, vacation_start_date, vacation_end_date;
    String loginResponse = "";
    JsonParsingURL jsonParsingURL = new JsonParsingURL();
    JSONArray jsonArray;

    /**
     * The list is held by ArrayAdapter; getItem reads from it, and ResourceId is not the layout
     * getView inflates.
     */
    public Statement_Adapter(Context context, int ResourceId, List<ModelclassStatementFragment> items) {
        super(context, ResourceId, items);
        this.context = context;
    }

    private class ViewHolder {
        TextView tv_date_time_statement;
        TextView tv_success_statement;
        TextView tv_time_statement;
        TextView tv_amount_statement;
        ImageView image_line_statement;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelclassStatementFragment rowItem = getItem(position);

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflated only for new rows; reused rows take their holder from the tag.
            convertView = mInflater.inflate(R.layout.layout_statement_adapter, null);
            holder = new ViewHolder();

            holder.tv_date_time_statement = (TextView) convertView.findViewById(R.id.tv_date_time_statement);
            holder.tv_success_statement = (TextView) convertView.findViewById(R.id.tv_success_statement);
            holder.tv_time_statement = (TextView) convertView.findViewById(R.id.tv_time_statement);
            holder.tv_amount_statement = (TextView) convertView.findViewById(R.id.tv_amount_statement);
            holder.image_line_statement = (ImageView) convertView.findViewById(R.id.image_line_statement);


            convertView.setTag(holder);


        } else
            holder = (ViewHolder) convertView.getTag();
        // The text must hold a date, a space, then a time; without a space, words[1] throws
        // ArrayIndexOutOfBoundsException, which nothing here catches.
        String strCurrentDate = rowItem.getDate_time();
        String[] words = strCurrentDate.split(" ");
        String strDay = words[0];
        String strTime = words[1];
        String convertedTime = null;

        try {
            // "H:mm" takes hours 0 to 23, and parse stops after the minutes, so "14:05:30" reads
            // as 14:05 and is shown as "02:05 PM".
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date dt;

            dt = sdf.parse(strTime);

            SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
            convertedTime = sdfs.format(dt).toString();
            Log.v("converted_time", convertedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar.getInstance();
        new SimpleDateFormat("yyyy-MM-dd ");

        // Both formatters use the default locale, so the month abbreviation follows the device
        // language.
        SimpleDateFormat parser1 = new SimpleDateFormat("dd");
        SimpleDateFormat parser2 = new SimpleDateFormat("MMM");

        // The day part must be in yyyy-MM-dd form; if it fails to parse, date stays null and
        // formatting it below throws.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = formatter.parse(strDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String day = parser1.format(date);
        Log.v("day", day);

        String month = parser2.format(date);
        Log.v("month", month);

        // Two-digit day above the short month name, so the date view shows two lines.
        String date_month = day + "\n" + month;


        holder.tv_date_time_statement.setText(date_month);
        holder.tv_success_statement.setText(rowItem.getDescription());
        holder.tv_time_statement.setText(convertedTime);
        // The amount's own toString follows the "$", so 12.5 shows as "$12.5".
        holder.tv_amount_statement.setText("$" + rowItem.getTransaction_amount().toString());

        // Only an exact lowercase "debit" gets the red line; any other value, "Debit" included,
        // gets green, and a null type throws.
        if (rowItem.getTransaction_type().equals("debit")) {
            holder.image_line_statement.setImageResource(R.drawable.img_statement_red_line);
        } else
            holder.image_line_statement.setImageResource(R.drawable.img_statement_green_line);

        return convertView;

    }
}
