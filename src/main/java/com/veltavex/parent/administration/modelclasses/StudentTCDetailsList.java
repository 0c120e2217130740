/*
 * Holds a reason with a state flag and a student id. The constructor's primitive arguments are
 * autoboxed into the Boolean and Integer fields.
 */
package com.veltavex.parent.administration.modelclasses;

public class StudentTCDetailsList {

    Integer studentId;
    String reason;
    public Boolean state;

    public StudentTCDetailsList (boolean state, String reason,int studentId){
        this.reason=reason;
        this.state=state;
        this.studentId=studentId;
    }

    public String getReason() {
        return reason;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public Boolean getTCStatus() {
        return state;
    }
}
