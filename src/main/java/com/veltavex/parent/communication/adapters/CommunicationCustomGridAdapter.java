/*
 * Draws the communication menu as a grid of tiles, styling each one by matching its item name
 * against the teacher, administrator, video conference, announcement and notification strings.
 * Tile size comes from the current display: half the screen width, and half the screen height less
 * 120 pixels, with the tile at position 1 given the full half height. Clicks on matched tiles
 * blink and are passed back through LayoutOnClickInterface. The notification tile also shows an
 * unread badge, whose count comes from a badge JSON object or, if there is none, from a stored
 * preference.
 */
package com.veltavex.parent.communication.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.administration.modelclasses.CustomGridList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.databinding.CustomeGridLayoutRowBinding;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationCustomGridAdapter extends RecyclerView.Adapter<CommunicationCustomGridAdapter.MyViewHolder>{

    Context context;
    List<CustomGridList> customGridLists;
    LayoutInflater layoutInflater;
    LayoutOnClickInterface layoutOnClickInterface;
    /**
     * height and displayHeight are recomputed from the display metrics on every bind.
     */
    int height = 0;
    int firstElementHeight = 0;
    int displayHeight = 0;
    /**
     * Kept across binds. When a badge object exists but its link does not contain "communication",
     * setUpBadge reuses the last count held here.
     */
    int notifyCount = 0;

    public CommunicationCustomGridAdapter(Context context, List<CustomGridList> customGridLists,LayoutOnClickInterface layoutOnClickInterface) {
        this.context = context;
        this.customGridLists = customGridLists;
        this.layoutOnClickInterface = layoutOnClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(layoutInflater == null){
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        CustomeGridLayoutRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.custome_grid_layout_row,parent,false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The context must be an Activity, because it is cast to reach the window manager. Half
        // the display width becomes each tile's minimum width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels/2;

        height = displayMetrics.heightPixels/2;

        CustomGridList customGridList = customGridLists.get(position);

        // Example: a 1080x1920 display gives width 540, height 960, and a minimum tile height
        // (displayHeight) of 840.
        displayHeight = height-120;
        Log.v("custome_height",height+customGridList.getItemName());

        holder.binding.setGridlist(customGridList);
        holder.binding.mainLayout.setMinimumWidth(width);
        holder.binding.mainLayout.setMinimumHeight(displayHeight);

        // The second tile (position 1) replaces that minimum with the full half height, 960 in the
        // example above.
        if(position==1){
            firstElementHeight = height;
            Log.v("custome_height",height+","+firstElementHeight);
            holder.binding.mainLayout.setMinimumHeight(firstElementHeight);
        }

        // Names are compared with equals against localized strings, so a tile whose name matches
        // none of the five gets no style and no click listener.
        if(customGridList.getItemName().equals(context.getResources().getString(R.string.Teacher))){
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_teacher));
            holder.binding.layoutIv.setImageResource(R.drawable.teacher_ic);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_teacher_txt));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_teacher_txt));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
        if(customGridList.getItemName().equals(context.getResources().getString(R.string.administrator))){
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_administrator));
            holder.binding.layoutIv.setImageResource(R.drawable.administrator_ic);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_administrator_txt));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_administrator_txt));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
        if(customGridList.getItemName().equals(context.getResources().getString(R.string.video_conference))){
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_telecommunication));
            holder.binding.layoutIv.setImageResource(R.drawable.video_conference_ic);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_2));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_2));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
        if(customGridList.getItemName().equals(context.getResources().getString(R.string.announcement))){
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_announcement));
            holder.binding.layoutIv.setImageResource(R.drawable.announcement_icon);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_announcement_txt));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_announcement_txt));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }

        // Reset before the notification check because holders are recycled. Without it, a tile
        // bound after the notification tile would keep a hidden icon and a visible badge.
        holder.binding.layoutIv.setVisibility(View.VISIBLE);
        holder.binding.notifyBadgeRoot.setVisibility(View.GONE);

        if(customGridList.getItemName().equals(context.getResources().getString(R.string.label_notification))){
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_violet));
            holder.binding.layoutIv.setVisibility(View.GONE);
            holder.binding.notifyBadgeRoot.setVisibility(View.VISIBLE);
            // A JSON or number-format failure is only logged, and the badge text then keeps
            // whatever it showed before.
            try {
                setUpBadge(holder.binding.notifyBadgeTv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
    }

    //OnClick layout functionality
    private void onClickItem(LinearLayout mainLayout,String layoutName) {

        // The listener captures mainLayout and layoutName, and a later bind of the same view
        // replaces it. Each click plays the blink animation on the tile and then reports the tile
        // and its name to the callback.
        mainLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               //Blink Animation
               mainLayout.startAnimation(FileStorage.BlinkAnimation());

               //Callback  all click event to activity
               layoutOnClickInterface.onLayoutClick(mainLayout,layoutName);
           }
       });
    }//method end

    private void setUpBadge(TextView notifyBadgeTv) throws JSONException {
        // When comm_notify_read is true, the badge is hidden whatever the count.
        boolean notify_status= new SharedPreference().GetBoolean("comm_notify_read",context);
        JSONObject responseBadgeObj= FileStorage.setupBadge(context);
        if(responseBadgeObj!=null) {
            // getString throws JSONException if either key is missing, and parseInt throws
            // NumberFormatException on non-numeric text; both end in the catch in
            // onBindViewHolder.
            if(responseBadgeObj.getString(StringConstants.notificationLink).contains("communication")) {
                notifyCount=Integer.parseInt(responseBadgeObj.getString(StringConstants.notifyBadgeCount));
            }
        }else{
            // The stored count is read only when there is no badge object at all.
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Communication_Notify_Count, context);
        }
        setNotificationCount(notify_status,notifyCount,notifyBadgeTv);
    }//method end

    private void setNotificationCount(boolean status,int count,TextView notifyBadgeTv) {
        // Zero hides the badge regardless of the read flag.
        if(count==0){
            setNotifyCountInvisible(notifyBadgeTv);
        }else if(status == false && count!=0) {
            // Counts above 99 show "99+". The span covers index 2 to 3, which is the "+"
            // character, and raises it as superscript. For example, 150 becomes "99" followed by a
            // superscript "+".
            if(count > 99){
                SpannableString superscriptSpan =
                        new SpannableString(String.valueOf(Math.min(count, 99)) + "+");

                superscriptSpan.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notifyBadgeTv.setText(superscriptSpan);
            }else {
                // Here the count is at most 99, so min leaves it unchanged; a negative count still
                // passes count!=0 and is shown as it is.
                notifyBadgeTv.setText(String.valueOf(Math.min(count, 99)));

            }

            if(notifyBadgeTv.getVisibility() != View.VISIBLE){
                notifyBadgeTv.setVisibility(View.VISIBLE);
            }
        }else{
            setNotifyCountInvisible(notifyBadgeTv);
        }
    }

    private void setNotifyCountInvisible(TextView notifyCountTv) {
        if (notifyCountTv.getVisibility() != View.GONE)
            notifyCountTv.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return customGridLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        CustomeGridLayoutRowBinding binding;
        public MyViewHolder(CustomeGridLayoutRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the host to receive tile clicks; layoutName is the tile's item name as
     * matched in onBindViewHolder.
     */
    public interface LayoutOnClickInterface{

        void onLayoutClick(LinearLayout mainLayout, String layoutName);
    }
}
