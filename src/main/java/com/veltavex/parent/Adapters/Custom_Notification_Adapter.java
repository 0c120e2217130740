/*
 * Shows bus notifications in a RecyclerView, with message, date, a time with an AM or PM suffix,
 * and an icon chosen by type. onBindViewHolder picks the suffix by comparing the time text with
 * "12:00:00" as a string. It picks the icon from four known type names. Both steps fall back to a
 * default inside a catch when the model returns null.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.Models.Modelclass_Bus_Notification;
import com.veltavex.parent.R;

import java.util.ArrayList;

public class Custom_Notification_Adapter extends RecyclerView.Adapter<Custom_Notification_Adapter.ViewHolder> {
    Context context;
    ArrayList<Modelclass_Bus_Notification> modelclass_gcm1;
    int layoutResource;
    /**
     * This only works as a cut-off for zero-padded 24-hour "HH:mm:ss" text, because the comparison
     * is lexicographic.
     */
    String timeCheckStr = "12:00:00";
    /**
     * Overwritten on every bind with the current notification's time.
     */
    String notifyDateStr;

    public Custom_Notification_Adapter(FragmentActivity launchLoginActivity, int gcm_layout, ArrayList<Modelclass_Bus_Notification> modelclass_gcm) {
        super();
        this.modelclass_gcm1 = modelclass_gcm;
        this.layoutResource = gcm_layout;
        this.context = launchLoginActivity;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the constructor's context with no parent.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_custom_notification, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Modelclass_Bus_Notification modelclass_gcm = modelclass_gcm1.get(position);
        holder.gcm_msg.setText(modelclass_gcm.getNotification_text());
        notifyDateStr = modelclass_gcm.getNotification_time();
        try {
            // String comparison decides the suffix: "09:30:00" sorts before "12:00:00" and gets
            // AM, while "12:00:00" and "15:10:00" get PM. A null time throws here and shows
            // "00AM".
            int res = notifyDateStr.compareTo(timeCheckStr);
            if (res == 0) {
                holder.gcm_time.setText(modelclass_gcm.getNotification_time() + " PM");
            } else if (res > 0) {
                holder.gcm_time.setText(modelclass_gcm.getNotification_time() + " PM");
            } else {
                holder.gcm_time.setText(modelclass_gcm.getNotification_time() + " AM");
            }
        } catch (Exception e) {
            holder.gcm_time.setText("00AM");
            e.printStackTrace();
        }
        holder.gcm_date.setText(modelclass_gcm.getNotify_date());
        try {
            // The types "emergency", "info", "announcement" and "alert" get their own icons. Any
            // other type gets the info icon, as does a null type, whose NullPointerException is
            // caught below.
            if (modelclass_gcm.getNotification_type().equals("emergency")) {
                holder.gcm_image.setImageResource(R.drawable.emergency_icon_image);
            } else if (modelclass_gcm.getNotification_type().equals("info")) {
                holder.gcm_image.setImageResource(R.drawable.info_icon_image);
            } else if (modelclass_gcm.getNotification_type().equals("announcement")) {
                holder.gcm_image.setImageResource(R.drawable.announcements_icon);
            } else if (modelclass_gcm.getNotification_type().equals("alert")) {
                holder.gcm_image.setImageResource(R.drawable.alert_icon_image);
            } else {
                holder.gcm_image.setImageResource(R.drawable.info_icon_image);
            }
        } catch (Exception e) {
            holder.gcm_image.setImageResource(R.drawable.info_icon_image);
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return modelclass_gcm1.size();
    }

    /**
     * Looks up the four views once when the holder is created, so binding only sets text and
     * images.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView gcm_msg;
        TextView gcm_time, gcm_date;
        ImageView gcm_image;

        public ViewHolder(View itemView) {
            super(itemView);

            gcm_image = itemView.findViewById(R.id.gcm_layout_image);
            gcm_msg = itemView.findViewById(R.id.textView_Left_Notification_Text);
            gcm_time = itemView.findViewById(R.id.gcm_layout_time);
            gcm_date = itemView.findViewById(R.id.gcm_layout_date);

        }
    }
}
