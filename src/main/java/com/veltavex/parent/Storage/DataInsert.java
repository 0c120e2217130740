/*
 * Stores and reads push messages and student login rows in the SQLite database that DatabaseHelper
 * defines. Most methods open a writable database with openDB, run one insert, delete or query on
 * the shared database field, and close it with closeDB before returning. getGcmDetails neither
 * opens nor closes, so openDB must run first and its Cursor goes back to the caller. Lookups walk
 * every matching row and keep the last value, returning an empty string when nothing matches.
 */
package com.veltavex.parent.Storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.veltavex.parent.R;

import java.util.ArrayList;
import java.util.List;

public class DataInsert {

    /**
     * Set by each openDB call and read by every query, insert and delete, so one instance shares
     * it across calls.
     */
    SQLiteDatabase database;
    DatabaseHelper dbHelper;


    public DataInsert(Context context) {
        this.dbHelper = new DatabaseHelper(context);
    }
    public void openDB()
            throws SQLiteException {
        database = dbHelper.getWritableDatabase();
    }
    public void closeDB() {
        dbHelper.close();
        database.close();
    }

    /**
     * Writes the object form of a push; time, date, message and type stay NULL in this row.
     */
    public void insertGCmDetails(String UserID, String Notification)
    {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.User_Id, UserID);
        values.put(DatabaseHelper.Notification_obj, Notification);
        openDB();
        database.insert(DatabaseHelper.GCM_Table, null, values);
        Log.e("insertedddddddddddddddd","insert"+Notification);
        closeDB();
    }
    /**
     * Fills the time, date, message and type columns of a push.
     */
    public void insertGCmDetails(String UserID, String MsgReceivedTime, String MsgReceivedDate, String Msg, String MsgType)
    {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.User_Id, UserID);
        values.put(DatabaseHelper.Msg_Recievd_Time, MsgReceivedTime);
        values.put(DatabaseHelper.Msg_Recievd_Date, MsgReceivedDate);
        values.put(DatabaseHelper.GCM_Pushnotification_Msg, Msg);
        values.put(DatabaseHelper.Msg_Type, MsgType);
        // Notification_obj stays NULL here, so getGcmDetails yields null for rows written this
        // way.
        openDB();
        database.insert(DatabaseHelper.GCM_Table, null, values);
        Log.e("insertedddddddddddddddd",UserID+"......"+ MsgReceivedTime + ".... .........." + MsgReceivedDate + " ....... " + Msg + "........" + MsgType);
        closeDB();
    }
    /**
     * Selects only the Notification_obj column of the user's rows. The database must already be
     * open, and the caller closes the Cursor and then the database.
     */
    public Cursor getGcmDetails(String user_id)
    {
        return database.query(DatabaseHelper.GCM_Table, new String[]{DatabaseHelper.Notification_obj},DatabaseHelper.User_Id+" = ?", new String[]{String.valueOf(user_id)}, null, null, null);
    }
    /**
     * Removes every GCMTable row of the user, whichever form it was written in.
     */
    public void deletepushnotifications(String userID)
    {
        openDB();
        database.delete(DatabaseHelper.GCM_Table, DatabaseHelper.User_Id + " = ?", new String[]{userID});
        closeDB();
    }
    /**
     * Runs the same delete as deletepushnotifications.
     */
    public void deletedetails(String userID)
    {
        openDB();
        database.delete(DatabaseHelper.GCM_Table, DatabaseHelper.User_Id + " = ?", new String[]{userID});
        closeDB();
    }
    /**
     * LoginDetails is UNIQUE on student_id plus admn_no with ON CONFLICT IGNORE, so repeating a
     * pair keeps the first row's name and image.
     */
    public void InsertLoginDetails(String student_ID, String admn_no, String localname, String image)
    {
        ContentValues cv = new ContentValues();
        cv.put("student_id", student_ID);
        cv.put("admn_no", admn_no);
        cv.put("local_name", localname);
        cv.put("image", image);
        openDB();
        database.insert("LoginDetails", null, cv);
        closeDB();
    }
    /**
     * One student id can own several rows when admission numbers differ; the last row read wins.
     */
    public String getLoginDetailsOfStudent(String student_id) {
        String admnNo = "";
        openDB();
        String qry = "SELECT " + "admn_no" + " FROM LoginDetails WHERE student_id=?";
        Cursor cur = database.rawQuery(qry, new String[]{String.valueOf(student_id)});
        while (cur.moveToNext()) {
            admnNo = cur.getString(cur.getColumnIndex("admn_no"));
            Log.e("ADMISSION NO",admnNo);
        }
        cur.close();
        closeDB();
        return admnNo;
    }
    public void deleteLogin() {
        openDB();
        // A null where clause deletes every login row.
        database.delete("LoginDetails", null, null);
        closeDB();
    }
     /**
      * Returns four parallel lists, in order local names, admission numbers, student ids and
      * images, where index i of each describes the same row; with no rows all four are empty.
      */
     public List<List<String>> getLoginDetails() {
            String localname;
            String admn_no;
            String sudent_id;
            String my_Image;


            List<String> studentids = new ArrayList<>();
            List<String> Adminnumbers = new ArrayList<>();
            List<String> localnames = new ArrayList<>();
            List<String> images = new ArrayList<>();
            openDB();
            Cursor cur = database.query("LoginDetails", null, null, null, null, null, null);
            while (cur.moveToNext()) {
                sudent_id = cur.getString(cur.getColumnIndex("student_id"));
                admn_no = cur.getString(cur.getColumnIndex("admn_no"));
                localname = cur.getString(cur.getColumnIndex("local_name"));
                my_Image = cur.getString(cur.getColumnIndex("image"));
                // The images list thus mixes stored image strings with a drawable resource id
                // written in decimal.
                if (my_Image.equals("")) {
                    Log.v("image_is:", "null");
                    // Fall back to the default profile drawable id
                    images.add(String.valueOf(R.drawable.ic_profile));
                } else {
                    Log.v("image_datainsert:", my_Image);
                    images.add(my_Image);
                }
                studentids.add(sudent_id);
                Adminnumbers.add(admn_no);
                localnames.add(localname);
            }
            List<List<String>> result = new ArrayList<>();
            result.add(localnames);
            result.add(Adminnumbers);
            result.add(studentids);
            result.add(images);
            Log.d("Result", studentids.toString());
            cur.close();
            closeDB();
            return result;
        }

    /**
     * Looks up by admission number, not student id; if several rows share it the last image wins.
     */
    public String getImageOfStudentbyadmissionnumber(String admssion) {
        String image = "";
        openDB();
        String qry = "SELECT " + "image" + " FROM LoginDetails WHERE admn_no=?";
        Cursor cur = database.rawQuery(qry, new String[]{String.valueOf(admssion)});
        while (cur.moveToNext()) {
            image = cur.getString(cur.getColumnIndex("image"));
            Log.e("image",image);
        }
        cur.close();
        closeDB();
        return image;
    }
    /**
     * Same lookup as the image method, returning local_name instead.
     */
    public String getNameOfStudentbyadmissionnumber(String admssion) {
        String name = "";
        openDB();
        String qry = "SELECT " + "local_name" + " FROM LoginDetails WHERE admn_no=?";
        Cursor cur = database.rawQuery(qry, new String[]{String.valueOf(admssion)});
        while (cur.moveToNext()) {
            name = cur.getString(cur.getColumnIndex("local_name"));
            Log.e("name",name);
        }
        cur.close();
        closeDB();
        return name;
    }




}
