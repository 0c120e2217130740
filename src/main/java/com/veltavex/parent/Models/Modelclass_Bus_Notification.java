/*
 * Holds one notification's id, date, text, type, time and link, all set once by the constructor.
 * The fields are private with getters only, so an instance does not change after it is built.
 */
package com.veltavex.parent.Models;

public class Modelclass_Bus_Notification {

    private String notify_id,notify_date, notification_text, notification_type, notification_time, notification_link;

    public Modelclass_Bus_Notification(String notify_id,String notify_date, String notification_text, String notification_type, String notification_time, String notification_link) {
        this.notify_id = notify_id;
        this.notify_date = notify_date;
        this.notification_text = notification_text;
        this.notification_type = notification_type;
        this.notification_time = notification_time;
        this.notification_link = notification_link;
    }

    public String getNotify_id() {
        return notify_id;
    }

    public String getNotify_date() {
        return notify_date;
    }
    public String getNotification_text() {
        return notification_text;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getNotification_time() {
        return notification_time;
    }

    /**
     * The link is returned as the stored text; this class does not parse or check it.
     */
    public String getNotification_link() {
        return notification_link;
    }
}
