/*
 * Gson fills this class from a JSON object whose result flag and schools array map to the
 * annotated fields, and the nested class maps each school entry's id and name.
 */
package com.veltavex.parent.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolList {
    @SerializedName("result")
    boolean result;
    @SerializedName("schools")
    List<RegisterSchoolsList> registerSchoolsList;

    /**
     * Declared as an inner class, not a static nested one, so each instance is tied to an
     * enclosing SchoolList.
     */
    public class RegisterSchoolsList {
        @SerializedName("customer_id")
        String customer_id;
        @SerializedName("customer_name")
        String customer_name;

        public String getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }
    }

    /**
     * Returns null if the JSON had no schools key, because Gson leaves fields it does not find
     * unset.
     */
    public List<RegisterSchoolsList> getRegisterSchoolsList() {
        return registerSchoolsList;
    }

    public boolean getResult() {
        return result;
    }


}
