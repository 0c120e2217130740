/*
 * Models one assignment record read from JSON, with Gson annotations mapping keys such as id,
 * subject_name and assignment_status onto Java fields. It extends the data binding BaseObservable
 * and implements Serializable, so an instance can be passed as a Serializable extra; the
 * constructor sets all five fields and the getters only read them.
 */
package com.veltavex.parent.academics.modelclass;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatestAssignmentList extends BaseObservable implements Serializable {
    @Expose
    @SerializedName("id")
    private String assignmentId;

    @Expose
    @SerializedName("subject_name")
    private String subjectName;

    @SerializedName("assignment_created_date")
    private String assignmentCreatedDate;

    @Expose
    @SerializedName("assignment_submission_date")
    private String assignmentSubmissionDate;

    @SerializedName("assignment_status")
    private String assignment_status;

    public LatestAssignmentList(String assignmentId, String subjectName,
                                String assignmentCreatedDate,
                                String assignmentSubmissionDate,
                                String assignment_status) {
        this.subjectName = subjectName;
        this.assignmentId = assignmentId;
        this.assignmentCreatedDate = assignmentCreatedDate;
        this.assignmentSubmissionDate = assignmentSubmissionDate;
        this.assignment_status = assignment_status;

    }



    public String getAssignment_status() {
        return assignment_status;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getAssignmentCreatedDate() {
        return assignmentCreatedDate;
    }


    public String getAssignmentSubmissionDate() {
        return assignmentSubmissionDate;
    }

    public String getAssignmentId() {
        return assignmentId;
    }
}
