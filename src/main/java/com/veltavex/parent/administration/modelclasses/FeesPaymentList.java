/*
 * Carries one paid invoice: invoice and transaction strings, its line items as
 * FeesPendingChildList entries, and three amounts held as doubles. Every value comes in through
 * the one constructor, and the class exposes no setters. Invoice totals and balances stay strings
 * while paid amount, discount and tax are doubles, so callers must parse the strings before doing
 * arithmetic with them.
 */
package com.veltavex.parent.administration.modelclasses;

import java.util.List;

public class FeesPaymentList {

    private String invoice_id,invoiceDate,invoice_balance_amount,invoice_due_date,invoice_total_amount,
            transaction_merchant_reference,transaction_done_by,transactionDate,transactionMode;
    /**
     * These fields are package-private, unlike the private strings above, so classes in this
     * package can read them directly as well as through the getters.
     */
    double paidAmount,discount,taxCharges;
    List<FeesPendingChildList> feesPendingChildLists;


    /**
     * The parameter order differs from the field order: the total comes before the balance and due
     * date, and the doubles come last as discount, tax, then paid amount. Positional calls must
     * follow this signature exactly.
     */
    public FeesPaymentList(String invoice_id,String invoice_total_amount,String invoice_balance_amount,String invoice_due_date,
                           String invoiceDate,String transactionDate,String transactionMode,String transaction_done_by,String transaction_merchant_reference,
                           List<FeesPendingChildList> feesPendingChildSubList,double discount,double taxCharges,double paidAmount){
        this.invoice_id=invoice_id;
        this.invoice_total_amount=invoice_total_amount;
        this.invoice_balance_amount=invoice_balance_amount;
        this.invoice_due_date=invoice_due_date;
        this.invoiceDate=invoiceDate;
        this.transactionDate=transactionDate;
        this.transactionMode=transactionMode;
        this.transaction_done_by=transaction_done_by;
        this.transaction_merchant_reference=transaction_merchant_reference;
        // Keeps the caller's list reference, so later changes to that list show through
        // getFeesPendingChildLists.
        this.feesPendingChildLists=feesPendingChildSubList;
        this.discount=discount;
        this.taxCharges=taxCharges;
        this.paidAmount=paidAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public double getTaxCharges() {
        return taxCharges;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoice_balance_amount() {
        return invoice_balance_amount;
    }

    public String getInvoice_due_date() {
        return invoice_due_date;
    }

    public String getInvoice_total_amount() {
        return invoice_total_amount;
    }

    public String getTransaction_merchant_reference() {
        return transaction_merchant_reference;
    }

    public String getTransaction_done_by() {
        return transaction_done_by;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionMode() {
        return transactionMode;
    }

    public List<FeesPendingChildList> getFeesPendingChildLists() {
        return feesPendingChildLists;
    }
}
