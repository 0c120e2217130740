/*
 * Creates and upgrades the StudentRegister SQLite database used by DataInsert, and publishes as
 * static strings the table and column names both classes share. onCreate builds GCMTable and
 * LoginDetails; onUpgrade drops GCMTable and reruns onCreate.
 */
package com.veltavex.parent.Storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Owns the schema; version 3 of StudentRegister holds GCMTable and LoginDetails.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "StudentRegister";
    private static final int DB_VER = 3;

    /**
     * As an integer primary key this column is the SQLite rowid, filled in automatically because
     * DataInsert never sets it.
     */
    public static String REG_AUTO_ID = "Reg_auto_id";
    public static String User_Id = "UserID";

    public static String GCM_Table = "GCMTable";
    public static String GCM_Pushnotification_Msg = "Msg";
    public static String Msg_Recievd_Time = "Time";
    public static String Msg_Recievd_Date="Date";
    public static String Msg_Type = "Type";
    public static String Notification_obj="Notification_Obj";

    public static String Notification_Table="NotificationTable";

    public static String REGISTER_TABLE="RegisterTable";
    public static String TRIP_DETAILS="Trip_details";
    public static String Login_Table="LOGINTable";

    public static String ROUTE_ID="Route_Id";

    public static String DIRECTIONAL_API_RESULT = "Directional_api_result";

    public DatabaseHelper(Context context) {
        // The framework runs onCreate on first open and onUpgrade when the stored version is below
        // DB_VER.
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Holds both forms of a push: the notification object, or its time, date, message and
        // type. Version 3 added those four columns; the upgrade below recreates the table.
        String CreateTable = "CREATE TABLE IF NOT EXISTS " + GCM_Table + " ("
                + REG_AUTO_ID + " integer primary key,"
                + User_Id + " Text,"
                + Msg_Recievd_Time + " Text,"
                + Msg_Recievd_Date + " Text,"
                + GCM_Pushnotification_Msg + " Text,"
                + Msg_Type + " Text,"
                + Notification_obj + " Text)";
        db.execSQL(CreateTable);
        // ON CONFLICT IGNORE turns a repeated student_id and admn_no pair into a silent no-op
        // instead of an error.
        db.execSQL("CREATE TABLE IF NOT EXISTS LoginDetails(_id integer primary key autoincrement,student_id text,admn_no text,local_name text,image text,UNIQUE(student_id,admn_no) ON CONFLICT IGNORE);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion)
    {
        Log.w("", "Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");
        // Only GCMTable is dropped; LoginDetails keeps its rows because onCreate's IF NOT EXISTS
        // skips it.
        db.execSQL("DROP TABLE IF EXISTS " + GCM_Table);
        onCreate(db);
    }
}
