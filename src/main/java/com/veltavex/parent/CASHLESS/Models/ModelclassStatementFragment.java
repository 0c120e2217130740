/*
 * Holds one statement entry as seven values set once by the constructor. Getters expose five of
 * them, so reference_no and status can be read only from within this package.
 */
package com.veltavex.parent.CASHLESS.Models;

/**
 * One wallet statement entry, as StatementFragment reads it from "transaction_statements".
 */
public class ModelclassStatementFragment {

    String transaction_id;
    /**
     * This is a boxed Double, so the constructor accepts null here. A caller that unboxes it into
     * a double for arithmetic or formatting would then throw.
     */
    Double transaction_amount;
    String reference_no;
    String description;
    String date_time;
    String status;
    String transaction_type;

    public ModelclassStatementFragment(String transaction_id, Double transaction_amount, String reference_no, String description, String date_time, String status, String transaction_type) {
        this.transaction_id = transaction_id;
        this.transaction_amount = transaction_amount;
        this.reference_no = reference_no;
        this.description = description;
        this.date_time = date_time;
        this.status = status;
        this.transaction_type = transaction_type;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public Double getTransaction_amount() {
        return transaction_amount;
    }

    public String getDescription() {
        return description;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getTransaction_type() {
        return transaction_type;
    }
}
