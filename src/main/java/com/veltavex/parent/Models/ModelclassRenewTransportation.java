/*
 * Holds one transport-renewal item: a numeric fare amount plus start and end months, status,
 * invoice number and id as text. Values come from the constructor and can be read back through
 * getters and replaced through setters.
 */
package com.veltavex.parent.Models;

public class ModelclassRenewTransportation {

    /**
     * Double rather than double, so the amount can be null and unboxing it without a check throws
     * NullPointerException.
     */
    Double busfare_amount;
    String busfare_month_start;
    String busfare_month_end;
    String busfare_status;
    String busfare_invoice_no;
    String busfare_id;

    /**
     * Arguments are stored field by field in the same order as the parameters; the five String
     * parameters can be swapped without a compile error.
     */
    public ModelclassRenewTransportation(Double busfare_amount, String busfare_month_start, String busfare_month_end, String busfare_status, String busfare_invoice_no, String busfare_id) {
        this.busfare_amount = busfare_amount;
        this.busfare_month_start = busfare_month_start;
        this.busfare_month_end = busfare_month_end;
        this.busfare_status = busfare_status;
        this.busfare_invoice_no = busfare_invoice_no;
        this.busfare_id = busfare_id;
    }

    public Double getBusfare_amount() {
        return busfare_amount;
    }

    public void setBusfare_amount(Double busfare_amount) {
        this.busfare_amount = busfare_amount;
    }

    public String getBusfare_month_start() {
        return busfare_month_start;
    }

    public void setBusfare_month_start(String busfare_month_start) {
        this.busfare_month_start = busfare_month_start;
    }

    public String getBusfare_month_end() {
        return busfare_month_end;
    }

    public void setBusfare_month_end(String busfare_month_end) {
        this.busfare_month_end = busfare_month_end;
    }

    /**
     * The status is free text with no fixed set of values checked here.
     */
    public String getBusfare_status() {
        return busfare_status;
    }

    public void setBusfare_status(String busfare_status) {
        this.busfare_status = busfare_status;
    }

    public String getBusfare_id() {
        return busfare_id;
    }

    public void setBusfare_id(String busfare_id) {
        this.busfare_id = busfare_id;
    }
}
