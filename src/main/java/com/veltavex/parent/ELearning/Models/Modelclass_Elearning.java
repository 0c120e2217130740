package com.veltavex.parent.ELearning.Models;

/**
 * One e-learning subject tile: id, name and the icon path relative to the server's domain.
 */
public class Modelclass_Elearning {
    String subject_id, subject_name, subject_icon;

    /**
     * The order is id, name, icon; all three are strings, so a swapped argument still compiles.
     */
    public Modelclass_Elearning(String subject_id, String subject_name, String subject_icon) {
        this.subject_id = subject_id;
        this.subject_name = subject_name;
        this.subject_icon = subject_icon;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getSubject_icon() {
        return subject_icon;
    }
}
