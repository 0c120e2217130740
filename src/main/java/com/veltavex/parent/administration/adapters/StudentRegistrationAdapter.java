/*
 * Shows registration rows with the student's name, a photo decoded from a Base64 string or a
 * default picture, and a status marker. Each row shows a tick when the status text equals
 * "registration fee paid" in any letter case, and the processing view otherwise. Tapping a card
 * writes the enquiry number to shared preferences, then forwards the row's position, picture, name
 * and gender to ClickEventInterface. The bitmap field is shared between onBindViewHolder and
 * getStudentImag and holds only the most recently decoded photo.
 */
package com.veltavex.parent.administration.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.administration.modelclasses.ClickEventInterface;
import com.veltavex.parent.administration.modelclasses.StudentRegistrationList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentRegistrationAdapter extends RecyclerView.Adapter<StudentRegistrationAdapter.ViewHolder> {
    Context context;
    List<StudentRegistrationList> studentRegistrationLists;
    Bitmap bitmap = null;
    /**
     * May be null; the tap handler checks it before calling.
     */
    public ClickEventInterface clickEventInterface = null;

    public StudentRegistrationAdapter(Context context,
                                      List<StudentRegistrationList> studentRegistrationLists,
                                      ClickEventInterface clickEventInterface) {
        this.context = context;
        this.studentRegistrationLists = studentRegistrationLists;
        this.clickEventInterface = clickEventInterface;
    }

    @Override
    public StudentRegistrationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.registration_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentRegistrationAdapter.ViewHolder holder, final int position) {
        final StudentRegistrationList studentRegistrationList = studentRegistrationLists.get(position);

        // The drop-down animation restarts on every bind, including rebinds of the same position.
        holder.cardView.startAnimation(FileStorage.dropDownAnimation(context));
        holder.studentNameTv.setText(studentRegistrationList.getStudentName());
        holder.studentNameTv.setText(studentRegistrationList.getStudentName());

        // Decoding is tried only for a non-null, non-empty string. Otherwise the shared field is
        // reset, so a photo decoded for another row is not shown here.
        if (!(studentRegistrationList.getStudentPic() == null) &&
                !studentRegistrationList.getStudentPic().equals("")) {
            bitmap = getStudentImag(studentRegistrationList.getStudentPic(), holder.studentImg);
        } else {
            bitmap = null;
        }

        // A null bitmap, from a missing string or bytes that are not an image, falls back to the
        // default drawable.
        if (bitmap != null) {
            holder.studentImg.setImageBitmap(bitmap);
        } else {
            holder.studentImg.setImageResource(R.drawable.ic_default_boy);
        }

        // getRegStatus() must be non-null. Both sides are upper-cased, so "Registration Fee Paid"
        // matches; any other text shows the processing view instead of the tick.
        if (studentRegistrationList.getRegStatus().toUpperCase().
                equals("registration fee paid".toUpperCase())) {
            holder.processView.setVisibility(View.GONE);
            holder.statusIv.setVisibility(View.VISIBLE);
            holder.statusIv.setImageResource(R.drawable.approaved_tick_icon);
            holder.regStatusTv.setText(studentRegistrationList.getRegStatus());
        } else {
            holder.statusIv.setVisibility(View.GONE);
            holder.processView.setVisibility(View.VISIBLE);
            holder.regStatusTv.setText(studentRegistrationList.getRegStatus());
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreference sharedPreference = new SharedPreference();
                sharedPreference.SetString("enquiry_no", studentRegistrationList.getEnquiryNo(), context);
                // The enquiry number is written under both keys, so later readers of student_id
                // get the enquiry number.
                sharedPreference.SetString("student_id", studentRegistrationList.getEnquiryNo(), context);

                if(clickEventInterface != null) {
                    // The position is the one captured when this row was bound.
                    clickEventInterface.onClickEvent(view, position,
                            studentRegistrationList.getStudentPic(),
                            studentRegistrationList.getStudentName(),
                            studentRegistrationList.getGender(),null,false,false);
                }
            }
        });
    }
    /**
     * Decodes the Base64 text to bytes and then to a bitmap. Text that is not valid Base64 makes
     * Base64.decode throw IllegalArgumentException, and bytes that are not an image give null.
     */
    private Bitmap getStudentImag(String encodedImage, CircleImageView iv) {
        byte[] encodeByte = Base64.decode(encodedImage, Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        Log.v("getStudentImag", "" + bitmap);
        return bitmap;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return studentRegistrationLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView regStatusTv;
        TextView studentNameTv;
        ImageView statusIv;
        CircleImageView studentImg;
        ImageView processView;
        CardView cardView;

        /**
         * Views are looked up once here and reused on each bind of this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            regStatusTv = (TextView) itemView.findViewById(R.id.registration_status_text);
            studentNameTv = (TextView) itemView.findViewById(R.id.student_name_reg_text);
            statusIv = (ImageView) itemView.findViewById(R.id.student_reg_status_iv);
            studentImg = (CircleImageView) itemView.findViewById(R.id.studentpic_reg_iv);
            processView = (ImageView) itemView.findViewById(R.id.processing_view);
            cardView = (CardView) itemView.findViewById(R.id.reg_row_layout);
        }
    }
}
