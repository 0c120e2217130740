/*
 * Defines the key strings for JSON objects, ranging over user and student identifiers, paging,
 * payment fields and the JSON-RPC envelope. Each constant's value is the literal key text, so
 * editing a value changes the key that is written or read.
 */
package com.veltavex.parent.constants;

public class JsonConstants {

    public static final String ID = "id";
    public static final String Jsonrpc = "jsonrpc";
    /**
     * ParentId holds "requested_id", so code using it reads or writes that key, not one spelled
     * parent_id.
     */
    public static final String ParentId = "requested_id";
    public static final String UserId = "user_id";
    public static final String Page = "page";
    public static final String StudentId = "student_id";
    public static final String StudentName = "student_name";
    public static final String Student_Adm_no = "admission_no";
    public static final String ParentEmail = "parent_email";
    public static final String ParentMobile = "mobile";
    public static final String StudentEnquiryNo = "enquiry_no";
    public static final String Username = "username";
    public static final String Password = "password";
    public static final String EMAIL_ID="email";

    public static final String PageNo = "page_no";
    public static final String Order_Id = "order_id";
    public static final String Industry_type = "industry_type_id";
    public static final String Channel_id = "channel_id";
    public static final String Txn_amount = "txn_amount";
    public static final String NotificationCategory = "notification_category";
    public static final String ResourceId = "resource_id";
    public static final String ResourceType = "resource_type";
    public static final String CustomerId = "customer_id";



    public static final String ApiKey = "api_key";
    /**
     * With ID and Jsonrpc, Method and Params give the member names jsonrpc, method, params and id
     * that JSON-RPC defines for a request.
     */
    public static final String Method = "method";
    public static final String Params = "params";

    /**
     * Unlike the rest, these four are not final, so they are not compile-time constants and cannot
     * be switch case labels. A reassignment anywhere also changes the key for every later reader.
     */
    public static String merchant_id = "merchant_id";
    public static String merchant_key = "merchant_key";
    public static String website = "website";
    public static String call_back_url = "call_back_url";

}
