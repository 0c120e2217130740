package com.veltavex.parent.communication.modelclass;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the conference attendance call (join or leave): a result flag and the server's
 * message.
 */
public class VideoConferenceStatusUpdateList {
    /**
     * If the key is missing, Gson leaves result false, which reads as a failed call.
     */
    @SerializedName("result")
    boolean result;
    @SerializedName("message")
    String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
