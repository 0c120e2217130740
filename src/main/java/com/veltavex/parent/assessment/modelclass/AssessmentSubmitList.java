/*
 * Gson model for the reply to a submitted assessment: the total mark as text, the obtained score
 * as a float, a message and a result flag. score and result are primitives, so absent keys read as
 * 0 and false.
 */
package com.veltavex.parent.assessment.modelclass;

import com.google.gson.annotations.SerializedName;

public class AssessmentSubmitList {
    @SerializedName("total_mark")
    String totalScore;

    @SerializedName("score")
    float score;

    @SerializedName("message")
    String message;

    @SerializedName("result")
    boolean result;

    public String getTotalScore() {
        return totalScore;
    }

    public float getObtainedScore() {
        return score;
    }

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }
}
