/*
 * Holds the Gson-parsed reply of an assessment details request: a top-level result flag and
 * message, plus a data list of assessments. Each assessment carries its descriptive text, a
 * questions list and a result_details list of scores. Each question in turn carries its options,
 * the answers given, the correct answers and the plain-text forms of those answers. Every JSON key
 * is bound by @SerializedName, so Java field names may be renamed but the annotation strings must
 * keep matching the reply's keys. All values, marks and times included, are kept as strings, and
 * no class here has setters, so objects stay as parsed.
 */
package com.veltavex.parent.assessment.modelclass;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessmentAllDetailsList {

    @SerializedName("data")
    public List<AssessmentDataList> assessmentDataLists;

    @SerializedName("result")
    boolean result;

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }

    public List<AssessmentDataList> getAssessmentDataLists() {
        // Returns the field itself, not a copy, so a caller's changes to the list are seen by
        // every holder of this object.
        return assessmentDataLists;
    }

    /**
     * One entry of the data array; its questions and result_details arrays become the two public
     * lists below, which callers can also reach directly.
     */
    public class AssessmentDataList{
        @SerializedName("assessment_title")
        String assessment_title;

        @SerializedName("assessment_subject")
        String assessment_subject;

        @SerializedName("assessment_id")
        String assessment_id;

        @SerializedName("assessment_duration")
        String assessment_duration;

        @SerializedName("assessment_description")
        String assessment_description;

        @SerializedName("assessment_start_time")
        String assessment_start_time;

        @SerializedName("assessment_end_time")
        String assessment_end_time;

        @SerializedName("assessment_created_date")
        String assessment_created_date;

        @SerializedName("assessment_created_by")
        String assessment_created_by;

        @SerializedName("questions")
        public List<QuestionsList> questionsList;


        @SerializedName("result_details")
        public List<ScoreDetailsList> scoreDetailsList;

        public String getAssessment_title() {
            return assessment_title;
        }

        public List<ScoreDetailsList> getScoreDetailsList() {
            return scoreDetailsList;
        }

        public String getAssessment_subject() {
            return assessment_subject;
        }

        public String getAssessment_id() {
            return assessment_id;
        }

        public String getAssessment_duration() {
            return assessment_duration;
        }

        public String getAssessment_description() {
            return assessment_description;
        }

        public String getAssessment_start_time() {
            return assessment_start_time;
        }

        public String getAssessment_end_time() {
            return assessment_end_time;
        }

        public String getAssessment_created_date() {
            return assessment_created_date;
        }

        public List<QuestionsList> getQuestionsList() {
            return questionsList;
        }

        public String getAssessment_created_by() {
            return assessment_created_by;
        }

    }

    /**
     * Score summary for an attempt; marks and time arrive as strings, so any comparison or sum
     * needs parsing first.
     */
    public class ScoreDetailsList {
        @SerializedName("total_mark")
        String total_mark;

        @SerializedName("total_mark_scored")
        String total_mark_scored;

        @SerializedName("time")
        String time;

        @SerializedName("improvement")
        String improvement;

        public String getTotal_mark() {
            return total_mark;
        }

        public String getTotal_mark_scored() {
            return total_mark_scored;
        }

        public String getTime() {
            return time;
        }

        public String getImprovement() {
            return improvement;
        }
    }

    /**
     * One question with its options and answers; it extends BaseObservable so it can serve as a
     * data binding source, and its values stay as parsed since it has no setters.
     */
    public class QuestionsList  extends BaseObservable {

        @SerializedName("question_id")
        String question_id;

        @SerializedName("question_title")
        String question_title;

        @SerializedName("questions_question")
        String questions_question;

        @SerializedName("questions_instructions")
        String questions_instructions;

        /**
         * your_answer and correct_answer arrive as arrays of answer objects, separate from the
         * single-string your_answer_text and correct_answer_text keys below.
         */
        @SerializedName("your_answer")
        List<AnsweredList> answeredLists;

        @SerializedName("correct_answer")
        List<CorrectAnswerList> correctAnswerLists;

        @SerializedName("option")
        List<OptionList> optionList;

        @SerializedName("questions_image")
        String questions_image;

        @SerializedName("question_type")
        String question_type;

        @SerializedName("answer_clarification")
        String answer_clarification;

        @SerializedName("correct_answer_text")
        String correct_answer_text;

        @SerializedName("your_answer_text")
        String your_answer_text;

        public String getCorrect_answer_text() {
            return correct_answer_text;
        }

        public String getYour_answer_text() {
            return your_answer_text;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public List<OptionList> getOptionList() {
            return optionList;
        }

        public String getAnswer_clarification() {
            return answer_clarification;
        }

        public String getQuestion_type() {
            return question_type;
        }

        public String getQuestions_question() {
            return questions_question;
        }

        public String getQuestions_instructions() {
            return questions_instructions;
        }

        public String getQuestions_image() {
            return questions_image;
        }


        public List<AnsweredList> getAnsweredLists() {
            return answeredLists;
        }

        public List<CorrectAnswerList> getCorrectAnswerLists() {
            return correctAnswerLists;
        }

    }

    /**
     * Entry of the your_answer array; answer_priority and answer_id are parsed but only
     * answer_text has a getter.
     */
    public class AnsweredList{
        @SerializedName("answer_priority")
        String answer_priority;

        @SerializedName("answer_id")
        String answer_id;

        @SerializedName("answer_text")
        String answer_text;

        public String getAnswer_text() {
            return answer_text;
        }
    }

    /**
     * Same three keys as AnsweredList but bound to the correct_answer array; again only
     * answer_text is exposed.
     */
    public class CorrectAnswerList{
        @SerializedName("answer_priority")
        String answer_priority;

        @SerializedName("answer_id")
        String answer_id;

        @SerializedName("answer_text")
        String answer_text;

        public String getAnswer_text() {
            return answer_text;
        }
    }

    /**
     * Option entry; option_id is parsed but only the option text and its responses have getters.
     */
    public class OptionList {
        @SerializedName("option_id")
        String option_id;

        @SerializedName("option_list")
        String option_list;

        @SerializedName("option_list_responses")
        String option_list_responses;

        public String getOption_list() {
            return option_list;
        }

        public String getOption_list_responses() {
            return option_list_responses;
        }
    }
}
