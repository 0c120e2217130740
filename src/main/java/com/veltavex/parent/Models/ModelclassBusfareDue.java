/*
 * Carries one unpaid bus-fare record as seven String values that the constructor stores, each
 * exposed through a getter and setter. No parsing or checking is done, so amounts and dates stay
 * in whatever text form the caller supplied.
 */
package com.veltavex.parent.Models;

public class ModelclassBusfareDue {
    /**
     * Each of these fields has a _due suffix that the matching constructor parameter lacks;
     * busfare_id, declared on its own line, has no suffix.
     */
    String start_date_due, busfare_amount_due, end_date_due,busfare_month_due,busfare_invoice_no_due,busfare_date_due;
    String busfare_id;
    /**
     * Parameter order differs from field order: the invoice number comes fifth, busfare_id sixth
     * and busfare_date last. In new ModelclassBusfareDue(s, a, e, m, inv, id, d) the sixth
     * argument goes to busfare_id and the seventh to busfare_date_due.
     */
    public ModelclassBusfareDue(String start_date, String busfare_amount, String end_date,String busfare_month,String busfare_invoice_no,String busfare_id,String busfare_date) {
        start_date_due = start_date;
        busfare_amount_due = busfare_amount;
        end_date_due=end_date;
        this.busfare_month_due=busfare_month;
        this.busfare_invoice_no_due=busfare_invoice_no;
        this.busfare_id=busfare_id;
        this.busfare_date_due=busfare_date;
    }
    public String getStart_date_due() {
        return start_date_due;
    }

    public void setStart_date_due(String start_date_due) {
        this.start_date_due = start_date_due;
    }

    /**
     * The amount is text, so a caller doing arithmetic must parse it itself and deal with null or
     * non-numeric values.
     */
    public String getBusfare_amount_due() {
        return busfare_amount_due;
    }

    public void setBusfare_amount_due(String busfare_amount_due) {
        this.busfare_amount_due = busfare_amount_due;
    }

    public String getEnd_date_due() {
        return end_date_due;
    }

    public void setEnd_date_due(String end_date_due) {
        this.end_date_due = end_date_due;
    }
    public void setBusfare_id(String id) {
        this.busfare_id = id;
    }

    public String getBusfare_id() {
            return busfare_id;
        }

    public String getBusfare_month_due() {
        return busfare_month_due;
    }

    public void setBusfare_month_due(String busfare_month_due) {
        this.busfare_month_due = busfare_month_due;
    }

    public String getBusfare_invoice_no_due() {
        return busfare_invoice_no_due;
    }

    public void setBusfare_invoice_no_due(String busfare_invoice_no_due) {
        this.busfare_invoice_no_due = busfare_invoice_no_due;
    }

    public String getBusfare_date_due() {
        return busfare_date_due;
    }

    public void setBusfare_date_due(String busfare_date_due) {
        this.busfare_date_due = busfare_date_due;
    }
}
