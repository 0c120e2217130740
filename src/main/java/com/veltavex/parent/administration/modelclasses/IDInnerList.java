/*
 * Holds one card print log entry as five strings, set by the constructor and read through getters.
 */
package com.veltavex.parent.administration.modelclasses;

public class IDInnerList {

    String card_print_log_date, card_print_log_time,card_print_log_status,card_print_log_print_id,card_print_log_vendor_id;

    /**
     * Arguments arrive as date, status, print id, vendor id, then time, which is not the field
     * order. Positional callers must follow this signature: swapping time and status would
     * silently store each in the other's field, since both are strings.
     */
    public IDInnerList(String card_print_log_date,String card_print_log_status,String card_print_log_print_id,
                       String card_print_log_vendor_id,String card_print_log_time) {
        this.card_print_log_date = card_print_log_date;
        this.card_print_log_print_id=card_print_log_print_id;
        this.card_print_log_status = card_print_log_status;
        this.card_print_log_time = card_print_log_time;
        this.card_print_log_vendor_id = card_print_log_vendor_id;
    }

    public String getCard_print_log_date() {
        return card_print_log_date;
    }

    public String getCard_print_log_print_id() {
        return card_print_log_print_id;
    }

    public String getCard_print_log_status() {
        return card_print_log_status;
    }

    public String getCard_print_log_time() {
        return card_print_log_time;
    }

    public String getCard_print_log_vendor_id() {
        return card_print_log_vendor_id;
    }
}
