/*
 * Binds a weekly timetable grid into a RecyclerView in which each row is one period index and
 * seven day columns show each day's entry at that same index. The constructor takes one list per
 * day, a row count and a stored day code. onCreateViewHolder inflates a data-bound row, and
 * onBindViewHolder fills the day columns of that row from the matching lists in Monday-to-Sunday
 * order. A break entry is drawn as a shaded cell with its period name and time span. A normal
 * entry shows a teacher photo or avatar, the teacher name, the subject and the time. A missing or
 * empty Friday, Saturday or Sunday list is drawn as a shaded "Weekend" cell. The row count comes
 * from the constructor rather than from the lists, so every non-empty day list is expected to hold
 * at least that many entries.
 */
package com.veltavex.parent.academics.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.ClickEventInterface;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.modelclass.WeeklyTimetableList;
import com.veltavex.parent.databinding.WeeklyTimetableListRowBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row binds index position of all seven day lists at once, so the grid is built row by row
 * rather than day by day.
 */
public class WeeklyTimetableAdapter extends RecyclerView.Adapter<WeeklyTimetableAdapter.MyViewHolder> {
    Context context;
    /**
     * Day lists indexed by adapter position: entry i of each list is the period shown in row i. A
     * null or empty list means that day's column is not filled from data.
     */
    List<WeeklyTimetableList.MondayList> mondayLists;
    List<WeeklyTimetableList.TuesdayList> tuesdayLists;
    List<WeeklyTimetableList.WednesdayList> wednesdayLists;
    List<WeeklyTimetableList.ThursdayList> thursdayLists;
    List<WeeklyTimetableList.FridayList> fridayLists;
    List<WeeklyTimetableList.SaturdayList> saturdayLists;
    List<WeeklyTimetableList.SundayList> sundayLists;
    List<String> tempSubjectList;
    LayoutInflater layoutInflater;
    RelativeLayout.LayoutParams layoutParams;
    List<Integer> positionList;
    ClickEventInterface clickEventInterface;
    /**
     * Number of rows reported by getItemCount. It is not checked against the list sizes, so a
     * non-empty day list shorter than this throws IndexOutOfBoundsException when its column is
     * bound for a later row.
     */
    int totalperiodInt;
    int periodCount = 0;
    int position = 0;
    /**
     * Stored day code compared case-insensitively against "mon" through "sun". It picks which
     * day's period names fill column1 on non-break rows.
     */
    String timetableDay=null;


