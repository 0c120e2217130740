/*
 * Wraps a single JSONArray, kept as the reference passed in and returned unchanged.
 */
package com.veltavex.parent.administration.modelclasses;

import org.json.JSONArray;

public class IDCardDetailsList {

    JSONArray jsonArray1;

    public IDCardDetailsList(JSONArray jsonArray1){
        this.jsonArray1=jsonArray1;
    }

    public JSONArray getJsonArray1() {
        return jsonArray1;
    }
}
