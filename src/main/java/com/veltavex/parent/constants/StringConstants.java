/*
 * Mixes constant key strings with process-wide mutable state: lists that start empty, flags that
 * start false, and object references that start null or unset. All of it is static, so every class
 * that touches these fields sees and changes the same values. They return to these initial values
 * only when the class is loaded again in a new process. Each list is created once at class load.
 * Clearing one empties it for every holder, while assigning a new list leaves earlier references
 * pointing at the old one.
 */
package com.veltavex.parent.constants;

import android.content.BroadcastReceiver;
import android.widget.Button;

import com.veltavex.parent.academics.modelclass.UploadedImageFilesList;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.administration.modelclasses.UploadedDocumentsList;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StringConstants {
    /**
     * Only the final strings here are compile-time constants. questionType, TC_Reason and the two
     * notification strings below are plain static Strings that can be reassigned.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "notiifcation_channel";

    public static final String STUDENT_ID = "student_id";
    public static final String STUDENT_NAME = "student_name";
    public static final String STUDENT_ADMISSION_NO = "student_adm_no";
    public static final String STUDENT_PIC = "student_pc";

    public static final String TC_APPLIED_STATUS = "tc_applied_status";
    /**
     * Entries added to these lists stay until some code removes them, and adding the same string
     * twice leaves it in the list twice.
     */
    public static ArrayList<String> tcAppliedStudentStatusList = new ArrayList<>();
    public static ArrayList<String> notificationBadgeCountList = new ArrayList<>();
    public static ArrayList<String> tcPaidStudentList = new ArrayList<>();
    public static boolean IS_ATTENDANCE_DATA_LOADED = false;
    public static boolean isScoreListed = false;
    public static boolean isSpinnerHeightSet = false;
    public static boolean isInitialLoading = false;
    public static boolean isRouteFragmentLoaded = false;

    public static boolean isElearnContentLoaded = false;
    public static boolean isSettingsLoaded = false;
    //push notification link
    public static String notificationLink = "notify_link";
    /**
     * notificationLink holds notify_link, the same text as SharedPreferenceConstant.NOTIFY_LINK.
     */
    public static String notifyBadgeCount = "notify_count";
    public static boolean isPushNotification  = false;
    /**
     * Null until some code assigns a Button, so reading it before that gives null.
     */
    public static Button saveBtn;

    // add button disable back press
    public static boolean isBackPressDisabled = false;
    // registration details

    public static boolean isNewRegistration = false;
    public static boolean regDataApiCalled = false;

    public static List<UploadedImageFilesList> tempList = new ArrayList<>();
    public static List<UploadedDocumentsList> uploadedDocumentsTempLists = new ArrayList<>();
    public static ArrayList<String> textEntryInputList = new ArrayList<>();
    public static ArrayList<String> optionSelectedList = new ArrayList<>();

    /**
     * The four invoice-id lists are separate, so an id added to one does not appear in the others.
     */
    public static ArrayList<String> busFareInvoiceIds = new ArrayList<>();
    public static ArrayList<String> feeInvoiceIds = new ArrayList<>();
    public static ArrayList<String> renewTransportInvoiceIds = new ArrayList<>();
    public static ArrayList<String> renewInvoiceIds = new ArrayList<>();

    public static ArrayList<String> optionMultiSelectionList = new ArrayList<>();

    public static List<SpinnerCustomList> spinnerItemList = new ArrayList<>();

    // student details
    public static List<StudentDetailsList> studentDetailsLists = new ArrayList<>();
    public static List<Integer> questionIdList = new ArrayList<>();
    /**
     * Null until assigned. Code calling methods on it, or on timer, timerTask and the Google
     * sign-in fields below, meets null until they are set.
     */
    public static BroadcastReceiver broadcastReceiver;
    //conference disconnected bln variable
    public static boolean CONFERENCE_DISCONNECTED = false;

    public static boolean payNowClickedBln = false;
    public static boolean paymentSuccessBln = false;
    public static boolean cancelClickedBln = false;
    public static String questionType = "q_type";
    public static GoogleSignInClient googleSignInClient = null;
    public static GoogleSignInAccount googleSignInAccount = null;
    public static String TC_Reason = "tc_reason";
    public static List<Integer> selectedItemPositionList = new ArrayList<>();
    public static final String DB_NAME = "app_database";
    /**
     * timer and timerTask start null and are independent fields, so setting one does not set the
     * other.
     */
    public static Timer timer = null;
    public static boolean isAuthorisedPersonCalled = false;
    public static TimerTask timerTask = null;
    public static boolean isCallJoined = false;
    public static boolean isItemClicked = false;
}
