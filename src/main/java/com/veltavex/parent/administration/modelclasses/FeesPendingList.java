/*
 * Represents one pending invoice: its due date, type, date, month, amount string, child line items
 * and four double figures, all set by the constructor. The only state that changes afterwards is
 * the checked flag. It starts false and changes only through setChecked, so a caller can record a
 * selection per invoice without touching the invoice data.
 */
package com.veltavex.parent.administration.modelclasses;

import java.util.List;

public class FeesPendingList {

     private String invoice_id,invoice_item_amount,invoice_item_due_date,invoiceType,invoiceDate,invoiceMonth;
     /**
      * This flag is not a constructor argument, so every new instance starts unchecked until
      * setChecked is called.
      */
     private boolean isChecked = false;
     double paidAmount,subTotal,discount,taxCharges;
    List<FeesPendingChildList> feesPendingChildLists;

    /**
     * The child list comes sixth, before the month, and the doubles follow as paid amount,
     * subtotal, discount, tax. The list reference is kept as given, not copied.
     */
    public FeesPendingList(String invoice_id, String invoice_item_amount, String invoice_item_due_date,
                           String invoiceType, String invoiceDate, List<FeesPendingChildList> feesPendingChildLists,String invoiceMonth,
                           double paidAmount,double subTotal,double discount,double taxCharges)
    {
     this.invoice_id=invoice_id;
     this.invoice_item_amount=invoice_item_amount;
     this.invoice_item_due_date=invoice_item_due_date;
     this.invoiceType=invoiceType;
     this.invoiceDate=invoiceDate;
     this.invoiceMonth=invoiceMonth;
     this.paidAmount=paidAmount;
     this.subTotal=subTotal;
     this.discount=discount;
     this.taxCharges=taxCharges;
     this.feesPendingChildLists=feesPendingChildLists;
    }


    public double getTaxCharges() {
        return taxCharges;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getDiscount() {
        return discount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getInvoiceMonth() {
        return invoiceMonth;
    }

    public List<FeesPendingChildList> getFeesPendingChildLists() {
        return feesPendingChildLists;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoice_item_amount() {
        return invoice_item_amount;
    }

    public String getInvoice_item_due_date() {
        return invoice_item_due_date;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
