/*
 * Holds one option of a test question together with its question id, assessment id, question type,
 * option strings and flags for selected, marked and submitted state. Its fields and constructor
 * match AssessmentTestOptionList. It orders itself against that class by question id, so instances
 * compare with option objects rather than with each other.
 */
package com.veltavex.parent.assessment.modelclass;

import java.util.List;

public class AssessmentTestAnswerLists implements Comparable<AssessmentTestOptionList> {

    int optionId,  questionId, assessmentId;
    String option_list_responses,optionSelected,option_status,questionType;
    public List<String> optionList;
    public boolean isSelected,isMarkedBln,isSubmitBln;

    /**
     * Parameter order differs from field order: optionId, optionSelected, option responses,
     * status, questionId, questionType, assessmentId, the marked and submitted flags, the option
     * strings and finally isSelected.
     */
    public AssessmentTestAnswerLists(int optionId, String optionSelected, String option_list_responses, String option_status, int questionId, String questionType, int assessmentId, boolean isMarkedBln, boolean isSubmitBln, List<String> optionList, boolean isSelected) {
        this.optionId = optionId;
        this.optionSelected = optionSelected;
        this.option_list_responses = option_list_responses;
        this.option_status = option_status;
        this.questionId = questionId;
        this.questionType = questionType;
        this.assessmentId = assessmentId;
        this.isMarkedBln = isMarkedBln;
        this.isSubmitBln = isSubmitBln;
        this.optionList = optionList;
        this.isSelected = isSelected;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public Boolean getIsMarkedBln() {
        return isMarkedBln;
    }

    public void setMarkedBln(boolean markedBln) {
        isMarkedBln = markedBln;
    }

    public Integer getAssessmentId() {
        return assessmentId;
    }

    public String getQuestion_type() {
        return questionType;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public String getOptionSelected() {
        return optionSelected;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getOption_status() {
        return option_status;
    }

    public String getOption_list_responses() {
        return option_list_responses;
    }

    @Override
    public int compareTo(AssessmentTestOptionList o) {
        // Ascending by question id: 3 against 7 gives a negative value, and equal ids give 0.
        // getQuestionId boxes a primitive int, so it is never null, but a null argument throws.
        return getQuestionId().compareTo(o.getQuestionId());
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean flag) {
        isSelected = flag;
    }
}
