/*
 * Builds every endpoint address once per instance by appending a fixed path to a single base
 * address. serverUrl makes sure that base ends with "/", so each path joins with exactly one
 * separator. Field initialisers run top to bottom, so domainURL must stay above every field that
 * uses it. The properties are read each time an instance is created, so a changed property affects
 * only objects made afterwards. The chat address is used as given, with no slash added.
 */
package com.veltavex.parent.Utils;

/**
 * Addresses of the school server's endpoints. All are built on one base address, read from the
 * system property {@code school.server.url} and by default the server on this machine. The chat
 * server's address is read the same way from {@code school.chat.url}.
 */
public class JsonParsingURL {

    public static final String SERVER_URL_PROPERTY = "school.server.url";
    /**
     * Used when the property is unset. Its trailing slash matches what serverUrl guarantees for
     * any configured value.
     */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";
    public static final String CHAT_SERVER_URL_PROPERTY = "school.chat.url";
    /**
     * Unlike the server default, this has no trailing slash, and none is added when it is read.
     */
    public static final String DEFAULT_CHAT_SERVER_URL = "http://127.0.0.1:3000";

    /**
     * All endpoint fields below read this value. It must be initialised first, because moving it
     * below them would be an illegal forward reference.
     */
    public String domainURL = serverUrl();
    /**
     * Images share the API's base address, so any image path is resolved against the same server.
     */
    public String imageURL = domainURL;
    /**
     * Read per instance straight from the property. Unlike domainURL, it is not normalised with a
     * trailing slash.
     */
    public String chatServerURL = System.getProperty(CHAT_SERVER_URL_PROPERTY, DEFAULT_CHAT_SERVER_URL);

    // sign-in and account
    public String login_url = domainURL + "api/veltavex/login";
    public String socialLoginUrl = domainURL + "api/veltavex/login/social_login";
    public String forgot_password_url = domainURL + "api/veltavex/user/forgot_password";
    public String reset_password_url = domainURL + "api/veltavex/user/reset_password";
    public String change_password_json_url = domainURL + "api/veltavex/user/change_password";
    public String access_rights_json_url = domainURL + "api/veltavex/access_rights";

    // bus
    public String route_based_json_url = domainURL + "api/veltavex/bus/route";
    /**
     * This path extends route_based_json_url's path with "/students". Both are built from the same
     * base, so they always point at the same server.
     */
    public String routeBasedStudent = domainURL + "api/veltavex/bus/route/students";
    public String track_json_url = domainURL + "api/veltavex/bus/track";
    public String trackDailyLocation = domainURL + "api/veltavex/bus/track/daily";
    public String change_loc = domainURL + "api/veltavex/bus/change_location";
    public String switch_loc = domainURL + "api/veltavex/bus/switch_location";
    public String busfareURI = domainURL + "api/veltavex/bus/fare";
    public String renew_transportation_json_url = domainURL + "api/veltavex/bus/renew";
    public String guardian_list_url = domainURL + "api/veltavex/bus/guardians";
    public String guardian_save_url = domainURL + "api/veltavex/bus/guardians/save";
    public String notification_json_url = domainURL + "api/veltavex/bus/notifications";
    /**
     * This path adds "/delete" to notification_json_url's path. The list and delete addresses
     * therefore stay together when the base changes.
     */
    public String notification_delete_json_url = domainURL + "api/veltavex/bus/notifications/delete";

    // attendance, leave, holidays, calendar
    public String attendance_details_json_url = domainURL + "api/veltavex/attendance";
    public String leave_application = domainURL + "api/veltavex/leave/apply";
    public String leave_details = domainURL + "api/veltavex/leave/list";
    public String cancel_leave = domainURL + "api/veltavex/leave/cancel";
    public String holiday_list_url = domainURL + "api/veltavex/holidays";
    public String academic_calendar_url = domainURL + "api/veltavex/academic_calendar";

    // cashless wallet
    public String wallet_balance_url = domainURL + "api/veltavex/wallet/balance";
    public String statement_url = domainURL + "api/veltavex/wallet/statement";
    public String receipt_info_url = domainURL + "api/veltavex/wallet/receipt";

    // e-learning
    public String elearning_json_url = domainURL + "api/veltavex/edirectory/subjects";
    public String elearning_resource_url = domainURL + "api/veltavex/edirectory/resources";
    public String elearning_resource_content_url = domainURL + "api/veltavex/edirectory/content";

    // academics
    public String timetable_view_Url = domainURL + "api/veltavex/timetable/view";

    // administration
    public String veltavex_fees_details_Url = domainURL + "api/veltavex/fees/details";
    public String student_registration_url = domainURL + "api/veltavex/registration/list";
    public String student_data_registration_url = domainURL + "api/veltavex/registration/data";
    public String student_new_registration_apply_url = domainURL + "api/veltavex/registration/apply";
    public String ID_card_details_Url = domainURL + "api/veltavex/idcard/details";
    public String New_ID_card_apply_Url = domainURL + "api/veltavex/idcard/apply";
    /**
     * This is a different path from the bus notifications above: api/veltavex/notifications has no
     * "bus" segment.
     */
    public String administration_notification_Url = domainURL + "api/veltavex/notifications";
    public String tc_apply_url = domainURL + "api/veltavex/tc/apply";
    public String tc_state_url = domainURL + "api/veltavex/tc/state";

    // assessment
    public String assessment_list_url = domainURL + "api/veltavex/assessment/list";
    public String assessment_test_list_url = domainURL + "api/veltavex/assessment/tests";
    public String assessment_questions_url = domainURL + "api/veltavex/assessment/questions";

    // communication
    public String teacher_list_url = domainURL + "api/veltavex/communication/teachers";
    public String administrator_list_url = domainURL + "api/veltavex/communication/administrators";
    public String announcement_url = domainURL + "api/veltavex/communication/announcements";

    // payments
    public String initiatePaymentUrl = domainURL + "api/veltavex/payment/initiate";
    public String save_payment_api = domainURL + "api/veltavex/payment/save";
    public String save_payment_balance = domainURL + "api/veltavex/payment/save_balance";

    /**
     * A configured value ending in "/app" becomes ".../app/", so login_url ends in
     * "/app/api/veltavex/login". A value already ending in "/" is kept as it is.
     */
    private static String serverUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Returns the same value as toString. Callers join relative image and resource paths to it.
     */
    public String getDomainurl() {
        return domainURL;
    }

    /** Image paths are joined to the object itself, so its string form is the base address. */
    @Override
    public String toString() {
        return domainURL;
    }
}
