/*
 * Holds one timetable slot built in code: subject, start and end times, interval start and end,
 * teacher, shift and period name, plus break, holiday and weekend flags. Nothing here is mapped
 * from JSON, and with no setters and package-private fields, only code in this package can change
 * a value after construction.
 */
package com.veltavex.parent.academics.modelclass;

public class DayOneList {
    String subject;
    String startTime;
    boolean isBreakTime;
    String intervalStartTime;
    String intervalEndTime;
    boolean isHoliday;
    boolean isWeekend;
    String endTime;
    String teacher;
    String shift;
    String periodName;

    /**
     * Argument order is subject, startTime, interval start, interval end, then isBreakTime,
     * isHoliday, isWeekend, then endTime, teacher, shift, periodName; endTime follows the flags
     * rather than startTime.
     */
    public DayOneList(String subject, String startTime, String intervalStartTime, String intervalEndTime, boolean isBreakTime, boolean isHoliday, boolean isWeekend,String endTime,String teacher,String shift,String periodName)
    {
        this.startTime = startTime;
        this.subject = subject;
        this.isBreakTime=isBreakTime;
        this.intervalStartTime=intervalStartTime;
        this.intervalEndTime=intervalEndTime;
        this.isHoliday=isHoliday;
        this.isWeekend=isWeekend;
        this.endTime=endTime;
        this.teacher=teacher;
        this.shift=shift;
        this.periodName=periodName;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getShift() {
        return shift;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPeriodName() {
        return periodName;
    }

    public String getSubject() {
        return subject;
    }

    public String getStartTime() {
        return startTime;
    }
    public  String getIntervalEndTime()
    {
        return intervalEndTime;
    }
    public  String getIntervalStartTime()
    {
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
