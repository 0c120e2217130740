/*
 * Renders one day's timetable periods. Each row binds its DailyTbList item and loads the teacher
 * photo from the server domain plus the item's image path, or falls back to an avatar chosen by
 * gender. The period name is drawn in a random color. Break periods swap the content block for a
 * break banner, while other periods show their subject.
 */
package com.veltavex.parent.academics.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.modelclass.DailyTimetableList;
import com.veltavex.parent.databinding.DailyTimetableListRowBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DailyTimetableAdapter extends RecyclerView.Adapter<DailyTimetableAdapter.MyViewHolder> {
    List<DailyTimetableList.DailyTbList> dailyTimetableListList;
    LayoutInflater layoutInflater;
    Context context;
    ArrayList<String> dateListForHeader;
    ArrayList<String> localDateList;
    public DailyTimetableAdapter(Context context,List<DailyTimetableList.DailyTbList> dailyTimetableListList,ArrayList<String> dateListForHeader) {
        this.context = context;
        this.dailyTimetableListList=dailyTimetableListList;
        this.dateListForHeader=dateListForHeader;
        localDateList = new ArrayList<>();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Per-position view types keep each holder tied to one row, so the break or content visibility
     * set during binding is not carried over to other periods.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public DailyTimetableAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(parent.getContext());
        }
        DailyTimetableListRowBinding dailyTimetableListRowBinding = (DailyTimetableListRowBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.daily_timetable_list_row, parent, false);
        return new DailyTimetableAdapter.MyViewHolder(dailyTimetableListRowBinding);
    }

    @Override
    public void onBindViewHolder(DailyTimetableAdapter.MyViewHolder myViewHolder, int position) {
        myViewHolder.binding.setTimetablelist(dailyTimetableListList.get(position));
       // An empty image path means there is no photo; otherwise the path is appended directly to
       // the domain URL, so it must supply any separator the domain lacks.
       if (!dailyTimetableListList.get(position).getImage().equalsIgnoreCase("")) {
            String imageUrl = new JsonParsingURL().getDomainurl() + dailyTimetableListList.get(position).getImage();
           FileStorage.loadStudentImage(context, imageUrl, myViewHolder.binding.teacherIv);
        } else {
           // Gender "f" in any letter case gets ic_profile; every other value, including blank,
           // gets male_avatar.
           if (dailyTimetableListList.get(position).getGender().equalsIgnoreCase("f")) {
               myViewHolder.binding.teacherIv.setImageResource(R.drawable.ic_profile);
           }else
               myViewHolder.binding.teacherIv.setImageResource(R.drawable.male_avatar);
        }

        // A new Random runs on every bind, so a row's period color changes whenever it is rebound,
        // for example after scrolling back into view.
        Random obj = new Random();
        // Each channel falls in 0 to 255 inclusive, because nextInt(256) excludes 256.
        int red = obj.nextInt(256);
        int green = obj.nextInt(256);
        int blue = obj.nextInt(256);

        // Random opaque color for the period name
        int colorCode = Color.argb(255, red, green, blue);
        myViewHolder.binding.periodNameTv.setTextColor(colorCode);
       // The period type is matched ignoring case, so "Break" and "BREAK" both show the banner and
       // hide the period details.
       if (dailyTimetableListList.get(position).getPeriod_type().equalsIgnoreCase("break")){
            myViewHolder.binding.breakRl.setVisibility(View.VISIBLE);
            myViewHolder.binding.contentCl.setVisibility(View.GONE);

        }else {
           // The subject text is set explicitly here, on top of the binding variable assigned
           // above.
           myViewHolder.binding.contentCl.setVisibility(View.VISIBLE);
            myViewHolder.binding.subjectTv.setText(dailyTimetableListList.get(position).getSubject());
        }


    }



    @Override
    public int getItemCount() {
        return dailyTimetableListList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        DailyTimetableListRowBinding binding;

        public MyViewHolder(DailyTimetableListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
