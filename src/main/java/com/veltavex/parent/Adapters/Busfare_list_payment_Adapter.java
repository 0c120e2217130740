/*
 * Lists paid bus-fare periods, one row per ModelclassBusfarePay, showing the start date, end date
 * and amount. getView inflates layout_busfare_paid only when no recycled view is offered. It
 * caches the row's three TextViews in a ViewHolder stored as the view's tag, so a recycled row
 * only has its text replaced.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltavex.parent.Models.ModelclassBusfarePay;
import com.veltavex.parent.R;

import java.util.List;

public class Busfare_list_payment_Adapter extends ArrayAdapter<ModelclassBusfarePay> {

    Context context;

    public Busfare_list_payment_Adapter(Context context, int resource, List<ModelclassBusfarePay> items) {
        super(context, resource, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // The model comes from the list handed to the ArrayAdapter constructor.
        ModelclassBusfarePay rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_busfare_paid, null);
            holder = new ViewHolder();

            holder.tv_pay_to_date = (TextView) convertView.findViewById(R.id.tv_pay_to_date);
            holder.tv_pay_from_date = (TextView) convertView.findViewById(R.id.tv_pay_from_date);
            holder.tv_pay_amount = (TextView) convertView.findViewById(R.id.tv_pay_amount);

            // Storing the holder as the tag lets later calls with this convertView skip
            // findViewById.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        holder.tv_pay_from_date.setText(rowItem.getStart_date_pay());

        holder.tv_pay_amount.setText(rowItem.getBusfare_amount_pay());

        holder.tv_pay_to_date.setText(rowItem.getEnd_date_pay());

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

        TextView tv_pay_to_date, tv_pay_from_date, tv_pay_amount;

    }
}
