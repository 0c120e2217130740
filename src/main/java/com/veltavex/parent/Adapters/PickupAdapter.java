/*
 * Shows the stops of a route on the pickup screen, one row per Modelclass_Route, and lets the user
 * ask to change the pickup point. getView bolds the row whose coordinates match the student's
 * point and gives it the student's photo or a default avatar. It labels the first row as the start
 * with a trip time, and the last row as the end with a school icon. Tapping a stop's name runs
 * switchOrChangeLocation, which can confirm with a dialog and then hand the stop's id to the
 * OnClickPickUpPointItem callback. The viewHolder field is shared state: each getView call leaves
 * in it the holder that setStudentImage then writes to.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.Models.Modelclass_Route;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.Status_Class;
import com.veltavex.parent.constants.SharedPreferenceConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PickupAdapter extends ArrayAdapter<Modelclass_Route> {

    /**
     * Holds the holder of the row getView is binding right now. setStudentImage reads this field,
     * so getView must set it before calling that method.
     */
    ViewHolder viewHolder = null;
    boolean redirection = false;
    String changeResponse = null, switchResponse;


    Context context;
    /**
     * Rights read once, in the constructor, from shared preferences. pick_point_switch decides
     * whether any change-location dialog is shown at all.
     */
    boolean pick_point_switch, pick_point_move;

    //variable to keep track of last added item (to make last item as different icon)
    private int lastadded;
    ProgressBar progressBar;
    OnClickPickUpPointItem onClickPickUpPointItem;
    // The student's point as this list's route answer left it: the pickup and drop lists both
    // write Status_Class, and the other list's answer may come later.
    String pointLat = Status_Class.point_lat, pointLon = Status_Class.point_lon;

    /**
     * lastadded starts at the last index, so 5 items give 4. An empty list gives -1, which no
     * position matches, so no row becomes the end point.
     */
    public PickupAdapter(Context context, int resourceId,
                         List<Modelclass_Route> items, OnClickPickUpPointItem onClickPickUpPointItem, ProgressBar progressBar) {
        super(context, resourceId, items);
        this.context = context;
        lastadded = items.size() - 1;
        this.pick_point_switch = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_pick_up_point_switch, context);
        this.pick_point_move = new SharedPreference().GetBoolean(SharedPreferenceConstant.Is_rights_pickup_point_move, context);


        this.progressBar = progressBar;
        this.onClickPickUpPointItem = onClickPickUpPointItem;

    }

    /**
     * With getItemViewType returning the position, every position has its own view type. The
     * ListView then only passes back a convertView that was built for that same position.
     */
    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPosition(Modelclass_Route item) {
        return super.getPosition(item);
    }

    /**
     * The count before adding is the index the new item will take, so 3 rows make lastadded 3, and
     * the added item becomes the end row.
     */
    @Override
    public void add(Modelclass_Route object) {
        lastadded = getCount();
        super.add(object);
    }

    @Override
    public int getCount() {
        int totalCount = super.getCount();
        return totalCount;
    }

    @Override
    public Modelclass_Route getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.v("count", String.valueOf(getCount()));
        Log.v("getid", String.valueOf(getItemId(getCount())));
        Log.v("long getid:", String.valueOf(getItemId(position)));
        final Modelclass_Route rowItem = getItem(position);
        String startTime = null, endTime=null;


        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Child views are looked up only when a row is inflated; a reused row takes them from its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.pickup_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name_TextView = (TextView) convertView.findViewById(R.id.text_pickup);
            viewHolder.trip_status = (TextView) convertView.findViewById(R.id.textview_status);
            viewHolder.image_pickup = (ImageView) convertView.findViewById(R.id.image_pickup);
            viewHolder.image_red = (ImageView) convertView.findViewById(R.id.image_red);
            convertView.setTag(viewHolder);

        } else
            viewHolder = (ViewHolder) convertView.getTag();

        try {

            viewHolder.name_TextView.setText(rowItem.getTemp_pickup_pickup_point());


            // Coordinates are compared as the text of Double.toString. pointLat and pointLon must
            // hold that exact form, e.g. "12.5", not "12.50", or the match fails.
            if (pointLat.equals(Double.toString(rowItem.getPickUpLat())) && pointLon.equals(Double.toString(rowItem.getPickUpLon()))) {
                Typeface tf = Typeface.DEFAULT_BOLD;
                viewHolder.name_TextView.setTypeface(tf);
                viewHolder.name_TextView.setTextColor(context.getResources().getColor(R.color.color_text_route));

            }

            // A tap is ignored when either coordinate of the stop is 0, so a stop without a
            // position can never start a switch.
            viewHolder.name_TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (rowItem.getPickUpLat() != 0 && rowItem.getPickUpLon() != 0) {
                        switchOrChangeLocation(rowItem);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is the same exact-text match as the bold styling, so only the student's own row
        // gets the photo or avatar.
        if (pointLat.equals(Double.toString(rowItem.getPickUpLat())) && pointLon.equals(Double.toString(rowItem.getPickUpLon()))) {
            Log.v("setStudentImage","inside");
            // The image loads into this row's holder, taken when the load starts.
            setStudentImage();

        }


        // getItemId returns the position, so this branch is the first row. The time is read as
        // "H:mm" and shown as "hh:mm a", so "7:05" becomes "07:05 AM".
        if (getItemId(position) == 0) {
            String tStart = rowItem.getTrip_start_time();
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date dt = null;
            try {
                dt = sdf.parse(tStart);
                SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
                startTime = sdfs.format(dt);
                Log.v("start_time", startTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }


            String starting = "Start Point" + "\n" + startTime;
            viewHolder.trip_status.setText(starting);
            viewHolder.image_red.setImageResource(R.drawable.img_green_round_fill_color_large);
            viewHolder.image_red.getLayoutParams().height = 40;
            viewHolder.image_red.getLayoutParams().width = 40;


        } else if (position == lastadded) {
            // This is the row at lastadded. Its label is also built from the row's trip start
            // time, in the same "hh:mm a" form as the start row.
            String tStart = rowItem.getTrip_start_time();
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date dt = null;
            try {
                dt = sdf.parse(tStart);
                SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
                endTime = sdfs.format(dt);
                Log.v("end_time", endTime);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            String txtEnd = "End Point" + "\n" + endTime;
            // Start and end markers both use the green dot at 40 by 40, half the size given to the
            // student's picture.
            viewHolder.image_red.setImageResource(R.drawable.img_green_round_fill_color_large);
            viewHolder.image_red.getLayoutParams().height = 40;
            viewHolder.image_red.getLayoutParams().width = 40;
            // The stop name and stop image are cleared, and a school icon is drawn left of the
            // empty name instead.
            ImageView imageView = (ImageView)convertView.findViewById(R.id.image_pickup);

            viewHolder.trip_status.setText(txtEnd);
            viewHolder.name_TextView.setText("");
            imageView.setImageBitmap(null);
            viewHolder.name_TextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_school, 0, 0, 0);

        } else {
            // Middle rows get no status text, which also clears a label left on a reused view.
            viewHolder.trip_status.setText("");
        }

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        TextView name_TextView, email_tv, trip_status;
        ImageView image_pickup, image_red;
    }

    /**
     * Puts the student's picture into the current row's marker. It uses the stored photo path when
     * one is saved, or a default avatar chosen by the stored gender.
     */
    private void setStudentImage() {

        String studentUrl = new SharedPreference().GetString("student_img_url",context);

        Log.v("studentImage","studentUrl"+studentUrl);

        // The stored value is compared with the literal text "null", and only a different value
        // leads to a download.
        if (!studentUrl.equals("null")) {

            // The image address is the string form of a new JsonParsingURL followed by the stored
            // path.
            String banner = new JsonParsingURL() + studentUrl;
            // The holder is copied into a local now because the shared field will point at another
            // row by the time Glide delivers the bitmap.
            final ViewHolder holder = viewHolder;

            Log.v("setStudentImage","" + banner);

            Glide.with(context)
                    .asBitmap()
                    .load(banner)

                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Runs asynchronously, after getView() has returned. It writes to the
                            // holder of the row that started the load.
                            holder.image_red.setImageBitmap(resource);

                            holder.image_red.getLayoutParams().height = 80;
                            holder.image_red.getLayoutParams().width = 80;

                        }

                        // Nothing is released here, since the bitmap was passed straight to the
                        // ImageView.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                    });

        } else {
            String gender = new SharedPreference().GetString("student_gender",context);
            Log.v("studentImage","else:" + gender);

            // Only the value "f" picks the girl avatar; any other gender value gets the boy
            // avatar.
            if(gender.equals("f")) {

                viewHolder.image_red.setImageResource(R.drawable.ic_default_girl);

                viewHolder.image_red.getLayoutParams().height = 80;
                viewHolder.image_red.getLayoutParams().width = 80;
            }else {

                viewHolder.image_red.setImageResource(R.drawable.ic_default_boy);
                viewHolder.image_red.getLayoutParams().height = 80;
                viewHolder.image_red.getLayoutParams().width = 80;
            }


        }

    }

    /**
     * Decides whether tapping a stop should offer a switch. No dialog appears when the stop's
     * coordinates exactly equal the stored destination (when a destination latitude is set) or the
     * student's point. No dialog appears either when the switch right is off. Any other stop opens
     * the confirmation dialog when the device is online; otherwise it shows a network toast.
     */
    private void switchOrChangeLocation(final Modelclass_Route rowItem) {
        Log.v("switchOrChangeLocation","called"+Status_Class.dest_lat+","+pick_point_switch);
        // Coordinates are matched as Double.toString text. This branch handles a stop on the
        // destination's latitude, and an empty dest_lat always falls to the else branch.
        if (!Status_Class.dest_lat.equals("") &&
                Status_Class.dest_lat.equals(Double.toString(rowItem.getPickUpLat()))) {
            // The dialog is shown only when the longitude differs, so a stop equal to the
            // destination does nothing.
            if (!Status_Class.dest_lon.equals(Double.toString(rowItem.getPickUpLon()))) {
                if (pick_point_switch) {

                    if (FileStorage.isOnline(context)) {
                        // Cancel just closes the dialog; confirm closes it and then calls the
                        // callback.
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.switch_location))
                                .setContentText(context.getString(R.string.Change_pickup))
                                .setCancelText(context.getString(R.string.no))
                                .setConfirmText(context.getString(R.string.yes))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();

                                        // Connectivity is checked again on confirm because the
                                        // dialog can stay open while the network drops.
                                        if (FileStorage.isOnline(context)) {
                                            try {
                                                // Any exception from the callback is printed and
                                                // dropped, so a failed switch leaves the list
                                                // unchanged.
                                                onClickPickUpPointItem.onClickItem(rowItem.getPickUpPointId());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                        pDialog.show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                    }


                }
            }
        } else {
            // The stop is not on the destination's latitude; here it is compared against the
            // student's point as snapshotted in pointLat and pointLon.
            if (pointLat.equals(Double.toString(rowItem.getPickUpLat()))) {
                Log.v("Status_Class.point_lat",Status_Class.point_lat+","+rowItem.getPickUpLat());
                // A stop equal to the student's current point gets no dialog.
                if (!pointLon.equals(Double.toString(rowItem.getPickUpLon()))) {
                    Log.v("Status_Class_point_lat",Status_Class.point_lat+","+rowItem.getPickUpLat());
                    if (pick_point_switch) {
                        if (FileStorage.isOnline(context)) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(context.getString(R.string.switch_location))
                                    .setContentText(context.getString(R.string.Change_pickup))
                                    .setCancelText(context.getString(R.string.no))
                                    .setConfirmText(context.getString(R.string.yes))
                                    .showCancelButton(true)
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.cancel();
                                        }
                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.cancel();

                                            if (FileStorage.isOnline(context)) {
                                                try {

                                                    onClickPickUpPointItem.onClickItem(rowItem.getPickUpPointId());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                            pDialog.show();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else {
                // The stop's latitude matches neither stored point, so it always counts as a
                // different location.
                if (pick_point_switch) {
                    if (FileStorage.isOnline(context)) {
                        SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.switch_location))
                                .setContentText(context.getString(R.string.Change_pickup))
                                .setCancelText(context.getString(R.string.no))
                                .setConfirmText(context.getString(R.string.yes))
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();

                                        if (FileStorage.isOnline(context)) {
                                            try {

                                                onClickPickUpPointItem.onClickItem(rowItem.getPickUpPointId());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                        pDialog.show();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                    }

                }
            }
        }

    }

    /**
     * Implemented by the screen that owns the list; it receives the chosen stop's pickup point id
     * after the user confirms.
     */
    public interface OnClickPickUpPointItem {
        void onClickItem(String pickUpPointId);
    }
}
