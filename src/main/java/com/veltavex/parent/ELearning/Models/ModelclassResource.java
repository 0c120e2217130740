/*
 * Holds one e-learning resource as plain strings, with a getter and setter for each field and no
 * checks or conversion.
 */
package com.veltavex.parent.ELearning.Models;

public class ModelclassResource {
    /**
     * type and resources_type are separate fields; Resource_Adapter shows and matches on type, not
     * on resources_type.
     */
    String type, published_by, resources_created_date, resources_id, resources_name, resources_type;

    /**
     * Arguments come in the order id, name, created date, resources_type, type, publisher. That
     * differs from the field declaration order, so callers must pass them by this position.
     */
    public ModelclassResource(String resources_id, String resources_name, String resources_created_date, String resources_type, String type, String published_by) {

        this.resources_id = resources_id;
        this.resources_name = resources_name;
        this.resources_created_date = resources_created_date;
        this.resources_type = resources_type;
        this.type = type;
        this.published_by = published_by;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPublished_by() {
        return published_by;
    }

    public void setPublished_by(String published_by) {
        this.published_by = published_by;
    }

    public String getResources_created_date() {
        return resources_created_date;
    }

    public void setResources_created_date(String resources_created_date) {
        this.resources_created_date = resources_created_date;
    }

    public String getResources_id() {
        return resources_id;
    }

    public void setResources_id(String resources_id) {
        this.resources_id = resources_id;
    }

    public String getResources_name() {
        return resources_name;
    }

    public void setResources_name(String resources_name) {
        this.resources_name = resources_name;
    }

    public String getResources_type() {
        return resources_type;
    }

    public void setResources_type(String resources_type) {
        this.resources_type = resources_type;
    }
}
