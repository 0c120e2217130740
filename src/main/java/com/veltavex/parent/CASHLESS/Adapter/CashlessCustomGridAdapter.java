/*
 * Builds the tiles of a cashless menu grid in a RecyclerView, one tile per CustomGridList item.
 * Each bind sizes the tile from the current display metrics and picks a background, icon and text
 * colours by comparing the item name with four string resources. Only the matching tiles get a
 * click listener, which blinks the tile and hands the layout and name to the
 * LayoutOnClickInterface given at construction. The notification tile swaps its icon for a badge
 * whose count comes from FileStorage.setupBadge JSON or, failing that, from a stored shared
 * preference. The size and badge fields are overwritten on every bind and shared by all rows.
 */
package com.veltavex.parent.CASHLESS.Adapter;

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

public class CashlessCustomGridAdapter extends RecyclerView.Adapter<CashlessCustomGridAdapter.MyViewHolder> {

    // Custom Grid RecyclerView
    List<CustomGridList> customGridLists;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Half the display height in pixels, recomputed on every bind.
     */
    int height = 0;
    /**
     * Set only when the row at position 1 is bound, to the same value as height.
     */
    int firstElementHeight = 0;
    /**
     * Minimum tile height, which is height less 120 pixels.
     */
    int displayHeight = 0;
    /**
     * Kept between binds: when the badge JSON exists but its link lacks "smart_card", the count
     * from an earlier bind is shown again.
     */
    int notifyCount = 0;

    /**
     * Receives every tap on a tile that matched one of the four names.
     */
    LayoutOnClickInterface layoutOnClickInterface;


    public CashlessCustomGridAdapter(Context context, List<CustomGridList> customGridLists,LayoutOnClickInterface layoutOnClickInterface) {
        this.context = context;
        this.customGridLists = customGridLists;
        this.layoutOnClickInterface = layoutOnClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Created once from the parent's context and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        CustomeGridLayoutRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.custome_grid_layout_row, parent, false);
        return new MyViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The cast needs the adapter's context to be an Activity; any other Context throws
        // ClassCastException on the first bind.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: on a 1080 by 1920 pixel display, width is 540, height 960 and displayHeight
        // 840.
        int width = displayMetrics.widthPixels / 2;
        height = displayMetrics.heightPixels / 2;
        CustomGridList gridlist = customGridLists.get(position);
        displayHeight = height - 120;

        Log.v("custome_height", height + gridlist.getItemName());
        holder.binding.setGridlist(gridlist);
        holder.binding.mainLayout.setMinimumWidth(width);
        holder.binding.mainLayout.setMinimumHeight(displayHeight);
        // Icon shown and badge hidden on every bind, because the notification branch swaps them
        // and a recycled holder would otherwise keep that state.
        holder.binding.layoutIv.setVisibility(View.VISIBLE);
        holder.binding.notifyBadgeRoot.setVisibility(View.GONE);
        // The row at position 1 gets the full half height, 960 instead of 840 in the example
        // above.
        if (position == 1) {
            firstElementHeight = height;
            Log.v("custome_height", height + "," + firstElementHeight);
            holder.binding.mainLayout.setMinimumHeight(firstElementHeight);
        }

        // Views are recycled but these branches only set their own styling, so a holder reused for
        // another name keeps the earlier background.
        if (gridlist.getItemName().equals(context.getResources().getString(R.string.label_balance))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_blue_cashless));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_balance);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_leave));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_leave));
            // The click listener is attached only inside these four name branches, so a tile whose
            // name matches none of them gets no new listener.
            onClickItem(holder.binding.mainLayout, gridlist.getItemName());
        }

        if (gridlist.getItemName().equals(context.getResources().getString(R.string.label_statement))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_statement));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_statement);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_leave));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_leave));
            onClickItem(holder.binding.mainLayout, gridlist.getItemName());
        }

        if (gridlist.getItemName().equals(context.getResources().getString(R.string.label_topup))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_blue_cashless));
            holder.binding.layoutIv.setImageResource(R.drawable.ic_topup);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_leave));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_leave));
            onClickItem(holder.binding.mainLayout, gridlist.getItemName());
        }

        if (gridlist.getItemName().equals(context.getResources().getString(R.string.label_notification))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_violet));
            holder.binding.layoutIv.setVisibility(View.GONE);
            holder.binding.notifyBadgeRoot.setVisibility(View.VISIBLE);
            // A JSONException, or a NumberFormatException from a non-numeric count, is printed and
            // leaves the badge text as it was.
            try {
                setUpBadge(holder.binding.notifyBadgeTv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            onClickItem(holder.binding.mainLayout, gridlist.getItemName());
        }
    }

    /**
     * The listener keeps the layout and name it was given; a tap first starts the blink animation,
     * then calls the callback.
     */
    private void onClickItem(LinearLayout mainLayout, String itemName) {
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainLayout.startAnimation(FileStorage.BlinkAnimation());
                layoutOnClickInterface.onLayoutClick(mainLayout, itemName);
            }
        });
    }

    /**
     * The wallet_rd flag is read from shared preferences first. With no badge JSON the stored
     * wallet count is used; with JSON, the count is parsed only when the notification link
     * contains "smart_card". getString throws JSONException if either key is absent.
     */
    private void setUpBadge(TextView notifyCountTv) throws JSONException {

        boolean wallet_rd = new SharedPreference().GetBoolean("wallet_rd", context);
        JSONObject jsonObject = FileStorage.setupBadge(context);
        if (jsonObject == null) {
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.Wallet_Notify_Count, context);
        } else {
            if (jsonObject.getString(StringConstants.notificationLink).contains("smart_card")) {
                notifyCount = Integer.parseInt(jsonObject.getString(StringConstants.notifyBadgeCount));
            }
        }
        setNotificationCount(wallet_rd, notifyCount, notifyCountTv);
    }

    private void setNotificationCount(boolean wallet_rd, int notifyCount, TextView notifyCountTv) {
        // A zero count, or a true wallet_rd flag, hides the badge.
        if (notifyCount == 0) {
            setNotifyCountInvisible(notifyCountTv);
        } else if (wallet_rd || notifyCount == 0) {
            setNotifyCountInvisible(notifyCountTv);
        } else {
            // Counts above 99 read "99+" with the plus, characters 2 to 3, raised as superscript;
            // 150 becomes "99+", while 42 shows "42".
            if (notifyCount > 99) {
                SpannableString ss = new SpannableString((((Math.min(notifyCount, 99)) + "+")));
                ss.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                notifyCountTv.setText(ss);
            } else {
                notifyCountTv.setText(String.valueOf(Math.min(notifyCount, 99)));
            }
            // Visibility is changed only when it differs, here and in setNotifyCountInvisible.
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


    @Override
    public int getItemCount() {
        // One tile per list item; the list is the one passed in, not a copy.
        return customGridLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Generated binding for custome_grid_layout_row, used to reach the tile's views without
         * lookups.
         */
        CustomeGridLayoutRowBinding binding;

        public MyViewHolder(@NonNull CustomeGridLayoutRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

    }

    /**
     * Implemented by the screen that owns the grid, to act on the tapped tile's name.
     */
    public interface LayoutOnClickInterface {
        void onLayoutClick(LinearLayout mainLayout, String itemName);
    }

}
