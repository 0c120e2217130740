/*
 * Loads one wallet transaction's receipt from the server and fills a receipt screen with its order
 * number, operator, date, time, item rows and total. onCreateView reads the transaction type from
 * the arguments and binds the views. It then reads customer, key and transaction identifiers from
 * SharedPreference, titles the screen as debit or credit and, if online, posts a JSON request with
 * Volley. jsonProcessDetails takes the header fields from transaction_details, builds
 * ModelclassReceiptFragment rows from data and gives them to Receipt_Adapter. The list is then
 * sized to its full content height, and the adapter reports a total back through onProcessFilter.
 */
package com.veltavex.parent.CASHLESS.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.CASHLESS.Adapter.Receipt_Adapter;
import com.veltavex.parent.CASHLESS.Models.ModelclassReceiptFragment;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.NonScrollListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptFragment extends Fragment implements View.OnClickListener, Receipt_Adapter.ReceiptCallBack {
    View rootView;
    //layouts
    LinearLayout layout_download, layout_print, layout_share, layout_seven, layout_six, layout_eight, layout_nine;

    //textviews
    TextView tv_date_receipt, tv_order_id, tv_receipt_time, tv_paid_by, tv_via, tv_total_amount, tv_receipt_title, tv_amount_title;
    String receipt_paid_by, paid_via, total_amount, receipt_time;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;
    String transaction_type, todate;

    //class
    CheckNetworkConnection checkNetworkConnection;
    JsonParsingURL jsonParsingURL;

    Context context;
    HashMap<String, String> paramHash;

    String receipt_transaction_info_url;
    private String customer_id, api_key, student_id, transaction_id, item_transaction_type;
    NonScrollListView listView_receipt, listview_receipt;
    Receipt_Adapter receipt_adapter;
    /**
     * Rows for the item list. It is created once per fragment instance and only appended to.
     */
    ArrayList<ModelclassReceiptFragment> rows = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * Parsed response. It stays null if the first parse fails, and in that case jsonProcessDetails
     * renders nothing.
     */
    JSONObject responseObject_receipt_transaction_info;
    /**
     * Header values for the receipt. When transaction_details has several entries, each loop pass
     * overwrites them, so the last entry wins.
     */
    String wallet_receipt_item_name, order_id, wallet_transaction_date_time, wallet_transaction_amount, operator_name;
    Double wallet_receipt_price, wallet_receipt_total;
    String wallet_receipt_quantity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_receipt_second, container, false);
        context = getActivity();

        // Missing arguments are caught and logged, which leaves transaction_type null.
        try {
            transaction_type = getArguments().getString("transaction_type");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The order matters: setValues writes to views bound by initialiseUI, initialiseValues
        // reads jsonParsingURL created by initializeClass, and the request body uses the
        // identifiers loaded from preferences.
        initialiseUI();
        initializeClass();
        fetchSharedPreferences();
        setValues();

        initialiseValues();
        // When offline, only a toast is shown and the receipt fields keep their layout defaults.
        if (checkNetworkConnection.isOnline())
            getReceipt_volley();
        else
            Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();

        onClickResult();

        return rootView;
    }

    private void initialiseValues() {
        // Endpoint for the receipt request, read once each time the view is created.
        receipt_transaction_info_url = jsonParsingURL.receipt_info_url;

    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    //Updating UI values
    private void setValues() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        tv.setText(context.getString(R.string.label_receipt));

        // The match ignores case. A type other than debit or credit leaves the title at its layout
        // default.
        if (transaction_type.equalsIgnoreCase("debit")) {
            tv_receipt_title.setText(R.string.transaction_receipt);
        } else if (transaction_type.equalsIgnoreCase("credit")) {
            tv_receipt_title.setText(R.string.recharge_receipt);
        }


    }

    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        student_id = new SharedPreference().GetString("student_id", context);
        // transaction_id and the item type come from preferences rather than from the arguments,
        // so the caller has to store them before opening this screen.
        transaction_id = new SharedPreference().GetString("transaction_id", context);
        item_transaction_type = new SharedPreference().GetString("item_transaction_type", context);


    }

    private void initialiseUI() {
        listView_receipt = (NonScrollListView) rootView.findViewById(R.id.listview_receipt);


        tv_date_receipt = (TextView) rootView.findViewById(R.id.tv_date_receipt);
        tv_order_id = (TextView) rootView.findViewById(R.id.tv_order_id_receipt);
        tv_receipt_time = (TextView) rootView.findViewById(R.id.tv_time_receipt);
        tv_receipt_title = (TextView) rootView.findViewById(R.id.tv_receipt_title);
        tv_paid_by = (TextView) rootView.findViewById(R.id.tv_paid_by_receipt);
        tv_via = (TextView) rootView.findViewById(R.id.tv_via_receipt);
        tv_total_amount = (TextView) rootView.findViewById(R.id.tv_total_amount_receipt);
        tv_amount_title = (TextView) rootView.findViewById(R.id.tv_amount_title);

        layout_download = (LinearLayout) rootView.findViewById(R.id.layout_download_receipt);
        layout_print = (LinearLayout) rootView.findViewById(R.id.layout_print_receipt);
        layout_share = (LinearLayout) rootView.findViewById(R.id.layout_share_receipt);
        layout_six = (LinearLayout) rootView.findViewById(R.id.layout_six);
        layout_seven = (LinearLayout) rootView.findViewById(R.id.layout_seven);
        layout_eight = (LinearLayout) rootView.findViewById(R.id.layout_eight);
        layout_nine = (LinearLayout) rootView.findViewById(R.id.layout_nine);

        Drawable progressBarDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(progressBarDrawable);
        // Tints the spinner with a MULTIPLY colour filter. The bar starts invisible and is brought
        // to the front so it draws over the content.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //webservice
    private void getReceipt_volley() {
        Log.v("receipt_url", receipt_transaction_info_url);
        progressBar.setVisibility(View.VISIBLE);
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // The JSON body carries the four identifiers. A JSONException is only logged, so the
        // request can go out with fewer fields.
        final JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("customer_id", customer_id);
            jsonbody.put("api_key", api_key);
            jsonbody.put("transaction_id", transaction_id);
            jsonbody.put("transaction_type", transaction_type);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, receipt_transaction_info_url, jsonbody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The response is turned back into text and parsed again inside
                    // jsonProcessDetails. The bar is hidden only after processing returns without
                    // an exception.
                    Log.d("Response_receipt", response.toString());
                    jsonProcessDetails(response.toString());
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Copies paramHash into a new map and returns null when no map is set.
                if (paramHash == null)
                    return null;
                Map<String, String> params = new HashMap<String, String>();
                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));
                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The returned header map holds only the content type.
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    private void jsonProcessDetails(String sectionsResult) throws JSONException {
        try {
            responseObject_receipt_transaction_info = new JSONObject(sectionsResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseObject_receipt_transaction_info != null) {
            try {
                responseObject_receipt_transaction_info.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // result stays false when the key is absent or not a boolean, and in that case nothing
            // is rendered. The message value read above is not kept.
            boolean result = false;
            try {
                result = responseObject_receipt_transaction_info.getBoolean("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (result) {

                JSONArray jsonArray_main_result = responseObject_receipt_transaction_info.getJSONArray("transaction_details");

                JSONObject jsonObject_json_array_main = null;
                for (int i = 0; i < jsonArray_main_result.length(); i++) {

                    jsonObject_json_array_main = jsonArray_main_result.getJSONObject(i);
                    Log.v("element", String.valueOf(jsonObject_json_array_main));

                    wallet_transaction_date_time = jsonObject_json_array_main.getString("wallet_transaction_date_time");
                    // The wallet id is required: if it is missing or not numeric, getDouble throws
                    // and the whole method stops. Its value is not stored.
                    jsonObject_json_array_main.getDouble("wallet_transaction_wallet_id");
                    try {
                        // A missing transaction id is tolerated; order_id then keeps its earlier
                        // value.
                        order_id = jsonObject_json_array_main.getString("wallet_transaction_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    operator_name = jsonObject_json_array_main.getString("operator_name");

                }

                String str = wallet_transaction_date_time;
                // Expects the date and the time to be separated by a single space, with the time
                // after the date.
                String[] splitted = str.split(" ");

                String date = splitted[0];
                String time = splitted[1];

                String time_converted = null;
                try {
                    // Converts 24-hour time to 12-hour time: "14:05" is parsed with H:mm and
                    // formatted with hh:mm a as "02:05 PM", and "9:30" becomes "09:30 AM". If
                    // parsing fails, time_converted stays null.
                    SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
                    Date date_time_converted = sdf.parse(time);
                    SimpleDateFormat sdf_converted = new SimpleDateFormat("hh:mm a");
                    time_converted = sdf_converted.format(date_time_converted);

                    Log.v("converted_time_receipt", time_converted);


                } catch (ParseException e) {
                    e.printStackTrace();
                }


                String dtStart = date;
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd ");
                // The yyyy-MM-dd date part is reformatted into a two-digit day and an abbreviated
                // month name. The newline below puts them on two lines.
                SimpleDateFormat day_conv = new SimpleDateFormat("dd");
                SimpleDateFormat month_conv = new SimpleDateFormat("MMM");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                Date date_receipt = null;
                try {
                    date_receipt = simpleDateFormat.parse(dtStart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String day = day_conv.format(date_receipt);
                Log.v("day", day);
                String month = month_conv.format(date_receipt);
                Log.v("month_receipt", month);

                String month_day = day + "\n" + month;


                // The order id is shown with a leading "#".
                tv_order_id.setText("#" + order_id);
                tv_paid_by.setText(operator_name);
                tv_date_receipt.setText(month_day);
                tv_receipt_time.setText(time_converted);


                try {
                    // Item rows come from data. Any exception in this block is logged, and
                    // rendering continues with whatever rows were already added.
                    JSONArray jsonArray_main = responseObject_receipt_transaction_info.getJSONArray("data");

                    if (jsonArray_main.length() > 0) {
                        Log.v("data", "not null");
                        JSONObject jsonObject_json_array = null;
                        for (int i = 0; i < jsonArray_main.length(); i++) {
                            jsonObject_json_array = jsonArray_main.getJSONObject(i);
                            Log.v("element", String.valueOf(jsonObject_json_array));

                            wallet_receipt_item_name = jsonObject_json_array.getString("wallet_receipt_item_name");
                            try {
                                // A missing or non-numeric price falls back to 0.0. Quantity and
                                // total are required: a failure on either ends the loop through
                                // the outer catch.
                                wallet_receipt_price = jsonObject_json_array.getDouble("wallet_receipt_price");
                            } catch (Exception e) {
                                wallet_receipt_price = 0.0;
                                e.printStackTrace();
                            }

                            wallet_receipt_quantity = jsonObject_json_array.getString("wallet_receipt_quantity");
                            wallet_receipt_total = jsonObject_json_array.getDouble("wallet_receipt_total");

                            ModelclassReceiptFragment modelclassReceiptFragment =
                                    new ModelclassReceiptFragment(wallet_receipt_item_name, wallet_receipt_price, wallet_receipt_quantity, wallet_receipt_total);
                            rows.add(modelclassReceiptFragment);
                        }
                    } else {

                        Log.v("data_else", "null");
                        //No item data: hide the item detail rows and show only the transaction amount
                        layout_six.setVisibility(View.GONE);
                        layout_seven.setVisibility(View.GONE);
                        layout_eight.setVisibility(View.GONE);
                        layout_nine.setVisibility(View.GONE);

                        // The amount comes from the last transaction_details entry read in the
                        // earlier loop.
                        wallet_transaction_amount = jsonObject_json_array_main.getString("wallet_transaction_amount");


                        // Example: an amount of "25.00" is shown as "$ 25.00".
                        String total = "$ " + wallet_transaction_amount;
                        tv_total_amount.setText(total);
                        tv_amount_title.setText("Amount");

                        // These are placeholder item values. No row is added here, so rows stays
                        // empty.
                        wallet_receipt_item_name = "";
                        wallet_receipt_price = 0.0;
                        wallet_receipt_quantity = "-";
                        wallet_receipt_total = 0.0;
                    }
                } catch (Exception e) {
                    Log.v("catch_receipt", "exception");
                    e.printStackTrace();
                }


                // The adapter is built even when rows is empty, so the list just renders with no
                // rows.
                receipt_adapter = new Receipt_Adapter(context, R.layout.layout_receipt_list, rows, this);
                listView_receipt.setAdapter(receipt_adapter);
                // Must run after setAdapter, because the height is computed from the adapter's
                // views.
                setListViewHeightBasedChildren(listView_receipt);
            }
        }
    }

    /**
     * Sets a list's height to the total height of all its rows, so it shows every row without
     * scrolling inside a scrolling parent.
     */
    public static void setListViewHeightBasedChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // The width spec carries the list's current width in UNSPECIFIED mode, so each row is
        // measured without a width or height limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing the previous view back as convertView lets the adapter reuse one row view
            // for each measurement.
            view = listAdapter.getView(i, view, listView);

            if (i == 0) {
                // Layout params are set only on the view returned for the first row.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 40 px with a 2 px divider give 120 + 2 × 2 = 124 px.
        params.height = totalHeight + (listView.getDividerHeight() * ((listAdapter.getCount()) - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    @Override
    public void onProcessFilter(Double aDouble) {
        // Callback from Receipt_Adapter. The total is shown as "$ " followed by Double.toString,
        // so 12.5 becomes "$ 12.5".
        String gren = "$ " + aDouble.toString();
        tv_total_amount.setText(gren);
    }

    private void onClickResult() {
    }
}
