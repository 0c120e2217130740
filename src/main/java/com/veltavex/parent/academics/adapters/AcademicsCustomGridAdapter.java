/*
 * Shows the academics menu as a grid of tiles, one per CustomGridList item. Each bind sizes the
 * tile from the screen metrics. It then picks a background, icon and text colour by comparing the
 * item name with string resources, and attaches a click handler that blinks the tile and forwards
 * to LayoutOnClickInterface. The notification tile swaps its icon for a badge, whose count comes
 * either from the JSON returned by FileStorage.setupBadge or from a stored int, and is hidden once
 * the read flag is set. The context must be an Activity, because binding casts it to reach the
 * window manager.
 */
package com.veltavex.parent.academics.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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

public class AcademicsCustomGridAdapter extends RecyclerView.Adapter<AcademicsCustomGridAdapter.MyViewHolder> {
    Context context;
    List<CustomGridList> customGridLists;
    /**
     * Scratch values shared by every bind and overwritten each time; notifyCount keeps its last
     * value between binds when the badge JSON is present but its link does not mention academics.
     */
    int height = 0, firstElementHeight = 0, displayHeight = 0, notifyCount = 0;
    LayoutOnClickInterface layoutOnClickInterface;

    LayoutInflater layoutInflater;

    public AcademicsCustomGridAdapter(Context context, List<CustomGridList> customGridLists, LayoutOnClickInterface layoutOnClickInterface) {
        this.context = context;
        this.customGridLists = customGridLists;
        this.layoutOnClickInterface = layoutOnClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is created once from the first parent's context and reused for all later
        // holders.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        CustomeGridLayoutRowBinding customeGridLayoutRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.custome_grid_layout_row, parent, false);

        return new MyViewHolder(customeGridLayoutRowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Half the screen width, e.g. 1080 px gives a 540 px minimum tile width.
        int columnWidth = displayMetrics.widthPixels / 2;

        height = displayMetrics.heightPixels / 2;
        CustomGridList gridList = customGridLists.get(position);
        // A tile's default minimum height is half the screen height less 120 px, e.g. 2340 px
        // gives 1170 and then 1050.
        displayHeight = height - 120;
        Log.v("custome_height", height + gridList.getItemName());

        holder.binding.setGridlist(gridList);
        holder.binding.mainLayout.setMinimumWidth(columnWidth);

        holder.binding.mainLayout.setMinimumHeight(displayHeight);
        // Resets icon and badge visibility, because a recycled holder may have last shown the
        // notification tile.
        holder.binding.layoutIv.setVisibility(View.VISIBLE);
        holder.binding.notifyBadgeRoot.setVisibility(View.GONE);
        // Only the second item (position 1) gets the full half-screen height, e.g. 1170 px instead
        // of 1050 px.
        if (position == 1) {
            firstElementHeight = height;
            Log.v("custome_height", height + "," + firstElementHeight);
            holder.binding.mainLayout.setMinimumHeight(firstElementHeight);
        }

        // Matching is by exact equality with the localized string; a name that matches none of the
        // four strings gets no style or click listener from this method.
        if (gridList.getItemName().equals(context.getResources().getString(R.string.timetable))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_light_green));
            holder.binding.layoutIv.setImageResource(R.drawable.timetable_icon);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_dark_green));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_dark_green));
            onClickItem(holder.binding.mainLayout, gridList.getItemName());
        }


        if (gridList.getItemName().equals(context.getResources().getString(R.string.curriculum))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_light_blue));
            holder.binding.layoutIv.setImageResource(R.drawable.curriculum);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_light_blue_txt));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_light_blue_txt));
            onClickItem(holder.binding.mainLayout, gridList.getItemName());
        }


        if (gridList.getItemName().equals(context.getResources().getString(R.string.assignment))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_sandal));
            holder.binding.layoutIv.setImageResource(R.drawable.assignment_icon);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_brown));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_brown));
            onClickItem(holder.binding.mainLayout, gridList.getItemName());
        }

        // For the notification tile, the badge replaces the icon.
        if (gridList.getItemName().equals(context.getResources().getString(R.string.label_notification))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_violet));

            holder.binding.layoutIv.setVisibility(View.GONE);
            holder.binding.notifyBadgeRoot.setVisibility(View.VISIBLE);
            try {
                // Any failure while reading the badge, including a missing JSON key or an
                // unparsable count, is caught, so the rest of the tile still binds.
                setUpBadge(holder.binding.notifyBadgeTv);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            onClickItem(holder.binding.mainLayout, gridList.getItemName());
        }
    }

    private void onClickItem(LinearLayout mainLayout, String itemName) {
        // The listener captures this bind's item name, so a click reports the name the tile had
        // when it was last bound.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.startAnimation(FileStorage.BlinkAnimation());
                layoutOnClickInterface.onLayoutClick(mainLayout, itemName);
            }
        });
    }

    private void setUpBadge(TextView badgeTv) throws JSONException {
        // The read flag decides visibility later; when it is true the badge stays hidden whatever
        // the count.
        boolean isNotify = new SharedPreference().GetBoolean("academic_notify_read", context);
        JSONObject jsonObject = FileStorage.setupBadge(context);

        if (jsonObject != null) {
            // getString throws JSONException if the link key is absent; the count is taken from
            // the JSON only when the link contains "academics".
            if (jsonObject.getString(StringConstants.notificationLink).contains("academics")) {
                notifyCount = Integer.parseInt(jsonObject.getString(StringConstants.notifyBadgeCount));
            }
        } else {
            // With no JSON at all, the count falls back to the stored assignment count.
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Assignment_Notify_Count, context);
        }
        setNotificationCount(isNotify, notifyCount, badgeTv);
    }

    /**
     * The badge is hidden when the count is zero or the notification was read; it is shown only
     * when the count is non-zero and unread.
     */
    private void setNotificationCount(boolean isNotify, int notifyCountSet, TextView badgeTv) {
        if (notifyCountSet == 0)
            setNotifyCountInvisible(badgeTv);
        else if (!isNotify && notifyCountSet != 0) {
            // Counts above 99 are capped, e.g. 150 becomes "99+", while 42 stays "42".
            String count = notifyCountSet > 99 ? Math.min(notifyCountSet, 99) + "+" : String.valueOf(Math.min(notifyCountSet, 99));
            if (notifyCountSet > 99) {
                SpannableString ss = new SpannableString(Math.min(notifyCountSet, 99) + "+");
                // In this branch the text is always "99+", so the range 2 to 3 covers just the
                // "+", which is raised as a superscript.
                ss.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                badgeTv.setText(ss);
            } else
                badgeTv.setText(count);
            if (badgeTv.getVisibility() != View.VISIBLE)
                badgeTv.setVisibility(View.VISIBLE);
        } else {
            setNotifyCountInvisible(badgeTv);
        }
    }

    private void setNotifyCountInvisible(TextView notifyBadgeTv) {
        // The visibility is changed only when it differs, which avoids a redundant layout request.
        if (notifyBadgeTv.getVisibility() != View.GONE) notifyBadgeTv.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        return customGridLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomeGridLayoutRowBinding binding;

        public MyViewHolder(CustomeGridLayoutRowBinding customeGridLayoutRowBinding) {
            super(customeGridLayoutRowBinding.getRoot());
            binding = customeGridLayoutRowBinding;
        }
    }

    public interface LayoutOnClickInterface {
        /**
         * Receives the tapped tile layout and the item name used to choose its style.
         */
        void onLayoutClick(LinearLayout layout, String layoutName);
    }
}
