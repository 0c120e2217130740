/*
 * Collects the key strings for values stored by name: account and session details, student and
 * parent profile data, payment state, notification read flags and counts, rights flags, and
 * registration and gateway settings. Each constant's value is the stored key itself. Editing a
 * value therefore leaves data already written under the old string unreachable through the new
 * one. Constants marked final are compile-time constants that can appear as switch case labels.
 * The others are plain static fields that any code can reassign at runtime.
 */
package com.veltavex.parent.constants;

public class SharedPreferenceConstant {

    /**
     * Not final, so a statement such as Cardview_Color_Code = "x" compiles and changes the key for
     * every later lookup.
     */
    public static String Cardview_Color_Code = "color_code";

    public static final String IS_ORIENTATION_LANDSCAPE = "landscape_orien";

    /**
     * No two constants in this class currently share a value. A new key that reused one would read
     * and overwrite the same stored entry as the existing constant.
     */
    public static final String PAGE_NO = "page_no";
    public static final String IMEI = "imei";
    public static final String API_KEY = "apikey";
    public static final String CUSTOMER_ID = "customerid";
    public static final String PREFS_NAME = "DriverPrefsFile";
    public static final String ACCOUNT_TYPE = "account_type";
    public static final String DEVICE_TYPE = "device_type";
    public static final String PARENT_ID = "parent_id";
    public static final String STUDENT_ID = "student_id";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String ACCESS_RIGHTS_JSON = "access_ryts";
    public static final String NOTIFY_LINK = "notify_link";
    public static final String ARRAY_COUNT = "array_count";
    public static final String CURRENCY_CODE = "currency_code";
    public static final String PUSH_NOTIFICATION_ON = "push_notification_bln";
    public static final String STUDENT_ADM_NO = "";
    public static final String QUESTION_ID = "question_id";
    public static final String STUDENT_NAME = "student_name";
    public static final String STUDENT_CLASS = "student_class";
    public static final String STUDENT_IMAGE_URL = "student_img_url";
    public static final String SESSION_ID = "session_id";
    public static final String GET_BODY_CALL = "body_call";
    public static final String SCHOOL_LOGO_URL = "school_logo";
    /**
     * DEFAULT_PARENT_MOBILE and PARENT_MOBILE are separate keys, so a default and a current number
     * are stored side by side, and updating one leaves the other as it was.
     */
    public static final String DEFAULT_PARENT_MOBILE = "default_mobile";
    public static final String PARENT_MOBILE = "parent_mobile";
    public static final String PARENT_NAME = "parent_name";
    public static final String STUDENT_GENDER = "student_gender";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String PASSWORD = "password";
    /**
     * The guardian name and mail keys come in the same default-and-current pairs, each pair using
     * two distinct strings.
     */
    public static final String GAURDIAN_NAME = "gaurdian_name";
    public static final String DEFAULT_GAURDIAN_NAME = "default_username";
    public static final String GAURDIAN_MAIL_ID = "mail_id";
    public static final String DEFAULT_GAURDIAN_MAIL_ID = "default_mail";
    public static final String IS_SAVED = "savedd";
    public static final String IS_ADMIN_TRUE = "isadmin_true";
    public static final String IS_RECORD_PERMISSION = "record_permission";
    public static final String IS_WRITE_PERMISSION = "write_permission";
    /**
     * Each payment field here is its own entry, so writing PAYMENT_STATUS leaves
     * PAYMENT_INVOICE_ID, PAYMENT_MESSAGE and PAYMENT_AMOUNT holding whatever was last written to
     * them.
     */
    public static final String PAYMENT_STATUS = "payment_status";
    public static final String PAYMENT_INVOICE_ID = "invoice_id_pay";
    public static final String PAYMENT_MESSAGE = "payment_msg";
    public static final String IS_PAYMENT_SUCCESS = "is_payment_success";
    public static final String PAYMENT_AMOUNT = "pay_amount";

    /**
     * A separate key from IS_PAYMENT_SUCCESS, so the two success values are stored and read
     * independently.
     */
    public static final String IS_PAYMENT_SUCCESS_FOR_REG = "reg_payment";

    public static final String TOTAL_FEE_DUES = "fee_dues";
    public static final String TC_PAID_BLN = "tc_paid";

