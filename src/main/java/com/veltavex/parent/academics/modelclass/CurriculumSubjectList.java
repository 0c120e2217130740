/*
 * Parses a subject listing: result and message plus the list array, whose entries become
 * SubjectArrayList rows holding subject name, id and code, and the class id, class name and
 * division id they belong to.
 */
package com.veltavex.parent.academics.modelclass;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurriculumSubjectList {
    @SerializedName("list")
    @Expose
    List<SubjectArrayList> subjectArrayList;

    public List<SubjectArrayList> getSubjectArrayList() {
        return subjectArrayList;
    }

    /**
     * Returns a Boolean boxed from a primitive field, so it is never null; a missing result key
     * gives false.
     */
    public Boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("message")
    @Expose
    private String message;


    public class SubjectArrayList extends BaseObservable {

          @SerializedName("subject_name")
        private String subjectName;
        @SerializedName("subject_id")
        @Expose
        private String subjectId;

        @SerializedName("class_id")
        @Expose
        private String classId;
        @SerializedName("class_name")
        @Expose
        private String className;

        @SerializedName("subject_code")
        @Expose
        private String subject_code;
        @SerializedName("division_id")
        @Expose
        private String divisionId;


        public String getDivisionId() {
            return divisionId;
        }

        public String getClassId() {
            return classId;
        }

       @Bindable
        public String getSubjectName() {
            return subjectName;
        }

        /**
         * Ids are kept as strings, so compare them with equals.
         */
        public String getSubjectId() {
            return subjectId;
        }

        public String getSubject_code() {
            return subject_code;
        }

        public String getClassName() {
            return className;
        }


    }
}
