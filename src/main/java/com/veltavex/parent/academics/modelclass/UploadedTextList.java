/*
 * Holds one typed answer for an assignment with its submitted and saved flags; the constructor
 * sets all but id, which stays null until assigned through the public field.
 */
package com.veltavex.parent.academics.modelclass;

public class UploadedTextList {
    String answerText;
    public Integer id;
    Integer assignmentId;
    public boolean isSubmitBln, isSaveBln;


    public UploadedTextList( String answerText, Integer assignmentId,boolean isSubmitBln, boolean isSaveBln) {
        this.answerText = answerText;
        this.assignmentId=assignmentId;
        this.isSubmitBln = isSubmitBln;
        this.isSaveBln = isSaveBln;

    }

    public Integer getId() {
        return id;
    }

    public Integer getAssignmentId() {
        return assignmentId;
    }

    public String getAnswerText() {
        return answerText;
    }


}
