/*
 * Holds one answer option of a test question: the option id and selected text, response text,
 * status, owning question and assessment ids, question type, the option strings, and flags for
 * selected, marked and submitted state. Unlike AssessmentTestAnswerLists, it has setters for the
 * option id, selected option and responses, so one object can be updated in place. Instances sort
 * by question id.
 */
package com.veltavex.parent.assessment.modelclass;

import java.util.List;

public class AssessmentTestOptionList implements Comparable<AssessmentTestOptionList> {

    int optionId,  questionId, assessmentId;
    /**
     * Public and not set by the constructor, so it starts at 0 until a caller assigns it.
     */
    public int keyNumber;
    String option_list_responses,optionSelected,option_status,questionType;
    public List<String> optionList;
    public boolean isSelected,isMarkedBln,isSubmitBln;

    public AssessmentTestOptionList( int optionId,String optionSelected, String option_list_responses,String option_status, int questionId, String questionType, int assessmentId, boolean isMarkedBln, boolean isSubmitBln, List<String> optionList, boolean isSelected) {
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
        // Ascending by question id. Options of the same question compare equal, so a stable sort
        // such as Collections.sort keeps their original order within each question.
        return getQuestionId().compareTo(o.getQuestionId());
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean flag) {
        isSelected = flag;
    }

    public void setOption_list_responses(String option_list_responses) {
        this.option_list_responses = option_list_responses;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public void setOptionSelected(String optionSelected) {
        this.optionSelected = optionSelected;
    }
}
