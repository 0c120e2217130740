/*
 * Lists conference periods through data binding and shows a join link only while the current time
 * falls inside a period. Times are compared by formatting the current time to the same hh:mm aa
 * pattern and parsing it and the period times back, so only hour, minute and AM/PM take part.
 * Joining reports the period's subject through ClickEventInterface. The teacher picture is loaded
 * from the domain URL or replaced by an avatar chosen by gender.
 */
package com.veltavex.parent.communication.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Utils.ClickEventInterface;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.communication.modelclass.CommunicationConferenceInfoList;
import com.veltavex.parent.databinding.ConferenceTimetableListRowBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ConferenceTimetableListAdapter extends RecyclerView.Adapter<ConferenceTimetableListAdapter.MyViewHolder> {

    List<CommunicationConferenceInfoList.ConferenceTimetableList> conferenceTimetableLists;
    LayoutInflater layoutInflater;
    Context context;
    String className;
    ClickEventInterface clickEventInterface;
    RecyclerView recyclerView;
    /**
     * One parser is shared by every bind. The English locale keeps AM and PM parseable whatever
     * the device language.
     */
    SimpleDateFormat parser ;
    Date current_time,start_time,end_time;

    public ConferenceTimetableListAdapter(Context context, List<CommunicationConferenceInfoList.ConferenceTimetableList> conferenceTimetableLists, ClickEventInterface clickEventInterface, RecyclerView recyclerView) {
        this.conferenceTimetableLists = conferenceTimetableLists;
        this.context = context;
        this.clickEventInterface = clickEventInterface;
        this.recyclerView = recyclerView;
        parser = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(layoutInflater == null){
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ConferenceTimetableListRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.conference_timetable_list_row,parent,false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final CommunicationConferenceInfoList.ConferenceTimetableList conferenceTimetableList = conferenceTimetableLists.get(position);

        holder.binding.setTimetablelist(conferenceTimetableList);

        // A new random opaque color is drawn on every bind, so a row's period name can change
        // color when the row is rebound.
        Random rnd = new Random();
        int colorValue = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.binding.periodNameTv.setTextColor(colorValue);


        try {
            // Round-tripping through the pattern drops the date and the seconds, which puts "now"
            // on the same base day as the parsed start and end times.
            String currentTime = parser.format(Calendar.getInstance().getTime()) ;
            current_time = parser.parse(currentTime);
            start_time = parser.parse(conferenceTimetableList.getStartTime());
            end_time = parser.parse(conferenceTimetableList.getEndTime());

            Log.v("current_time",current_time+","+start_time+","+end_time);

            // "Join now" is only offered while the current time is within the period
            if ((current_time.after(start_time)) && (current_time.before(end_time))){
                // Both ends are exclusive. For a 10:00 AM to 11:00 AM period, 10:00:30 AM formats
                // to 10:00 AM, which equals the start, so the link shows only from 10:01 AM to
                // 10:59 AM.
                holder.binding.joinNowTv.setVisibility(View.VISIBLE);

                holder.binding.joinNowTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //Call back Interface
                        clickEventInterface.onClick(conferenceTimetableList.getSubject());
                    }
                });
            }else{
                holder.binding.joinNowTv.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // A start or end time that is not in hh:mm aa form throws ParseException. The row then
            // keeps the join-link visibility left by any earlier bind.
            e.printStackTrace();
        }

        // An empty image path selects a local avatar: gender "f" in any case gives ic_profile, and
        // anything else gives male_avatar.
        if(!conferenceTimetableList.getTeacherImage().equalsIgnoreCase("")){
            String imgUrl = new JsonParsingURL().getDomainurl();
            // The stored path is appended directly to the domain URL, so it must include any
            // separator the URL needs.
            imgUrl= imgUrl+conferenceTimetableList.getTeacherImage();
            FileStorage.loadStudentImage(context,imgUrl,holder.binding.teacherIv);
        }else{
            if(conferenceTimetableList.getGender().equalsIgnoreCase("f")){
                holder.binding.teacherIv.setImageResource(R.drawable.ic_profile);
            }else{
                holder.binding.teacherIv.setImageResource(R.drawable.male_avatar);
            }
        }

    }

    @Override
    public int getItemCount() {
        return conferenceTimetableLists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only reused for the same position.
        return position;
    }

    public class MyViewHolder extends  RecyclerView.ViewHolder{

        ConferenceTimetableListRowBinding binding;
        public MyViewHolder(ConferenceTimetableListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
