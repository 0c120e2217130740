/*
 * Plain value holder for one assessment row, built through its constructor and carrying no
 * serialization annotations. All sixteen values are strings set once by the constructor. Only
 * duration can be changed afterwards, through setDuration. Dates, times, marks and attempt counts
 * stay as text, so callers that compare or add them must parse them first.
 */
package com.veltavex.parent.assessment.modelclass;

public class AssessmentList {
    String testTitle;
    String assignedBy;
    String assessmentEndDate;
    String duration;
    String assessment_status;
    String assessment_created_date,assessment_start_date;
    String assessment_improvement,assessment_start_time,assessment_end_time;
    String assessment_type,assessment_id,assessment_title,assessment_description;
    String total_mark,no_of_times_attended;

    /**
     * All sixteen parameters are strings, so two passed in the wrong order still compile. Match
     * this exact order, where testTitle and assessment_title are separate values, as are
     * assessmentEndDate and assessment_end_time.
     */
    public AssessmentList(String testTitle, String assignedBy, String assessmentEndDate, String duration, String assessment_status, String assessment_created_date, String assessment_start_date, String assessment_improvement, String assessment_start_time, String assessment_end_time, String assessment_type, String assessment_id, String assessment_title, String assessment_description, String total_mark, String no_of_times_attended) {
        this.testTitle = testTitle;
        this.assignedBy = assignedBy;
        this.assessmentEndDate = assessmentEndDate;
        this.duration = duration;
        this.assessment_status = assessment_status;
        this.assessment_created_date = assessment_created_date;
        this.assessment_start_date = assessment_start_date;
        this.assessment_improvement = assessment_improvement;
        this.assessment_start_time = assessment_start_time;
        this.assessment_end_time = assessment_end_time;
        this.assessment_type = assessment_type;
        this.assessment_id = assessment_id;
        this.assessment_title = assessment_title;
        this.assessment_description = assessment_description;
        this.total_mark = total_mark;
        this.no_of_times_attended = no_of_times_attended;
    }

    public String getNo_of_times_attended() {
        return no_of_times_attended;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public String getAssessment_created_date() {
        return assessment_created_date;
    }

    public String getAssessment_end_time() {
        return assessment_end_time;
    }

    public String getAssessment_improvement() {
        return assessment_improvement;
    }

    public String getAssessment_id() {
        return assessment_id;
    }

    public String getAssessment_start_date() {
        return assessment_start_date;
    }

    public String getAssessment_start_time() {
        return assessment_start_time;
    }

    public String getAssessment_status() {
        return assessment_status;
    }

    public String getAssessment_description() {
        return assessment_description;
    }

    public String getAssessment_title() {
        return assessment_title;
    }

    public String getAssessment_type() {
        return assessment_type;
    }

    public String getAssignedBy() {
        return assignedBy;
    }

    public String getAssessmentEndDate() {
        return assessmentEndDate;
    }

    /**
     * The only mutator, letting a caller replace the duration after construction; every other
     * field keeps its constructor value.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public String getTestTitle() {
        return testTitle;
    }
}
