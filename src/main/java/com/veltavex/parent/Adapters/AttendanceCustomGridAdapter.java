/*
 * Drives a grid of attendance menu tiles in a RecyclerView. Each CustomGridList is handed to the
 * row's data binding, and its item name is compared with string resources to choose the tile's
 * background, icon, text colours and click handler. A tap blinks the tile and passes it, with its
 * name, to the LayoutOnClickInterface supplied by the owner. The notification tile swaps its icon
 * for a badge. The badge count comes from the JSON returned by FileStorage.setupBadge or, when
 * that is null, from a stored preference, and the badge shows only while unread.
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

public class AttendanceCustomGridAdapter extends RecyclerView.Adapter<AttendanceCustomGridAdapter.MyViewHolder> {

    Context context;
    List<CustomGridList> customGridLists;
    /**
     * height, firstElementHeight and displayHeight are adapter-wide fields rewritten on every bind
     * rather than kept per item.
     */
    int height = 0;
    int firstElementHeight = 0;
    int displayHeight = 0;
    /**
     * Kept across binds: when the badge JSON exists but its link lacks "attendance", the count
     * from an earlier bind (0 at first) is used.
     */
    int notifyCount = 0;
    LayoutOnClickInterface layoutOnClickInterface;
    LayoutInflater layoutInflater;

    public AttendanceCustomGridAdapter(Context context, List<CustomGridList> customGridLists,
                                       LayoutOnClickInterface layoutOnClickInterface) {
        this.context = context;
        this.customGridLists = customGridLists;
        this.layoutOnClickInterface = layoutOnClickInterface;

    }

    @Override
    public AttendanceCustomGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the parent's context and reused for later rows;
        // attachToRoot is false because RecyclerView adds the row itself.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        CustomeGridLayoutRowBinding binding = DataBindingUtil
                .inflate(layoutInflater, R.layout.custome_grid_layout_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AttendanceCustomGridAdapter.MyViewHolder holder, int position) {

        // context must be an Activity, since its window manager supplies the screen size; any
        // other Context makes this cast throw.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each tile is at least half the screen wide and half the screen high less 120 pixels; a
        // 1080x1920 screen gives 540 by 840.
        int dimensionPixelSize = displayMetrics.widthPixels / 2;
        height = displayMetrics.heightPixels / 2;

        final CustomGridList customGridList = customGridLists.get(position);
        displayHeight = height - 120;
        Log.v("custome_height", height + customGridList.getItemName());
        holder.binding.setGridlist(customGridList);
        holder.binding.mainLayout.setMinimumWidth(dimensionPixelSize);
        holder.binding.mainLayout.setMinimumHeight(displayHeight);
        // Icon shown and badge hidden first, because a recycled holder may come from the
        // notification tile that changed both.
        holder.binding.layoutIv.setVisibility(View.VISIBLE);
        holder.binding.notifyBadgeRoot.setVisibility(View.GONE);

        // The tile at index 1 gets the full half height, 960 in the example above, instead of 840.
        if (position == 1) {
            firstElementHeight = height;
            Log.v("custome_height", height + "," + firstElementHeight);
            holder.binding.mainLayout.setMinimumHeight(firstElementHeight);
        }

        // Item names must equal the localized labels exactly. A name matching none of them keeps
        // the layout's defaults and gets no click listener here.
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_academic_calendar))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_yellow));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_academic_calendar);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_academic_calendar));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_academic_calendar));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }

        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_holiday_list))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_blue));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_holiday_list);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_holiday_list));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_holiday_list));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }

        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_leave))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_bluee));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_apply_leave);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_leave));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_leave));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }

        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_attendance_details))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_peach));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_attendance_details);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_attendance));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_attendance));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }

        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_notification))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_violet));
            holder.binding.layoutIv.setVisibility(View.GONE);
            holder.binding.notifyBadgeRoot.setVisibility(View.VISIBLE);
            // A missing JSON key or a non-numeric count throws inside setUpBadge. It is caught and
            // logged, so the tile still gets its colours and listener.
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

    /**
     * Both parameters are final because the anonymous listener captures them; the blink animation
     * starts before the callback runs.
     */
    private void onClickItem(final LinearLayout mainLayout, final String itemName) {

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.startAnimation(FileStorage.BlinkAnimation());
                layoutOnClickInterface.onLayoutClick(mainLayout, itemName);
            }
        });
    }

    /**
     * The read flag always comes from the attendance_read preference, whichever source supplies
     * the count.
     */
    private void setUpBadge(final TextView notifyBadgeTv) throws JSONException {
        boolean isRead = new SharedPreference().GetBoolean("attendance_read", context);
        JSONObject jsonObject = FileStorage.setupBadge(context);
        if (jsonObject != null) {
            if (jsonObject.getString(StringConstants.notificationLink).contains("attendance")) {
                notifyCount = (Integer.parseInt(jsonObject.getString(StringConstants.notifyBadgeCount)));
            }
        } else {
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Attendance_Notify_Count, context);
        }
        setNotificationCount(isRead, notifyCount, notifyBadgeTv);
    }

    /**
     * Shows the count only when it is non-zero and unread; zero or an already-read state hides the
     * badge. Above 99 the text becomes "99+" with the '+' at index 2 raised by a superscript span,
     * so 150 shows as 99 with a small raised plus. Counts up to 99 are shown as they are.
     */
    private void setNotificationCount(boolean isRead, int count, TextView viewById) {
        if (count == 0) {
            setNotifyCountInvisible(viewById);
        } else if (!isRead && count != 0) {
            if (count > 99) {
                SpannableString spannableString = new SpannableString(Math.min(count, 99) + "+");
                spannableString.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewById.setText(spannableString);
            } else {
                viewById.setText(String.valueOf(Math.min(count, 99)));
            }
            // Visibility is written only when it differs, so an already visible badge is left
            // untouched.
            if (viewById.getVisibility() != View.VISIBLE) {
                viewById.setVisibility(View.VISIBLE);
            }
        } else {
            setNotifyCountInvisible(viewById);
        }
    }

    /**
     * Uses GONE so the hidden badge takes no space in the tile layout.
     */
    private void setNotifyCountInvisible(TextView viewById) {
        if (viewById.getVisibility() != View.GONE) {
            viewById.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return customGridLists.size();
    }

    /**
     * Holds the row binding; its root becomes the itemView that RecyclerView recycles.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomeGridLayoutRowBinding binding;

        public MyViewHolder(CustomeGridLayoutRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the screen hosting the grid. It receives the tapped layout and the tile's
     * label, which it can compare with the same string resources.
     */
    public interface LayoutOnClickInterface {
        void onLayoutClick(LinearLayout linearLayout, String itemName);
    }

}
