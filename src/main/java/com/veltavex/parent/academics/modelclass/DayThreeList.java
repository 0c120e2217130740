/*
 * Holds one timetable entry with the same fields as DaySixList: subject, teacher, shift, period
 * name, start, end and interval times, and break, holiday and weekend flags. The constructor fills
 * every field and the getters expose them read-only; times are plain strings, stored without
 * parsing or validation.
 */
package com.veltavex.parent.academics.modelclass;

public class DayThreeList {
    boolean isHoliday, isWeekend;
    String startTime, endTime, subject, intervalStartTime, intervalEndTime,
            teacher, shift, periodName;
    boolean isBreakTime;

    /**
     * Here the flags arrive as isHoliday then isWeekend, opposite to DaySixList, and the end time
     * comes after the flags rather than beside the start time, so positional calls must follow
     * this exact order.
     */
    public DayThreeList(String subject, String startTime, String intervalStartTime,
                        String intervalEndTime, boolean isBreakTime, boolean isHoliday,
                        boolean isWeekend, String endTime, String teacher,
                        String shift, String periodName) {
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

    public String getTeacher() {
        return teacher;
    }

    public String getShift() {
        return shift;
    }

    public String getPeriodName() {
        return periodName;
    }

    public String getEndTime() {
        return endTime;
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
