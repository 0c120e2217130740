/*
 * Holds one authorised guardian for a child: identity, contact details, date of birth, gender,
 * image and relation, all as text. Most values are fixed at construction and read through get_
 * methods.
 */
package com.veltavex.parent.Models;

public class Modelclass_AuthPersons {

    /**
     * All values are strings, including the date of birth, so no date parsing or format check
     * happens here.
     */
    String gaurdian_id,gaurdian_parent_id,gaurdian_first_name,gaurdian_last_name,gaurdian_mobile,gaurdian_email,gaurdian_dob,gaurdian_gender,gaurdian_image,
            relation_with_kid;

    /**
     * The constructor starts with gaurdian_id, which the list answer gives each guardian, and ends
     * with relation_with_kid; gaurdian_parent_id is not given.
     */
    public Modelclass_AuthPersons(String gaurdian_id, String gaurdian_first_name, String gaurdian_last_name, String gaurdian_mobile, String gaurdian_email, String gaurdian_dob, String gaurdian_gender, String gaurdian_image, String relation_with_kid) {
        this.gaurdian_id = gaurdian_id;
        this.gaurdian_first_name = gaurdian_first_name;
        this.gaurdian_last_name = gaurdian_last_name;
        this.gaurdian_mobile = gaurdian_mobile;
        this.gaurdian_email = gaurdian_email;
        this.gaurdian_dob = gaurdian_dob;
        this.gaurdian_gender = gaurdian_gender;
        this.gaurdian_image = gaurdian_image;
        this.relation_with_kid = relation_with_kid;
    }

    /**
     * Returns gaurdian_id, as the constructor was given it.
     */
    public String get_gaurdian_id() {
        return gaurdian_id;
    }
    public String get_gaurdian_parent_id() {
        return gaurdian_parent_id;
    }

    public String get_gaurdian_first_name() {
        return gaurdian_first_name;
    }


    public String get_gaurdian_last_name() {
        return gaurdian_last_name;
    }

    public String get_gaurdian_mobile() {
        return gaurdian_mobile;
    }


    public String get_gaurdian_email() {
        return gaurdian_email;
    }

    /**
     * The date of birth is returned as the stored text, with no date parsing.
     */
    public String get_gaurdian_dob() {      return gaurdian_dob;    }

    public String get_gaurdian_gender() {
        return gaurdian_gender;
    }

    public String get_gaurdian_image() {
        return gaurdian_image;
    }

    /**
     * relation_with_kid is the only value with a setter, so it is the only one that can change
     * after construction.
     */
    public String getRelation_with_kid() {
        return relation_with_kid;
    }

    public void setRelation_with_kid(String relation_with_kid) {
        this.relation_with_kid = relation_with_kid;
    }
}
