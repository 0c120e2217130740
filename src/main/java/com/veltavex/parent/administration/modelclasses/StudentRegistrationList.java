/*
 * Holds one student registration as eleven strings: contact, picture, birth date, course, parent,
 * name, gender, status, batch, email and enquiry number. The two constructors differ only by
 * batchId; the shorter one leaves it null, so getBatchId returns null for those instances. Both
 * constructors write the enquiry number to the verbose log, and there are no setters.
 */
package com.veltavex.parent.administration.modelclasses;

import android.util.Log;

public class StudentRegistrationList {


    String email,studentPic,studentName,gender,parentContact,birthDate,parentName,courseId,batchId,regStatus,enquiryNo;

    /**
     * The parameters start with the parent contact and put batchId between regStatus and email.
     * Since every argument is a string, a misordered call compiles silently.
     */
    public StudentRegistrationList(String parentContact, String studentPic,String birthDate,String courseId,String parentName,
                                   String studentName, String gender,String regStatus,String batchId,String email,String enquiryNo){
        this.parentContact=parentContact;
        this.studentPic = studentPic;
        this.birthDate =birthDate;
        this.courseId=courseId;
        this.parentName=parentName;
        this.studentName = studentName;
        this.gender = gender;
        this.regStatus = regStatus;
        this.batchId = batchId;
        this.email =email;
        this.enquiryNo =enquiryNo;
        // String concatenation turns a null enquiry number into the text "null" rather than
        // failing.
        Log.v("enquiryyy",""+enquiryNo);

    }
    /**
     * Same as above without batchId, which keeps its default of null.
     */
    public StudentRegistrationList(String parentContact, String studentPic,String birthDate,String courseId,String parentName,
                                   String studentName, String gender,String regStatus,String email,String enquiryNo){
        this.parentContact=parentContact;
        this.studentPic = studentPic;
        this.birthDate =birthDate;
        this.courseId=courseId;
        this.parentName=parentName;
        this.studentName = studentName;
        this.gender = gender;
        this.regStatus = regStatus;
        this.email =email;
        this.enquiryNo =enquiryNo;
        Log.v("enquiryyy",""+enquiryNo);

    }

    public String getEnquiryNo() {
        return enquiryNo;
    }

    public String getStudentPic() {
        return studentPic;
    }

    public String getStudentName() {
        return studentName;
    }
    public String getGender() {
        return gender;
    }

    public String getParentContact() {
        return parentContact;
    }
    public String getBirthDate() {
        return birthDate;
    }

    public String getBatchId() {
        return batchId;
    }
    public String getCourseId() {
        return courseId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getEmail() {
        return email;
    }

    public String getRegStatus() {
        return regStatus;
    }
}
