/*
 * Gson model for a results reply: a result flag and a data array. Each entry gives one
 * assessment's id, title, subject, obtained and total marks, student, class, creator and result
 * date-time, all as strings.
 */
package com.veltavex.parent.assessment.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessmentResultList {

    @SerializedName("data")
    List<AssessmentDataSubList> assessmentDataList;

    @SerializedName("result")
    boolean result;

    public List<AssessmentDataSubList> getAssessmentDataList() {
        return assessmentDataList;
    }

    /**
     * Boxes the primitive field, so it never returns null; an absent key reads as false.
     */
    public Boolean getResult() {
        return result;
    }

    public class AssessmentDataSubList{
        @SerializedName("assessment_id")
        String assessment_id;

        @SerializedName("assessment_title")
        String assessment_title;

        @SerializedName("subject_name")
        String subject_name;

        @SerializedName("obtained_mark")
        String obtained_mark;

        @SerializedName("total_marks")
        String total_marks;

        @SerializedName("student_name")
        String student_name;

        /**
         * Parsed from class_name but, unlike the other fields, not exposed by any getter.
         */
        @SerializedName("class_name")
        String class_name;

        @SerializedName("created_by")
        String created_by;

        /**
         * The result_date_time key is bound to datetime and read through getDateTime.
         */
        @SerializedName("result_date_time")
        String datetime;

        public String getCreated_by() {
            return created_by;
        }

        public String getAssessment_id() {
            return assessment_id;
        }

        public String getAssessment_title() {
            return assessment_title;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getDateTime() {
            return datetime;
        }

        public String getObtained_mark() {
            return obtained_mark;
        }
        public String getStudent_name() {
            return student_name;
        }

        public String getTotal_marks() {
            return total_marks;
        }
    }

}
