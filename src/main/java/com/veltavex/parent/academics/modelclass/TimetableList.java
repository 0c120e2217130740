package com.veltavex.parent.academics.modelclass;

/**
 * An entry of the weekly timetable kept by TimeTableFragment. The fragment builds its grid from the
 * day lists (DayOneList to DaySevenList) and only keeps and counts these entries.
 */
public class TimetableList {
}
