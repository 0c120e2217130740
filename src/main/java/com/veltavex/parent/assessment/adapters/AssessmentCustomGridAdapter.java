/*
 * Binds a list of CustomGridList tiles into a RecyclerView grid. Each tile is sized to half the
 * screen width, and its colours, icon and click handling are picked by comparing the item name
 * with four string resources. Matching tiles get a listener that plays FileStorage's blink
 * animation and then passes the tile and its name to the LayoutOnClickInterface given to the
 * constructor. The notification tile replaces its icon with a badge whose count comes from
 * FileStorage.setupBadge or, when that returns null, from SharedPreference. The Context must be an
 * Activity, since binding reads the screen metrics through it.
 */
package com.veltavex.parent.assessment.adapters;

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

public class AssessmentCustomGridAdapter extends RecyclerView.Adapter<AssessmentCustomGridAdapter.MyViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    List<CustomGridList> customGridLists;
    /**
     * Recomputed in each onBindViewHolder call from the current screen metrics.
     */
    int height = 0;
    int firstElementHeight = 0;
    int displayHeight = 0;
    LayoutOnClickInterface layoutOnClickInterface;
    /**
     * Kept across binds: when the notification JSON's link does not contain assessment, the
     * previous value, initially 0, is reused.
     */
    int notifyCount = 0;

    public AssessmentCustomGridAdapter(Context context, List<CustomGridList> customGridLists, LayoutOnClickInterface layoutOnClickInterface) {
        this.context = context;
        this.customGridLists = customGridLists;
        this.layoutOnClickInterface = layoutOnClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent and reused for every later row.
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
        int width = displayMetrics.widthPixels;
        int half_width = width / 2;

        // Example: a 1080 by 1920 pixel screen gives height 960, displayHeight 840 and a minimum
        // width of 540.
        height = displayMetrics.heightPixels / 2;

        final CustomGridList customGridList = customGridLists.get(position);
        displayHeight = height - 120;
        Log.v("custome_height", height + customGridList.getItemName());
        holder.binding.setGridlist(customGridList);
        holder.binding.mainLayout.setMinimumWidth(half_width);
        holder.binding.mainLayout.setMinimumHeight(displayHeight);
        // The icon is shown and the badge hidden by default, so a recycled holder last used for
        // the notification tile is reset before the name checks.
        holder.binding.layoutIv.setVisibility(View.VISIBLE);
        holder.binding.notifyBadgeRoot.setVisibility(View.GONE);
        // Position 1, the second item, gets the full half-screen height (960 in the example above)
        // instead of height minus 120.
        if (position == 1) {
            firstElementHeight = height;
            Log.v("custome_height", height + "," + firstElementHeight);
            holder.binding.mainLayout.setMinimumHeight(firstElementHeight);
        }
        // Each name check is independent; a name that matches none of the four gets only sizing
        // and no click listener from this method.
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.result_assessment))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_result));
            holder.binding.layoutIv.setImageResource(R.drawable.result_ic);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_result));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_result));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.quiz))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_quiz));
            holder.binding.layoutIv.setImageResource(R.drawable.quiz_ic);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_quiz));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_quiz));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.assessment))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_green));
            holder.binding.layoutIv.setImageResource(R.drawable.assessment_ic);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_dark_green));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_dark_green));
            onClickItem(holder.binding.mainLayout, customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_notification))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_violet));
            holder.binding.layoutIv.setVisibility(View.GONE);
            holder.binding.notifyBadgeRoot.setVisibility(View.VISIBLE);
            // Badge errors, such as a missing JSON key or a non-numeric count, are printed and
            // leave the badge text as it was, while binding continues.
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
     * Setting a new listener replaces the previous one, so a click reports the item name from the
     * latest bind of this layout.
     */
    private void onClickItem(final LinearLayout mainLayout, final String itemName) {
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainLayout.startAnimation(FileStorage.BlinkAnimation());
                layoutOnClickInterface.onLayoutClick(mainLayout, itemName);
            }
        });
    }

    private void setUpBadge(TextView notifyCountTv) throws JSONException {
        // A true read flag hides the badge whatever the count is.
        boolean isRead = new SharedPreference().GetBoolean("assessment_read", context);
        JSONObject notificationJson = FileStorage.setupBadge(context);
        // A non-null JSON takes priority over the stored count, but only a link containing
        // assessment updates notifyCount from it.
        if (notificationJson != null) {
            String notifyLink = notificationJson.getString(StringConstants.notificationLink);
            if (notifyLink.contains("assessment")) {
                // Integer.parseInt throws NumberFormatException for a non-numeric count, which the
                // catch in onBindViewHolder absorbs.
                notifyCount = Integer.parseInt(notificationJson.getString(StringConstants.notifyBadgeCount));
            }
        } else {
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Assessment_Notify_Count, context);
        }
        setNotificationCount(isRead, notifyCount, notifyCountTv);
    }

    private void setNotificationCount(boolean notifyRead, int notifyCount, TextView notifyCountTv) {

        // The badge is hidden when the count is 0 or the read flag is set; otherwise it is shown
        // with the count capped at 99.
        if (notifyCount == 0) {
            setNotifyCountInvisible(notifyCountTv);
        } else if (notifyRead || notifyCount == 0) {
            setNotifyCountInvisible(notifyCountTv);
        } else if (!notifyRead && notifyCount != 0) {
            if (notifyCount > 99) {
                // Example: 150 becomes the string 99+, and the span from index 2 to 3 raises only
                // the plus sign.
                SpannableString countStr = new SpannableString(Math.min(notifyCount, 99) + "+");

                countStr.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                notifyCountTv.setText(countStr);
            } else {
                notifyCountTv.setText(String.valueOf(Math.min(notifyCount, 99)));
            }
            // Visibility is changed only when it differs from the current state.
            if (notifyCountTv.getVisibility() != View.VISIBLE) {
                notifyCountTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setNotifyCountInvisible(TextView notifyCountTv) {
        if (notifyCountTv.getVisibility() != View.GONE) {
            notifyCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the caller's list, which is held by reference, so later changes to it appear only
     * after a notify call on this adapter.
     */
    @Override
    public int getItemCount() {
        return customGridLists.size();
    }

    /**
     * Keeps the data binding so onBindViewHolder can reach the row's views without looking them
     * up.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomeGridLayoutRowBinding binding;

        public MyViewHolder(@NonNull CustomeGridLayoutRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the host to receive taps on styled tiles, with the tapped layout and its item
     * name.
     */
    public interface LayoutOnClickInterface {
        void onLayoutClick(final LinearLayout mainLayout, final String itemName);
    }
}
