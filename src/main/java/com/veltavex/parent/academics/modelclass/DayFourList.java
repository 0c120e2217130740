/*
 * Holds one timetable slot built in code: subject, start and end time, interval start and end,
 * teacher, shift, period name, and break, holiday and weekend flags. No JSON keys are declared,
 * and with no setters and package-private fields, values change after construction only from code
 * in this package.
 */
package com.veltavex.parent.academics.modelclass;

public class DayFourList {
    String subject;
    String startTime;
    boolean isBreakTime;
    String intervalStartTime;
    String intervalEndTime;

    public String getEndTime() {
        return endTime;
    }

    boolean isHoliday;
    boolean isWeekend;
    String endTime;
    String teacher;
    String shift;
    String periodName;

    public String getPeriodName() {
        return periodName;
    }

    public String getShift() {
        return shift;
    }

    public String getTeacher() {
        return teacher;
    }


    /**
     * Booleans come in the order isBreakTime, isHoliday, isWeekend, matching DayOneList but not
     * DayFiveList or DaySevenList; for example flags passed as true, false, true mark a break slot
     * on a weekend that is not a holiday.
     */
    public DayFourList(String subject, String startTime, String intervalStartTime, String intervalEndTime, boolean isBreakTime, boolean isHoliday, boolean isWeekend,String endTime,String teacher,String shift,String periodName)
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
