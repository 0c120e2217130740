/*
 * Holds one test question for display: its id, score, title, identifier, image, instructions,
 * question text, type, status, assessment id and text entry count. It also holds four
 * AssessmentTestOptionList lists for the different answer styles. It extends BaseObservable and
 * marks the identifier, instructions and question text @Bindable, so data binding layouts can
 * refer to them by generated BR ids. Values are set once by the constructor and have no setters.
 * replaceValue is a stateless text helper that does not touch the fields.
 */
package com.veltavex.parent.assessment.modelclass;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

public class AssessmentTestList extends BaseObservable {

    int question_id, assessmentId, textEntryCount;
    String question_score, question_title,questions_identifier, questions_image,questions_instructions, questions_question, question_type, questions_status;
    List<AssessmentTestOptionList> selectionOptionsLists, orderOptionsList, multiSelectionOptionsLists,associateOptionList;

    /**
     * The four lists share one type, so a swapped argument still compiles. They are taken in the
     * order multi-selection, single selection, order, then associate, which differs from the field
     * declaration order.
     */
    public AssessmentTestList(int question_id, String question_score, String question_title, String questions_identifier, String questions_image,String questions_instructions, String questions_question, String question_type, String questions_status, int assessmentId, int textEntryCount, List<AssessmentTestOptionList> multiSelectionOptionsLists, List<AssessmentTestOptionList> selectionOptionsLists, List<AssessmentTestOptionList> orderOptionsList, List<AssessmentTestOptionList> associateOptionList) {
        this.question_id = question_id;
        this.assessmentId = assessmentId;
        this.textEntryCount = textEntryCount;
        this.question_score = question_score;
        this.question_title = question_title;
        this.questions_identifier = questions_identifier;
        this.questions_image = questions_image;
        this.questions_instructions = questions_instructions;
        this.questions_question = questions_question;
        this.question_type = question_type;
        this.questions_status = questions_status;
        this.multiSelectionOptionsLists = multiSelectionOptionsLists;
        this.selectionOptionsLists = selectionOptionsLists;
        this.associateOptionList = associateOptionList;
        this.orderOptionsList = orderOptionsList;
    }

    public List<AssessmentTestOptionList> getAssociateOptionList() {
        return associateOptionList;
    }

    public List<AssessmentTestOptionList> getOrderOptionsList() {
        return orderOptionsList;
    }

    public List<AssessmentTestOptionList> getMultiSelectionOptionsLists() {
        return multiSelectionOptionsLists;
    }

    public List<AssessmentTestOptionList> getSelectionOptionsLists() {
        return selectionOptionsLists;
    }

    public int getTextEntryCount() {
        return textEntryCount;
    }

    public int getAssessmentId() {
        return assessmentId;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public String getQuestion_title() {
        return question_title;
    }

    /**
     * Boxes the int field, so it never returns null.
     */
    public Integer getQuestion_id() {
        return question_id;
    }

    public String getQuestion_score() {
        return question_score;
    }

    @Bindable
    public String getQuestions_identifier() {
        return questions_identifier;
    }

    public String getQuestions_image() {
        return questions_image;
    }

    @Bindable
    public String getQuestions_instructions() {
        return questions_instructions;
    }

    @Bindable
    public String getQuestions_question() {
        return questions_question;
    }

    public String getQuestions_status() {
        return questions_status;
    }

    /**
     * Replaces every literal occurrence of Old with New, not as a regular expression; for example,
     * replaceValue("a_b_c", "_", " ") gives "a b c". A null value throws a NullPointerException.
     */
    public String replaceValue(String value, String Old, String New){

        return  value.replace(Old,New);
    }
}
