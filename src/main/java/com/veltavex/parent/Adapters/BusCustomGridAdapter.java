/*
 * Shows the bus section's tiles in a RecyclerView. Each tile is sized from the screen and styled
 * by matching its item name against string resources. onBindViewHolder measures the display, sets
 * minimum sizes and resets the icon and badge. It then applies colours, an icon and a click
 * listener for whichever label matches. onClickItem plays a blink animation and hands the layout
 * and name to the LayoutOnClickInterface callback. For the notification tile, setUpBadge reads a
 * count from FileStorage.setupBadge's JSON or from shared preferences, and setNotificationCount
 * shows or hides the badge. The context must be an Activity, because binding casts it to one to
 * read display metrics.
 */
package com.veltavex.parent.Adapters;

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

public class BusCustomGridAdapter extends RecyclerView.Adapter<BusCustomGridAdapter.MyViewHolder> {

    Context context;
    List<CustomGridList> customGridLists;
    LayoutInflater layoutInflater;
    /**
     * These are overwritten on every bind from the current display metrics, so they hold the
     * values of whichever row was bound most recently.
     */
    int height = 0, firstElementHeight = 0, displayHeight = 0;
    LayoutOnClickInterface layoutOnClickInterface;
    /**
     * This count survives between binds: when the stored JSON exists but its link lacks "tsb",
     * setUpBadge leaves the previous value here.
     */
    int notifyCount = 0;

    public BusCustomGridAdapter(Context context, List<CustomGridList> customGridLists, LayoutOnClickInterface layoutOnClickInterface) {
        this.context = context;
        this.customGridLists = customGridLists;
        this.layoutOnClickInterface = layoutOnClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        CustomeGridLayoutRowBinding customGridLayoutRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.custome_grid_layout_row, parent, false);
        return new MyViewHolder(customGridLayoutRowBinding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Tiles are sized to half the screen; for example, a 1080x1920 display gives width 540,
        // height 960 and displayHeight 840.
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels / 2;
        height = displayMetrics.heightPixels / 2;

        final CustomGridList customGridList = customGridLists.get(position);

        // Every tile except the one at index 1 gets this reduced minimum height, 120 pixels less
        // than half the display height.
        displayHeight = height - 120;
        Log.v("custome_height", height + customGridList.getItemName());

        holder.binding.setGridlist(customGridList);
        holder.binding.mainLayout.setMinimumWidth(width);
        holder.binding.mainLayout.setMinimumHeight(displayHeight);
        // These defaults are restored on every bind because holders are recycled; a holder last
        // used for the notification tile would otherwise keep its hidden icon and visible badge.
        holder.binding.layoutIv.setVisibility(View.VISIBLE);
        holder.binding.notifyBadgeRoot.setVisibility(View.GONE);
        // The item at index 1 is given the full half-screen height, for example 960 instead of 840
        // on a 1920-pixel display.
        if (position == 1) {
            firstElementHeight = height;
            Log.v("custome_height", height + "," + firstElementHeight);
            holder.binding.mainLayout.setMinimumHeight(firstElementHeight);
        }


        // Each label is checked with its own if; an item whose name matches none of them gets no
        // colours, icon or click listener in this bind.
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_tracking))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_green));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_tracking);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_tracking));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_tracking));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_renew_transportation))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_bluee));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_renew_transportation);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_renew_transportation));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_renew_transportation));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_busfare))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_brown));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_busfare);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_busfare));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_busfare));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }

        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_route))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_blue));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_route);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_route));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_route));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }

        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_authorised_persons))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_bus_yellow));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_authorised_persons);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_academic_calendar));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_academic_calendar));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }

        // The notification tile swaps its icon for a badge.
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_notification))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_violet));
            holder.binding.layoutIv.setVisibility(View.GONE);
            holder.binding.notifyBadgeRoot.setVisibility(View.VISIBLE);
            // A missing JSON key or a non-numeric count throws inside setUpBadge; catching it here
            // lets the tile still receive its colours and click listener.
            try {
                setUpBadge(holder.binding.notifyBadgeTv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }
    }

    //on Click item
    private void onClickItem(final LinearLayout mainLayout, final String itemName) {
        // The listener captures this tile's layout and name, so the callback is told which tile
        // was tapped.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.startAnimation(FileStorage.BlinkAnimation());
                layoutOnClickInterface.onLayoutClick(mainLayout, itemName);

            }
        });
    }


    /**
     * Reads the read flag from the "bus_read" preference. When FileStorage.setupBadge returns
     * JSON, the count is taken from it only if the stored link contains "tsb"; when it returns
     * null, the count comes from the saved preference. Integer.parseInt throws on a non-numeric
     * count, and the catch in onBindViewHolder handles that.
     */
    private void setUpBadge(TextView badgeCountTv) throws JSONException {
        /*Bus Notification setup*/
        SharedPreference sharedPreference = new SharedPreference();
        boolean isBusNotifyRead = sharedPreference.GetBoolean("bus_read", context);
        JSONObject jsonObject = FileStorage.setupBadge(context);
        if (jsonObject != null) {
            String storedLink = jsonObject.getString(StringConstants.notificationLink);
            if (storedLink.contains("tsb")) {
                notifyCount = Integer.parseInt(jsonObject.getString(StringConstants.notifyBadgeCount));
            }
        } else {
            notifyCount = sharedPreference.GetInt(SharedPreferenceConstant.BUS_Notify_Count, context);
        }
        setNotificationCount(isBusNotifyRead, notifyCount, badgeCountTv);
    }


    /**
     * Hides the badge when the count is zero or the notifications are marked read; otherwise it
     * shows the count capped at 99. For example, 42 shows "42", while 150 becomes count 99 and the
     * text "99+".
     */
    private void setNotificationCount(boolean isBusNotifyRead, int bus_notifyCount, TextView busNotificationIcon) {

        int count = 0;
        if (bus_notifyCount == 0) {
            setNotifyCountInvisible(busNotificationIcon);
        } else if (isBusNotifyRead || bus_notifyCount == 0) {
            setNotifyCountInvisible(busNotificationIcon);
        } else {
            count = count + Math.min(bus_notifyCount, 99);
            if (bus_notifyCount > 99) {
                // The superscript span over indices 2 to 3 covers the "+" because the capped count
                // here always has two digits.
                SpannableString spannable = new SpannableString(String.valueOf(count) + "+");
                spannable.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                busNotificationIcon.setText(spannable);
            } else {
                busNotificationIcon.setText(String.valueOf(count));
            }
            // Visibility is changed only when it differs, which avoids needless relayout requests.
            if (busNotificationIcon.getVisibility() != View.VISIBLE) {
                busNotificationIcon.setVisibility(View.VISIBLE);
            }
        }
    }


    private void setNotifyCountInvisible(TextView busNotificationIcon) {

        if (busNotificationIcon.getVisibility() != View.GONE) {
            busNotificationIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return customGridLists.size();
    }

    /**
     * Callers implement this to receive the tapped tile's layout and its item name after the blink
     * animation starts.
     */
    public interface LayoutOnClickInterface {
        void onLayoutClick(LinearLayout v, String itemName);
    }


    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views through its fields
     * without lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomeGridLayoutRowBinding binding;

        public MyViewHolder(CustomeGridLayoutRowBinding customGridLayoutRowBinding) {
            super(customGridLayoutRowBinding.getRoot());
            binding = customGridLayoutRowBinding;
        }
    }
}
