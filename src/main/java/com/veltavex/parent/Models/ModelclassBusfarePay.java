/*
 * Holds one paid bus-fare record as seven String values that the constructor stores, each read and
 * replaced through a getter and setter. Amounts, dates and the payment mode are kept exactly as
 * passed, with no parsing or validation.
 */
package com.veltavex.parent.Models;

public class ModelclassBusfarePay {
    String start_date_pay, busfare_amount_pay, end_date_pay, busfare_date_pay,busfare_month_pay,busfare_payment_mode,busfare_invoice_no_pay;
    /**
     * Arguments are stored in the order given: start date, amount, end date, payment date, month,
     * payment mode, invoice number. Swapping two String arguments still compiles and would
     * silently put values in the wrong fields.
     */
    public ModelclassBusfarePay(String start_date, String busfare_amount, String end_date, String busfare_date, String busfare_month, String busfare_paymentmode, String busfare_invoice_no) {
        start_date_pay = start_date;
        busfare_amount_pay = busfare_amount;
        end_date_pay = end_date;
        busfare_date_pay = busfare_date;
        busfare_month_pay = busfare_month;
        busfare_payment_mode=busfare_paymentmode;
        busfare_invoice_no_pay=busfare_invoice_no;
    }
    public String getStart_date_pay() {
        return start_date_pay;
    }

    public void setStart_date_pay(String start_date_pay) {
        this.start_date_pay = start_date_pay;
    }

    /**
     * The amount is text, so a caller summing or comparing amounts must parse it and handle null
     * or non-numeric input.
     */
    public String getBusfare_amount_pay() {
        return busfare_amount_pay;
    }

    public void setBusfare_amount_pay(String busfare_amount_pay) {
        this.busfare_amount_pay = busfare_amount_pay;
    }

    public String getEnd_date_pay() {
        return end_date_pay;
    }

    public void setEnd_date_pay(String end_date_pay) {
        this.end_date_pay = end_date_pay;
    }

    public String getBusfare_date_pay() {
        return busfare_date_pay;
    }

    public void setBusfare_date_pay(String busfare_date_pay) {
        this.busfare_date_pay = busfare_date_pay;
    }

    public String getBusfare_month_pay() {
        return busfare_month_pay;
    }

    public void setBusfare_month_pay(String busfare_month_pay) {
        this.busfare_month_pay = busfare_month_pay;
    }

    /**
     * The payment mode is any string the caller supplies; this class checks it against no fixed
     * set of values.
     */
    public String getBusfare_payment_mode() {
        return busfare_payment_mode;
    }

    public void setBusfare_payment_mode(String busfare_payment_mode) {
        this.busfare_payment_mode = busfare_payment_mode;
    }

    public String getBusfare_invoice_no_pay() {
        return busfare_invoice_no_pay;
    }

    public void setBusfare_invoice_no_pay(String busfare_invoice_no_pay) {
        this.busfare_invoice_no_pay = busfare_invoice_no_pay;
    }
}
