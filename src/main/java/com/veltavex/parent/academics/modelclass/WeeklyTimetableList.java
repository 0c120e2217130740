/*
 * Maps a weekly timetable response read with Gson: a success flag and message, the list of weekend
 * days, and timetable details in which each weekday key holds a list of period entries. The seven
 * day entry classes carry the same nine string fields and annotations but are separate types, so
 * each day's list keeps its own element type. Gson matches the @SerializedName keys
 * case-sensitively and leaves any field whose key is absent at its default, null for objects and
 * false for the result flag. Nothing here parses times or sorts periods; all values stay as the
 * strings received.
 */
package com.veltavex.parent.academics.modelclass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeeklyTimetableList {
    /**
     * Primitive, so a response without a result key reads as false rather than null.
     */
    @SerializedName("result")
    boolean result;
    /**
     * Text sent alongside the result; null when the key is absent.
     */
    @SerializedName("message")
    String message;
    /**
     * Each element carries one day string; the list is null, not empty, if weekend_days is missing
     * from the response.
     */
    @SerializedName("weekend_days")
    List<WeekendList> weekendLists;
    /**
     * A list whose elements each hold all seven day keys, so reading a week means choosing an
     * element, such as index 0, after checking the list is non-null and non-empty.
     */
    @SerializedName("timetable_details")
    List<TimetableDetails> timetableDetails;


    /**
     * Declared as an inner class, not static, so creating one with new needs an enclosing
     * WeeklyTimetableList instance, for example outer.new WeekendList().
     */
    public class WeekendList {
        @SerializedName("day")
        String day;

        /**
         * Returns the day exactly as sent, with no trimming or case change, so comparisons against
         * day names must match the server's spelling.
         */
        public String getDay() {
            return day;
        }
    }

    /**
     * Also an inner class; each of its seven fields is filled from the JSON key of the same day
     * name and stays null for a day the response leaves out.
     */
    public class TimetableDetails {
        @SerializedName("Sunday")
        List<SundayList> sundayLists;
        @SerializedName("Monday")
        List<MondayList> mondayLists;
        @SerializedName("Tuesday")
        List<TuesdayList> tuesdayLists;
        @SerializedName("Wednesday")
        List<WednesdayList> wednesdayLists;
        @SerializedName("Thursday")
        List<ThursdayList> thursdayLists;
        /**
         * The Java field name does not affect parsing; only the annotation's Friday key is
         * matched.
         */
        @SerializedName("Friday")
        List<FridayList> fFridayLists;
        @SerializedName("Saturday")
        List<SaturdayList> saturdayLists;

        /**
         * The getter name follows the field name, so Friday entries are read through
         * getfFridayLists rather than a getFridayLists method.
         */
        public List<FridayList> getfFridayLists() {
            return fFridayLists;
        }

        public List<MondayList> getMondayLists() {
            return mondayLists;
        }

        public List<SaturdayList> getSaturdayLists() {
            return saturdayLists;
        }

        public List<SundayList> getSundayLists() {
            return sundayLists;
        }

        public List<ThursdayList> getThursdayLists() {
            return thursdayLists;
        }

        public List<TuesdayList> getTuesdayLists() {
            return tuesdayLists;
        }

        public List<WednesdayList> getWednesdayLists() {
            return wednesdayLists;
        }
    }


    /**
     * Static nested, so it can be built without an outer instance; Gson fills the fields by
     * reflection, so the nine-argument constructor only matters for entries made in code.
     */
    public static class SundayList {

        @SerializedName("Subject")
        String subject;
        /**
         * The annotations are needed because keys such as Start Time and Period Type contain
         * spaces, which a Java field name cannot.
         */
        @SerializedName("Start Time")
        String startTime;
        @SerializedName("End Time")
        String endTime;
        /**
         * Unlike the other keys this one is lowercase, and a response that sends Period would
         * leave this field null.
         */
        @SerializedName("period")
        String period;
        @SerializedName("Teacher")
        String teacherName;
        @SerializedName("Image")
        String teacherImage;
        @SerializedName("Shift")
        String shift;
        @SerializedName("Period Type")
        String periodType;
        @SerializedName("Gender")
        String gender;

        /**
         * Arguments follow subject, start, end, period, teacher, image, then gender, shift and
         * period type, which differs from the field order: new SundayList(s, a, b, p, t, i, "M",
         * "1", "Lecture") stores gender M, shift 1 and period type Lecture.
         */
        public SundayList( String subject, String startTime, String endTime, String period, String teacherName,String teacherImage,String gender,String shift,String periodType) {

            this.subject = subject;
            this.startTime = startTime;
            this.endTime = endTime;
            this.period = period;
            this.teacherName = teacherName;
            this.teacherImage = teacherImage;
            // Assignment order differs from parameter order, which is harmless because each value
            // goes to its field by name.
            this.shift = shift;
            this.periodType=periodType;
            this.gender=gender;
        }

        public String getPeriodType() {
            return periodType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getGender() {
            return gender;
        }

        public String getShift() {
            return shift;
        }

        public String getSubject() {
            return subject;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getPeriod() {
            return period;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * Same fields, keys and constructor as SundayList; kept as a separate type so the Monday list
     * in TimetableDetails is typed by day.
     */
    public static class MondayList {
        @SerializedName("Subject")
        String subject;
        @SerializedName("Start Time")
        String startTime;
        @SerializedName("End Time")
        String endTime;
        @SerializedName("period")
        String period;
        @SerializedName("Teacher")
        String teacherName;
        @SerializedName("Image")
        String teacherImage;
        @SerializedName("Shift")
        String shift;
        @SerializedName("Period Type")
        String periodType;
        @SerializedName("Gender")
        String gender;

        /**
         * Gender comes before shift and period type here too, so arguments written in field
         * declaration order would misplace all three.
         */
        public MondayList( String subject, String startTime, String endTime, String period, String teacherName,String teacherImage,String gender,String shift,String periodType) {
            this.subject = subject;
            this.startTime = startTime;
            this.endTime = endTime;
            this.period = period;
            this.teacherName = teacherName;
            this.teacherImage = teacherImage;
            this.shift = shift;
            this.periodType=periodType;
            this.gender=gender;
        }

        public String getPeriodType() {
            return periodType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getGender() {
            return gender;
        }

        public String getShift() {
            return shift;
        }

        public String getSubject() {
            return subject;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getPeriod() {
            return period;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * Tuesday entries; any change to the entry fields or keys has to be made in all seven day
     * classes to keep them matching.
     */
    public static class TuesdayList {
        @SerializedName("Subject")
        String subject;
        @SerializedName("Start Time")
        String startTime;
        @SerializedName("End Time")
        String endTime;
        @SerializedName("period")
        String period;
        @SerializedName("Teacher")
        String teacherName;
        @SerializedName("Image")
        String teacherImage;
        @SerializedName("Shift")
        String shift;
        @SerializedName("Period Type")
        String periodType;
        @SerializedName("Gender")
        String gender;

        /**
         * Takes the same nine strings in the same order as the other day constructors, with no
         * null checks, so missing values stay null.
         */
        public TuesdayList( String subject, String startTime, String endTime, String period, String teacherName,String teacherImage,String gender,String shift,String periodType) {
            this.subject = subject;
            this.startTime = startTime;
            this.endTime = endTime;
            this.period = period;
            this.teacherName = teacherName;
            this.teacherImage = teacherImage;
            this.shift = shift;
            this.periodType=periodType;
            this.gender=gender;
        }

        public String getPeriodType() {
            return periodType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getGender() {
            return gender;
        }

        public String getShift() {
            return shift;
        }

        public String getSubject() {
            return subject;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getPeriod() {
            return period;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * Wednesday entries, parsed from the Wednesday key; the getters return the stored strings
     * unchanged.
     */
    public static class WednesdayList {
        @SerializedName("Subject")
        String subject;
        @SerializedName("Start Time")
        String startTime;
        @SerializedName("End Time")
        String endTime;
        @SerializedName("period")
        String period;
        @SerializedName("Teacher")
        String teacherName;
        @SerializedName("Image")
        String teacherImage;
        @SerializedName("Shift")
        String shift;
        @SerializedName("Period Type")
        String periodType;
        @SerializedName("Gender")
        String gender;

        /**
         * Stores each argument as given; nothing checks that the start time comes before the end
         * time.
         */
        public WednesdayList( String subject, String startTime, String endTime, String period, String teacherName,String teacherImage,String gender,String shift,String periodType) {
            this.subject = subject;
            this.startTime = startTime;
            this.endTime = endTime;
            this.period = period;
            this.teacherName = teacherName;
            this.teacherImage = teacherImage;
            this.shift = shift;
            this.periodType=periodType;
            this.gender=gender;

        }

        public String getPeriodType() {
            return periodType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getGender() {
            return gender;
        }

        public String getShift() {
            return shift;
        }

        public String getSubject() {
            return subject;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getPeriod() {
            return period;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * Thursday entries; like the others it has no no-argument constructor, which Gson does not
     * need for reading it.
     */
    public static class ThursdayList {
        @SerializedName("Subject")
        String subject;
        @SerializedName("Start Time")
        String startTime;
        @SerializedName("End Time")
        String endTime;
        @SerializedName("period")
        String period;
        @SerializedName("Teacher")
        String teacherName;
        @SerializedName("Image")
        String teacherImage;
        @SerializedName("Shift")
        String shift;
        @SerializedName("Period Type")
        String periodType;
        @SerializedName("Gender")
        String gender;

        /**
         * Gender is the seventh argument, shift the eighth and period type the ninth.
         */
        public ThursdayList( String subject, String startTime, String endTime, String period, String teacherName,String teacherImage,String gender,String shift,String periodType) {

            this.subject = subject;
            this.startTime = startTime;
            this.endTime = endTime;
            this.period = period;
            this.teacherName = teacherName;
            this.teacherImage = teacherImage;
            this.shift = shift;
            this.periodType=periodType;
            this.gender=gender;

        }

        public String getPeriodType() {
            return periodType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getGender() {
            return gender;
        }

        public String getShift() {
            return shift;
        }

        public String getSubject() {
            return subject;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getPeriod() {
            return period;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * Friday entries, held in TimetableDetails under the field fFridayLists.
     */
    public static class FridayList {
        @SerializedName("Subject")
        String subject;
        @SerializedName("Start Time")
        String startTime;
        @SerializedName("End Time")
        String endTime;
        @SerializedName("period")
        String period;
        @SerializedName("Teacher")
        String teacherName;
        @SerializedName("Image")
        String teacherImage;
        @SerializedName("Shift")
        String shift;
        @SerializedName("Period Type")
        String periodType;
        @SerializedName("Gender")
        String gender;

        /**
         * Same argument order as the other day constructors; values are kept as references to the
         * strings passed in.
         */
        public FridayList( String subject, String startTime, String endTime, String period, String teacherName,String teacherImage,String gender,String shift,String periodType) {
            this.subject = subject;
            this.startTime = startTime;
            this.endTime = endTime;
            this.period = period;
            this.teacherName = teacherName;
            this.teacherImage = teacherImage;
            this.shift = shift;
            this.periodType=periodType;
            this.gender=gender;

        }

        public String getPeriodType() {
            return periodType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getGender() {
            return gender;
        }

        public String getShift() {
            return shift;
        }

        public String getSubject() {
            return subject;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getPeriod() {
            return period;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * Saturday entries, the last of the seven identical day types.
     */
    public static class SaturdayList {
        @SerializedName("Subject")
        String subject;
        @SerializedName("Start Time")
        String startTime;
        @SerializedName("End Time")
        String endTime;
        @SerializedName("period")
        String period;
        @SerializedName("Teacher")
        String teacherName;
        @SerializedName("Image")
        String teacherImage;
        @SerializedName("Shift")
        String shift;
        @SerializedName("Period Type")
        String periodType;
        @SerializedName("Gender")
        String gender;

        /**
         * With gender seventh, shift eighth and period type ninth, new SaturdayList(s, a, b, p, t,
         * i, g, h, k) sets gender g, shift h and period type k.
         */
        public SaturdayList( String subject, String startTime, String endTime, String period, String teacherName,String teacherImage,String gender,String shift,String periodType) {
            this.subject = subject;
            this.startTime = startTime;
            this.endTime = endTime;
            this.period = period;
            this.teacherName = teacherName;
            this.teacherImage = teacherImage;
            this.shift = shift;
            this.periodType=periodType;
            this.gender=gender;
        }

        public String getPeriodType() {
            return periodType;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getGender() {
            return gender;
        }

        public String getShift() {
            return shift;
        }

        public String getSubject() {
            return subject;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getPeriod() {
            return period;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * False when the response sends false or omits the result key.
     */
    public boolean isResult() {
        return result;
    }

    /**
     * Returns null when the response has no message key.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object; null if weekend_days was absent.
     */
    public List<WeekendList> getWeekendLists() {
        return weekendLists;
    }

    /**
     * Returns the same list instance Gson built, or null when timetable_details was missing.
     */
    public List<TimetableDetails> getTimetableDetails() {
        return timetableDetails;
    }
}
