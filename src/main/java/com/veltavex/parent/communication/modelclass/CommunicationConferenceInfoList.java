package com.veltavex.parent.communication.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the conference info call: the student's conference room and the day's timetable of
 * conference periods.
 */
public class CommunicationConferenceInfoList {
    /**
     * Gson fills these fields from the JSON keys named in SerializedName. A key missing from the
     * response leaves its field at the default: false for result and null for the others.
     */
    @SerializedName("result")
    boolean result;
    @SerializedName("message")
    String message;
    /**
     * Either list is null when the response omits its key, and empty when the server sends an
     * empty array.
     */
    @SerializedName("conference")
    List<ConferenceList> conferenceList;
    @SerializedName("timetable")
    List<ConferenceTimetableList> timetableLists;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<ConferenceList> getConferenceList() {
        return conferenceList;
    }

    public List<ConferenceTimetableList> getTimetableLists() {
        return timetableLists;
    }

    /**
     * The conference room: the host it runs on, the room's name and the subject shown in the call.
     */
    public class ConferenceList {
        @SerializedName("domain")
        String domain;
        @SerializedName("room_name")
        String roomName;
        @SerializedName("chat_subject")
        String chatSubject;

        public String getDomain() {
            return domain;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getChatSubject() {
            return chatSubject;
        }
    }

    /**
     * One conference period. Times are "hh:mm aa" strings, as ConferenceTimetableListAdapter
     * parses them; an empty teacher_image means no picture, and gender picks the placeholder.
     */
    public class ConferenceTimetableList {
        @SerializedName("period")
        String period;
        @SerializedName("subject")
        String subject;
        @SerializedName("teacher_name")
        String teacherName;
        /**
         * Kept as strings here; ConferenceTimetableListAdapter parses them, so a value in another
         * format only fails there.
         */
        @SerializedName("start_time")
        String startTime;
        @SerializedName("end_time")
        String endTime;
        @SerializedName("teacher_image")
        String teacherImage;
        @SerializedName("gender")
        String gender;

        public String getPeriod() {
            return period;
        }

        public String getSubject() {
            return subject;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getGender() {
            return gender;
        }
    }
}
