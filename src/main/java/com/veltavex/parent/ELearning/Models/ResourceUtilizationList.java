/*
 * Carries a server reply holding a message and a boolean result, which Gson reads from the JSON
 * keys "message" and "result".
 */
package com.veltavex.parent.ELearning.Models;

import com.google.gson.annotations.SerializedName;

public class ResourceUtilizationList {
    @SerializedName("message")
    String message;
    @SerializedName("result")
    boolean result;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
