/*
 * Turns a list of administration menu items into a grid of tiles, each bound through a
 * data-binding row layout. On every bind the tile is sized from the current screen metrics, then
 * styled by matching the item's name against localized string resources. The matched tile gets a
 * click listener that blinks the view and reports the tile and its name to the
 * LayoutOnClickInterface supplied by the host. The notification tile swaps its icon for a count
 * badge, read from FileStorage.setupBadge or, failing that, from a stored preference. The context
 * must be an Activity, because binding casts it to read display metrics.
 */
package com.veltavex.parent.administration.adapters;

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

public class CustomGridLayoutAdapter extends RecyclerView.Adapter<CustomGridLayoutAdapter.MyViewHolder>{
    /**
     * Used both to reach the window's display metrics (so it has to be an Activity) and to look up
     * strings, drawables and colors for each tile.
     */
    Context context;
    List<CustomGridList> customGridLists;
    LayoutInflater layoutInflater;
    /**
     * Half of the screen height in pixels, recomputed on every bind rather than once.
     */
    int height=0;
    int firstElementHeight=0;
    int displayHeight=0;
    LayoutOnClickInterface layoutOnClickInterface;
    /**
     * Badge count carried across binds; when the notification JSON's link does not contain
     * "administration", the value from an earlier bind is kept.
     */
    int notifyCount=0;

