/*
 * Lists ID card entries, each shown as a row holding a nested list of print log records. On every
 * bind it parses the row's JSON array into IDInnerList objects. It then gives that list to a fresh
 * IDCardInnerItemAdapter on the row's own inner RecyclerView, with a vertical LinearLayoutManager.
 * The card_print_log fields are scratch values shared by all binds, not state kept per row.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.administration.modelclasses.IDCardDetailsList;
import com.veltavex.parent.administration.modelclasses.IDInnerList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IDCardDetailsAdapter extends RecyclerView.Adapter<IDCardDetailsAdapter.MyViewHolder> {
    List<IDInnerList> idInnerLists;
    List<IDCardDetailsList> idCardDetailsLists;
    Context context;
    IDCardInnerItemAdapter idCardInnerItemAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;


    /**
     * These keep the last values read and are not reset between entries. When getString throws
     * JSONException for a missing key, the entry is still built from the keys read before the
     * failure plus whatever the previous entry, or null for the first, left behind.
     */
    String card_print_log_status = null;
    String card_print_log_print_id = null;
    String card_print_log_vendor_id = null;
    String card_print_log_date = null;
    String card_print_log_time = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView notifyIypeImg;


        public MyViewHolder(View view) {
            super(view);
            // Assigns the adapter-level field, so it ends up pointing at the holder created last;
            // binding looks up the holder's own view instead.
            recyclerView = view.findViewById(R.id.id_card_status_rv);
        }
    }


    public IDCardDetailsAdapter(Context context, List<IDCardDetailsList> idCardDetailsLists) {
        this.idCardDetailsLists = idCardDetailsLists;
        this.context = context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.id_card_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        JSONArray jsonArray1 = idCardDetailsLists.get(position).getJsonArray1();
        // A new list on each bind, so each row's inner adapter gets only its own records; an empty
        // array gives an empty inner list.
        idInnerLists = new ArrayList<>();

        for (int j = 0; j < jsonArray1.length(); j++) {

            try {

                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);

                card_print_log_status = jsonObject1.getString("card_print_log_status");
                card_print_log_print_id = jsonObject1.getString("card_print_log_print_id");
                card_print_log_vendor_id = jsonObject1.getString("card_print_log_vendor_id");
                card_print_log_date = jsonObject1.getString("card_print_log_date");
                card_print_log_time = jsonObject1.getString("card_print_log_time");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            IDInnerList idInnerList = new IDInnerList(card_print_log_date, card_print_log_status, card_print_log_print_id, card_print_log_vendor_id, card_print_log_time);
            idInnerLists.add(idInnerList);
        }

        // use the bound row's own inner list, not the last created one
        RecyclerView holderRecyclerView = holder.itemView.findViewById(R.id.id_card_status_rv);
        SetAdapterForRecyclerView(holderRecyclerView, idInnerLists);
    }

    @Override
    public int getItemCount() {
        return idCardDetailsLists.size();
    }

    /**
     * Replaces the adapter-level inner adapter and layout manager on each call; only the
     * recyclerView argument decides which row is updated.
     */
    private void SetAdapterForRecyclerView(RecyclerView recyclerView, List<IDInnerList> inner_item) {
        Log.v("SetAdapterForReView", "inner_item" + inner_item.toString());
        idCardInnerItemAdapter = new IDCardInnerItemAdapter(context, inner_item);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(idCardInnerItemAdapter);

    }

}
