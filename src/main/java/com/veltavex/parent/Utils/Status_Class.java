/*
 * Holds process-wide static fields with no reset. The tracking call sets route_id and the pickup
 * point fields from its response. The two Boolean wrappers start as null rather than false.
 */
package com.veltavex.parent.Utils;

public class Status_Class {
    public static boolean tracksinglevehicle_run_status=false;
    public static String dest_lat,dest_lon,point_lat,point_lon,route_name,point_name,point_name_drop,route_name_drop,route_id;
    public static Boolean MAP_TRACK_ALL_RUN_DECISION;
    public static Boolean MAP_COMPLETE_RUN_DECISION;
    public static boolean trackallvehicle_run_status=false;
    public static boolean notification_class_visibility=false;
}
