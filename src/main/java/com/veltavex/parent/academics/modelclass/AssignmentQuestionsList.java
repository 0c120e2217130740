/*
 * Models the detail reply for a single assignment: header strings such as title, subject, class,
 * type, assigner, dates and statuses, plus three nested arrays that Gson fills into inner classes.
 * The questions array becomes QuestionsList entries, answer becomes AnswerList entries whose own
 * files array becomes ImageFilesList entries, and review becomes ReviewList entries. Getters
 * return the stored lists directly, so a missing array key leaves its getter returning null rather
 * than an empty list. Extending BaseObservable lets it and QuestionsList be handed to data-binding
 * layouts.
 */
package com.veltavex.parent.academics.modelclass;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignmentQuestionsList extends BaseObservable {
    /**
     * JSON key is answer; null when the reply has no answer array, so callers should check before
     * iterating.
     */
    @SerializedName("answer")
    @Expose
    private List<AnswerList> answerList;

    @SerializedName("assignment_status")
    @Expose
    private String assignment_status;

    /**
     * Returns the parsed list itself, not a copy.
     */
    public List<AnswerList> getAnswerList() {
        return answerList;
    }

    public String getAssignment_status() {
        return assignment_status;
    }

    public List<ReviewList> getReviewLists() {
        return reviewLists;
    }

    /**
     * Filled from the review key; each entry is a ReviewList with reviewer, date, comment and
     * grade.
     */
    @SerializedName("review")
    @Expose
    private List<ReviewList> reviewLists;

    /**
     * review_status and submit_status stay raw strings; this class does not check their values.
     */
    @SerializedName("review_status")
    @Expose
    private String review_status;

    public String getReview_status() {
        return review_status;
    }

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public String getSubmit_status() {
        return submit_status;
    }

    @SerializedName("submit_status")
    @Expose
    private String submit_status;

    public String getAssigned_by() {
        return assigned_by;
    }

    public String getAssignment_type() {
        return assignment_type;
    }

    @SerializedName("assignment_created_date")
    @Expose
    private String assignment_created_date;

    @SerializedName("assignment_submission_date")
    @Expose
    private String assignment_submission_date;

    /**
     * Primitive, so an absent result key reads as false.
     */
    @SerializedName("result")
    @Expose
    private boolean result;


    @SerializedName("assigned_by")
    @Expose
    private String assigned_by;


    @SerializedName("assignment_type")
    @Expose
    private String assignment_type;

    @SerializedName("subject_name")
    @Expose
    private String subject_name;
    @SerializedName("assignment_title")
    @Expose
    private String assignment_title;

    @SerializedName("class_name")
    @Expose
    private String class_name;
    @SerializedName("class_division_name")
    @Expose
    private String class_division_name;

    public String getAssignment_submission_date() {
        return assignment_submission_date;
    }

    public String getAssignment_created_date() {
        return assignment_created_date;
    }

    public boolean getResult() {
        return result;
    }



   @SerializedName("assignment_class")
    @Expose
    private String assignment_class;


    /**
     * Public as well as returned by getQuestionsLists, so callers can replace or edit the list
     * directly, and both routes see the same object.
     */
    @SerializedName("questions")
    @Expose
    public List<QuestionsList> questionsLists;

    public List<QuestionsList> getQuestionsLists() {
        return questionsLists;
    }

    public String getSubject_name() {
        return subject_name;
    }
    public String getAssignment_title() {
        return assignment_title;
    }

    /**
     * One question entry; every field is a string, ids included, so comparing ids needs equals
     * rather than ==.
     */
    public class QuestionsList extends BaseObservable {
        @SerializedName("question_id")
        @Expose
        private String question_id;
        @SerializedName("lesson_name")
        @Expose
        private String lesson_name;
        @SerializedName("question_type")
        @Expose
        private String question_type;

        @SerializedName("extenstion")
        @Expose
        private String extenstion;
        @SerializedName("assignment_questions_id")
        @Expose
        private String assignment_questions_id;
        @SerializedName("content")
        @Expose
        private String content;

        public String getQuestion_id() {
            return question_id;
        }

        public String getAssignment_questions_id() {
            return assignment_questions_id;
        }

        public String getContent() {
            return content;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public String getQuestion_title() {
            return question_title;
        }

        @SerializedName("question_title")
        @Expose
        private String question_title;

        public String getQuestion_type() {
            return question_type;
        }
        public String getExtenstion() {
            return extenstion;
        }
    }

    /**
     * One submitted answer; type, content, time and status come as strings, and its files array is
     * parsed into ImageFilesList entries.
     */
    public class AnswerList {

        @SerializedName("submission_id")
        @Expose
        private String submission_id;
        @SerializedName("submission_type")
        @Expose
        private String submission_type;
        @SerializedName("submission_content")
        @Expose
        private String submission_content;
        @SerializedName("submitted_time")
        @Expose
        private String submitted_time;
        @SerializedName("submission_status")
        @Expose
        private String submission_status;


        /**
         * Public field behind getImageFilesLists; null when the answer carries no files key.
         */
        @SerializedName("files")
        @Expose
        public List<ImageFilesList> imageFilesLists;

        public List<ImageFilesList> getImageFilesLists() {
            return imageFilesLists;
        }

        public String getSubmission_content() {
            return submission_content;
        }

        public String getSubmission_id() {
            return submission_id;
        }

        public String getSubmission_type() {
            return submission_type;
        }

        public String getSubmitted_time() {
            return submitted_time;
        }

        public String getSubmission_status() {
            return submission_status;
        }
    }
    /**
     * One review entry; review_date stays a raw string, so ordering or formatting reviews is up to
     * the code reading it.
     */
    public class ReviewList {

        @SerializedName("reviewed_by")
        @Expose
        private String reviewed_by;
        @SerializedName("review_date")
        @Expose
        private String review_date;
        @SerializedName("review_comment")
        @Expose
        private String review_comment;
        @SerializedName("grade_name")
        @Expose
        private String grade_name;


        public String getReviewed_by() {
            return reviewed_by;
        }

        public String getReview_date() {
            return review_date;
        }

        public String getReview_comment() {
            return review_comment;
        }

        public String getGrade_name() {
            return grade_name;
        }
    }


    /**
     * One attached file of an answer; files maps to a single string, not an array, so a JSON array
     * under that key would make Gson fail to parse the reply.
     */
    public class ImageFilesList {

        @SerializedName("files")
        @Expose
        private String files;

        /**
         * Same extenstion key spelling as in QuestionsList; it must match the JSON exactly.
         */
        @SerializedName("extenstion")
        @Expose
        private String extenstion;
        @SerializedName("file_id")
        @Expose
        private String file_id;

        public String getExtenstion() {
            return extenstion;
        }
        public String getFile_id() {
            return file_id;
        }
        public String getFiles() {
            return files;
        }
    }
}
