package com.veltavex.parent.academics.modelclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the assignment list: one page of a student's assignments grouped by date, the page
 * to ask for next, a message and a result flag.
 */
public class StudentAssignmentList {

    @SerializedName("result")
    @Expose
    private boolean result;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The page the next request sends. A value of 1 means there is no further page.
     */
    @SerializedName("page_no")
    @Expose
    private int pageNo;

    /**
     * Date groups, newest first.
     */
    @SerializedName("data")
    @Expose
    private List<AssignmentDataList> assignmentDataArrList;

    /**
     * False when the response has no result key, as Gson leaves the boolean at its default.
     */
    public boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Null when the response has no data key, since Gson then leaves the field unset.
     */
    public List<AssignmentDataList> getAssignmentDataArrList() {
        return assignmentDataArrList;
    }
}
