/*
 * Carries one timetable slot with the same shape and constructor order as DayThreeList, so the two
 * can be filled by identical calls. Every field is set once in the constructor and read through
 * getters, with time values kept as raw strings and no checks on null or format.
 */
package com.veltavex.parent.academics.modelclass;

public class DayTwoList {

    boolean isHoliday, isWeekend;
    String startTime, endTime, subject, intervalStartTime, intervalEndTime,
            teacher, shift, periodName;
    boolean isBreakTime;

    /**
     * Eleven positional arguments, with runs of strings and booleans of the same type, so the
     * compiler cannot catch a swapped pair; isHoliday precedes isWeekend here.
     */
    public DayTwoList(String subject, String startTime, String intervalStartTime, String intervalEndTime,
                      boolean isBreakTime, boolean isHoliday, boolean isWeekend, String endTime,
                      String teacher, String shift, String periodName) {
        this.startTime = startTime;
        this.subject = subject;
        this.isBreakTime = isBreakTime;
        this.intervalStartTime = intervalStartTime;
        this.intervalEndTime = intervalEndTime;
        this.isHoliday = isHoliday;
        this.isWeekend = isWeekend;
        this.endTime = endTime;
        this.teacher = teacher;
        this.shift = shift;
        this.periodName = periodName;

    }

    public String getEndTime() {
        return endTime;
    }

    public String getPeriodName() {
        return periodName;
    }

    public String getShift() {
        return shift;
    }

    public String getTeacher() {
        return teacher;
    }


    public String getSubject() {
        return subject;
    }


    public String getStartTime() {
        return startTime;
    }


    public String getIntervalEndTime() {
        return intervalEndTime;
    }


    public String getIntervalStartTime() {
        return intervalStartTime;
    }


    public boolean isBreakTime() {
        return isBreakTime;
    }


    public boolean isHoliday() {
        return isHoliday;
    }


    public boolean isWeekend() {
        return isWeekend;
    }

}
