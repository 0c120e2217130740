/*
 * Holds one timetable entry for a single day: subject, teacher, shift, period name, start and end
 * times, an interval window, and flags for break, weekend and holiday. Values are set once through
 * the constructor and read back through getters; there are no setters, though the package-private
 * fields can still be written by classes in the same package.
 */
package com.veltavex.parent.academics.modelclass;

public class DaySixList {
    boolean isWeekend, isHoliday;
    String startTime, endTime, subject, intervalStartTime, intervalEndTime,
            teacher, shift, periodName;
    boolean isBreakTime;

    /**
     * Argument order matters: the two adjacent booleans are isWeekend then isHoliday, the reverse
     * of DayTwoList and DayThreeList, so swapping the arguments silently flips the two flags.
     */
    public DaySixList(String subject, String startTime, String intervalStartTime,
                      String intervalEndTime, boolean isBreakTime, boolean isWeekend,
                      boolean isHoliday, String endTime, String teacher, String shift,
                      String periodName) {
        this.startTime = startTime;
        this.subject = subject;
        this.isBreakTime = isBreakTime;
        this.intervalStartTime = intervalStartTime;
        this.intervalEndTime = intervalEndTime;
        this.isWeekend = isWeekend;
        this.isHoliday = isHoliday;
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

    public boolean isWeekend() {
        return isWeekend;
    }

    public boolean isHoliday() {
        return isHoliday;
    }
}
