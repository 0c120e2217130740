/*
 * Holds a student name, studentPC value and gender, and compares itself to a plain string by name.
 */
package com.veltavex.parent.administration.modelclasses;

public class SpinnerCustomList implements Comparable<String> {

    String studentName,studentPC,studentGender;
    public SpinnerCustomList(String studentName, String studentPC, String studentGender){
        this.studentName=studentName;
        this.studentPC=studentPC;
        this.studentGender = studentGender;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public String getStudentName() {
        return studentName;
    }
    public String getStudentPC() {
        return studentPC;
    }

    @Override
    public int compareTo(String compareTotal) {
        return compareTotal.compareToIgnoreCase(studentName);
    }
}
