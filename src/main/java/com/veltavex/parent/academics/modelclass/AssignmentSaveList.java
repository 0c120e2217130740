/*
 * Maps a reply of result, message and data; data is typed Object, so Gson gives a map for a JSON
 * object, a list for an array and a Double for a number.
 */
package com.veltavex.parent.academics.modelclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignmentSaveList {

    @SerializedName("data")
    @Expose
    public Object data;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public boolean result;

    public boolean getResult()
    {
        return result;
    }
    public String getMessage()
    {
        return message;
    }

    public Object getData() {
        return data;
    }
}
