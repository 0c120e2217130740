/*
 * Shows a list of teachers as RecyclerView rows and lets the user narrow it by first name. The
 * constructor stores the given list as both teacherLists, which rows are bound from and counted,
 * and filteredTeacherList, which the filter always searches; both start as the same list object.
 * Filtering replaces only teacherLists, so each new query is matched against the full list rather
 * than against the previous result. A row tap hands that teacher's details to the
 * ChatClickInterface supplied by the host.
 */
package com.veltavex.parent.communication.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.communication.modelclass.TeacherList;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.MyViewholder> implements Filterable {

    Context context;
    List<TeacherList> teacherLists;
    List<TeacherList> filteredTeacherList;
    JsonParsingURL jsonParsingURL;
    Picasso picasso;
    /**
     * Created lazily by getFilter and then reused, so every filter call goes through the same
     * TeacherListFilter instance.
     */
    TeacherListFilter teacherListFilter;
    ChatClickInterface chatClickInterface;
    Dialog chatDialog;

    public TeacherListAdapter(Context context, List<TeacherList> teacherLists, ChatClickInterface chatClickInterface) {
        this.context = context;
        this.teacherLists = teacherLists;
        this.jsonParsingURL = new JsonParsingURL();
        this.filteredTeacherList = teacherLists;
        this.chatClickInterface = chatClickInterface;
        this.chatDialog = new Dialog(context);

    }

    public interface ChatClickInterface{
        /**
         * Called from a row tap. The adapter passes the arguments by position as full name, mobile
         * number, email, profile image path and teacher id, so implementations receive them in
         * that order.
         */
        void onChatNowClick(String teacherName, String teacherEmail, String messagePurpose, String message, String sentFrom);
    }

    @Override
    public Filter getFilter() {
        if (teacherListFilter==null){
            teacherListFilter = new TeacherListFilter();
        }
        return teacherListFilter;
    }

    @Override
    public MyViewholder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.administrator_list_row,
                parent, false);

        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(MyViewholder myViewholder, int position) {
        // Rows come from teacherLists, the possibly filtered list, so position indexes the current
        // filter result and not the full list.
        TeacherList teacherList = teacherLists.get(position);

        myViewholder.teacherNameTv.setText(teacherList.getTeacherName()+" "+teacherList.getTeacherLastName());
        myViewholder.teacherSubjectTv.setText(teacherList.getTeacherDesignation());
        myViewholder.teacherMobileNoTv.setText(teacherList.getTeacherMobile());
        myViewholder.teacherMobileNoTv.setTextColor(context.getResources().getColor(R.color.color_dark_blue_teacher));
        myViewholder.bgCircle.setImageResource(R.color.color_bg_teacher);

        // getProfileImage and, further down, getTeacherGender are called on directly, so every
        // TeacherList needs non-null values for both. A non-empty path is appended to the
        // JsonParsingURL domain URL and fetched as a bitmap by Glide, with ic_default_boy shown
        // until it arrives.
        if (!teacherList.getProfileImage().equals("")){
            myViewholder.teacherIv.setImageResource(R.drawable.ic_default_boy);
            Glide.with(context).asBitmap().load(new JsonParsingURL().getDomainurl()+teacherList.getProfileImage()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The bitmap goes to the holder captured at bind time, because this target is
                    // not attached to any view.
                    myViewholder.teacherIv.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            myViewholder.teacherIv.setImageResource(R.drawable.ic_default_boy);
        }
        // a tap on the row opens the chat with this teacher
        myViewholder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatClickInterface.onChatNowClick(teacherList.getTeacherName() + " " + teacherList.getTeacherLastName(),
                        teacherList.getTeacherMobile(), teacherList.getTeacherEmail(), teacherList.getProfileImage(), teacherList.getTeacherId());
            }
        });

        // This runs after the Glide request above. For a non-empty path, the same URL is also
        // passed to FileStorage.loadStudentImage for the same image view. For an empty path, a
        // gender of "f" in any case picks ic_profile and any other value picks male_avatar,
        // replacing the default set earlier.
        if (!teacherList.getProfileImage().equalsIgnoreCase("")){
            String picUrl = new JsonParsingURL().getDomainurl()+teacherList.getProfileImage();
            FileStorage.loadStudentImage(context, picUrl, myViewholder.teacherIv);
        }else {
            if (teacherList.getTeacherGender().equalsIgnoreCase("f"))
                myViewholder.teacherIv.setImageResource(R.drawable.ic_profile);
            else
                myViewholder.teacherIv.setImageResource(R.drawable.male_avatar);
        }


    }

    @Override
    public int getItemCount() {
        return teacherLists.size();
    }

    public class MyViewholder extends RecyclerView.ViewHolder{

        TextView teacherNameTv, teacherSubjectTv, teacherMobileNoTv;
        CircleImageView teacherIv, bgCircle;
        LinearLayout linearLayout;

        public MyViewholder(@NonNull View itemView) {
            super(itemView);

            teacherNameTv = itemView.findViewById(R.id.administrator_name_tv);
            teacherSubjectTv = itemView.findViewById(R.id.admin_subject_tv);
            teacherMobileNoTv = itemView.findViewById(R.id.admin_purpose_tv);
            bgCircle = itemView.findViewById(R.id.circle_view_bg);
            teacherIv = itemView.findViewById(R.id.notify_type_iv);
            linearLayout = itemView.findViewById(R.id.l_layout);
        }
    }

    /**
     * Uses the position as the id, so an id names a slot in the current list rather than a
     * teacher.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so RecyclerView only reuses a holder for that same
     * position and creates a new row for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class TeacherListFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Log.v("performFiltering", ""+constraint);
            FilterResults results = new FilterResults();
            ArrayList<TeacherList> filteredItems = new ArrayList<>();
            // A null or empty constraint returns the whole filteredTeacherList. Otherwise the test
            // is a case-insensitive substring match on first names only: "ma" becomes "MA" and
            // keeps each teacher whose uppercased first name contains "MA", while last names are
            // ignored.
            if (constraint != null && constraint.length() > 0){
                for (int i=0; i<filteredTeacherList.size(); i++){
                    if (filteredTeacherList.get(i).getTeacherName().toUpperCase().contains(constraint.toString().toUpperCase())){
                        filteredItems.add(filteredTeacherList.get(i));
                    }
                }
                results.count = filteredItems.size();
                results.values = filteredItems;
            }else {
                results.count = filteredTeacherList.size();
                results.values = filteredTeacherList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers this on the UI thread after performFiltering runs on a worker
            // thread. Swapping the list and notifying together keeps getItemCount in step with the
            // bound rows.
            teacherLists = (ArrayList) results.values;
            notifyDataSetChanged();
        }
    }
}
