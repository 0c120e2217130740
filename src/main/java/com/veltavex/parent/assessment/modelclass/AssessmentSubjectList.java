/*
 * Pairs a subject id with its name, both fixed at construction; the constructor takes the id first
 * and the name second, the reverse of the field declaration.
 */
package com.veltavex.parent.assessment.modelclass;

public class AssessmentSubjectList {

    String subject_name, subject_id;

    public AssessmentSubjectList(String subject_id, String subject_name) {
        this.subject_id = subject_id;
        this.subject_name = subject_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getSubject_id() {
        return subject_id;
    }
}
