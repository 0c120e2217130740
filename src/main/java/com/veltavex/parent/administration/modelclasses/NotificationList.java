/*
 * Holds one notification: its id, detail text, type, date, time, link, a list of date strings and
 * the dateShownBln flag. Detail text, type, time and the flag can be changed after construction
 * through setters. Id, date, link and the date list have only getters.
 */
package com.veltavex.parent.administration.modelclasses;

import java.util.ArrayList;

public class NotificationList {

    private String notifyId,notifyDetailsStr,notifyTypeStr,notifyTimeStr,notificationLink,notifyDate;

    /**
     * Stored as the reference the caller passed, so changes to that list are seen through
     * getDateList.
     */
    ArrayList<String> dateList;
    /**
     * The false default is always overwritten by the constructor argument; afterwards only
     * setDateShown changes it.
     */
    boolean dateShownBln=false;


    public NotificationList(String notifyId,
                    String notifyDetailsStr,
                    String notifyTypeStr,
                    String notifyDate,
                    String notifyTimeStr,
                    String notificationLink,
                     ArrayList<String> dateList,
                    boolean dateShownBln){
        this.notifyTimeStr=notifyTimeStr;
        this.notifyDetailsStr=notifyDetailsStr;
        this.notifyTypeStr=notifyTypeStr;
        this.notifyId=notifyId;
        this.notificationLink=notificationLink;
        this.notifyDate=notifyDate;
        this.dateList=dateList;
        this.dateShownBln=dateShownBln;
    }

    public String getNotifyTimeStr() {
        return notifyTimeStr;
    }

    public void setNotifyTimeStr(String notifyTimeStr) {
        this.notifyTimeStr = notifyTimeStr;
    }

    public String getNotifyDetailsStr() {
        return notifyDetailsStr;
    }

    public void setNotifyDetailsStr(String notifyDetailsStr) {
        this.notifyDetailsStr = notifyDetailsStr;
    }

    public String getNotifyTypeStr() {
        return notifyTypeStr;
    }

    public void setNotifyTypeStr(String notifyTypeStr) {
        this.notifyTypeStr = notifyTypeStr;
    }

    public String getNotificationLink() {
        return notificationLink;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public  ArrayList<String> getDateList() {
        return dateList;
    }

    public boolean getDateShownBln() {
        return dateShownBln;
    }

    public void setDateShown(boolean dateShownBln) {
        this.dateShownBln = dateShownBln;

    }

}
