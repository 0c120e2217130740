/*
 * Shows receipt lines in a list, one row per ModelclassReceiptFragment, with item name, price,
 * quantity and line total. Rows are inflated from layout_receipt_list once and then reused, with
 * their TextViews cached in a ViewHolder stored as the view's tag. Each getView also sums every
 * line's total across the whole adapter and passes that sum to the ReceiptCallBack, so the owner
 * hears the full receipt total whenever any row is drawn.
 */
package com.veltavex.parent.CASHLESS.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltavex.parent.CASHLESS.Models.ModelclassReceiptFragment;
import com.veltavex.parent.Models.ModelclassHolidayList;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.NonScrollListView;

import java.util.List;

import org.json.JSONArray;

public class Receipt_Adapter extends ArrayAdapter<ModelclassReceiptFragment> {
    Context context;
    ModelclassHolidayList items;
    JSONArray jsonArray2;
    String date, name, holiday_date, holiday_name, vacation_name, vacation_start_date, vacation_end_date;
    String loginResponse = "";
    JsonParsingURL jsonParsingURL = new JsonParsingURL();
    JSONArray jsonArray;
    /**
     * The sum of every line's total, worked out again on each getView.
     */
    Double total_amount = 0.0;

    /**
     * Given to the constructor; it receives the recomputed receipt total.
     */
    private ReceiptCallBack mCallback;

    public interface ReceiptCallBack {
        public void onProcessFilter(Double total_amount);
    }

    /**
     * The list goes to ArrayAdapter, and getCount and getItem read from it; getView inflates its
     * own layout, not ResourceId.
     */
    public Receipt_Adapter(Context context, int ResourceId, List<ModelclassReceiptFragment> items, ReceiptCallBack callback) {
        super(context, ResourceId, items);
        this.context = context;
        this.mCallback = callback;
    }

    private class ViewHolder {
        TextView tv_item;
        TextView tv_price;
        TextView tv_quantity;
        TextView tv_total;
        NonScrollListView list_holidays;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelclassReceiptFragment rowItem = getItem(position);

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // New rows only; the holder is tagged on the view so reused rows skip findViewById.
            convertView = mInflater.inflate(R.layout.layout_receipt_list, null);
            holder = new ViewHolder();

            holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            // A TextView must be selected for a marquee ellipsize, if the layout sets one, to
            // scroll.
            holder.tv_item.setSelected(true);

            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);

            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);

            holder.tv_total = (TextView) convertView.findViewById(R.id.tv_total);

            convertView.setTag(holder);


        } else
            holder = (ViewHolder) convertView.getTag();

        holder.tv_item.setText(rowItem.getWallet_receipt_item_name());
        // If price or total is null, toString throws and is caught here, which skips the rest of
        // the row and the total callback.
        try {
            holder.tv_price.setText(rowItem.getWallet_receipt_price().toString());
            holder.tv_quantity.setText(rowItem.getWallet_receipt_quantity());
            holder.tv_total.setText(rowItem.getWallet_receipt_total().toString());


            try {
                // Reset before summing so repeated getView calls don't pile up; lines of 2.5 and
                // 4.0 give 6.5 every time.
                total_amount = 0.0;
                for (int i = 0; i < getCount(); i++)
                    total_amount = total_amount + getItem(i).getWallet_receipt_total();
                Log.v("total_amount_adapter", total_amount.toString());
                // Called for each bound row, each time with the whole receipt's sum.
                mCallback.onProcessFilter(total_amount);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return convertView;

    }


}
