/*
 * Shows notifications in a RecyclerView, with each row's time, text and an icon chosen by type,
 * plus a date header above the first row bound for each date. The header reads today or yesterday
 * when FileStorage reports so. Otherwise it shows the raw date, but only if some entry of dateList
 * contains it. localDateList records every date that has already received a header, so the order
 * in which rows are bound decides which row carries it.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.administration.modelclasses.NotificationList;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {

    Context context;
    List<NotificationList> notificationLists;

    /**
     * Dates that already have a header; entries are only ever added, so each date gets a header at
     * most once for the adapter's life.
     */
    ArrayList<String>localDateList;

    /**
     * Date strings supplied by the caller; a date other than today or yesterday gets a header only
     * if one of these contains it as a substring.
     */
    ArrayList<String> dateList;
    boolean dateTxtShown=false;

    Animation animation;

    public NotificationListAdapter(Context context,List<NotificationList> notificationLists,ArrayList<String>dateList){

        this.context=context;
        this.notificationLists=notificationLists;
        this.dateList=dateList;
        localDateList=new ArrayList<>();
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_list_row,viewGroup,false);
        return new MyViewHolder(view);
    }

    /**
     * Fills the row, then decides its header from the notification's date; when the date already
     * has a header, headerTv is left as the layout or an earlier bind of this row set it.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NotificationList notificationList=notificationLists.get(position);

        holder.timeTv.setText(notificationList.getNotifyTimeStr());
        holder.detailsTv.setText(notificationList.getNotifyDetailsStr());
        String typeStr=notificationList.getNotifyTypeStr();
        String dateStr=notificationList.getNotifyDate();
        
        // Matching is exact and case-sensitive; any other type, such as Info with a capital
        // letter, leaves whatever image the layout already shows.
        if (typeStr.equals("info"))
            holder.notifyIypeImg.setImageResource(R.drawable.info_icon_image);
        else if (typeStr.equals("alert"))
            holder.notifyIypeImg.setImageResource(R.drawable.alert_icon_image);
        else if (typeStr.equals("announcement"))
            holder.notifyIypeImg.setImageResource(R.drawable.announcements_icon);
        else if (typeStr.equals("emergency"))
            holder.notifyIypeImg.setImageResource(R.drawable.emergency_icon_image);
        // Neither today nor yesterday: the loop scans all of dateList, and the first entry
        // containing dateStr shows the raw date and records it, so later matching entries in the
        // same pass change nothing.
        if ((position>=0) && (!FileStorage.IsDateYesterday(dateStr)) && (!FileStorage.IsDateToday(dateStr))) {

            for (int i=0; i<dateList.size(); i++){
                if (dateList.get(i).contains(dateStr)){
                    if (!localDateList.contains(dateStr)) {
                        holder.headerTv.setVisibility(View.VISIBLE);
                        holder.headerTv.setText(dateStr);
                        localDateList.add(dateStr);
                    }
                }
                else{
                    dateTxtShown=false;
                }
            }


        }
          else  if ((position>=0)&&(FileStorage.IsDateToday(dateStr))) {
              // Every date that FileStorage reports as today gets the localized today header once,
              // keyed by the raw date string, so two differently written strings for the same day
              // would each get one.
              if (!localDateList.contains(dateStr)) {
                  holder.headerTv.setVisibility(View.VISIBLE);
                  holder.headerTv.setText(context.getResources().getString(R.string.today));
                  localDateList.add(dateStr);
              }
        }

          else if ((position>=0)&&(FileStorage.IsDateYesterday(dateStr))){
             if (!localDateList.contains(dateStr)) {
                 holder.headerTv.setVisibility(View.VISIBLE);
                 holder.headerTv.setText(context.getResources().getString(R.string.yesterday));
                 localDateList.add(dateStr);
             }
          }

         else  if ((position>0)&&(dateStr==notificationLists.get(position).getNotifyDate())){
              holder.headerTv.setVisibility(View.GONE);
          }



    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only rebinds a
     * holder to the position it was created for, and a header shown on one row is never carried to
     * another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return notificationLists.size();
    }

    /**
     * Caches the row's child views once, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView headerTv,timeTv,detailsTv;
        ImageView notifyIypeImg;
        RelativeLayout rowLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            headerTv=itemView.findViewById(R.id.header_txt);
            timeTv=itemView.findViewById(R.id.notification_date_tv);
            detailsTv=itemView.findViewById(R.id.notification_details_tv);
            notifyIypeImg=itemView.findViewById(R.id.notify_type_iv);
            rowLayout=itemView.findViewById(R.id.notification_l_layout);
        }
    }
}
