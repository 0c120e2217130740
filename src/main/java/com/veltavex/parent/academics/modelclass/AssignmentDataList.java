/*
 * Holds one dated group of assignments from a JSON reply. Gson fills status, date and the nested
 * assignment array by their keys, and the constructor lets code build the same group by hand.
 */
package com.veltavex.parent.academics.modelclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignmentDataList {
@SerializedName("status")

    public String assignment_status;

    public  String getAssignment_status()
    {
        return assignment_status;
    }
    @SerializedName("date")
    @Expose
    public String createdDate;

    @SerializedName("assignment")
    @Expose
    private List<AssignmentDetailsList> assignmentDetailsLists;

    /**
     * Stores the list reference as given, without copying, so later changes to that list show
     * through getAssignmentDetailsLists.
     */
    public AssignmentDataList(List<AssignmentDetailsList> assignmentDetailsLists, String createdDate,String assignment_status)
    {
        this.assignmentDetailsLists=assignmentDetailsLists;
        this.createdDate=createdDate;
        this.assignment_status=assignment_status;
    }

    public List<AssignmentDetailsList> getAssignmentDetailsLists() {
        return assignmentDetailsLists;
    }

    public String getCreatedDate() {
        return createdDate;
    }

}
