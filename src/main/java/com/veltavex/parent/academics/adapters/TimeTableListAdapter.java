/*
 * Renders a weekly timetable as a grid in a RecyclerView. Each row is one period index, and its
 * seven day cells read the entry at that same index from seven parallel per-day lists.
 * onBindViewHolder sets the top header's visibility, gets a left-column number from getLeftHeader,
 * styles every cell in a subject-or-weekend pass and then a break pass, and attaches a click
 * listener to each cell. A tap calls showPopUpDialog, which refills one shared Dialog with the
 * tapped entry's period or break details. The row count is the periodCount passed in, so every
 * list must hold at least that many entries.
 */
package com.veltavex.parent.academics.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.academics.modelclass.DayFiveList;
import com.veltavex.parent.academics.modelclass.DayFourList;
import com.veltavex.parent.academics.modelclass.DayOneList;
import com.veltavex.parent.academics.modelclass.DaySevenList;
import com.veltavex.parent.academics.modelclass.DaySixList;
import com.veltavex.parent.academics.modelclass.DayThreeList;
import com.veltavex.parent.academics.modelclass.DayTwoList;

import java.util.List;

/**
 * The adapter stores the caller's list references rather than copies, so it reads them live on
 * every bind and every tap. The row count and the list contents are set separately, and the caller
 * must keep them in step.
 */
public class TimeTableListAdapter extends RecyclerView.Adapter<TimeTableListAdapter.myViewHolder> {

    /**
     * The seven day lists line up with the seven cell columns, from day1 to day7. Rendering,
     * getLeftHeader and the popup all call get(position) on them with the same row index.
     */
    List<DayOneList> dayOneLists;
    List<DayTwoList> dayTwoLists;
    List<DayThreeList> dayThreeLists;
    List<DayFourList> dayFourLists;
    List<DayFiveList> dayFiveLists;
    List<DaySixList> daySixLists;
    /**
     * daySevenLists feeds column8. Its weekend branch is the only code that changes view1's
     * visibility.
     */
    List<DaySevenList> daySevenLists;
    /**
     * periodHeaderCount is set by getLeftHeader on every bind of a non-break row to that row's
     * period number. periodCount is the row count reported to RecyclerView.
     */
    int periodCount,periodHeaderCount=0;
    /**
     * This context supplies strings, colours and the window service, and the shared popup Dialog
     * is built on it.
     */
    Context context;
    /**
     * dayStr holds the day key ("mon" through "sun") that decides which list's break rows drive
     * the left-column numbering. It is read once in the constructor, so a later change to the
     * stored value needs a new adapter.
     */
    String dayStr;
    /**
     * A single Dialog serves every cell tap. showPopUpDialog replaces its content on each call, so
     * only one detail popup exists at a time.
     */
    Dialog popUpDialog;

    /**
     * The lists and periodCount are stored without any size check. A list shorter than periodCount
     * throws only when a row past its end is bound or tapped.
     */
    public TimeTableListAdapter(Context context,List<DayOneList> dayOneLists,List<DayTwoList> dayTwoLists,List<DayThreeList> dayThreeLists,
                                List<DayFourList> dayFourLists,List<DayFiveList> dayFiveLists,List<DaySixList> daySixLists,
                                List<DaySevenList> daySevenLists,int periodCount){

        this.context=context;
        this.dayOneLists=dayOneLists;
        this.dayTwoLists=dayTwoLists;
        this.dayThreeLists=dayThreeLists;
        this.dayFourLists=dayFourLists;
        this.dayFiveLists=dayFiveLists;
        this.daySixLists=daySixLists;
        this.daySevenLists=daySevenLists;
        this.periodCount=periodCount;
        // The key is read here once rather than on every bind, so each getLeftHeader call compares
        // against this same value.
        dayStr=new SharedPreference().GetString("timetable_day",context);
        // The dialog is created once with the adapter's context and reused for every tap on every
        // row.
        popUpDialog=new Dialog(context);
    }

    /**
     * The holder caches one row's view lookups. column1 is the left period label, and column2 to
     * column8 map to day1 to day7 in the same order as the lists and the click flags.
     */
    public class myViewHolder extends RecyclerView.ViewHolder{
        /**
         * headerTv is written by getLeftHeader, and day1 to day7 are written by the bind passes
         * and get the click listeners.
         */
        public TextView headerTv,day1,day2,day3,day4,day5,day6,day7;
        /**
         * The only code that changes these two views is the fifth and seventh day weekend
         * branches.
         */
        View view1,view2;
        /**
         * headerLayout is toggled on every bind so that only row 0 shows it.
         */
        LinearLayout headerLayout;

