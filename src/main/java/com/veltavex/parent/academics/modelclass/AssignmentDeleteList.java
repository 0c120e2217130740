/*
 * Maps a reply carrying a message string and a result flag; result reads false when the JSON has
 * no result key.
 */
package com.veltavex.parent.academics.modelclass;

import com.google.gson.annotations.SerializedName;

public class AssignmentDeleteList {

    @SerializedName("message")
    String message;

    @SerializedName("result")
    boolean result;

    public String getMessage()
    {
        return message;
    }
    public boolean getResult()
    {
        return result;
    }
}
