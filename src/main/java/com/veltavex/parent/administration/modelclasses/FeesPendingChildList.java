/*
 * Describes one invoice line item together with details of its parent invoice, such as type, date,
 * month and total. It also holds paid, subtotal, discount and tax figures. The constructor sets
 * every field once and only getters follow, so the item cannot be changed through its public
 * methods. It is Serializable, so it can be passed on as a whole.
 */
package com.veltavex.parent.administration.modelclasses;

import java.io.Serializable;

public class FeesPendingChildList implements Serializable {

    private String  invoice_item_id, invoice_item_invoice_id,invoice_item_element_id,invoice_item_type,
            invoice_item_due_date,fee_category_name,invoice_item_element_parent_id,invoiceType,invoiceDate,invoiceMonth,invoiceTotalAmount;
    double invoice_item_amount,paidAmount,subTotal,discount,taxCharges;


    /**
     * The entity_title argument is stored as fee_category_name. The item amount comes fourth, as a
     * double between the element id and the item type, so positional calls must follow this order
     * rather than the field list.
     */
    public FeesPendingChildList(String invoice_item_id, String invoice_item_invoice_id, String invoice_item_element_id,
                                double invoice_item_amount, String invoice_item_type, String entity_title,
                                String invoice_item_element_parent_id, String invoice_item_due_date,String invoiceType,String invoiceDate,
                                String invoiceMonth,String invoiceTotalAmount,double paidAmount,double subTotal,double discount,double taxCharges){
        this.invoice_item_id=invoice_item_id;
        this.invoice_item_invoice_id=invoice_item_invoice_id;
        this.invoice_item_element_id=invoice_item_element_id;
        this.invoice_item_amount=invoice_item_amount;
        this.invoice_item_type=invoice_item_type;
        this.fee_category_name=entity_title;
        this.invoice_item_element_parent_id=invoice_item_element_parent_id;
        this.invoice_item_due_date=invoice_item_due_date;
        this.invoiceType=invoiceType;
        this.invoiceDate=invoiceDate;
        this.invoiceMonth=invoiceMonth;
        // The invoice total is kept as a string, unlike the item amount and the other figures,
        // which are doubles.
        this.invoiceTotalAmount=invoiceTotalAmount;
        this.paidAmount=paidAmount;
        this.subTotal=subTotal;
        this.discount=discount;
        this.taxCharges=taxCharges;
    }

    public double getDiscount() {
        return discount;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getTaxCharges() {
        return taxCharges;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getInvoiceTotalAmount() {
        return invoiceTotalAmount;
    }

    public String getInvoiceMonth() {
        return invoiceMonth;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getFee_category_name() {
        return fee_category_name;
    }

    /**
     * Returns a Double autoboxed from the primitive field, so the result is never null, even when
     * the amount is 0.0.
     */
    public Double getInvoice_item_amount() {
        return invoice_item_amount;
    }

    public String getInvoice_item_due_date() {
        return invoice_item_due_date;
    }

    public String getInvoice_item_element_id() {
        return invoice_item_element_id;
    }

    public String getInvoice_item_element_parent_id() {
        return invoice_item_element_parent_id;
    }

    public String getInvoice_item_id() {
        return invoice_item_id;
    }

    public String getInvoice_item_invoice_id() {
        return invoice_item_invoice_id;
    }

    public String getInvoice_item_type() {
        return invoice_item_type;
    }

}
