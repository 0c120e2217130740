/*
 * Lists the bus-fare periods a parent can renew, one checkbox row per
 * ModelclassRenewTransportation, and keeps running totals as rows are ticked. Each tick or untick
 * adds or removes the row's amount and its month span. The span is counted by monthsBetweenDates
 * over dates that changeToDateFormat parses. Each change also updates a label such as "Jan-Mar"
 * and reports the new values through RenewTrasnportationCallBack.onProcessFilter. It also adds or
 * removes the row's busfare id in the shared StringConstants.renewTransportInvoiceIds list, which
 * the constructor empties, so a new adapter starts with nothing selected.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltavex.parent.Models.ModelclassRenewTransportation;
import com.veltavex.parent.R;
import com.veltavex.parent.constants.StringConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RenewTransportation_payment_Adapter extends ArrayAdapter<ModelclassRenewTransportation> {
    Context context;
    /**
     * Static, so it refers to the items of the most recently constructed adapter.
     */
    static List<ModelclassRenewTransportation> renewTransportationsLists;
    private RenewTrasnportationCallBack mCallback;
    /**
     * Running totals for the ticked rows. Both start at zero and change only in the checkbox
     * listener, so they hold the selection made through this adapter.
     */
    Double total_amount = 0.0;
    /**
     * Month label parts, each the first three characters of a row's period text.
     */
    String start_month, end_month;
    ListView listView;
    Date start_date, end_date;
    int months_between = 0;

    public RenewTransportation_payment_Adapter(Context context, int resourceId, List<ModelclassRenewTransportation> items, ListView listView, RenewTrasnportationCallBack mCallback) {
        super(context, resourceId, items);
        this.context = context;
        renewTransportationsLists = items;
        this.listView = listView;
        this.mCallback = mCallback;
        // Clearing the shared id list keeps it in step with total_amount and months_between, which
        // both start at zero here.
        StringConstants.renewTransportInvoiceIds.clear();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ModelclassRenewTransportation rowItem = getItem(position);
        ViewHolder viewHolder;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The listeners are attached only when a row is inflated. They keep the position and item
        // bound at that moment.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_renew_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_renew_start_month = (TextView) convertView.findViewById(R.id.tv_renew_start_month);
            viewHolder.tv_renew_busfare_amount = (TextView) convertView.findViewById(R.id.tv_renew_busfare_amount);
            viewHolder.tv_renew_end_month = (TextView) convertView.findViewById(R.id.tv_renew_end_month);
            viewHolder.topbarLay2 = (RelativeLayout) convertView.findViewById(R.id.topbarLay2);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_one);

            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd MMM yyyy");

            final ViewHolder finalHolder = viewHolder;
            finalHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalHolder.checkBox.isChecked()) {
                        Log.v("checked", "yes");
                        finalHolder.topbarLay2.setBackgroundResource(R.drawable.img_renew);
                        // Ticking adds the row's fare, so ticking 40.0 and then 35.5 gives a total
                        // of 75.5.
                        total_amount = total_amount + rowItem.getBusfare_amount();

                        if (position == 0) {
                            String start_date = rowItem.getBusfare_month_start();
                            String end_date = rowItem.getBusfare_month_end();
                            // Keeps the first three characters of the month text, e.g. "Jan-2024"
                            // gives "Jan". The label range is taken from the first or last row,
                            // or from this row when no range is set yet.
                            start_month = start_date.substring(0, 3);
                            end_month = end_date.substring(0, 3);
                        } else if (position == getCount() - 1 || start_month == null || start_month.isEmpty()) {
                            String start_date = rowItem.getBusfare_month_start();
                            String end_date = rowItem.getBusfare_month_end();
                            start_month = start_date.substring(0, 3);
                            end_month = end_date.substring(0, 3);
                        }

                        // The row's period is parsed from "MMM-yyyy" text into dates, and each
                        // date is set to the first day of its month.
                        start_date = changeToDateFormat(rowItem.getBusfare_month_start());
                        end_date = changeToDateFormat(rowItem.getBusfare_month_end());

                        // With start_month "Jan" and end_month "Mar", the label sent to the
                        // callback is "Jan-Mar".
                        String feesMonth = start_month + "-" + end_month;
                        // For a row running from "Jan-2024" to "Mar-2024", this adds 3 to the
                        // running month count.
                        months_between = months_between + monthsBetweenDates(start_date, end_date);
                        Log.v("months_between", String.valueOf(months_between));

                        // The id list argument is passed as null; the ids are kept in
                        // StringConstants.renewTransportInvoiceIds instead.
                        mCallback.onProcessFilter(total_amount, months_between, feesMonth, null);

                        // The contains check keeps each busfare id at most once in the shared
                        // list.
                        if (!StringConstants.renewTransportInvoiceIds.contains(rowItem.getBusfare_id())) {
                            StringConstants.renewTransportInvoiceIds.add(rowItem.getBusfare_id());
                        }

                    } else {
                        Log.v("checked", "no");
                        // Subtracts this row's span.
                        months_between = months_between - monthsBetweenDates(changeToDateFormat(rowItem.getBusfare_month_start()), changeToDateFormat(rowItem.getBusfare_month_end()));
                        // Emptying start_month lets the next tick set the label again through the
                        // isEmpty test. The callback gets the empty label.
                        start_month = "";
                        finalHolder.topbarLay2.setBackgroundResource(R.drawable.img_renew_ash);

                        total_amount = total_amount - rowItem.getBusfare_amount();
                        mCallback.onProcessFilter(total_amount, months_between, start_month, null);
                        StringConstants.renewTransportInvoiceIds.remove(rowItem.getBusfare_id());
                    }

                    Log.v("total_amount", total_amount.toString());
                }
            });
            // The background follows the ListView's checked state for this position, not the
            // checkbox.
            finalHolder.topbarLay2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v("selectedfromlist", String.valueOf(listView.getItemAtPosition(position)));
                    if (listView.isItemChecked(position)) {
                        Log.v("list", "check");
                        finalHolder.topbarLay2.setBackgroundResource(R.drawable.img_renew);
                    } else {
                        Log.v("list_else", "check");
                        finalHolder.topbarLay2.setBackgroundResource(R.drawable.img_renew_ash);
                    }
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listView.isItemChecked(position)) {
                        Log.v("list_two", "check");
                        finalHolder.topbarLay2.setBackgroundResource(R.drawable.img_renew);
                    } else {
                        Log.v("list_two_else", "check");
                        finalHolder.topbarLay2.setBackgroundResource(R.drawable.img_renew_ash);
                    }
                }
            });


            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();


        // The amount is shown with a "$" in front, so 40.0 appears as "$40.0".
        viewHolder.tv_renew_start_month.setText(rowItem.getBusfare_month_start());
        viewHolder.tv_renew_end_month.setText(rowItem.getBusfare_month_end());
        viewHolder.tv_renew_busfare_amount.setText("$" + rowItem.getBusfare_amount());

        return convertView;

    }

    private class ViewHolder {
        TextView tv_renew_end_month, tv_renew_start_month, tv_renew_busfare_amount;
        RelativeLayout topbarLay2;
        CheckBox checkBox;
    }

    /**
     * Parses English month text in the form "MMM-yyyy", so "Mar-2024" gives 1 March 2024. The
     * yyyy-MM-dd string is only printed; the parsed Date is returned.
     */
    private Date changeToDateFormat(String monthOrYear) {
        Date newDate = null;

        SimpleDateFormat srcFormat = new SimpleDateFormat("MMM-yyyy", Locale.ENGLISH);

        try {
            newDate = srcFormat.parse(monthOrYear);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dstFormat = new SimpleDateFormat("yyyy-MM-dd");
        String s = dstFormat.format(newDate);
        System.out.println(s);

        return newDate;
    }

    // Counts months between the two dates, including the start month when the end day is not before the start day
    public int monthsBetweenDates(Date start, Date end)
    {
        // Dates from changeToDateFormat always fall on day 1, so for them the result is the
        // inclusive month count: "Jan-2024" to "Jan-2024" gives 0 + 1 = 1.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);

        int diffYear = endCalendar.get(Calendar.YEAR) -startCalendar.get(Calendar.YEAR);
        // Counts whole calendar months across years. From December 2023 to February 2024 this is 1
        // × 12 + 1 − 11 = 2.
        int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);

        int dayCheck;

        // When the end day comes before the start day, the partial month is weighed. From 15
        // January to 10 March, 10 + 31 − 15 = 26 is positive, so the result is 2 + 0 = 2.
        if (endCalendar.get(Calendar.DAY_OF_MONTH) - startCalendar.get(Calendar.DAY_OF_MONTH) < 0) {
            int daysInMonth = endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int daysPartial = endCalendar.get(Calendar.DAY_OF_MONTH) + daysInMonth - startCalendar.get(Calendar.DAY_OF_MONTH);
            dayCheck = -1;
            // The partial count can only reach zero or below at month ends. From 31 January to 1
            // February 2023, it is 1 + 28 − 31 = −2, so the result is 1 − 1 = 0.
            if (daysPartial > 0)
                dayCheck = 0;
        } else
            dayCheck = 1;

        return dayCheck + diffMonth;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Implemented by the screen that shows the renewal total. It receives the amount, the month
     * count and the label after every tick or untick.
     */
    public interface RenewTrasnportationCallBack {
        void onProcessFilter(Double totalAmount, int months, String invoiceStartMonth, List<String> invoiveIds);

    }
}