    public static final String TXN_ENCRYPTED_DATA = "txn_encrypt_data";
    public static final String IS_DISABLE_SPINNER = "spinner_disable";
    public static final String TIMETABLE_DAY = "timetable_day";

    /**
     * Notification_Badge is not final and Badge_Count_Set is, so only Badge_Count_Set can be used
     * as a case label in a switch over key strings.
     */
    public static String Notification_Badge = "notify_badgee";
    public static final String Badge_Count_Set = "badge_count";

   public static String CurrencyDecimalPointForPayfort = "crncy_decimal_pt";

    public static String Is_Fees_Module_Show = "fees_module";
    public static String is_Rights_Manage_Profile = "manage_profile";
    public static String is_Rights_Manage_Kids = "manage_kids";

    public static final String TRANSACTION_ID = "txn_id";
    public static final String TRANSACTION_PERCENTAGE = "trans_percent";
    public static final String TRANSACTION_CHARGE = "txn_chrge";
    public static final String SPINNER_ITEM_POS = "spinner_item_pos";
    public static final String IS_MULTIPLE_PAYMENT = "multiple_payment";
    public static final String IS_PARTIAL_PAYMENT_ALLOWED = "partial_payment";
    //admin notification rights
    public static final String ADMINISTRATION_NOTIFY_READ = "admin_notify_read";
    /**
     * Read keys such as this one are final, while the matching count keys below are not. A read
     * key and a count key never share a string, so the two values are kept apart.
     */
    public static final String ATTENDANCE_NOTIFY_READ = "attendance_read";
    public static final String SECURITY_NOTIFY_READ = "security_rd";
    public static final String WALLET_NOTIFY_READ = "wallet_rd";

    public static  String Administration_Notify_Count = "admin_notify_count";
    public static  String Attendance_Notify_Count = "attendance_count";
    public static  String Security_Notify_Count = "security_ct";
    public static  String Wallet_Notify_Count = "wallet_count";
    public static  String BUS_Notify_Count = "bus_count";

    //academics notification rights
    public static final String ACADEMICS_NOTIFY_READ = "academic_notify_read";
    public static final String ASSESSMENT_NOTIFY_READ = "assessment_read";
    /**
     * ASSIGNMENT_PAGE_NO is a separate key from PAGE_NO, so the two page numbers are stored
     * independently.
     */
    public static final String ASSIGNMENT_PAGE_NO  = "pg_no_assignemtn";
    public static final String ELEARNING_NOTIFY_READ = "elearning_read";


    /**
     * Only assessment and elearning have a read key above. Assignment_Notify_Count has no matching
     * read key in this class.
     */
    public static  String Assessment_Notify_Count = "assessment_count";
    public static  String Assignment_Notify_Count = "assignment_count";
    public static  String  ELearning_Notify_Count = "elearning_count";

    public static String Is_ASSIGNMENT_SUBMITTED = "assign_submitted";

    // assignment popup title and content texts
    public static String Submission_Status = "submission_status";

    // administration texts

    public static final String EDT_VALUE = "edt_value";
    /**
     * BUS_NOTIFY_READ pairs with BUS_Notify_Count, which is declared with the other counts further
     * up.
     */
    public static final String BUS_NOTIFY_READ = "bus_read";
    public static final String STUDENT_REGISTER_SETTING  = "student_reg_stting";
    public static final String STUDENT_DETAILS  = "student_details";
    /**
     * MP_ITEM_CURRENT_POSITION and CURRENT_ITEM_POSITION have similar names but different values,
     * so they name two separate entries.
     */
    public static final String MP_ITEM_CURRENT_POSITION = "crnt_position";
    public static final String CURRENT_ITEM_POSITION = "crnt_item_pos";
    public static final String IS_MEDIA_PLAYER_PAUSED = "paused_mp";
    public static String QuestionType = "ques_type";
    public static String Text_Entry_Count = "text_entry_count";
    /**
     * COMMUNICATION_NOTIFY_READ and Communication_Notify_Count are declared together here rather
     * than with the other read and count keys.
     */
    public static final String COMMUNICATION_NOTIFY_READ = "comm_notify_read";
    public static String Communication_Notify_Count = "communicatn_count";
    // diet, sports, health read
    public static final String DIET_HEALTH_NOTIFY_READ = "diet_rd";
    public static final String SPORTS_NOTIFY_READ = "sports_rd";

