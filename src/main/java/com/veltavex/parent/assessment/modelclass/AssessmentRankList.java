/*
 * Gson model for a ranking reply: a result flag, the assessment's subject, title, id and total
 * mark, and a rank_details array of per-student entries. Each entry holds a mark, name, picture
 * value and attempt count, all as strings.
 */
package com.veltavex.parent.assessment.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessmentRankList {
    /**
     * Primitive, so it reads false when the key is absent.
     */
    @SerializedName("result")
    boolean result;

    @SerializedName("subject")
    String subject_name;

    @SerializedName("assessment_title")
    String assessment_title;

    @SerializedName("assessment_id")
    String assessment_id;

    @SerializedName("total_mark")
    String total_mark;

    @SerializedName("rank_details")
    List<RankList> rankList;

    public boolean isResult() {
        return result;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getAssessment_title() {
        return assessment_title;
    }

    public String getAssessment_id() {
        return assessment_id;
    }

    public String getTotal_mark() {
        return total_mark;
    }

    public List<RankList> getRankList() {
        return rankList;
    }


    public class RankList{
        @SerializedName("mark")
        String mark;

        /**
         * The JSON keys name, display and attended map to differently named Java fields. Renaming
         * these fields is harmless, but the annotation strings must keep matching the reply.
         */
        @SerializedName("name")
        String studentName;

        @SerializedName("display")
        String studentPic;

        @SerializedName("attended")
        String noOfAttempts;

        public String getMark() {
            return mark;
        }

        public String getNoOfAttempts() {
            return noOfAttempts;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentPic() {
            return studentPic;
        }
    }
}
