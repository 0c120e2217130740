/*
 * Holds either one bus fare due row or a summary of totals, depending on which constructor built
 * it. Fields the chosen constructor does not set remain null. Only totalBusfareDues is filled by
 * both constructors.
 */
package com.veltavex.parent.administration.modelclasses;

import android.util.Log;

public class TcDueDetailsList  {

    String invoiceNo,busFareMonth,busfareAmount,totalBusfareDues,totalDues,transactionCharge,paymentAmount,tcStatus;

    /**
     * Row form: sets invoice number, month, bus fare amount and total bus fare dues. Total,
     * charge, payment and status stay null.
     */
    public TcDueDetailsList(String invoiceNo,String busFareMonth, String busfareAmount,String totalBusfareDues){
        this.invoiceNo=invoiceNo;
        this.busFareMonth=busFareMonth;
        this.busfareAmount=busfareAmount;
        this.totalBusfareDues=totalBusfareDues;
    }

    /**
     * Summary form; it also logs the payment amount at verbose level.
     */
    public TcDueDetailsList(String totalDues, String transactionCharge, String paymentAmount, String tcStatus, String totalBusfareDues, boolean bln){
        this.totalDues=totalDues;
        this.transactionCharge=transactionCharge;
        this.paymentAmount=paymentAmount;
        this.tcStatus=tcStatus;
        this.totalBusfareDues=totalBusfareDues;
        Log.v("TcDueDetailsList","called"+paymentAmount);
    }

    public String getTcStatus() {
        return tcStatus;
    }

    public String getTotalDues() {
        return totalDues;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getTransactionCharge() {
        return transactionCharge;
    }

    public String getBusfareAmount() {
        return busfareAmount;
    }

    public String getBusFareMonth() {
        return busFareMonth;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getTotalBusfareDues() {
        return totalBusfareDues;
    }
}
