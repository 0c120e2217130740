/*
 * Shows pending fee invoices as rows, lets a long press toggle a row into a multi-invoice
 * selection, and reports taps, selections and pay-now presses to two listener interfaces. The
 * long-press handler keeps three records of the selection in step: each row's checked flag, the
 * adapter's list of selected positions, and the invoice ids in StringConstants.feeInvoiceIds.
 * Global flags in StringConstants (payNowClickedBln, cancelClickedBln, isItemClicked) and the
 * "multiple_payment" preference carry the current mode between this adapter and its listeners.
 * Whichever code sets those flags changes how the next bind and the next tap behave. The row list
 * is static, which lets getSelected() read the checked rows without an adapter instance.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.administration.modelclasses.ClickEventInterface;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildSubItemList;
import com.veltavex.parent.administration.modelclasses.FeesPendingList;
import com.veltavex.parent.constants.StringConstants;

import java.util.ArrayList;
import java.util.List;

public class FeesPendingListAdapter extends  RecyclerView.Adapter<FeesPendingListAdapter.MyViewHolder> {
    public  ClickEventInterface clickEventInterface = null;

     /**
      * Static, so every adapter instance shares it and the latest constructor call replaces it for
      * all of them; getSelected() needs it to have been set.
      */
     static List<FeesPendingList>feesPendingLists;
     List<FeesPendingChildList>feesPendingChildLists;
     List<FeesPendingChildSubItemList>feesPendingChildSubItemLists;
     /**
      * Positions of rows selected by long press, in the order they were picked; an empty list
      * turns pay-now mode off.
      */
     List<Integer>selectedItemPositionList;
     Context context;
     FeesChildViewAdapter feesChildViewAdapter;
    /**
     * These three flags belong to the adapter, not to a row: once a header of one type has been
     * shown, no later bind shows that header again.
     */
    boolean isHeaderShown = false;
    boolean isPendingHeaderShown = false;
    boolean isUpcomingHeaderShown = false;
    /**
     * Set by the long-press handler and passed to every listener call, so a pay-now press sends
     * whatever the last long press left here, or false if there was none.
     */
    boolean isNothingSelected;
    Animation animation;

    static View view;

    public FeesInvoiceDetailsInterface feesInvoiceDetailsInterface;
    /**
     * Receives a plain tap on a row, with that invoice's date, id, child lines, discount and tax
     * charges.
     */
    public interface FeesInvoiceDetailsInterface {
        void onClickFeesList(String invoiceDate, String invoiceId, List<FeesPendingChildList> feesPendingChildLists, double discount,double taxCharges);

    }


    /**
     * Keeps references to the given lists rather than copies, starts with no selected positions
     * and empties the shared fee invoice id list.
     */
    public FeesPendingListAdapter(Context context, List<FeesPendingList> feesPendingLists,
                                  ClickEventInterface clickEventInterface,FeesInvoiceDetailsInterface feesInvoiceDetailsInterface,
                                  List<FeesPendingChildList> feesPendingChild_lists,
                                  List<FeesPendingChildSubItemList> sub_child_lists){
        this.feesPendingLists = feesPendingLists;
        this.clickEventInterface = clickEventInterface;
        this.context = context;
        this.feesPendingChildLists = feesPendingChild_lists;
        this.feesPendingChildSubItemLists = sub_child_lists;
        this.feesInvoiceDetailsInterface = feesInvoiceDetailsInterface;
        selectedItemPositionList = new ArrayList<>();
        StringConstants.feeInvoiceIds.clear();



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fees_pending_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position list keeps selections across binds; getSelected() reads the checked flags.
        final FeesPendingList feesPendingList = feesPendingLists.get(position);
        holder.bind(feesPendingList, position,holder);

        // In pay-now mode the tick is hidden on rows that are not checked; a checked row keeps it.
        if(StringConstants.payNowClickedBln && !feesPendingList.isChecked()){
            holder.tickIv.setVisibility(View.GONE);
        }
        // While the cancel flag is set, each bind repeats this reset; in this class only the
        // long-press handler sets the flag back to false.
        if(StringConstants.cancelClickedBln){
            holder.tickIv.setVisibility(View.GONE);
            // Cancel drops the whole selection, which binds no longer clear.
            for (FeesPendingList row : feesPendingLists) row.setChecked(false);
            selectedItemPositionList.clear();
            StringConstants.feeInvoiceIds.clear();
            holder.paynowTxt.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain taps are ignored while isItemClicked is set, and the long-press handler
                // sets it whenever a click listener exists.
                if(!StringConstants.isItemClicked) {
                    // The amount text is parsed before saving, so "1500.50" is stored as 1500.5f,
                    // and a non-numeric amount makes Float.parseFloat throw NumberFormatException.
                    new SharedPreference().SetFloat("pay_amount", Float.parseFloat(feesPendingList.getInvoice_item_amount()), context);
                    new SharedPreference().SetString("invoice_id_pay", feesPendingList.getInvoice_id(), context);
                    feesInvoiceDetailsInterface.onClickFeesList(feesPendingList.getInvoiceDate(), feesPendingList.getInvoice_id(), feesPendingList.getFeesPendingChildLists(), feesPendingList.getDiscount(),feesPendingList.getTaxCharges());

                }

            }
        });

        // long click to select the row

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press leaves cancel mode, so later binds stop clearing the selection.
                StringConstants.cancelClickedBln = false;
                Log.v("itemView", "clicked" + StringConstants.cancelClickedBln);
                // Toggles the row; the tick, the pay-now label and the "multiple_payment"
                // preference then follow the new checked state.
                feesPendingList.setChecked(!feesPendingList.isChecked());
                holder.tickIv.setVisibility(feesPendingList.isChecked() ? View.VISIBLE : View.GONE);
                if (holder.tickIv.getVisibility() == View.VISIBLE && feesPendingList.isChecked() ) {
                    holder.paynowTxt.setClickable(false);
                    holder.paynowTxt.setVisibility(View.GONE);
                    new SharedPreference().SetBoolean("multiple_payment", true, context);

                } else {
                    holder.paynowTxt.setVisibility(View.VISIBLE);
                    holder.paynowTxt.setClickable(true);

                }

                // Empties the shared bus fare id list on every toggle, whether the row was
                // selected or deselected.
                StringConstants.busFareInvoiceIds.clear();
                // The id is added on select and removed again in the deselect branch below.
                if (feesPendingList.isChecked() && !StringConstants.feeInvoiceIds.contains(feesPendingList.getInvoice_id())){
                    StringConstants.feeInvoiceIds.add((feesPendingList.getInvoice_id()));
                }
                Log.v("fee_invoice_id",   ""+StringConstants.feeInvoiceIds.toString());
                if (holder.tickIv.getVisibility() == View.GONE && !feesPendingList.isChecked()) {
                    StringConstants.feeInvoiceIds.remove(feesPendingList.getInvoice_id());
                    // Remove position from the selected list
                    for (int j= 0; j < selectedItemPositionList.size();j++){
                        // Compares with equals because the list holds Integer objects; position is
                        // the index captured when this row was bound.
                        if(selectedItemPositionList.get(j).equals(position)){
                            Log.v("selected_item_postion", "removed" + selectedItemPositionList.size());
                            selectedItemPositionList.remove(j);
                            StringConstants.feeInvoiceIds.remove(feesPendingList.getInvoice_id());
                            StringConstants.isItemClicked =false;
                        }
                    }
                }
                else {
                    // Reached when the row has just become checked, because its tick is then
                    // visible; for example, long-pressing rows 0 and then 2 gives [0, 2].
                    selectedItemPositionList.add(position);
                    Log.v("selected_item_postion", "added-position" + position);
                }
                // An empty selection turns pay-now mode off and reports isNothingSelected as true
                // to the listener.
                if(selectedItemPositionList.size() == 0){
                    Log.v("selected_item_postion","empty"+position);
                    StringConstants.payNowClickedBln = false;
                    new SharedPreference().SetBoolean("multiple_payment", false, context);

                    if(clickEventInterface != null){
                        isNothingSelected = true;
                        StringConstants.payNowClickedBln = false;
                        Log.v("fee_invoice_id_initial","" +StringConstants.feeInvoiceIds.toString());
                        clickEventInterface.onClickEvent( holder.tickIv, position,"", "", "",selectedItemPositionList,false,isNothingSelected);
                    }
                    Log.v("isNothingSelected","if");

                }
                else {
                    isNothingSelected = false;
                    StringConstants.payNowClickedBln = true;
                    Log.v("isNothingSelected","else");
                }

                // Runs after the block above, so with an empty selection the listener is called a
                // second time, now with the selection flag true, and "multiple_payment" ends up
                // true in both cases.
                if(clickEventInterface != null){
                    StringConstants.isItemClicked =true;
                    new SharedPreference().SetBoolean("multiple_payment", true, context);
                    Log.v("fee_invoice_id_initial","" +StringConstants.feeInvoiceIds.toString());
                    clickEventInterface.onClickEvent( holder.tickIv, position,"", "", "",selectedItemPositionList,true,isNothingSelected);
                }
                else {
                    StringConstants.isItemClicked =false;
                }

                // Returning true consumes the long press, so the plain click listener does not
                // also fire for it.
                return true;
            }
        });

        holder.paynowTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("paynowBln",""+StringConstants.payNowClickedBln);
                // The preference is reset on every press, but the listener hears a press only
                // while pay-now mode is off; later presses do nothing until payNowClickedBln is
                // cleared.
                new SharedPreference().SetBoolean("multiple_payment", false, context);
                if(!StringConstants.payNowClickedBln) {
                    if(clickEventInterface != null){
                          StringConstants.payNowClickedBln = true;
                          clickEventInterface.onClickEvent(view, position,"", "", "",selectedItemPositionList,false,isNothingSelected);
                    }
                }
            }
        });

        // Even positions slide in from the left and odd ones from the right; the animation
        // restarts each time a row is bound, scrolling included.
        if (position % 2 == 0) {
            animation = AnimationUtils.loadAnimation(context, R.anim.left_right_sliding);
            holder.rowLayout.startAnimation(animation);
        }
        else {
            animation = AnimationUtils.loadAnimation(context, R.anim.right_left_sliding);
            holder.rowLayout.startAnimation(animation);
        }
    }

    @Override
    public int getItemCount() {
        return feesPendingLists.size();
    }

    /**
     * Walks the static row list in adapter order and returns a new list of the checked rows, which
     * is empty when none are checked; it needs an adapter to have been constructed first, or the
     * static list is still null.
     */
    public static List<FeesPendingList> getSelected() {
        List<FeesPendingList> selected = new ArrayList<>();
        for (int i = 0; i < feesPendingLists.size(); i++) {
            if (feesPendingLists.get(i).isChecked()) {
                selected.add(feesPendingLists.get(i));
            }
        }
        return selected;
    }

    /**
     * Non-static, so bind() can read the adapter's context and header flags.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder   {
        public TextView purposeTv, amountTv, dueDateTv,paynowTxt;
        ImageView tickIv;
        RelativeLayout rowLayout;
        CardView headerCv;
        RecyclerView childRv;
        public TextView headerTv;

        public MyViewHolder(View view) {
            super(view);
            purposeTv = view.findViewById(R.id.purpose_text);
            amountTv = view.findViewById(R.id.amount_text);
            dueDateTv = view.findViewById(R.id.due_date_text);
            paynowTxt = view.findViewById(R.id.paynow_text);
            rowLayout = view.findViewById(R.id.fees_row_l_layout);
            tickIv = view.findViewById(R.id.imageView_tick);
            headerCv = view.findViewById(R.id.header_cv);
            headerTv = view.findViewById(R.id.header_tv);
            childRv = view.findViewById(R.id.child_view_rv);

        }

        void bind(final FeesPendingList feesPendingList, int position, MyViewHolder holder){


            tickIv.setVisibility(feesPendingList.isChecked() ? View.VISIBLE : View.GONE);
            // Shows the invoice id and the invoice date joined by a slash.
            purposeTv.setText((feesPendingList.getInvoice_id() + "/" + feesPendingList.getInvoiceDate()));
            // The currency code comes from the "currency_code" preference, so a code "INR" and an
            // amount "1500" show as "INR 1500".
            amountTv.setText( (new SharedPreference()).GetString("currency_code",context)+" "+ feesPendingList.getInvoice_item_amount());
            dueDateTv.setText("Due on - " + feesPendingList.getInvoice_item_due_date());

            // display header layout base upon pending status

            if(feesPendingList.getInvoiceType().equals("pending")) {

                if (!isPendingHeaderShown) {
                    isPendingHeaderShown = true;
                    holder.headerCv.setVisibility(View.VISIBLE);
                    holder.headerTv.setText(context.getResources().getString(R.string.pending_invoices));
                }

            }

             // The three type checks are independent: a type other than the three listed sets no
             // header, and a null type throws from equals.
             if(feesPendingList.getInvoiceType().equals("partial_pending")) {
            if (!isHeaderShown) {
                isHeaderShown = true;
                holder.headerCv.setVisibility(View.VISIBLE);
                holder.headerTv.setText(context.getResources().getString(R.string.partial_pending));
            }
        }

             if(feesPendingList.getInvoiceType().equals( "upcoming_invoice")){
                 if (!isUpcomingHeaderShown) {
                     isUpcomingHeaderShown = true;
                     holder.headerCv.setVisibility(View.VISIBLE);
                     holder.headerTv.setText(context.getResources().getString(R.string.upcoming_invoice));
                 }
             }

        }

    }
}
