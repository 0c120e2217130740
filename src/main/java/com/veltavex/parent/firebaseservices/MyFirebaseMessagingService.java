/*
 * Receives push messages, stores their per-category badge counts and, if the user has enabled push
 * notifications, shows one system notification that opens the app. onMessageReceived parses the
 * data payload and hands the nested badge object to getNotificationCountFromBadge. That method
 * totals the counts into messageCount, persists each one and posts a PushNotificationEvent on the
 * default EventBus. sendPushNotification then calls redirectToNotificationClass to fill the shared
 * pendingIntent field before building the notification, so that call must come first. The message,
 * link and count fields carry data between these methods within one delivery.
 */
package com.veltavex.parent.firebaseservices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.activity.LoginActivity;
import com.veltavex.parent.activity.MainActivity;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    String msgDate, msgTime;
    String badge, msgType, notifyId, message,notifyLink= null;
    Context context;
    /**
     * A category count is assigned only when its key is present and is never reset here. While
     * this service instance lives, a category missing from a later badge keeps its earlier value
     * in the posted event; messageCount alone is zeroed for each message.
     */
    int messageCount, admCategoryCount = 0, academicsCategoryCount = 0,
            communicationCategoryCount = 0, attendanceCategoryCount = 0,  elearningCategoryCount = 0,
            assessmentCategoryCount = 0, busCategoryCount = 0, walletCategoryCount = 0, sportsCategoryCount = 0,
            dietHealthCategoryCount = 0, securityCategoryCount = 0;
    /**
     * Assigned by redirectToNotificationClass and read by sendPushNotification as the tap action.
     */
    PendingIntent pendingIntent = null;
    boolean isPushNotificationEnabled = false;

    public MyFirebaseMessagingService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The new token is only logged; nothing here stores or sends it.
        Log.e("NEW_TOKEN", s);

    }



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> val=remoteMessage.getData();
        // The only place context is set; the helper methods below read it, so they may run only
        // after this line.
        context = getApplicationContext();
        SharedPreference sharedPreference = new SharedPreference();
        // The preference decides only whether a notification is shown; badge counts are stored and
        // the event is posted either way.
        isPushNotificationEnabled = sharedPreference.GetBoolean("push_notification_bln", context);
        // Zeroed before parsing because getNotificationCountFromBadge adds each category count to
        // it.
        messageCount = 0;
        Log.v("push_notification", "called" + isPushNotificationEnabled);
        // Any missing key makes getString throw, which skips the rest of the parsing, including
        // the badge counts; no notification is shown for that message.
        try {
            // Every map value is a string, so badge arrives as JSON text and is parsed again
            // below.
            JSONObject json = new JSONObject(val);
            Log.e("push_notification", json.toString());
            message = json.getString("message");
            msgDate = json.getString("message_date");
            msgTime = json.getString("message_time");
            msgType = json.getString("type");
            notifyLink = json.getString("notification_android_link");
            badge = json.getString("badge");
            SharedPreference sp = new SharedPreference();
            // The raw badge text is saved before it is parsed, so it is stored even when it is not
            // valid JSON; in that case the parse throws and no notification follows.
            sp.SetString(SharedPreferenceConstant.Notification_Badge, badge, context);
            JSONObject jsbadge = new JSONObject(badge);
            // Throws JSONException if a present category value is not an integer, which ends the
            // handler through the catch below.
            getNotificationCountFromBadge(jsbadge);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (isPushNotificationEnabled) {
            sendPushNotification();
        }
    }

    /**
     * Method to show notification with default sound
     */
    private void sendPushNotification() {
        try {
            // On Android O and later a notification must name a channel, so the channel with this
            // id is created before anything is posted.
            String id = "notiifcation_channel";

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(id, "Notifications", NotificationManager.IMPORTANCE_HIGH);
                // Configure the notification channel.
                mChannel.setDescription("");
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.setShowBadge(true);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            // Must run before the builder because it assigns pendingIntent, which setContentIntent
            // reads; it receives the link and the badge total.
            redirectToNotificationClass(notifyLink, messageCount);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nChannel = mNotificationManager.getNotificationChannel(id);
                boolean canBypassDnd = nChannel.canBypassDnd();
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, id);
            // setNumber gets the badge total; for example badges {"academics":2,"tsb":1} give 3.
            mBuilder.setColor(ContextCompat.getColor(this, R.color.informationPrimaryDark))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setNumber(messageCount)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);


            Notification notification = mBuilder.build();
            // With the fixed id 1000, each new message replaces the previous notification instead
            // of adding another.
            mNotificationManager.notify(1000, notification);


        } catch (Exception e) {
            // Failures here are only logged, so badge data already stored stays in place even when
            // no notification appears.
            e.printStackTrace();
        }
    }

    /**
     * The type parameter receives the notification link; it goes into the intent extra notifyLink
     * whichever activity is chosen.
     */
    private void redirectToNotificationClass(String type, int msg_count) {
        Log.v("msg_count", msg_count + type);
        Intent intent;
        // Sets the shared static flag on every call, before the target activity is chosen.
        StringConstants.isPushNotification = true;
        SharedPreference sp = new SharedPreference();
        String customerId = sp.GetString("customerid", context);
        // A stored customer id sends the tap to MainActivity; without one it goes to
        // LoginActivity.
        if (customerId != null) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("notifyLink", type);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Only when the badge total is exactly 1 is the link also saved under notify_link in
            // preferences; with a total of 3 it travels in the intent extra alone.
            if (msg_count == 1) {
                intent.putExtra("notifyLink", type);
                SharedPreference sharedPreference = new SharedPreference();
                sharedPreference.SetString("notify_link", type, context);
            }
        } else {
            intent = new Intent(context, LoginActivity.class);
            intent.putExtra("notifyLink", type);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // The request code is the current time in milliseconds cast to int, so it differs between
        // calls and each notification gets its own PendingIntent instead of updating an earlier
        // one's extras.
        pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * Method to get the notification count from the badge JSON of the push message
     *
     * @param json_object per-category badge counts
     */
    private void getNotificationCountFromBadge(JSONObject json_object) throws JSONException {
        Log.v("getNotificationCount", "cld" + json_object.length());
        // An empty badge object stores nothing and posts no event, leaving messageCount at 0.
        if (json_object.length() > 0) {
            // Every recognised key takes the same steps: store the count under its preference
            // constant, remove the matching read marker, and add the count to the total. Keys not
            // listed here are ignored.
            if (json_object.has("administration")) {
                admCategoryCount = json_object.getInt("administration");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.Administration_Notify_Count, admCategoryCount, context);
                sp.Remove("admin_notify_read", context);
                messageCount += admCategoryCount;
            }
            if (json_object.has("academics")) {
                academicsCategoryCount = json_object.getInt("academics");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.Assignment_Notify_Count, academicsCategoryCount, context);
                sp.Remove("academic_notify_read", context);
                messageCount += academicsCategoryCount;
            }
            if (json_object.has("communication")) {
                communicationCategoryCount = json_object.getInt("communication");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.Communication_Notify_Count, communicationCategoryCount, context);
                sp.Remove("comm_notify_read", context);
                messageCount += communicationCategoryCount;
            }
            if (json_object.has("attendance")) {
                attendanceCategoryCount = json_object.getInt("attendance");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.Attendance_Notify_Count, attendanceCategoryCount, context);
                sp.Remove("attendance_read", context);
                messageCount += attendanceCategoryCount;
            }
            if (json_object.has("notification_settings_elearning")) {
                elearningCategoryCount = json_object.getInt("notification_settings_elearning");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.ELearning_Notify_Count, elearningCategoryCount, context);
                sp.Remove("elearning_read", context);
                messageCount += elearningCategoryCount;
            }
            if (json_object.has("assessment")) {
            assessmentCategoryCount = json_object.getInt("assessment");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.Assessment_Notify_Count, assessmentCategoryCount, context);
                sp.Remove("assessment_read", context);
                messageCount += assessmentCategoryCount;
        }
            // The key tsb feeds the bus count; further down, smart_card feeds the wallet count.
            if (json_object.has("tsb")) {
                busCategoryCount = json_object.getInt("tsb");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.BUS_Notify_Count, busCategoryCount, context);
                sp.Remove("bus_read", context);
                Log.v("getNotificationCount", "BUS" + busCategoryCount);
                messageCount += busCategoryCount;
            }
            if (json_object.has("security_surveillance")) {
                securityCategoryCount = json_object.getInt("security_surveillance");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.Security_Notify_Count, securityCategoryCount, context);
                sp.Remove("security_rd", context);
                messageCount += securityCategoryCount;
            }
            if (json_object.has("diet_health")) {
                dietHealthCategoryCount = json_object.getInt("diet_health");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.Diet_Health_Notify_Count, dietHealthCategoryCount, context);
                sp.Remove("diet_rd", context);
                messageCount += dietHealthCategoryCount;
            }
            if (json_object.has("sports")) {
                sportsCategoryCount = json_object.getInt("sports");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.sports_Notify_Count, sportsCategoryCount, context);
                sp.Remove("sports_rd", context);
                messageCount += sportsCategoryCount;
            }
            if (json_object.has("smart_card")) {
                walletCategoryCount = json_object.getInt("smart_card");
                SharedPreference sp = new SharedPreference();
                sp.SetInt(SharedPreferenceConstant.Wallet_Notify_Count, walletCategoryCount, context);
                sp.Remove("wallet_rd", context);
                messageCount += walletCategoryCount;
            }
            // The arguments must follow the constructor's positional order, which the compiler
            // cannot check because all are int.
            PushNotificationEvent notificationEvent = new PushNotificationEvent(admCategoryCount, academicsCategoryCount,
                    communicationCategoryCount, attendanceCategoryCount, elearningCategoryCount,
                    assessmentCategoryCount, busCategoryCount, walletCategoryCount, sportsCategoryCount,
                    dietHealthCategoryCount, securityCategoryCount);

            // Posted from the messaging service's worker thread; each subscriber receives it on
            // the thread its own subscription asks for.
            EventBus.getDefault().post(notificationEvent);
        }
    }
}
