/*
 * Holds one invoice line item entirely as strings, including its amount. All values are fixed by
 * the constructor and read back through getters. It is Serializable, so it can be passed on as a
 * whole.
 */
package com.veltavex.parent.administration.modelclasses;

import java.io.Serializable;

public class FeesPendingChildSubItemList implements Serializable {

    String invoice_itemId,invoice_item_invoiceId,invoice_item_elementId,invoice_item_element_parentId,invoice_itemType,invoice_itemAmount,fee_categoryName;


    /**
     * Arguments arrive as item id, invoice id, element id, amount, type, category name, then
     * parent element id. This order differs from the field list, so positional callers must match
     * it exactly.
     */
    public FeesPendingChildSubItemList(String invoice_itemId, String invoice_item_invoiceId, String invoice_item_elementId,
                                       String invoice_itemAmount,String invoice_itemType,String fee_categoryName,
                                       String invoice_item_element_parentId){
        this.fee_categoryName=fee_categoryName;
        this.invoice_itemId=invoice_itemId;
        this.invoice_item_invoiceId=invoice_item_invoiceId;
        this.invoice_item_elementId=invoice_item_elementId;
        // The amount stays a string, so any arithmetic needs parsing by the caller.
        this.invoice_itemAmount=invoice_itemAmount;
        this.invoice_itemType=invoice_itemType;
        this.invoice_item_element_parentId=invoice_item_element_parentId;
    }

    public String getFee_categoryName() {
        return fee_categoryName;
    }

    public String getInvoice_item_element_parentId() {
        return invoice_item_element_parentId;
    }

    public String getInvoice_item_elementId() {
        return invoice_item_elementId;
    }

    public String getInvoice_item_invoiceId() {
        return invoice_item_invoiceId;
    }

    public String getInvoice_itemAmount() {
        return invoice_itemAmount;
    }

    public String getInvoice_itemId() {
        return invoice_itemId;
    }

    public String getInvoice_itemType() {
        return invoice_itemType;
    }
}
