/*
 * Holds one leave application as nine String values set once in the constructor. Each has a
 * getter, and only the status can be changed afterwards.
 */
package com.veltavex.parent.Models;

public class ModelclassLeaveListing {

    String leave_id,leave_from_date,leave_to_date,leave_apply_date,leave_no_of_days,leave_reason,leave_status,leave_type,leave_mode;
    /**
     * Arguments map in order to id, from date, to date, apply date, day count, reason, status,
     * type and mode; the day count arrives as text in noofleaves and is stored unparsed.
     */
    public ModelclassLeaveListing(String leaveid,String leavefromdate,String leavetodate,String leaveapplydate,String noofleaves,String leavereason,String leavestatus,String leave_type,String leave_mode)
    {
        leave_id=leaveid;
        leave_from_date=leavefromdate;
        leave_to_date=leavetodate;
        leave_apply_date=leaveapplydate;
        leave_no_of_days=noofleaves;
        leave_reason=leavereason;
        leave_status=leavestatus;
        this.leave_type=leave_type;
        this.leave_mode=leave_mode;
    }
    public String get_leave_type()
    {
        return leave_type;
    }
    public String get_leave_mode()
    {
        return leave_mode;
    }
    public String get_leave_id()
    {   return leave_id;}

    public String get_leave_from_date()
    {
        return leave_from_date;
    }

    public String get_leave_to_date()
    {
        return leave_to_date;}
    public String get_leave_apply_date(){  return leave_apply_date;}
    public String get_leave_no_of_days(){  return leave_no_of_days;}
    public String get_leave_reason(){return leave_reason;}
    public String get_leave_status(){return leave_status;}
    /**
     * This is the only mutator. It stores the new status and returns it, so a caller can update
     * and use the value in one expression.
     */
    public String set_leave_status(String leaveStatus)
    {
      leave_status=leaveStatus;
      return leave_status;
    }

}
