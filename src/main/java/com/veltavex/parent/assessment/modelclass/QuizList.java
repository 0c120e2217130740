/*
 * Holds one quiz's title, assigner, due date and duration as strings, set once in the constructor
 * and read back through getters.
 */
package com.veltavex.parent.assessment.modelclass;

public class QuizList {
    /**
     * These fields are package-private, so classes in this package can change them directly.
     */
    String testTitle,assignedBy,dueDate,duration;

    public QuizList(String testTitle, String assignedBy, String dueDate, String duration) {
        this.testTitle = testTitle;
        this.assignedBy = assignedBy;
        this.dueDate = dueDate;
        this.duration = duration;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public String getAssignedBy() {
        return assignedBy;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getDuration() {
        return duration;
    }
}
