/*
 * Holds one timetable slot built in code rather than parsed: subject, start and end times,
 * teacher, shift and period name, an interval start and end, and flags for break, weekend and
 * holiday. There are no JSON annotations and no setters; the fields are package-private, so after
 * construction only code in this package can change them.
 */
package com.veltavex.parent.academics.modelclass;

public class DayFiveList {
    String subject;
    String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getPeriodName() {
        return periodName;
    }

    String periodName;

    public String getShift() {
        return shift;
    }

    String shift;
    String endTime;

    public boolean isHoliday() {
        return isHoliday;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    boolean isHoliday;
    boolean isWeekend;

    public String getTeacher() {
        return teacher;
    }

    String teacher;

     boolean isBreakTime;

    /**
     * The boolean order is isBreakTime, isWeekend, isHoliday, which differs from DayOneList and
     * DayFourList, where isHoliday comes before isWeekend; passing flags in the other order swaps
     * weekend and holiday.
     */
    public DayFiveList(String subject, String startTime, String intervalStartTime, String intervalEndTime, boolean isBreakTime, boolean isWeekend, boolean isHoliday,String endTime,String teacher,String shift,String periodName)
    {
        this.startTime = startTime;
        this.subject = subject;
        this.isBreakTime=isBreakTime;
        this.intervalStartTime=intervalStartTime;
        this.intervalEndTime=intervalEndTime;
        this.isWeekend=isWeekend;
        this.isHoliday=isHoliday;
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
    String intervalEndTime;
    public  String getIntervalEndTime()
    {
        return intervalEndTime;
    }
    String intervalStartTime;
    public  String getIntervalStartTime()
    {
        return intervalStartTime;
    }

    public boolean isBreakTime() {
        return isBreakTime;
    }
}