    public CustomGridLayoutAdapter(Context context,List<CustomGridList> customGridLists,LayoutOnClickInterface layoutOnClickInterface) {
        this.context = context;
        this.customGridLists = customGridLists;
        this.layoutOnClickInterface=layoutOnClickInterface;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the parent's context on the first call and reused for every
        // later row.
        if (layoutInflater == null){
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row view to the list itself.
        CustomeGridLayoutRowBinding customeGridLayoutRowBinding = DataBindingUtil.inflate(layoutInflater, R.layout.custome_grid_layout_row, parent, false);
        return new MyViewHolder(customeGridLayoutRowBinding);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Example: a 1080 x 2160 pixel display gives columnWidth 540, height 1080 and
        // displayHeight 960.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int columnWidth = width / 2;
        height = displayMetrics.heightPixels / 2;
        final CustomGridList customGridList = customGridLists.get(position);
        // Every tile's minimum height is half the screen minus 120 pixels, except position 1,
        // which is raised below to the full half.
        displayHeight=height-120;
        Log.v("custome_height",height+"");
        holder.binding.setGridlist(customGridList);
        // Holders are recycled, so the icon and badge visibility are reset here; a holder that
        // last showed the notification tile would otherwise keep its icon hidden and its badge
        // showing.
        holder.binding.layoutIv.setVisibility(View.VISIBLE);
        holder.binding.notifyBadgeRoot.setVisibility(View.GONE);
        holder.binding.mainLayout.setMinimumWidth(columnWidth);
        holder.binding.mainLayout.setMinimumHeight(displayHeight);
        // Only position 1 gets the taller height, for example 1080 instead of 960 on the display
        // traced above.
        if (position == 1) {
            firstElementHeight=height;
            Log.v("custome_height",height+","+firstElementHeight);
            holder.binding.mainLayout.setMinimumHeight(firstElementHeight);
        }
        // Tile style is chosen by comparing the item's name with localized strings, so the names
        // in the list must equal these resource texts exactly. A name that matches none of the six
        // blocks keeps only the size and visibility settings made above.
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.registration))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_light_peach));
            holder.binding.layoutMainTv.setText(context.getResources().getString(R.string.registration));
            holder.binding.layoutSubTv.setText(context.getResources().getString(R.string.shows_registration_details));
            holder.binding.layoutIv.setImageResource(R.drawable.registration_icon);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_dark_brown));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_dark_brown));
            // The item name is captured in the listener so the callback can tell which tile was
            // tapped.
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.fees))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_green));
            holder.binding.layoutMainTv.setText(context.getResources().getString(R.string.fees));
            holder.binding.layoutSubTv.setText(context.getResources().getString(R.string.fees_payment_details_shows_here));
            holder.binding.layoutIv.setImageResource(R.drawable.fees_icon);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_dark_green));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_dark_green));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.id_cards))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_peach));
            holder.binding.layoutMainTv.setText(context.getResources().getString(R.string.id_cards));
            holder.binding.layoutSubTv.setText(context.getResources().getString(R.string.id_card_applied_details_shows_here));
            holder.binding.layoutIv.setImageResource(R.drawable.id_card_icon);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_dark_mehron));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.transfer_certificate))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_blue));
            holder.binding.layoutMainTv.setText(context.getResources().getString(R.string.transfer_certificate));
            holder.binding.layoutSubTv.setText(context.getResources().getString(R.string.show_tc_details_here));
            holder.binding.layoutIv.setImageResource(R.drawable.tc_icon);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_dark_blue));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_dark_blue));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.documents))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_yellow));
            holder.binding.layoutMainTv.setText(context.getResources().getString(R.string.documents));
            holder.binding.layoutSubTv.setText(context.getResources().getString(R.string.shows_documents_here));
            holder.binding.layoutIv.setImageResource(R.drawable.documents_icon);
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_dark_yellow));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_dark_yellow));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
        if (customGridList.getItemName().equals(context.getResources().getString(R.string.label_notification))) {
            holder.binding.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_violet));
            holder.binding.layoutMainTv.setText(context.getResources().getString(R.string.label_notification));
            holder.binding.layoutSubTv.setText(context.getResources().getString(R.string.shows_notification_here));
            // The notification tile shows a badge in place of the icon.
            holder.binding.layoutIv.setVisibility(View.GONE);
            holder.binding.notifyBadgeRoot.setVisibility(View.VISIBLE);
            // Any error while reading or parsing the badge data is printed and swallowed, so the
            // tile is still styled and made clickable.
            try {
                setUpBadge(holder.binding.notifyBadgeTv);
            }catch (Exception exception){
                exception.printStackTrace();
            }
            holder.binding.layoutSubTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            holder.binding.layoutMainTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            onClickItem(holder.binding.mainLayout,customGridList.getItemName());
        }
    }
    /**
     * Installs a new listener on each bind, replacing the one left by an earlier binding of this
     * holder. The blink animation is started and the callback then runs straight away, without
     * waiting for the animation to end.
     */
    private void onClickItem(final LinearLayout mainLayout, final String itemName){
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(FileStorage.BlinkAnimation());
                layoutOnClickInterface.onLayoutClick(mainLayout,itemName);
            }
        });
    }
    /**
     * Reads the "admin_notify_read" flag, then takes the count from FileStorage's JSON when it is
     * present and its link mentions "administration", or from the stored
     * Administration_Notify_Count when the JSON is null. A missing key throws JSONException, and a
     * non-numeric count throws NumberFormatException; the caller catches both.
     */
    private void setUpBadge(TextView notifyBadgeTv) throws JSONException {
        boolean notifyRead = new SharedPreference().GetBoolean("admin_notify_read",context);
        JSONObject notifyData=FileStorage.setupBadge(context);
        if (notifyData!=null){
            if (notifyData.getString(StringConstants.notificationLink).contains("administration")) {
                notifyCount=Integer.parseInt(notifyData.getString(StringConstants.notifyBadgeCount));
            }
        }else {
            notifyCount=new SharedPreference().GetInt(SharedPreferenceConstant.Administration_Notify_Count,context);
        }
        setNotificationCount(notifyRead, notifyCount,notifyBadgeTv);
    }
    /**
     * Hides the badge when the count is 0 or the notification has been read. Otherwise counts of 1
     * to 99 show as plain numbers (7 gives "7"), and anything above 99 is capped, so 150 gives
     * "99+".
     */
    private void setNotificationCount(boolean notify_read, int notificationCount, TextView actionView) {
        if(notificationCount==0){
            setNotifyCountInvisible(actionView);
        }else if(notify_read || (notificationCount==0)){
            setNotifyCountInvisible(actionView);
        } else {
            if (notificationCount > 99) {
                SpannableString s = new SpannableString(Math.min(notificationCount, 99) + "+");
                // Characters 2 to 3 of "99+" are the "+", which is raised as a superscript.
                s.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionView.setText(s);
            } else {
                actionView.setText(String.valueOf(Math.min(notificationCount, 99)));
            }
            // Visibility is only changed when it differs from the target state.
            if (actionView.getVisibility() != View.VISIBLE) {
                actionView.setVisibility(View.VISIBLE);
            }
        }
    }
    private void setNotifyCountInvisible(TextView actionView){
        if (actionView.getVisibility() != View.GONE) {
            actionView.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        return customGridLists.size();
    }
    /**
     * Keeps the row's generated binding so each bind can reach its views and variable directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomeGridLayoutRowBinding binding;
        public MyViewHolder(CustomeGridLayoutRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * Implemented by the host screen to open the section that matches the tapped tile's name.
     */
    public interface LayoutOnClickInterface{
        void onLayoutClick(LinearLayout mainLayout, String itemName);
    }
}
