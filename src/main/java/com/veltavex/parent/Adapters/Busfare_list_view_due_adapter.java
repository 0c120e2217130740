/*
 * Lists bus-fare periods still due, one row per ModelclassBusfareDue, with start date, end date
 * and amount. Rows are inflated from layout_busfare_due and reuse a tag-stored ViewHolder, as in
 * the paid list. Each bind also writes that row's amount to default shared preferences under
 * "braintree_amount". The stored value is therefore the amount of whichever row was rendered last,
 * not necessarily the first due item.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.veltavex.parent.Models.ModelclassBusfareDue;
import com.veltavex.parent.R;

import java.util.List;

public class Busfare_list_view_due_adapter extends ArrayAdapter<ModelclassBusfareDue> {

    String school_type, rights_manage_busfare;
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    public static final int REQUEST_FOR_ACTIVITY_CODE = 123;

    public Busfare_list_view_due_adapter(Context context, int resource, List<ModelclassBusfareDue> items) {
        super(context, resource, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // The row model comes from the list given to the ArrayAdapter constructor.
        ModelclassBusfareDue rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_busfare_due, null);
            holder = new ViewHolder();

            holder.tv_from_month_due = (TextView) convertView.findViewById(R.id.tv_from_month_due);
            holder.tv_amount_due = (TextView) convertView.findViewById(R.id.tv_amount_due);
            holder.tv_to_month_due = (TextView) convertView.findViewById(R.id.tv_to_month_due);

            // Storing the holder as the tag lets a recycled row skip the view lookups on later
            // binds.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.tv_amount_due.setText(rowItem.getBusfare_amount_due());

        // commit writes synchronously on every bind and replaces the previous value under the same
        // key; after scrolling, the key holds the last rendered row's amount.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        editor.putString("braintree_amount",rowItem.getBusfare_amount_due());
        editor.commit();

        holder.tv_from_month_due.setText(rowItem.getStart_date_due());
        holder.tv_to_month_due.setText(rowItem.getEnd_date_due());
        holder.tv_amount_due.setText(rowItem.getBusfare_amount_due());

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /*
     * private view holder class
     */

    private class ViewHolder {

        Button pay_button;
        TextView tv_from_month_due, tv_to_month_due, tv_amount_due;

    }
}
