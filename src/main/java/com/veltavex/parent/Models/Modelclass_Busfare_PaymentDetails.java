/*
 * Holds one bus-fare payment with amount, date, month, payment mode and invoice number as text,
 * set by the constructor and replaceable through setters. It has the same five fields and
 * constructor order as ModelclassBusfareShowingMonths.
 */
package com.veltavex.parent.Models;

public class Modelclass_Busfare_PaymentDetails {


    String busfare_amount,busfare_date,busfare_month,busfare_payment_mode,busfare_invoice_no ;


    /**
     * Each argument goes to the field of the same name, so all five String arguments must be
     * passed in exactly this order.
     */
    public Modelclass_Busfare_PaymentDetails(String busfare_amount, String busfare_date, String busfare_month, String busfare_payment_mode, String busfare_invoice_no) {
        this.busfare_amount = busfare_amount;
        this.busfare_date = busfare_date;
        this.busfare_month = busfare_month;
        this.busfare_payment_mode = busfare_payment_mode;
        this.busfare_invoice_no = busfare_invoice_no;
    }

    /**
     * The amount is text; numeric use requires the caller to parse it and handle bad input.
     */
    public String getBusfare_amount() {
        return busfare_amount;
    }

    public void setBusfare_amount(String busfare_amount) {
        this.busfare_amount = busfare_amount;
    }

    public String getBusfare_date() {
        return busfare_date;
    }

    public void setBusfare_date(String busfare_date) {
        this.busfare_date = busfare_date;
    }

    public String getBusfare_invoice_no() {
        return busfare_invoice_no;
    }

    public void setBusfare_invoice_no(String busfare_invoice_no) {
        this.busfare_invoice_no = busfare_invoice_no;
    }

    public String getBusfare_month() {
        return busfare_month;
    }

    public void setBusfare_month(String busfare_month) {
        this.busfare_month = busfare_month;
    }

    public String getBusfare_payment_mode() {
        return busfare_payment_mode;
    }

    public void setBusfare_payment_mode(String busfare_payment_mode) {
        this.busfare_payment_mode = busfare_payment_mode;
    }
}
