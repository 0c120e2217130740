/*
 * Shows e-learning subjects as tiles in a RecyclerView, sized from the screen and colored by
 * subject name. One entry named "notification" becomes a notification tile with an unread badge.
 * onCreateViewHolder inflates one layout that holds both the subject tile and the notification
 * tile, and onBindViewHolder fills one of them from the model at that position. Taps on either
 * tile go back through AuthorisedPersonsCallBack.onProcessFilter with an id and a name. The
 * context must be an Activity, because binding reads display metrics from its window manager.
 */
package com.veltavex.parent.ELearning.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.ELearning.Models.Modelclass_Elearning;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ELearningAdapter extends RecyclerView.Adapter<ELearningAdapter.ViewHolder> {
    /**
     * Set on each tap from the tapped model just before the callback runs, so they hold the last
     * tapped subject.
     */
    String subject_id, subject_name;
    private List<Modelclass_Elearning> developersLists;
    private Context context;
    private AuthorisedPersonsCallBack mCallback;
    public static final String KEY_NAME = "name";
    public static final String KEY_URL = "url";
    public static final String KEY_IMAGE = "image";
    /**
     * Pixel sizes recomputed on every bind from the current display metrics rather than cached.
     */
    int height = 0, firstElementHeight = 0, displayHeight = 0;
    /**
     * Badge count kept across binds. setUpBadge overwrites it only when the stored notification
     * links to e-learning or when no stored notification exists; otherwise the previous value,
     * initially 0, is shown.
     */
    int notifyCount = 0;

    JsonParsingURL jsonParsingURL;


    /**
     * Keeps a reference to the given list rather than a copy, so later changes to it show up in
     * getItemCount and binding.
     */
    public ELearningAdapter(List<Modelclass_Elearning> androidVersions, Context context, AuthorisedPersonsCallBack mCallback) {
        developersLists = androidVersions;
        this.context = context;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, since the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.elearning_list, parent, false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Every tile is at least half the screen in each direction; on a 1080×1920 display that is
        // a minimum of 540 by 960 pixels.
        final int width = displayMetrics.widthPixels / 2;
        height = displayMetrics.heightPixels / 2;
        displayHeight = height;
        viewHolder.layout_elearning.setMinimumWidth(width);
        viewHolder.layout_elearning.setMinimumHeight(displayHeight);
        // Only the item at index 1 gets 250 extra pixels, so on a 1920-pixel-tall screen its
        // minimum height is 960 + 250 = 1210.
        if (position == 1) {
            firstElementHeight = height + 250;
            Log.v("custome_height", height + "," + firstElementHeight);
            viewHolder.layout_elearning.setMinimumHeight(firstElementHeight);
        }
        Modelclass_Elearning modelclass_elearning = developersLists.get(position);

        viewHolder.tv_subject_name.setText(modelclass_elearning.getSubject_name());

        jsonParsingURL = new JsonParsingURL();
        // The model's icon path is appended directly to the domain from JsonParsingURL, with no
        // separator added between them.
        String imageurl = jsonParsingURL.getDomainurl() + modelclass_elearning.getSubject_icon();
        Log.v("image_url", imageurl);
        Picasso.get().load(imageurl).into(viewHolder.image_subject);

        // Background is picked by a case-insensitive match on the subject name; a name matching
        // none of the cases gets the dark blue tile.
        if (modelclass_elearning.getSubject_name().equalsIgnoreCase("physics")) {
            viewHolder.layout_elearning.setBackgroundResource(R.drawable.img_elearning_rose);
        } else if (modelclass_elearning.getSubject_name().equalsIgnoreCase("maths") ||
                modelclass_elearning.getSubject_name().equalsIgnoreCase("mathematics")) {
            viewHolder.layout_elearning.setBackgroundResource(R.drawable.img_elearning_green);
        } else if (modelclass_elearning.getSubject_name().equalsIgnoreCase("chemistry")) {
            viewHolder.layout_elearning.setBackgroundResource(R.drawable.img_elearning_blue);
        } else if (modelclass_elearning.getSubject_name().equalsIgnoreCase("biology")) {
            viewHolder.layout_elearning.setBackgroundResource(R.drawable.img_elearning_violet);
        } else if (modelclass_elearning.getSubject_name().equalsIgnoreCase("social science") ||
                modelclass_elearning.getSubject_name().equalsIgnoreCase("social studies")) {
            viewHolder.layout_elearning.setBackgroundResource(R.drawable.img_elearning_yellow);
        } else if (modelclass_elearning.getSubject_name().equalsIgnoreCase("gk")) {
            viewHolder.layout_elearning.setBackgroundResource(R.drawable.img_elearning_pink);
        } else if (modelclass_elearning.getSubject_name().equalsIgnoreCase("notification")) {
            // The "notification" entry is shown as a separate tile with a badge instead of a subject tile
            viewHolder.layout_elearning.setVisibility(View.GONE);
            viewHolder.notificationLayout.setVisibility(View.VISIBLE);
            viewHolder.notificationLayout.setMinimumWidth(width);
            // The notification tile is 50 pixels shorter than a subject tile, e.g. 910 instead of
            // 960 on a 1920-pixel-tall screen.
            viewHolder.notificationLayout.setMinimumHeight(displayHeight - 50);
            viewHolder.notificationLayout.setBackground(context.getResources().getDrawable(R.drawable.layout_bg_violet));
            viewHolder.notifyMainTv.setText(context.getResources().getString(R.string.label_notification));
            viewHolder.notifySubTv.setText(context.getResources().getString(R.string.shows_notification_here));
            viewHolder.notifyBadgeRoot.setVisibility(View.VISIBLE);
            // A failure while reading or parsing the badge data is only printed, so the tile still
            // appears without a fresh count.
            try {
                setUpBadge(viewHolder.badgeCountTv);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.notifySubTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            viewHolder.notifyMainTv.setTextColor(context.getResources().getColor(R.color.color_text_notification));
            viewHolder.notificationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the fixed id "0" and the name "notification" instead of values read
                    // from the model.
                    mCallback.onProcessFilter("0", "notification");
                }
            });
        } else {
            viewHolder.layout_elearning.setBackgroundResource(R.drawable.img_elearning_dark_blue);
        }
        // Reads the model again at tap time using the position captured at bind, so it reports
        // whatever the list holds at that index when tapped.
        viewHolder.layout_elearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subject_id = developersLists.get(position).getSubject_id();
                subject_name = developersLists.get(position).getSubject_name();
                mCallback.onProcessFilter(subject_id, subject_name);
            }
        });
    }

    /**
     * Works out the badge number and passes it, with the "elearning_read" flag, to
     * FileStorage.setNotificationCount to fill the badge view. A stored notification from
     * FileStorage.setupBadge takes priority, and its count is used only if its link contains
     * "elearning". Without a stored notification, the count saved under ELearning_Notify_Count is
     * used. A missing key raises JSONException and a non-numeric count raises
     * NumberFormatException; the catch in onBindViewHolder handles both.
     */
    private void setUpBadge(TextView tv) throws JSONException {
        boolean isElRead = new SharedPreference().GetBoolean("elearning_read", context);
        JSONObject jsonObject = FileStorage.setupBadge(context);
        if (jsonObject != null) {
            if (jsonObject.getString(StringConstants.notificationLink).contains("elearning")) {
                notifyCount = Integer.parseInt(jsonObject.getString(StringConstants.notifyBadgeCount));
            }
        } else {
            notifyCount = new SharedPreference().GetInt(SharedPreferenceConstant.ELearning_Notify_Count, context);
        }
        FileStorage.setNotificationCount(isElRead, notifyCount, tv);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only at the same position.
        // The visibility changes made for the notification entry therefore never carry over to a
        // subject tile.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay tied to an index rather than to a particular subject.
        return position;
    }

    @Override
    public int getItemCount() {
        return developersLists.size();
    }

    /**
     * Implemented by whoever creates the adapter to receive the id and name of the tapped tile.
     */
    public interface AuthorisedPersonsCallBack {
        public void onProcessFilter(String subject_id, String subject_name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_subject_name;
        public LinearLayout layout_elearning, notificationLayout;
        public ImageView image_subject, notifyIv;
        RelativeLayout notifyBadgeRoot;
        public TextView notifyMainTv, notifySubTv, badgeCountTv;

        /**
         * Looks up the views of both the subject tile and the notification tile once per holder,
         * since both live in the same inflated layout.
         */
        public ViewHolder(View view) {
            super(view);
            tv_subject_name = (TextView) view.findViewById(R.id.tv_subject_name);
            layout_elearning = (LinearLayout) view.findViewById(R.id.root_layout);
            image_subject = (ImageView) view.findViewById(R.id.image_subject);
            notificationLayout = view.findViewById(R.id.notification_layout);
            notifyBadgeRoot = view.findViewById(R.id.notify_badge_root);
            notifyMainTv = view.findViewById(R.id.main_tv);
            notifySubTv = view.findViewById(R.id.sub_tv);
            badgeCountTv = view.findViewById(R.id.notify_badge_tv);
        }
    }
}
