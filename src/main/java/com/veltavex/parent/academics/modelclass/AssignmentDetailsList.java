/*
 * Describes one assignment entry, of the kind nested under the assignment key of
 * AssignmentDataList. Gson fills id, subject, created and submission dates and status from JSON,
 * and the four-string constructor builds the same entry in code. Extending BaseObservable lets
 * data-binding layouts take it as a variable.
 */
package com.veltavex.parent.academics.modelclass;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignmentDetailsList extends BaseObservable {
    @SerializedName("assignment_status")
    private String  assignment_status;
    @SerializedName("assignment_created_date")
    private String assignmentCreatedDate;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;
    @SerializedName("id")
    @Expose
    private String assignmentId;
    @SerializedName("assignment_submission_date")
    @Expose
    private String assignmentSubmissionDate;

    public AssignmentDetailsList(AssignmentDetailsList list) {}

    /**
     * Argument order is id, subject, created date, submission date, which differs from the field
     * order; assignment_status is not an argument, so entries built here return null from
     * getAssignment_status.
     */
    public AssignmentDetailsList(String assignmentId, String subjectName, String assignmentCreatedDate, String assignmentSubmissionDate)
    {
        this.subjectName=subjectName;
        this.assignmentId=assignmentId;
        this.assignmentCreatedDate=assignmentCreatedDate;
        this.assignmentSubmissionDate=assignmentSubmissionDate;
    }
    public  String getAssignment_status()
    {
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