    /**
     * Only stores the references it is given, so later changes to these lists show up the next
     * time rows are bound. The stored day code is read once here and is not refreshed while the
     * adapter lives.
     */
    public WeeklyTimetableAdapter(Context context, List<WeeklyTimetableList.MondayList> mondayLists, List<WeeklyTimetableList.TuesdayList> tuesdayLists,
                                  List<WeeklyTimetableList.WednesdayList> wednesdayLists, List<WeeklyTimetableList.ThursdayList> thursdayLists
            , List<WeeklyTimetableList.FridayList> fridayLists, List<WeeklyTimetableList.SaturdayList> saturdayLists, List<WeeklyTimetableList.SundayList> sundayLists,
                                  int totalperiodInt, List<String> tempSubjectList, ClickEventInterface clickEvent) {
        this.mondayLists = mondayLists;
        this.tuesdayLists = tuesdayLists;
        this.wednesdayLists = wednesdayLists;
        this.thursdayLists = thursdayLists;
        this.fridayLists = fridayLists;
        this.saturdayLists = saturdayLists;
        this.sundayLists = sundayLists;
        this.context = context;
        this.totalperiodInt = totalperiodInt;
        this.tempSubjectList = tempSubjectList;
        this.clickEventInterface=clickEvent;
        positionList = new ArrayList<Integer>();

        // The timetable_day value comes from shared preferences, so it must be saved before this
        // adapter is built. It is later used with equalsIgnoreCase on every non-break day, and a
        // null value would make that call throw inside onBindViewHolder's catch.
        SharedPreference sharedPreference=new SharedPreference();
         timetableDay=sharedPreference.GetString("timetable_day",context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent's context and then reused for every
        // later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Inflates the row through data binding and does not attach it to the parent, because
        // RecyclerView attaches the view itself.
        WeeklyTimetableListRowBinding statistics_list_row = DataBindingUtil.inflate(layoutInflater, R.layout.weekly_timetable_list_row, parent, false);
        return new MyViewHolder(statistics_list_row);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        try {
            // Only row 0 keeps the header layout visible. Because getItemViewType returns the
            // position, a holder is only ever rebound at the same position, so row 0's holder
            // never has its header hidden.
            if (position != 0) {
                holder.binding.headerLayout.setVisibility(View.GONE);

            }


            // Logs the configured row count on every bind.
            Log.v("onBindViewHolder", "" + totalperiodInt);

            // Monday fills column2 and the un-suffixed views (teacherNameTv, subjectTv, timeTv,
            // teacherImg). Tuesday through Sunday fill column3 to column8 and the views suffixed 2
            // to 7, in the same pattern.
            if (mondayLists != null && mondayLists.size() > 0) {
                // A period type equal to "break" in any letter case marks a break row. Any other
                // type, including an empty one, is drawn as a normal period.
                if (!mondayLists.get(position).getPeriodType().equals("") &&
                        mondayLists.get(position).getPeriodType().equalsIgnoreCase("break")) {
                    // For a break, the cell gets the shaded background and shows the period name
                    // at size 12 with the time span beneath it at size 8. No image or timeTv is
                    // set. For example, an entry with period "Lunch", start "12:00" and end
                    // "12:30" shows "Lunch" over "12:00 - 12:30".
                    holder.binding.column2.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                    holder.binding.teacherNameTv.setText(mondayLists.get(position).getPeriod());
                    holder.binding.teacherNameTv.setTextSize(12);
                    holder.binding.subjectTv.setText(mondayLists.get(position).getStartTime() + " - " + mondayLists.get(position).getEndTime());
                    holder.binding.subjectTv.setTextSize(8);
                } else {
                    // Only the day matching the stored code writes column1, so the row label shows
                    // that day's period name. Break rows never write it, so on a break row column1
                    // keeps its layout text.
                    if (timetableDay.equalsIgnoreCase("mon")){
                        holder.binding.column1.setText(mondayLists.get(position).getPeriod());
                    }
                    // A non-empty teacher image is taken as a path relative to the domain URL from
                    // JsonParsingURL and is loaded through FileStorage. Otherwise a built-in
                    // avatar is chosen by gender.
                    if (!mondayLists.get(position).getTeacherImage().equals("")) {
                        String url = new JsonParsingURL().getDomainurl() + mondayLists.get(position).getTeacherImage();
                        FileStorage.loadStudentImage(context, url, holder.binding.teacherImg);

                    } else {

                        // A gender of "f" in any case selects the ic_profile drawable. Every other
                        // value, including an empty one, selects male_avatar.
                        if (mondayLists.get(position).getGender().equalsIgnoreCase("f")) {
                            holder.binding.teacherImg.setImageResource(R.drawable.ic_profile);

                        } else {
                            holder.binding.teacherImg.setImageResource(R.drawable.male_avatar);

                        }
                    }
                    holder.binding.teacherNameTv.setText(mondayLists.get(position).getTeacherName());
                    // An empty subject is shown as "No Schedule". The teacher name above is set as
                    // it comes, even when it is empty.
                    if (!mondayLists.get(position).getSubject().equals("")) {
                        holder.binding.subjectTv.setText(mondayLists.get(position).getSubject());

                    } else {
                        holder.binding.subjectTv.setText("No Schedule");
                    }
                    // The time span is built as start + " - " + end. For example, "09:00" and
                    // "09:45" give "09:00 - 09:45".
                    holder.binding.timeTv.setText(mondayLists.get(position).getStartTime() + " - " + mondayLists.get(position).getEndTime());

                }
            }
            // Same steps as Monday, writing to column3 and the views suffixed 2. Column1 takes
            // Tuesday's period name when the day code is "tue".
            if (tuesdayLists != null && tuesdayLists.size() > 0) {
                if (!tuesdayLists.get(position).getPeriodType().equals("") &&
                        tuesdayLists.get(position).getPeriodType().equalsIgnoreCase("break")) {
                    holder.binding.column3.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                    holder.binding.teacherNameTv2.setText(tuesdayLists.get(position).getPeriod());
                    holder.binding.teacherNameTv2.setTextSize(12);
                    holder.binding.subjectTv2.setText(tuesdayLists.get(position).getStartTime() + " - " + tuesdayLists.get(position).getEndTime());
                    holder.binding.subjectTv2.setTextSize(8);
                } else {
                    if (timetableDay.equalsIgnoreCase("tue")){
                        holder.binding.column1.setText(tuesdayLists.get(position).getPeriod());
                    }
                    if (!tuesdayLists.get(position).getTeacherImage().equals("")) {
                        String url = new JsonParsingURL().getDomainurl() + tuesdayLists.get(position).getTeacherImage();
                        FileStorage.loadStudentImage(context, url, holder.binding.teacherImg2);

                    } else {

                        if (tuesdayLists.get(position).getGender().equalsIgnoreCase("f")) {
                            holder.binding.teacherImg2.setImageResource(R.drawable.ic_profile);

                        } else {
                            holder.binding.teacherImg2.setImageResource(R.drawable.male_avatar);

                        }
                    }
                    holder.binding.teacherNameTv2.setText(tuesdayLists.get(position).getTeacherName());
                    if (!tuesdayLists.get(position).getSubject().equals("")) {
                        holder.binding.subjectTv2.setText(tuesdayLists.get(position).getSubject());

                    } else {
                        holder.binding.subjectTv2.setText("No Schedule");
                    }
                    holder.binding.timeTv2.setText(tuesdayLists.get(position).getStartTime() + " - " + tuesdayLists.get(position).getEndTime());

                }
            }
            // Same steps for Wednesday into column4 and the views suffixed 3, with day code "wed".
            if (wednesdayLists != null && wednesdayLists.size() > 0) {
                if (!wednesdayLists.get(position).getPeriodType().equals("") &&
                        wednesdayLists.get(position).getPeriodType().equalsIgnoreCase("break")) {
                    holder.binding.column4.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                    holder.binding.teacherNameTv3.setText(wednesdayLists.get(position).getPeriod());
                    holder.binding.teacherNameTv3.setTextSize(12);
                    holder.binding.subjectTv3.setText(wednesdayLists.get(position).getStartTime() + " - " + wednesdayLists.get(position).getEndTime());
                    holder.binding.subjectTv3.setTextSize(8);
                } else {
                    if (timetableDay.equalsIgnoreCase("wed")){
                        holder.binding.column1.setText(wednesdayLists.get(position).getPeriod());
                    }
                    if (!wednesdayLists.get(position).getTeacherImage().equals("")) {
                        String url = new JsonParsingURL().getDomainurl() + wednesdayLists.get(position).getTeacherImage();
                        FileStorage.loadStudentImage(context, url, holder.binding.teacherImg3);

                    } else {

                        if (wednesdayLists.get(position).getGender().equalsIgnoreCase("f")) {
                            holder.binding.teacherImg3.setImageResource(R.drawable.ic_profile);

                        } else {
                            holder.binding.teacherImg3.setImageResource(R.drawable.male_avatar);

                        }
                    }
                    holder.binding.teacherNameTv3.setText(wednesdayLists.get(position).getTeacherName());

                    if (!wednesdayLists.get(position).getSubject().equals("")) {
                        holder.binding.subjectTv3.setText(wednesdayLists.get(position).getSubject());

                    } else {
                        holder.binding.subjectTv3.setText("No Schedule");
                    }
                    holder.binding.timeTv3.setText(wednesdayLists.get(position).getStartTime() + " - " + wednesdayLists.get(position).getEndTime());

                }
            }
            // Same steps for Thursday into column5 and the views suffixed 4, with day code "thu".
            // Like Monday to Wednesday, it has no else branch, so a null or empty Thursday list
            // leaves the column as inflated.
            if (thursdayLists != null && thursdayLists.size() > 0) {
                if (!thursdayLists.get(position).getPeriodType().equals("") &&
                        thursdayLists.get(position).getPeriodType().equalsIgnoreCase("break")) {
                    holder.binding.column5.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                    holder.binding.teacherNameTv4.setText(thursdayLists.get(position).getPeriod());
                    holder.binding.teacherNameTv4.setTextSize(12);
                    holder.binding.subjectTv4.setText(thursdayLists.get(position).getStartTime() + " - " + thursdayLists.get(position).getEndTime());
                    holder.binding.subjectTv4.setTextSize(8);
                } else {
                    if (timetableDay.equalsIgnoreCase("thu")){
                        holder.binding.column1.setText(thursdayLists.get(position).getPeriod());
                    }
                    if (!thursdayLists.get(position).getTeacherImage().equals("")) {
                        String url = new JsonParsingURL().getDomainurl() + thursdayLists.get(position).getTeacherImage();
                        FileStorage.loadStudentImage(context, url, holder.binding.teacherImg4);

                    } else {

                        if (thursdayLists.get(position).getGender().equalsIgnoreCase("f")) {
                            holder.binding.teacherImg4.setImageResource(R.drawable.ic_profile);

                        } else {
                            holder.binding.teacherImg4.setImageResource(R.drawable.male_avatar);

                        }
                    }
                    holder.binding.teacherNameTv4.setText(thursdayLists.get(position).getTeacherName());
                    if (!thursdayLists.get(position).getSubject().equals("")) {
                        holder.binding.subjectTv4.setText(thursdayLists.get(position).getSubject());

                    } else {
                        holder.binding.subjectTv4.setText("No Schedule");
                    }
                    holder.binding.timeTv4.setText(thursdayLists.get(position).getStartTime() + " - " + thursdayLists.get(position).getEndTime());

                }
            }
            // Same steps for Friday into column6 and the views suffixed 5, with day code "fri".
            // Unlike Monday to Thursday, a null or empty list falls through to the Weekend branch
            // below.
            if (fridayLists != null && fridayLists.size() > 0) {
                if (!fridayLists.get(position).getPeriodType().equals("") &&
                        fridayLists.get(position).getPeriodType().equalsIgnoreCase("break")) {
                    holder.binding.column6.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                    holder.binding.teacherNameTv5.setText(fridayLists.get(position).getPeriod());
                    holder.binding.teacherNameTv5.setTextSize(12);
                    holder.binding.subjectTv5.setText(fridayLists.get(position).getStartTime() + " - " + fridayLists.get(position).getEndTime());
                    holder.binding.subjectTv5.setTextSize(8);
                } else {
                    if (timetableDay.equalsIgnoreCase("fri")){
                        holder.binding.column1.setText(fridayLists.get(position).getPeriod());
                    }                if (!fridayLists.get(position).getTeacherImage().equals("")) {
                        String url = new JsonParsingURL().getDomainurl() + fridayLists.get(position).getTeacherImage();
                        FileStorage.loadStudentImage(context, url, holder.binding.teacherImg5);

                    } else {

                        if (fridayLists.get(position).getGender().equalsIgnoreCase("f")) {
                            holder.binding.teacherImg5.setImageResource(R.drawable.ic_profile);

                        } else {
                            holder.binding.teacherImg5.setImageResource(R.drawable.male_avatar);

                        }
                    }
                    holder.binding.teacherNameTv5.setText(fridayLists.get(position).getTeacherName());

                    if (!fridayLists.get(position).getSubject().equals("")) {
                        holder.binding.subjectTv5.setText(fridayLists.get(position).getSubject());

                    } else {
                        holder.binding.subjectTv5.setText("No Schedule");
                    }
                    holder.binding.timeTv5.setText(fridayLists.get(position).getStartTime() + " - " + fridayLists.get(position).getEndTime());

                }
            } else {
                // When there is no Friday data, the column is shaded and the subject view shows
                // "Weekend" at size 10. The teacher name, time and image are left as inflated.
                holder.binding.column6.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                holder.binding.subjectTv5.setText("Weekend");
                holder.binding.subjectTv5.setTextSize(10);

            }

            // Same steps for Saturday into column7 and the views suffixed 6, with day code "sat".
            if (saturdayLists != null && saturdayLists.size() > 0) {
                if (!saturdayLists.get(position).getPeriodType().equals("") &&
                        saturdayLists.get(position).getPeriodType().equalsIgnoreCase("break")) {
                    holder.binding.column7.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                    holder.binding.teacherNameTv6.setText(saturdayLists.get(position).getPeriod());
                    holder.binding.teacherNameTv6.setTextSize(12);
                    holder.binding.subjectTv6.setText(saturdayLists.get(position).getStartTime() + " - " + saturdayLists.get(position).getEndTime());
                    holder.binding.subjectTv6.setTextSize(8);
                } else {
                    if (timetableDay.equalsIgnoreCase("sat")){
                        holder.binding.column1.setText(saturdayLists.get(position).getPeriod());
                    }
                    if (!saturdayLists.get(position).getTeacherImage().equals("")) {
                        String url = new JsonParsingURL().getDomainurl() + saturdayLists.get(position).getTeacherImage();
                        FileStorage.loadStudentImage(context, url, holder.binding.teacherImg6);

                    } else {
                        if (saturdayLists.get(position).getGender().equalsIgnoreCase("f")) {
                            holder.binding.teacherImg6.setImageResource(R.drawable.ic_profile);

                        } else {
                            holder.binding.teacherImg6.setImageResource(R.drawable.male_avatar);

                        }
                    }
                    holder.binding.teacherNameTv6.setText(saturdayLists.get(position).getTeacherName());

                    if (!saturdayLists.get(position).getSubject().equals("")) {
                        holder.binding.subjectTv6.setText(saturdayLists.get(position).getSubject());

                    } else {
                        holder.binding.subjectTv6.setText("No Schedule");
                    }
                    holder.binding.timeTv6.setText(saturdayLists.get(position).getStartTime() + " - " + saturdayLists.get(position).getEndTime());

                }
            } else {
                // When there is no Saturday data, column7 gets the same shaded "Weekend" cell as
                // Friday.
                holder.binding.column7.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                holder.binding.subjectTv6.setText("Weekend");
                holder.binding.subjectTv6.setTextSize(10);

            }

                // Same steps for Sunday into column8 and the views suffixed 7, with day code
                // "sun".
                if (sundayLists != null && sundayLists.size() > 0) {
                    if (!sundayLists.get(position).getPeriodType().equals("") &&
                            sundayLists.get(position).getPeriodType().equalsIgnoreCase("break")) {
                        holder.binding.column8.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                        holder.binding.teacherNameTv7.setText(sundayLists.get(position).getPeriod());
                        holder.binding.teacherNameTv7.setTextSize(12);
                        holder.binding.subjectTv7.setText(sundayLists.get(position).getStartTime() + " - " + sundayLists.get(position).getEndTime());
                        holder.binding.subjectTv7.setTextSize(8);
                    } else {
                        if (timetableDay.equalsIgnoreCase("sun")){
                            holder.binding.column1.setText(sundayLists.get(position).getPeriod());
                        }                    if (!sundayLists.get(position).getTeacherImage().equals("")) {
                            String url = new JsonParsingURL().getDomainurl() + sundayLists.get(position).getTeacherImage();
                            FileStorage.loadStudentImage(context, url, holder.binding.teacherImg7);

                        } else {

                            if (sundayLists.get(position).getGender().equalsIgnoreCase("f")) {
                                holder.binding.teacherImg7.setImageResource(R.drawable.ic_profile);

                            } else {
                                holder.binding.teacherImg7.setImageResource(R.drawable.male_avatar);

                            }
                        }
                        holder.binding.teacherNameTv7.setText(sundayLists.get(position).getTeacherName());

                        if (!sundayLists.get(position).getSubject().equals("")) {
                            holder.binding.subjectTv7.setText(sundayLists.get(position).getSubject());

                        } else {
                            holder.binding.subjectTv7.setText("No Schedule");
                        }
                        holder.binding.timeTv7.setText(sundayLists.get(position).getStartTime() + " - " + sundayLists.get(position).getEndTime());

                    }
                } else {
                    // When there is no Sunday data, column8 is drawn as a shaded "Weekend" cell.
                    holder.binding.column8.setBackground(context.getResources().getDrawable(R.drawable.shadow_effect_colored_bg));
                    holder.binding.subjectTv7.setText("Weekend");
                    holder.binding.subjectTv7.setTextSize(10);

                }

        } catch (Exception e) {
            // Any exception is printed and ends binding for this row only. Columns for days after
            // the failing one stay as inflated. For example, a Tuesday list of 5 entries with 8
            // rows leaves Wednesday to Sunday unbound in rows 5 to 7.
            e.printStackTrace();
        }



    }

    @Override
    public int getItemCount() {
        // The row count comes from the constructor, not from any list size, so one row is shown
        // per configured period even when every day list is empty.
        return totalperiodInt;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the adapter position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView never hands row
        // 3's holder to row 5. This keeps per-row changes such as the hidden header and the shaded
        // backgrounds from leaking into other rows.
        return position;
    }

    /**
     * Holds the data binding so onBindViewHolder can reach every column, image and text view of
     * the row without calling findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        WeeklyTimetableListRowBinding binding;

        public MyViewHolder(WeeklyTimetableListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
