/*
 * Mutable holder of string request fields; the route requests shown cast their request object to
 * it but read none of its fields.
 */
package com.veltavex.parent.Utils;

public class RequestObject {
    public String user_id;
    public String admissionNumber;
    public String custId;

    public String customer_id;
    public String api_key;
    public String studentid;
    public String image;
    public String studentName;
    public String studentdate;

}
