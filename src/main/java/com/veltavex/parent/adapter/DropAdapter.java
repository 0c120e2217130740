/*
 * Shows a route's stops as list rows: the first row is labelled as the start point with its trip
 * time, the row at the last added index as the end point with a school icon, and the row whose
 * coordinates match the student's point is drawn bold with the student's photo or a default image.
 * Tapping a stop with nonzero coordinates leads to switchOrChangeLocation, which may ask the user
 * to confirm and then hands the stop's id to the host's OnClickPickUpPointItem. The student's
 * point is copied from Status_Class once, when the adapter is built, while the destination
 * coordinates are read from Status_Class on every tap. getView and setStudentImage share the
 * viewHolder field, so setStudentImage must run right after getView has bound the row it should
 * change.
 */
package com.veltavex.parent.adapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class DropAdapter extends ArrayAdapter<Modelclass_Route> {

    Context context;

    /**
     * Index of the row drawn as the end point: size minus one at construction (-1 for an empty
     * list, so no row matches), then the index of each item passed to add.
     */
    private int lastadded;

    ProgressBar progressBar;

    /**
     * Access rights read once from SharedPreference in the constructor; pick_point_switch gates
     * every confirmation dialog in switchOrChangeLocation.
     */
    boolean pick_point_switch, pick_point_move;
    boolean redirection = false;

    String changeResponse = null;
    String switchResponse ;
    /**
     * Holder of the row getView is binding right now; each getView call overwrites it before
     * setStudentImage reads it.
     */
    ViewHolder viewHolder = null;

    /**
     * Receiver of the chosen pickup point id once the user confirms a switch.
     */
    OnClickPickUpPointItem onClickPickUpPointItem;
    // The student's point as this list's route answer left it: the pickup and drop lists both
    // write Status_Class, and the other list's answer may come later.
    String pointLat = Status_Class.point_lat, pointLon = Status_Class.point_lon;

    /**
     * The field initializers for pointLat and pointLon run after super and before this body, so
     * the student's point is fixed from the moment of construction.
     */
    public DropAdapter(@NonNull Context mcontext, int resource, @NonNull List<Modelclass_Route> objects,
                       ProgressBar progressBar1, OnClickPickUpPointItem onClickPickUpPointItem1) {
        super(mcontext, resource, objects);
        context = mcontext;
        lastadded = objects.size() - 1;

        SharedPreference sharedPreferenceObj = new SharedPreference();
        pick_point_switch =  sharedPreferenceObj.GetBoolean(SharedPreferenceConstant.Is_rights_pick_up_point_switch,mcontext);
        pick_point_move =  sharedPreferenceObj.GetBoolean(SharedPreferenceConstant.Is_rights_pickup_point_move,mcontext);
        progressBar = progressBar1;
        onClickPickUpPointItem = onClickPickUpPointItem1;
    }

    /**
     * Each position has its own view type, so the list only hands back a recycled row built for
     * the same position. Rows set bold text, image sizes and icons that other branches never
     * reset, and this keeps that styling on its own row. max keeps the count at least 1 when the
     * list is empty.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getPosition(@Nullable Modelclass_Route item) {
        return super.getPosition(item);
    }

    /**
     * Reading getCount before super.add gives the index the new item will take; for example, with
     * 3 items, lastadded becomes 3.
     */
    @Override
    public void add(@Nullable Modelclass_Route object) {
        lastadded = getCount();
        super.add(object);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Nullable
    @Override
    public Modelclass_Route getItem(int position) {
        return super.getItem(position);
    }

    /**
     * The id is the position itself, so getItemId(position) == 0 in getView marks the first row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        Log.v("count", String.valueOf(getCount()));
        // getItemId returns its argument, so this logs the item count again.
        Log.v("getid", String.valueOf(getItemId(getCount())));
        Log.v("long getid:", String.valueOf(getItemId(position)));

        // get the data item for current position

        final Modelclass_Route item = getItem(position);
        String end_time =null, start_time=null;
        View view = convertView;
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated and its children are looked up once; a recycled row takes
            // its holder back from the tag.
            if (convertView == null) {
                view = inflater.inflate(R.layout.pickup_list_item, null);
                viewHolder = new ViewHolder();

                viewHolder.name_TextView = (TextView)view.findViewById(R.id.text_pickup);

                viewHolder.trip_status = (TextView)view.findViewById(R.id.textview_status);
                viewHolder.image_pickup = (ImageView)view.findViewById(R.id.image_pickup);
                viewHolder.image_red = (ImageView)view.findViewById(R.id.image_red);

                view.setTag(viewHolder);

            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }
        // Any exception while binding the name or the listener is printed and swallowed, and the
        // row goes on to the time and image steps.
        try {
            viewHolder.name_TextView.setText(item.getTemp_pickup_pickup_point());

            // highlight the student's own pickup point
            if (pointLat.equals( Double.toString(item.getPickUpLat())) && pointLon.equals( Double.toString(item.getPickUpLon()))){
                // The match is a text comparison against Double.toString, so 12.5 only matches a
                // stored "12.5" and not "12.50".
                viewHolder.name_TextView.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.name_TextView.setTextColor(context.getResources().getColor(R.color.color_text_route));
            }

            //on pick_point name click
           viewHolder.name_TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps on a stop with a latitude or longitude of 0 are ignored.
                    if (item.getPickUpLat() != 0 && item.getPickUpLon()!=0)
                        switchOrChangeLocation(item);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        // This runs right after the holder was set for this row, which is the holder
        // setStudentImage reads.
        if (pointLat.equals( Double.toString(item.getPickUpLat())) && pointLon.equals( Double.toString(item.getPickUpLon()))){
            Log.v("setStudentImage", "inside");
            setStudentImage();
        }

        // Position 0 is handled first, so in a one-item list the single row is labelled as the
        // start point, not the end point.
        if(getItemId(position) == 0){
            String trip_start_time = item.getTrip_start_time();

            // A 24-hour time such as "7:05" or "17:05" is shown as "07:05 AM" or "05:05 PM", with
            // the AM/PM text taken from the default locale.
            SimpleDateFormat parseFormat = new SimpleDateFormat("H:mm");
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
            Date date = null;
            try {
                date = parseFormat.parse(trip_start_time);
                start_time = displayFormat.format(date);
                Log.v("start_time", start_time);
            } catch (ParseException e) {
                // On a parse failure start_time stays null, and only the prefix below is added to
                // it.
                e.printStackTrace();
            }
            start_time = "Start Point"+"\n"+start_time;
            viewHolder.trip_status.setText(start_time);
            viewHolder.image_red.setImageResource(R.drawable.img_green_round_fill_color_large);

            // Layout params are in pixels; the student's row uses 80 in setStudentImage instead.
            viewHolder.image_red.getLayoutParams().height = 40;
            viewHolder.image_red.getLayoutParams().width = 40;
        }else if(position == lastadded){
            // The trip start time of the item is formatted the same way as on the first row.
            String trip_end_time = item.getTrip_start_time();

            SimpleDateFormat parseFormat = new SimpleDateFormat("H:mm");
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
            Date date = null;
            try {
                date = parseFormat.parse(trip_end_time);
                end_time = displayFormat.format(date);
                Log.v("end_time", end_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            end_time = "End Point" + "\n" + end_time;
            viewHolder.image_red.setImageResource(R.drawable.img_green_round_fill_color_large);
            viewHolder.image_red.getLayoutParams().height = 40;
            viewHolder.image_red.getLayoutParams().width = 40;
            // The end row clears the stop's name and its pickup image and shows a school icon to
            // the left of the name instead.
            ImageView image = (ImageView)view.findViewById(R.id.image_pickup);
            viewHolder.trip_status.setText(end_time);
            viewHolder.name_TextView.setText("");
            image.setImageBitmap(null);
            viewHolder.name_TextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_school,
                    0, 0, 0);
        }else {
            // Middle rows get no status text.
            viewHolder.trip_status.setText("");
        }
        return view;
    }


    /**
     * setStudentImage writes default images to the viewHolder field. The field holds whichever
     * row getView handled last, so the Glide callback, which runs later, writes to a copy of the
     * holder taken when the load starts. A stored URL equal to the text "null" means there is no photo, and
     * the row falls back to a default image chosen by gender.
     */
    private void setStudentImage() {

        String studentUrl = new SharedPreference().GetString("student_img_url",context);
        Log.v("setStudentImage", "studentUrl"+studentUrl);
        if (!studentUrl.equals("null")) {
            // The stored path is prefixed with the string form of a new JsonParsingURL to make the
            // load address.
            studentUrl = new JsonParsingURL() + studentUrl;
            Log.v("setStudentImage", ""+studentUrl);
            final ViewHolder holder = viewHolder;
            Glide.with(context)
                    .asBitmap()
                    .load(studentUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            holder.image_red.setImageBitmap(resource);
                            // The photo is shown at 80 by 80 pixels, twice the size of the start
                            // and end markers, and requestLayout applies the new size because the
                            // load finishes after the row was laid out.
                            holder.image_red.getLayoutParams().height = 80;
                            holder.image_red.getLayoutParams().width = 80;
                            holder.image_red.requestLayout();

                        }
                        // Nothing is done when the load is cleared, so the bitmap already set
                        // stays on the view.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }else {
            String gender = new SharedPreference().GetString("student_gender",context);

            Log.v("setStudentImage", "else:"+gender);

            // Only the exact text "f" picks the girl image; any other stored value picks the boy
            // image.
            if (gender.equals("f")) {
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
     * Decides whether a tap on a stop should offer a pickup switch; it does nothing at all unless
     * pick_point_switch is set. Example: with the student's point at ("12.9", "77.6") and no
     * destination set, tapping (12.9, 77.7) gets past the latitude test and the longitude test and
     * shows the dialog, while tapping (12.9, 77.6) does nothing.
     */
    private void switchOrChangeLocation(Modelclass_Route item){

       Log.v("switchOrChangeLocation", "called"+Status_Class.dest_lat+","+pick_point_switch);
        // First case: the stop shares its latitude with the current destination; the dialog is
        // shown only if the longitude differs, so tapping the destination itself does nothing.
        if (!Status_Class.dest_lat.equals("") && Status_Class.dest_lat.equals(Double.toString(item.getPickUpLat()))){

            if (!Status_Class.dest_lon.equals(Double.toString(item.getPickUpLon())) &&  pick_point_switch) {       //Do update the pickup location

                // Connectivity is checked before the dialog is shown, and a toast replaces the
                // dialog when offline.
                if (FileStorage.isOnline(context)){
                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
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

                                    // Checked again on confirm because the connection may drop
                                    // while the dialog is open.
                                    if (FileStorage.isOnline(context)){

                                        try {

                                            // The host gets only the stop's id; an exception
                                            // thrown by the callback is printed and not passed on.
                                            onClickPickUpPointItem.onClickItem(item.getPickUpPointId());

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else {
                                        Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }).show();

                }else {
                    Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        }else if(pointLat.equals(Double.toString(item.getPickUpLat()))){
            Log.v("Status_Class.point_lat", Status_Class.point_lat+","+ item.getPickUpLat());
            if (!pointLon.equals(Double.toString(item.getPickUpLon()))){
                Log.v("Status_Class_point_lat", Status_Class.point_lat+","+ item.getPickUpLat());
                if (pick_point_switch){
                    if (FileStorage.isOnline(context)){
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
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

                                        if (FileStorage.isOnline(context)){

                                            try {

                                                onClickPickUpPointItem.onClickItem(item.getPickUpPointId());

                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }else {
                                            Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }).show();

                    }else {
                        Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                    }
                }


            }
        }else {
            // Third case: the stop's latitude matches neither the destination nor the student's
            // point, so any such stop offers the same switch dialog.
            if (pick_point_switch){     //switch_location

                switchResponse = "";

                if (FileStorage.isOnline(context)){

                    new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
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

                                    if (FileStorage.isOnline(context)){

                                        try {

                                            onClickPickUpPointItem.onClickItem(item.getPickUpPointId());

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }else {
                                        Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }).show();

                }else {
                    Toast.makeText(context, context.getResources().getString(R.string.please_check_network_connection), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Caches a row's child views in the row's tag so that findViewById runs only when a row is
     * inflated.
     */
    private class ViewHolder{
        TextView name_TextView, trip_status;
        TextView email_tv;
        ImageView image_pickup, image_red;
    }

    /**
     * Called only after the user confirms the dialog and the device is online, with the id from
     * getPickUpPointId.
     */
    public interface OnClickPickUpPointItem{
        void onClickItem(String id);
    }
}
