package com.veltavex.parent.communication.modelclass;

/**
 * One teacher the parent can talk to, as the teacher list returns it.
 */
public class TeacherList {

    /**
     * All values are Strings as the server sends them. None is parsed or checked here, so ids,
     * phone numbers and gender keep the server's format.
     */
    String teacherId, teacherName, teacherLastName, teacherDesignation, profileImage, teacherEmail,
            teacherMobile, teacherGender;

    /**
     * The eight parameters are all Strings, so passing two in the wrong order still compiles and
     * silently swaps fields.
     */
    public TeacherList(String teacherId, String teacherName, String teacherLastName, String teacherDesignation,
                       String profileImage, String teacherEmail, String teacherMobile, String teacherGender) {
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.teacherLastName = teacherLastName;
        this.teacherDesignation = teacherDesignation;
        this.profileImage = profileImage;
        this.teacherEmail = teacherEmail;
        this.teacherMobile = teacherMobile;
        this.teacherGender = teacherGender;
    }

    /**
     * The first name; the list filter matches on it.
     */
    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherLastName() {
        return teacherLastName;
    }

    public String getTeacherDesignation() {
        return teacherDesignation;
    }

    /**
     * Path of the picture on the server, empty when the teacher has none.
     */
    public String getProfileImage() {
        return profileImage;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherEmail() {
        return teacherEmail;
    }

    public String getTeacherMobile() {
        return teacherMobile;
    }

    public String getTeacherGender() {
        return teacherGender;
    }
}
