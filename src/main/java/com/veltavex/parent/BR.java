/*
 * Integer ids of the data-binding variables used across the app's layouts. Code passes them to a
 * binding's setVariable or notifyPropertyChanged to say which variable or property is meant. The
 * numbers only need to be distinct; their alphabetical listing says nothing about their values.
 */
package com.veltavex.parent;

public class BR {
    /**
     * _all, 0, stands for every property at once when passed to notifyPropertyChanged.
     */
    public static final int _all = 0;
    public static final int answerlist = 26;
    public static final int assessmentlist = 7;
    public static final int assessmentresultlist = 32;
    public static final int assessmenttestlist = 35;
    public static final int assignmentdetailslist = 18;
    public static final int assignmentlist = 20;
    public static final int correctanswerlist = 29;
    public static final int curriculumdetails = 22;
    public static final int curriculumsubjectlist = 14;
    public static final int curriculumsyllabuslist = 23;
    public static final int date = 1;
    public static final int documentlist = 4;
    public static final int edunewsmainlist = 31;
    public static final int feependingchildlist = 15;
    public static final int feesinvoicedetails = 34;
    public static final int feespendingchildlist = 9;
    /**
     * gridlist is the row variable that AttendanceCustomGridAdapter fills through setGridlist.
     */
    public static final int gridlist = 24;
    public static final int imageUrl = 17;
    public static final int likecount = 28;
    public static final int newsContent = 3;
    public static final int newsTitle = 16;
    public static final int optionslist = 5;
    public static final int parent_register = 19;
    public static final int questions_identifier = 33;
    public static final int questions_instructions = 13;
    public static final int questions_question = 8;
    public static final int ranklist = 6;
    public static final int resultlist = 10;
    public static final int scorelist = 2;
    public static final int subjectName = 21;
    public static final int subtopiclist = 27;
    public static final int tcDueDetailsList = 30;
    public static final int timetableclasslist = 12;
    public static final int timetablelist = 25;
    public static final int topiclist = 36;
    public static final int video_cn = 11;
}