        public myViewHolder(View itemView) {
            super(itemView);

            view1=itemView.findViewById(R.id.view1);
            view2=itemView.findViewById(R.id.view2);
            headerTv=itemView.findViewById(R.id.column1);
            day1=itemView.findViewById(R.id.column2);
            day2=itemView.findViewById(R.id.column3);
            day3=itemView.findViewById(R.id.column4);
            day4=itemView.findViewById(R.id.column5);
            day5=itemView.findViewById(R.id.column6);
            day6=itemView.findViewById(R.id.column7);
            day7=itemView.findViewById(R.id.column8);
            headerLayout=itemView.findViewById(R.id.header_layout);
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public TimeTableListAdapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent without attaching gives the row the RecyclerView's layout
        // params and leaves adding the view to RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.timetable_list_row,parent,false);


        return new TimeTableListAdapter.myViewHolder(view);
    }

    /**
     * The steps run in a fixed order: header visibility, left label, style reset, subject/weekend
     * text, break overlay, then click listeners. Each later step can overwrite an earlier one, so
     * a break entry ends up showing the break label even when it also carries a subject.
     */
    @Override
    public void onBindViewHolder(TimeTableListAdapter.myViewHolder holder, final int position) {

        // This logs on every bind. Because it calls dayFiveLists.size(), that list must be
        // non-null even for the log line.
        Log.v("timetablee",periodCount+","+dayFiveLists.size());
        // Visibility is set in both branches because the holder that showed row 0 may be recycled
        // for a later row. If GONE were not set again, the header would appear twice.
        if (position==0){
            holder.headerLayout.setVisibility(View.VISIBLE);
        }else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        // These lookups run before any rendering. If the day-one or day-two list is shorter than
        // periodCount, this is where the exception first appears.
        Log.v("list_sub",dayOneLists.get(position).getSubject()+"");

        Log.v("list_sub",dayTwoLists.get(position).isHoliday()+"");

        // The left label is set before the day cells, so it is filled even for rows whose cells
        // match no branch, provided dayStr matches a key.
        getLeftHeader(position,holder);

        // A recycled row may still hold a break's or a weekend's styling, so each day cell starts
        // with the background, typeface and colour of the row's layout.
        for (TextView day : new TextView[]{holder.day1, holder.day2, holder.day3, holder.day4,
                holder.day5, holder.day6, holder.day7}) {
            // Resource id 0 removes any background, which clears both the holiday colour and the
            // break drawable left by an earlier bind.
            day.setBackgroundResource(0);
            day.setTypeface(Typeface.DEFAULT);
            // The default text colour is the dark blue resource. The weekend and break branches
            // below replace it with color_dark_mehron for their own cells.
            day.setTextColor(context.getResources().getColor(R.color.color_dark_blue));
        }

        // Each day cell takes one of three forms in this order: subject with start time when both
        // are set, holiday styling when the entry is a weekend, or the subject alone. When the
        // subject is null and the entry is not a weekend, the cell keeps the text the recycled
        // view last held.
        if (dayOneLists.get(position).getSubject() != null&& dayOneLists.get(position).getStartTime() != null){
            // For example, subject "Maths" with start time "09:00" renders as two lines, "Maths"
            // over "09:00". The end time is never shown in the grid.
            holder.day1.setText(dayOneLists.get(position).getSubject()+"\n"+dayOneLists.get(position).getStartTime());
        }else if (dayOneLists.get(position).isWeekend()==true){

            // Holiday styling sets background, size, gravity, typeface and color; the reset above
            // undoes the background, typeface and colour on the next bind.
            holder.day1.setBackgroundResource(R.color.color_holiday);
            // A weekend entry whose subject is null gives an empty cell on the holiday background,
            // because TextView shows null text as empty.
            holder.day1.setText(dayOneLists.get(position).getSubject());
            // The float overload of setTextSize takes scaled pixels, so this label follows the
            // user's font scale.
            holder.day1.setTextSize(12F);
            holder.day1.setGravity(Gravity.CENTER);
            holder.day1.setTypeface(Typeface.DEFAULT_BOLD);
            holder.day1.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }
        else if (dayOneLists.get(position).getSubject()!=null){
            // This branch is reached only when the entry has a subject, has no start time and is
            // not a weekend.
            holder.day1.setText(dayOneLists.get(position).getSubject());
        }


        // Days two to seven repeat the day-one branches on their own list and cell. A change to
        // one column's rules needs the same change in the other six.
        if (dayTwoLists.get(position).getSubject() != null&& dayTwoLists.get(position).getStartTime() != null){
            holder.day2.setText(dayTwoLists.get(position).getSubject()+"\n"+dayTwoLists.get(position).getStartTime());
        }else if (dayTwoLists.get(position).isWeekend()==true){
            holder.day2.setBackgroundResource(R.color.color_holiday);
            holder.day2.setText(dayTwoLists.get(position).getSubject());
            holder.day2.setTextSize(12F);
            holder.day2.setGravity(Gravity.CENTER);
            holder.day2.setTypeface(Typeface.DEFAULT_BOLD);
            holder.day2.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }
        else if (dayTwoLists.get(position).getSubject()!=null){
            holder.day2.setText(dayTwoLists.get(position).getSubject());
        }

        if (dayThreeLists.get(position).getSubject() != null&& dayThreeLists.get(position).getStartTime() != null){
            holder.day3.setText(dayThreeLists.get(position).getSubject()+"\n"+dayThreeLists.get(position).getStartTime());
        }else if (dayThreeLists.get(position).isWeekend()==true){
            holder.day3.setBackgroundResource(R.color.color_holiday);
            holder.day3.setText(dayThreeLists.get(position).getSubject());
            holder.day3.setTextSize(12F);
            holder.day3.setGravity(Gravity.CENTER);
            holder.day3.setTypeface(Typeface.DEFAULT_BOLD);
            holder.day3.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }else if (dayThreeLists.get(position).getSubject()!=null){
            holder.day3.setText(dayThreeLists.get(position).getSubject());
        }

        if (dayFourLists.get(position).getSubject() != null&& dayFourLists.get(position).getStartTime() != null){
            holder.day4.setText(dayFourLists.get(position).getSubject()+"\n"+dayFourLists.get(position).getStartTime());
        }else if (dayFourLists.get(position).isWeekend()==true){
            holder.day4.setBackgroundResource(R.color.color_holiday);
            holder.day4.setText(dayFourLists.get(position).getSubject());
            holder.day4.setTextSize(12F);
            holder.day4.setGravity(Gravity.CENTER);
            holder.day4.setTypeface(Typeface.DEFAULT_BOLD);
            holder.day4.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }
        else if (dayFourLists.get(position).getSubject()!=null){
            holder.day4.setText(dayFourLists.get(position).getSubject());
        }

        // Like the other days, the fifth day writes a subject without a start time in its
        // subject-only branch. Its weekend branch also shows view2.
        if (dayFiveLists.get(position).getSubject() != null&& dayFiveLists.get(position).getStartTime() != null){
            holder.day5.setText(dayFiveLists.get(position).getSubject()+"\n"+dayFiveLists.get(position).getStartTime());
        }else if (dayFiveLists.get(position).isWeekend()==true){
            holder.view2.setVisibility(View.VISIBLE);
            holder.day5.setBackgroundResource(R.color.color_holiday);
            holder.day5.setText(dayFiveLists.get(position).getSubject());
            holder.day5.setTextSize(12F);
            holder.day5.setGravity(Gravity.CENTER);
            holder.day5.setTypeface(Typeface.DEFAULT_BOLD);
            holder.day5.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }
        else if (dayFiveLists.get(position).getSubject()!=null){
            holder.day5.setText(dayFiveLists.get(position).getSubject());
        }

        if (daySixLists.get(position).getSubject() != null&& daySixLists.get(position).getStartTime() != null){
            holder.day6.setText(daySixLists.get(position).getSubject()+"\n"+daySixLists.get(position).getStartTime());
        }else if (daySixLists.get(position).isWeekend()==true){
            holder.day6.setBackgroundResource(R.color.color_holiday);
            holder.day6.setText(daySixLists.get(position).getSubject());
            holder.day6.setTextSize(12F);
            holder.day6.setGravity(Gravity.CENTER);
            holder.day6.setTypeface(Typeface.DEFAULT_BOLD);
            holder.day6.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }
        else if (daySixLists.get(position).getSubject()!=null){
            holder.day6.setText(daySixLists.get(position).getSubject());
        }

        if (daySevenLists.get(position).getSubject() != null&& daySevenLists.get(position).getStartTime() != null){
            holder.day7.setText(daySevenLists.get(position).getSubject()+"\n"+daySevenLists.get(position).getStartTime());
        }else if (daySevenLists.get(position).isWeekend()==true){
            // For day seven, the weekend branch also makes view1 visible, much as view2 is shown
            // for day five.
            holder.view1.setVisibility(View.VISIBLE);
            holder.day7.setBackgroundResource(R.color.color_holiday);
            holder.day7.setText(daySevenLists.get(position).getSubject());
            holder.day7.setTextSize(12F);
            holder.day7.setGravity(Gravity.CENTER);
            holder.day7.setTypeface(Typeface.DEFAULT_BOLD);
            holder.day7.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }
        else if (daySevenLists.get(position).getSubject()!=null){
            holder.day7.setText(daySevenLists.get(position).getSubject());
        }



        // The break pass runs after the first pass so that a break entry's background, text and
        // colour win. Its text is the morning_break string plus the interval end time, not the
        // start time. For example, an interval from 10:30 to 10:45 shows the label over "10:45".
        // The start time appears only in the popup.
        if (dayOneLists.get(position).getIntervalStartTime() != null){
            holder.day1.setBackgroundResource(R.drawable.bg_timetable_break);
            holder.day1.setText(context.getResources().getString(R.string.morning_break)+"\n"+dayOneLists.get(position).getIntervalEndTime());
            // Only the background, text and colour change here. If the weekend branch set this
            // cell bold earlier in the same bind, the typeface stays bold.
            holder.day1.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }

        // Days two to seven apply the same break overlay. Each checks only its own list, so breaks
        // can fall on different rows for different days.
        if (dayTwoLists.get(position).getIntervalStartTime() != null){
            holder.day2.setBackgroundResource(R.drawable.bg_timetable_break);
            holder.day2.setText(context.getResources().getString(R.string.morning_break)+"\n"+dayTwoLists.get(position).getIntervalEndTime());
            holder.day2.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }

        if (dayThreeLists.get(position).getIntervalStartTime() != null){
            holder.day3.setBackgroundResource(R.drawable.bg_timetable_break);
            holder.day3.setText(context.getResources().getString(R.string.morning_break)+"\n"+dayThreeLists.get(position).getIntervalEndTime());
            holder.day3.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }

        if (dayFourLists.get(position).getIntervalStartTime() != null){
            holder.day4.setBackgroundResource(R.drawable.bg_timetable_break);
            holder.day4.setText(context.getResources().getString(R.string.morning_break)+"\n"+dayFourLists.get(position).getIntervalEndTime());
            holder.day4.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }

        if (dayFiveLists.get(position).getIntervalStartTime() != null){
            holder.day5.setBackgroundResource(R.drawable.bg_timetable_break);
            holder.day5.setText(context.getResources().getString(R.string.morning_break)+"\n"+dayFiveLists.get(position).getIntervalEndTime());
            holder.day5.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }

        if (daySixLists.get(position).getIntervalStartTime() != null){
            holder.day6.setBackgroundResource(R.drawable.bg_timetable_break);
            holder.day6.setText(context.getResources().getString(R.string.morning_break)+"\n"+daySixLists.get(position).getIntervalEndTime());
            holder.day6.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }

        if (daySevenLists.get(position).getIntervalStartTime() != null){
            holder.day7.setBackgroundResource(R.drawable.bg_timetable_break);
            holder.day7.setText(context.getResources().getString(R.string.morning_break)+"\n"+daySevenLists.get(position).getIntervalEndTime());
            holder.day7.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
        }


        // Listeners are set again on every bind so that each closure holds the row currently bound
        // to this cell. The seven calls differ only in which single day flag is true.
        holder.day1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is the index the popup reads, so the dialog
                // shows the entry that was rendered into this cell.
                showPopUpDialog(dayOneLists,dayTwoLists,dayThreeLists,dayFourLists,dayFiveLists,daySixLists,daySevenLists,true,false,false,false,false,false,false, position);
            }
        });

        holder.day2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpDialog(dayOneLists,dayTwoLists,dayThreeLists,dayFourLists,dayFiveLists,daySixLists,daySevenLists,false,true,false,false,false,false,false, position);
            }
        });

        holder.day3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpDialog(dayOneLists,dayTwoLists,dayThreeLists,dayFourLists,dayFiveLists,daySixLists,daySevenLists,false,false,true,false,false,false,false, position);
            }
        });

        holder.day4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpDialog(dayOneLists,dayTwoLists,dayThreeLists,dayFourLists,dayFiveLists,daySixLists,daySevenLists,false,false,false,true,false,false,false, position);
            }
        });

        holder.day5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpDialog(dayOneLists,dayTwoLists,dayThreeLists,dayFourLists,dayFiveLists,daySixLists,daySevenLists,false,false,false,false,true,false,false, position);
            }
        });

        holder.day6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpDialog(dayOneLists,dayTwoLists,dayThreeLists,dayFourLists,dayFiveLists,daySixLists,daySevenLists,false,false,false,false,false,true,false, position);
            }
        });

        holder.day7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpDialog(dayOneLists,dayTwoLists,dayThreeLists,dayFourLists,dayFiveLists,daySixLists,daySevenLists,false,false,false,false,false,false,true, position);
            }
        });



    }

    /**
     * Exactly one day flag selects which list is read at list_position. A break entry (non-null
     * interval start) gets the break layout with the interval start and end. A non-weekend entry
     * gets the subject, teacher, a "day - period name" title and its times. A weekend entry
     * without a break sets up the dialog but never reaches show(), so tapping it shows nothing.
     * All seven lists are passed in, but only the flagged one is read.
     */
    private void showPopUpDialog(List<DayOneList> mondayList, List<DayTwoList> tuesdayList, List<DayThreeList> wednesdayList,
                                 List<DayFourList> thursdayList, List<DayFiveList> fridayList, List<DaySixList> saturdayList, List<DaySevenList> sundayList,
                                 boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, boolean isSunday, int list_position) {

        // A transparent window background means only the inflated layout draws a visible
        // background.
        popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflating fresh on every call replaces the previous content, so text and visibility
        // changes from the last popup do not carry over. All the findViewById lookups below must
        // come after this line.
        popUpDialog.setContentView(popUpDialog.getLayoutInflater().inflate(R.layout.dialog_timtable_details, null));
        // Touches outside the window do not close it. The close button below still does, and so
        // does the back action, which Dialog allows by default.
        popUpDialog.setCanceledOnTouchOutside(false);

        //adding the popup dialog size according to screen size
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics= new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // For example, a 1080 x 2340 pixel display gives a window of 0.90 x 1080 = 972 by 0.80 x
        // 2340 = 1872 pixels. intValue() drops any fractional part.
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        Double width =deviceWidth*(0.90);
        Double height = deviceHeight*(0.80);
        Window window = popUpDialog.getWindow();
        window.setLayout( width.intValue(),height.intValue());
        // Bottom gravity anchors the 80%-tall window to the lower edge, so the top part of the
        // screen still shows the grid behind it.
        window.setGravity(Gravity.BOTTOM);
        // The animation style is set on the window attributes before any show() call below.
        popUpDialog.getWindow().getAttributes().windowAnimations = R.style.ZoomDialogAnimation;

        // These four views serve both branches. The subject and break layouts start with the
        // visibility the layout file gives them, and only the break branches change it.
        LinearLayout subjectListingLayout=(LinearLayout)popUpDialog.findViewById(R.id.subject_listing_layout);
        LinearLayout breakListingLayout=(LinearLayout)popUpDialog.findViewById(R.id.break_listing_layout);
        TextView periodName=(TextView)popUpDialog.findViewById(R.id.period_name);
        Button closeDialog=(Button)popUpDialog.findViewById(R.id.close_dialog_btn);


        // The flags are tested in day order. Each cell listener passes exactly one true flag, so
        // exactly one day list is read per call.
        if(isMonday){

            // The break test comes before the weekend test, so an entry that is both a break and a
            // weekend still shows its break details.
            if (mondayList.get(list_position).getIntervalStartTime()!=null){
                subjectListingLayout.setVisibility(View.GONE);
                breakListingLayout.setVisibility(View.VISIBLE);

                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_end_time_txt);


                // The break title is the same morning_break string for every day, and no day name
                // is added.
                periodName.setText(context.getResources().getString(R.string.morning_break));
                start_time_txt.setText(mondayList.get(list_position).getIntervalStartTime());
                end_time_txt.setText(mondayList.get(list_position).getIntervalEndTime());

                popUpDialog.show();

            }else if(mondayList.get(list_position).isWeekend()!=true){

                // This branch runs only for an entry that is neither a break nor a weekend. A
                // weekend entry without a break matches neither branch, and show() is not called.
                TextView teacher_name_txt=(TextView)popUpDialog.findViewById(R.id.teacher_name_txt);
                TextView subject_txt=(TextView)popUpDialog.findViewById(R.id.subject_txt_dialog);
                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.end_time_txt);

                subject_txt.setText(mondayList.get(list_position).getSubject());
                teacher_name_txt.setText(mondayList.get(list_position).getTeacher());
                // The title joins the day's string resource, a spaced hyphen and getPeriodName().
                // This differs from the grid cell, which shows the subject and start time.
                periodName.setText(context.getResources().getString(R.string.monday)+" - "+mondayList.get(list_position).getPeriodName());
                start_time_txt.setText(mondayList.get(list_position).getStartTime());
                end_time_txt.setText(mondayList.get(list_position).getEndTime());

                popUpDialog.show();

            }
        }
        else if(isTuesday){

            // Tuesday to Sunday repeat the Monday logic with their own list and day-name string.
            // Each keeps the same order: break first, then the non-weekend case.
            if (tuesdayList.get(list_position).getIntervalStartTime()!=null){

                subjectListingLayout.setVisibility(View.GONE);
                breakListingLayout.setVisibility(View.VISIBLE);

                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_end_time_txt);

                periodName.setText(context.getResources().getString(R.string.morning_break));
                start_time_txt.setText(tuesdayList.get(list_position).getIntervalStartTime());
                end_time_txt.setText(tuesdayList.get(list_position).getIntervalEndTime());

                popUpDialog.show();

            }else if(tuesdayList.get(list_position).isWeekend()!=true){

                TextView teacher_name_txt=(TextView)popUpDialog.findViewById(R.id.teacher_name_txt);
                TextView subject_txt=(TextView)popUpDialog.findViewById(R.id.subject_txt_dialog);
                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.end_time_txt);

                subject_txt.setText(tuesdayList.get(list_position).getSubject());
                teacher_name_txt.setText(tuesdayList.get(list_position).getTeacher());
                periodName.setText(context.getResources().getString(R.string.tuesday)+" - "+tuesdayList.get(list_position).getPeriodName());
                start_time_txt.setText(tuesdayList.get(list_position).getStartTime());
                end_time_txt.setText(tuesdayList.get(list_position).getEndTime());

                popUpDialog.show();

            }

        }
        else if(isWednesday){

            if (wednesdayList.get(list_position).getIntervalStartTime()!=null){

                subjectListingLayout.setVisibility(View.GONE);
                breakListingLayout.setVisibility(View.VISIBLE);

                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_end_time_txt);

                periodName.setText(context.getResources().getString(R.string.morning_break));
                start_time_txt.setText(wednesdayList.get(list_position).getIntervalStartTime());
                end_time_txt.setText(wednesdayList.get(list_position).getIntervalEndTime());

                popUpDialog.show();

            }else if(wednesdayList.get(list_position).isWeekend()!=true){

                TextView teacher_name_txt=(TextView)popUpDialog.findViewById(R.id.teacher_name_txt);
                TextView subject_txt=(TextView)popUpDialog.findViewById(R.id.subject_txt_dialog);
                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.end_time_txt);

                subject_txt.setText(wednesdayList.get(list_position).getSubject());
                teacher_name_txt.setText(wednesdayList.get(list_position).getTeacher());
                periodName.setText(context.getResources().getString(R.string.wednesday)+" - "+wednesdayList.get(list_position).getPeriodName());
                start_time_txt.setText(wednesdayList.get(list_position).getStartTime());
                end_time_txt.setText(wednesdayList.get(list_position).getEndTime());

                popUpDialog.show();

            }
        }
        else if(isThursday){


            if (thursdayList.get(list_position).getIntervalStartTime()!=null){

                subjectListingLayout.setVisibility(View.GONE);
                breakListingLayout.setVisibility(View.VISIBLE);

                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_end_time_txt);

                periodName.setText(context.getResources().getString(R.string.morning_break));
                start_time_txt.setText(thursdayList.get(list_position).getIntervalStartTime());
                end_time_txt.setText(thursdayList.get(list_position).getIntervalEndTime());

                popUpDialog.show();

            }else if(thursdayList.get(list_position).isWeekend()!=true){

                TextView teacher_name_txt=(TextView)popUpDialog.findViewById(R.id.teacher_name_txt);
                TextView subject_txt=(TextView)popUpDialog.findViewById(R.id.subject_txt_dialog);
                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.end_time_txt);

                subject_txt.setText(thursdayList.get(list_position).getSubject());
                teacher_name_txt.setText(thursdayList.get(list_position).getTeacher());
                periodName.setText(context.getResources().getString(R.string.thursday)+" - "+thursdayList.get(list_position).getPeriodName());
                start_time_txt.setText(thursdayList.get(list_position).getStartTime());
                end_time_txt.setText(thursdayList.get(list_position).getEndTime());

                popUpDialog.show();

            }
        }
        else if(isFriday){

            if (fridayList.get(list_position).getIntervalStartTime()!=null){

                subjectListingLayout.setVisibility(View.GONE);
                breakListingLayout.setVisibility(View.VISIBLE);

                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_end_time_txt);

                periodName.setText(context.getResources().getString(R.string.morning_break));
                start_time_txt.setText(fridayList.get(list_position).getIntervalStartTime());
                end_time_txt.setText(fridayList.get(list_position).getIntervalEndTime());

                popUpDialog.show();

            }else if(fridayList.get(list_position).isWeekend()!=true){

                TextView teacher_name_txt=(TextView)popUpDialog.findViewById(R.id.teacher_name_txt);
                TextView subject_txt=(TextView)popUpDialog.findViewById(R.id.subject_txt_dialog);
                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.end_time_txt);

                subject_txt.setText(fridayList.get(list_position).getSubject());
                teacher_name_txt.setText(fridayList.get(list_position).getTeacher());
                periodName.setText(context.getResources().getString(R.string.friday)+" - "+fridayList.get(list_position).getPeriodName());
                start_time_txt.setText(fridayList.get(list_position).getStartTime());
                end_time_txt.setText(fridayList.get(list_position).getEndTime());

                popUpDialog.show();

            }
        }
        else if(isSaturday){

            if (saturdayList.get(list_position).getIntervalStartTime()!=null){

                subjectListingLayout.setVisibility(View.GONE);
                breakListingLayout.setVisibility(View.VISIBLE);

                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_end_time_txt);

                periodName.setText(context.getResources().getString(R.string.morning_break));
                start_time_txt.setText(saturdayList.get(list_position).getIntervalStartTime());
                end_time_txt.setText(saturdayList.get(list_position).getIntervalEndTime());

                popUpDialog.show();

            }else if(saturdayList.get(list_position).isWeekend()!=true){

                TextView teacher_name_txt=(TextView)popUpDialog.findViewById(R.id.teacher_name_txt);
                TextView subject_txt=(TextView)popUpDialog.findViewById(R.id.subject_txt_dialog);
                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.end_time_txt);

                subject_txt.setText(saturdayList.get(list_position).getSubject());
                teacher_name_txt.setText(saturdayList.get(list_position).getTeacher());
                periodName.setText(context.getResources().getString(R.string.saturday)+" - "+saturdayList.get(list_position).getPeriodName());
                start_time_txt.setText(saturdayList.get(list_position).getStartTime());
                end_time_txt.setText(saturdayList.get(list_position).getEndTime());

                popUpDialog.show();
            }
        }
        else if(isSunday){

            if (sundayList.get(list_position).getIntervalStartTime()!=null){

                subjectListingLayout.setVisibility(View.GONE);
                breakListingLayout.setVisibility(View.VISIBLE);

                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.brk_end_time_txt);

                periodName.setText(context.getResources().getString(R.string.morning_break));
                start_time_txt.setText(sundayList.get(list_position).getIntervalStartTime());
                end_time_txt.setText(sundayList.get(list_position).getIntervalEndTime());

                popUpDialog.show();

            }else if(sundayList.get(list_position).isWeekend()!=true){

                TextView teacher_name_txt=(TextView)popUpDialog.findViewById(R.id.teacher_name_txt);
                TextView subject_txt=(TextView)popUpDialog.findViewById(R.id.subject_txt_dialog);
                TextView start_time_txt=(TextView)popUpDialog.findViewById(R.id.start_time_txt);
                TextView end_time_txt=(TextView)popUpDialog.findViewById(R.id.end_time_txt);

                subject_txt.setText(sundayList.get(list_position).getSubject());
                teacher_name_txt.setText(sundayList.get(list_position).getTeacher());
                periodName.setText(context.getResources().getString(R.string.sunday)+" - "+sundayList.get(list_position).getPeriodName());
                start_time_txt.setText(sundayList.get(list_position).getStartTime());
                end_time_txt.setText(sundayList.get(list_position).getEndTime());

                popUpDialog.show();
            }

        }


        // The listener is set again on each call because the button is a new view from this call's
        // inflation. It is set even when show() was not reached.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // dismiss() hides the shared dialog but keeps the instance, so the next tap reuses
                // it with new content.
                popUpDialog.dismiss();
            }
        });

    }

    /**
     * Numbers the left-hand column for the day stored under "timetable_day". Rows whose entry for
     * that day is not a break get the count of non-break entries up to and including that row, and
     * break rows get an empty label. The count is recomputed on each bind, so a label does not
     * depend on bind order. For example, rows 0, 1 and 2 with row 1 as a break get the labels 1,
     * blank and 2. If dayStr matches none of the seven keys, the
     * header text is left as it was.
     */
    private void getLeftHeader(int position,myViewHolder holder) {

        // equals is called on dayStr, so the stored value must be non-null. Numbering appears only
        // when it exactly matches one of these seven lowercase keys.
        if (dayStr.equals("mon")){

            // A break row gets an empty label and is skipped by the count below, so the numbering
            // continues past a break without a gap.
            if (dayOneLists.get(position).isBreakTime()!=true){
                // Resetting to 0 before each count keeps a number from an earlier row out of this
                // row's result.
                periodHeaderCount=0;
                // Rows 0 through position are scanned again on every bind, so the work grows with
                // the row index. Every entry up to position must exist in this list.
                for (int i=0;i<=position;i++){
                    if (dayOneLists.get(i).isBreakTime()!=true) periodHeaderCount=periodHeaderCount+1;
                }
                holder.headerTv.setText(Integer.toString(periodHeaderCount));
            }else {
                holder.headerTv.setText("");
            }

        }else if (dayStr.equals("tue")){

            // Each other key repeats the "mon" logic. The only difference is which day's list
            // decides where breaks fall in the numbering.
            if (dayTwoLists.get(position).isBreakTime()!=true){
                periodHeaderCount=0;
                for (int i=0;i<=position;i++){
                    if (dayTwoLists.get(i).isBreakTime()!=true) periodHeaderCount=periodHeaderCount+1;
                }
                holder.headerTv.setText(Integer.toString(periodHeaderCount));
            }else {
                holder.headerTv.setText("");
            }

        }else if (dayStr.equals("wed")){

            if (dayThreeLists.get(position).isBreakTime()!=true){
                periodHeaderCount=0;
                for (int i=0;i<=position;i++){
                    if (dayThreeLists.get(i).isBreakTime()!=true) periodHeaderCount=periodHeaderCount+1;
                }
                holder.headerTv.setText(Integer.toString(periodHeaderCount));
            }else {
                holder.headerTv.setText("");
            }

        }else if (dayStr.equals("thu")){

            if (dayFourLists.get(position).isBreakTime()!=true){
                periodHeaderCount=0;
                for (int i=0;i<=position;i++){
                    if (dayFourLists.get(i).isBreakTime()!=true) periodHeaderCount=periodHeaderCount+1;
                }
                holder.headerTv.setText(Integer.toString(periodHeaderCount));
            }else {
                holder.headerTv.setText("");
            }

        }else if (dayStr.equals("fri")){

            if (dayFiveLists.get(position).isBreakTime()!=true){
                periodHeaderCount=0;
                for (int i=0;i<=position;i++){
                    if (dayFiveLists.get(i).isBreakTime()!=true) periodHeaderCount=periodHeaderCount+1;
                }
                holder.headerTv.setText(Integer.toString(periodHeaderCount));
            }else {
                holder.headerTv.setText("");
            }
        }else if (dayStr.equals("sat")){

            if (daySixLists.get(position).isBreakTime()!=true){
                periodHeaderCount=0;
                for (int i=0;i<=position;i++){
                    if (daySixLists.get(i).isBreakTime()!=true) periodHeaderCount=periodHeaderCount+1;
                }
                holder.headerTv.setText(Integer.toString(periodHeaderCount));
            }else {
                holder.headerTv.setText("");
            }
        }else if (dayStr.equals("sun")){

            if (daySevenLists.get(position).isBreakTime()!=true){
                periodHeaderCount=0;
                for (int i=0;i<=position;i++){
                    if (daySevenLists.get(i).isBreakTime()!=true) periodHeaderCount=periodHeaderCount+1;
                }
                holder.headerTv.setText(Integer.toString(periodHeaderCount));
            }else {
                holder.headerTv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the constructor's periodCount, not from any list size. Binding or
        // tapping a row past the end of a shorter list throws IndexOutOfBoundsException from
        // List.get.
        return periodCount;
    }
}
