/*
 * Gson model for one JSON record, with each field filled from the snake_case key in its
 * @SerializedName, plus a result flag and a message.
 */
package com.veltavex.parent.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialLoginList {


    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("subject_name")
    private String subject_name;
    @Expose
    @SerializedName("assignment_created_date")
    private String assignment_created_date;
    @Expose
    @SerializedName("assignment_submission_date")
    private String assignment_submission_date;
    @Expose
    @SerializedName("submit_status")
    private String submit_status;
    /**
     * Read from a JSON boolean; if the key is absent, Gson leaves it false.
     */
    @Expose
    @SerializedName("result")
    private boolean result;
    @Expose
    @SerializedName("message")
    private String message;

}
