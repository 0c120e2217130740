/*
 * Holds a single public string constant, API_CALL, whose value is "1".
 */
package com.veltavex.parent.constants;

public class ApiConstants {
    public static final String API_CALL = "1";
}
