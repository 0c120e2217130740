/*
 * Wraps a list reply: Gson reads message, result and the data array into DataList rows, each
 * carrying an assignment's title, numeric id, subject id and name, and created and submission
 * dates. createdDate has no @SerializedName; callers set it through setCreatedDate.
 */
package com.veltavex.parent.academics.modelclass;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignmentDetailsMainList {

    @SerializedName("message")
    @Expose
    private String message;
    private String createdDate;

    @SerializedName("result")
    @Expose
    private boolean result;


    @SerializedName("data")
    @Expose
    public List<DataList> dataList;

    public String getMessage() {
        return message;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Primitive field, so a reply without a result key yields false rather than null.
     */
    public boolean getResult() {
        return result;
    }

    public List<DataList> getDataList() {
        return dataList;
    }



    /**
     * Only writer of createdDate in this class; the value is kept as given, with no parsing or
     * format check.
     */
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate ;

    }


    /**
     * One row of the data array; assignment_id is an Integer, so a missing key gives null, and
     * unboxing that to int would throw a NullPointerException.
     */
    public class DataList extends BaseObservable {
        @SerializedName("assignment_title")
        @Expose
        private String assignmentTitle;

        @SerializedName("assignment_id")
        @Expose
        private Integer assignmentId;

        @SerializedName("subject_name")
        @Expose
        private String subjectName;

        @SerializedName("subject_id")
        @Expose
        private String subjectId;

        @SerializedName("assignment_created_date")
        @Expose
        private String assignment_created_date;
        @SerializedName("assignment_submission_date")
        @Expose
        private String assignment_submission_date;

        public Integer getAssignmentId() {
            return assignmentId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getAssignment_created_date() {
            return assignment_created_date;
        }

        public String getAssignment_submission_date() {
            return assignment_submission_date;
        }
        public String getAssignmentTitle() {
            return assignmentTitle;
        }
    }






}
