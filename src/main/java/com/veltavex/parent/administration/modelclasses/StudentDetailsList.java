/*
 * Holds one student's id, admission number, name, picture, gender, class and division as strings,
 * and compares itself to a plain string by name, ignoring case.
 */
package com.veltavex.parent.administration.modelclasses;

public class StudentDetailsList implements Comparable<String>{

    String studentId,studentAdmNo,studentName,studentPic,studentGender,studentClass,studentDivision;

    /**
     * The admission number comes second, after the id, and class and division come last. All seven
     * are strings, so the compiler will not catch swapped arguments.
     */
    public StudentDetailsList(String studentId, String studentAdmNo, String studentName,
                              String studentPic, String studentGender,
                              String studentClass, String studentDivision){
        this.studentAdmNo=studentAdmNo;
        this.studentId=studentId;
        this.studentName=studentName;
        this.studentPic=studentPic;
        this.studentGender=studentGender;
        this.studentClass=studentClass;
        this.studentDivision=studentDivision;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public String getStudentDivision() {
        return studentDivision;
    }

    public String getStudentAdmNo() {
        return studentAdmNo;
    }
    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentPic() {
        return studentPic;
    }
    public String getStudentGender() {
        return studentGender;
    }

    @Override
    public int compareTo(String compareTotal) {
        return compareTotal.compareToIgnoreCase(studentName);
    }
}
