/*
 * Parses a syllabus reply into three levels. The top object carries result, message, subject and
 * grade and a list of LessonList lessons; each lesson holds a topics array of SyllabusTopicsList,
 * and each topic holds a sub_topic array of SyllabusSubTopicList. Getters hand back the stored
 * lists, which are null where a key is missing.
 */
package com.veltavex.parent.academics.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurriculumSyllabusList {

    /**
     * Read through isResult; false when the key is absent.
     */
    @SerializedName("result")
    boolean result;

    @SerializedName("message")
    String message;

    @SerializedName("subject")
    String subject;

    @SerializedName("grade")
    String grade;
    @SerializedName("list")
    List<LessonList> lessonLists;

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public List<LessonList> getLessonLists() {
        return lessonLists;
    }

    /**
     * Static, unlike the topic classes, so code anywhere can create lessons with new
     * LessonList(name, description) without an enclosing CurriculumSyllabusList.
     */
    public static class LessonList {

        /**
         * Sets only name and description; lesson_id, status and topics stay null for lessons built
         * this way.
         */
        public LessonList(String lesson_name, String lessons_description) {
            this.lesson_name = lesson_name;
            this.lessons_description = lessons_description;
        }

        @SerializedName("lesson_id")
        String lesson_id;
        @SerializedName("lessons_description")
        String lessons_description;
        @SerializedName("lesson_name")
        String lesson_name;
        @SerializedName("status")
        String status;
        @SerializedName("topics")
        List<SyllabusTopicsList> syllabusTopicsLists;

        public String getLessons_description() {
            return lessons_description;
        }

        public List<SyllabusTopicsList> getSyllabusTopicsLists() {
            return syllabusTopicsLists;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public String getStatus() {
            return status;
        }

        public String getLesson_id() {
            return lesson_id;
        }
    }

      /**
       * Inner, not static, so creating one in code needs an enclosing CurriculumSyllabusList
       * instance.
       */
      public class SyllabusTopicsList {
        @SerializedName("topic_id")
        String topic_id;
        @SerializedName("sub_topic")
        List<SyllabusSubTopicList> subTopicLists;
        @SerializedName("topic_name")
        String topic_name;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public List<SyllabusSubTopicList> getSubTopicLists() {
            return subTopicLists;
        }
    }

     public class SyllabusSubTopicList {
        @SerializedName("sub_topic_id")
        String sub_topic_id;
        @SerializedName("sub_topic_name")
        String sub_topic_name;

        public String getSub_topic_id() {
            return sub_topic_id;
        }

        public String getSub_topic_name() {
            return sub_topic_name;
        }
    }

}