    public static  String Diet_Health_Notify_Count = "diet_cnt";
    public static  String sports_Notify_Count = "sports_cnt";

    // all webview height
    public static String Webview_Height = "wv_height";
    public static String DayCount = "day_count";
    //registration settings texts

    public static final String Reg_Enquiry_Data = "enquiry_data";
    /**
     * Holds enquiry_no, the same text as JsonConstants.StudentEnquiryNo, so a value stored under
     * this key and a JSON field read with that constant share one name.
     */
    public static final String STUDENT_ENQUIRY_NO = "enquiry_no";
    public static String Is_Reg_Data_Available = "reg_data";

    /**
     * Every Is_rights key from here through Is_rights_registration is non-final, and none shares a
     * value with another. Reason_to_apply_TC and the two TC keys that follow sit among them but
     * are not Is_rights names.
     */
    public static String Is_rights_transfer_certificate = "view_tc";
    public static String Reason_to_apply_TC = "reason_for_tc";
    public static final String TC_STATE_DETAILS = "tc_state";
    public static final String TC_STATUS_BLN = "tc_status_bln";

    public static String Is_rights_student_idcard = "view_idcard";
    public static String Is_rights_student_results = "view_results";
    public static String Is_rights_renewal_status_collection = "view_renewal_collection";
    /**
     * Is_rights_pick_up_point_switch and Is_rights_pickup_point_switch differ only in underscores
     * but hold pk_pt_switch and view_pickuppt_switch, so they refer to different entries.
     */
    public static String Is_rights_pick_up_point_switch = "pk_pt_switch";
    public static String Is_rights_pickup_point_move = "pk_pt_move";
    public static String Is_rights_academic_calendar = "view_academic_calendar";
    public static String Is_rights_documents = "view_documents";
    public static String Is_rights_curriculum = "view_curriculum";

    public static String Is_rights_view_attendance = "rights_attendance";
    public static String Is_rights_view_leave = "view_leave";
    public static String Is_rights_pickup_point_switch = "view_pickuppt_switch";
    public static String Is_Rights_View_Holiday = "view_holiday";
    public static String Is_Rights_View_Route = "view_route";
    public static String Is_rights_quiz = "view_quiz";
    public static String Is_rights_assignment = "rights_assignment";
    public static String Is_rights_rate_us = "view_rate_us";
    public static String Is_rights_timetable = "view_timetable";
    public static String Is_rights_view_annoucement = "view_announcement";
    public static String Is_Rights_View_Track = "view_track";
    public static String Is_rights_video_conference = "video_conference";
    public static String Is_rights_view_busfare = "view_busfare";
    public static  String Is_rights_registration = "view_registration";

    public static String NetworkOnlineSuccessUrl = "ntwrk_online_success_url";
    public static String NetworkOnlineFailureUrl = "ntwrk_online_failure_url";
    public static String NetworkOnlineResponseParams = "nwonlineresp_parmas";

    //settings texts

    public static  final String PaymentGatewayType= "payment_gateway_type";
    /**
     * paymentGatewayMerchantId is not final while PaymentGatewayType beside it is, so only
     * PaymentGatewayType can be a switch case label.
     */
    public static  String paymentGatewayMerchantId= "paymentGatewayMerchantId";
    public static  final String SettingsPaymentGateway= "settings_payment";

    public static String PaymentCCAvenueAccessCode = "ccavenuecode";
    /**
     * Holds merchant_key, the same text as JsonConstants.merchant_key, so a stored merchant key
     * and the JSON field share one name.
     */
    public static final String PaymentGatewayMerchantKey = "merchant_key";
    public static String PaymentPayfortAccessCode= "payfort_access_code";
    public static final String PaymentGatewayMerchantSalt= "merchant_salt";
    public static final String PaymentGatewayTokenizationKey= "payment_token_key";

    public static String isInitiateSuccessBln = "isinitatesuccess";
    public static String RazorPay_Key_Id = "razor_pay_key_id";

    public static String PayfortShaRequestPhrase = "payfort_sha_phrase";
    public static String PayfortShaType = "payfort_sha_type";
    public static String PaymentRedirectUrl = "redirect_url";
    public static String PayUBiz_Key = "payubiz_key";

}
