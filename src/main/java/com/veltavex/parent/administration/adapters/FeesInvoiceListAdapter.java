/*
 * Renders the line items of a fee invoice as rows, using a data binding for the item plus manual
 * text for amounts. Rows of a pending-style type get a running serial number, and the other rows
 * get plain typefaces and an indented category. The first row shows the table header, and the last
 * row also shows the subtotal, tax, discount, paid amount and total due. The currency code is read
 * from shared preferences once, in the constructor, and placed before every amount.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;
import com.veltavex.parent.databinding.FeeInvoicesListRowBinding;

import java.util.List;

public class FeesInvoiceListAdapter extends RecyclerView.Adapter<FeesInvoiceListAdapter.MyViewHolder> {
    List<FeesPendingChildList> feesPendingChildLists;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Discount and tax arrive as doubles and are narrowed to float, then printed in float form:
     * 12.5 prints as "12.5", and 0 prints as "0.0".
     */
    float discount;
    float taxCharges;
    /**
     * Incremented on each bind of a pending, partial_pending or upcoming_invoice row, so the first
     * such bind shows 1, the next 2, and so on.
     */
    int serialNo=0;
    String currencyCode=null;

    public FeesInvoiceListAdapter(Context context, List<FeesPendingChildList> feesPendingChildLists, double discount, double taxCharges) {
        this.context = context;
        this.feesPendingChildLists = feesPendingChildLists;
        this.discount=(float)discount;
        this.taxCharges=(float)taxCharges;
        currencyCode = new SharedPreference().GetString("currency_code", context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        FeeInvoicesListRowBinding feeInvoicesListRowBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.fee_invoices_list_row, parent, false);
        return new MyViewHolder(feeInvoicesListRowBinding);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        viewHolder.feeInvoicesListRowBinding.setFeependingchildlist(feesPendingChildLists.get(position));
        // These three invoice types are shown as payable lines with a serial number, and every
        // other type is drawn as a plain sub-line.
        if (feesPendingChildLists.get(position).getInvoiceType().equals("pending")||feesPendingChildLists.get(position).getInvoiceType().equals("partial_pending")||feesPendingChildLists.get(position).getInvoiceType().equals("upcoming_invoice")) {
            viewHolder.feeInvoicesListRowBinding.serialNoTv.setText(Integer.toString(++serialNo));
            viewHolder.feeInvoicesListRowBinding.invoiceAmountTv.setText(currencyCode+" "+feesPendingChildLists.get(position).getInvoice_item_amount());
        }else {
            // Plain sub-lines use the default typeface, a category indented by 20 pixels of left
            // padding and no serial number.
            viewHolder.feeInvoicesListRowBinding.feeMonthTv.setTypeface(Typeface.DEFAULT);
            viewHolder.feeInvoicesListRowBinding.categoryTv.setTypeface(Typeface.DEFAULT);
            viewHolder.feeInvoicesListRowBinding.categoryTv.setPadding(20,0,0,0);
            viewHolder.feeInvoicesListRowBinding.invoiceAmountTv.setTypeface(Typeface.DEFAULT);
            viewHolder.feeInvoicesListRowBinding.invoiceAmountTv.setText(currencyCode+" "+feesPendingChildLists.get(position).getInvoice_item_amount());
        }
        // The column header is shown only above the first row.
        if (position==0){
            viewHolder.feeInvoicesListRowBinding.invoiceHeader.setVisibility(View.VISIBLE);
        }
        // The summary figures are taken from the last item's model (its subtotal, paid amount and
        // invoice total); discount and tax come from the adapter's own fields.
        if (position==feesPendingChildLists.size()-1) {
            viewHolder.feeInvoicesListRowBinding.subInvoiceRoot.setVisibility(View.VISIBLE);
            viewHolder.feeInvoicesListRowBinding.subTotal.setText(currencyCode + " " + feesPendingChildLists.get(position).getSubTotal());
            viewHolder.feeInvoicesListRowBinding.taxTv.setText(currencyCode + " " + taxCharges);
            viewHolder.feeInvoicesListRowBinding.discountTv.setText(currencyCode + " " + discount);
            // The paid amount is cast to float before printing, so it reads in float form, such as
            // "250.0".
            viewHolder.feeInvoicesListRowBinding.paidAmountTv.setText(currencyCode + " " + (float)feesPendingChildLists.get(position).getPaidAmount());
        }
        if (position==feesPendingChildLists.size()-1){
            viewHolder.feeInvoicesListRowBinding.totalInvoiceRoot.setVisibility(View.VISIBLE);
            viewHolder.feeInvoicesListRowBinding.totalFeeDue.setText(currencyCode +" "+ feesPendingChildLists.get(position).getInvoiceTotalAmount());
        }
    }

    @Override
    public int getItemCount() {
        return feesPendingChildLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        FeeInvoicesListRowBinding feeInvoicesListRowBinding;

        public MyViewHolder(FeeInvoicesListRowBinding feeInvoicesListRowBinding) {
            super(feeInvoicesListRowBinding.getRoot());
            this.feeInvoicesListRowBinding = feeInvoicesListRowBinding;
        }
    }
}
