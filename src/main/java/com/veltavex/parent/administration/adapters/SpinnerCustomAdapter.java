/*
 * Spinner adapter listing students by picture: the closed spinner shows only the photo, and the
 * drop-down shows each name, with its first letter upper-cased, beside the photo. A photo is
 * loaded from the JsonParsingURL domain plus the student's stored path. When that path is empty or
 * the text null, a default girl or boy image is used instead. The drop-down hides the row whose
 * position is saved under spinner_item_pos in SharedPreference, which is read again for every row
 * drawn.
 */
package com.veltavex.parent.administration.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SpinnerCustomAdapter extends ArrayAdapter<SpinnerCustomList> {
    LayoutInflater inflater;

    Context context;
    List<SpinnerCustomList> spinnerCustomLists;
    Spinner studentListSpinner;

    int hidingPos=0;

    JsonParsingURL jsonParsingURL=new JsonParsingURL();

    /**
     * Scratch values for the row drawn last, overwritten by both getView and getDropDownView.
     */
    String studentImg=null,studentGender=null,studentPicUrl=null;

    public SpinnerCustomAdapter(Context context, int resourceId,List<SpinnerCustomList> spinnerCustomLists,Spinner studentListSpinner) {
        super(context, resourceId,spinnerCustomLists);

        this.context=context;
        this.spinnerCustomLists=spinnerCustomLists;
        this.studentListSpinner=studentListSpinner;
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.inflater=((Activity)context).getLayoutInflater();
    }



    /**
     * Draws the closed spinner; the name view is hidden when the row view is first inflated here,
     * so only the photo shows.
     */
    @Override
    public View getView(int position, View convertView,final ViewGroup parent) {

        ViewHolder holder=null;
        SpinnerCustomList spinnerCustomList=getItem(position);
        if (convertView==null){
            convertView=inflater.inflate(R.layout.spinner_custom_row_list,null);
            holder=new ViewHolder();

            holder.studentNameTv=(TextView)convertView.findViewById(R.id.spinner_student_name);
            holder.studentNameTv.setVisibility(View.GONE);
            holder.studentImg=(CircleImageView)convertView.findViewById(R.id.spinner_student_img);
             holder.rootView=convertView.findViewById(R.id.root_view);

            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder) convertView.getTag();
        }

            holder.studentNameTv.setText(spinnerCustomList.getStudentName());

            studentImg=spinnerCustomList.getStudentPC();
            studentGender=spinnerCustomList.getStudentGender();


            studentPicUrl=new JsonParsingURL().getDomainurl()+studentImg;

            Log.v("student_pic_url","adapter_"+studentImg);

             setImageofStudent(studentImg, studentPicUrl,studentGender,holder.studentImg);

            return convertView;


    }

       private class ViewHolder{
        TextView studentNameTv;
        CircleImageView studentImg;
        View dividerView;
        RelativeLayout rootView;

    }

/**
 * Picks the photo: a genderStr equal to f in either case chooses the girl default, and anything
 * else chooses the boy default. Either default is used only when imgPath is empty or the text
 * null; otherwise the photo at imgUrl is loaded. Both imgPath and genderStr must be non-null,
 * because both are dereferenced.
 */
private void setImageofStudent(String imgPath,String imgUrl,String genderStr,CircleImageView studentPic){

        if (genderStr.toUpperCase().equals("f".toUpperCase())){

            if ((!imgPath.equals("null"))&&(!imgPath.equals("")))
                FileStorage.loadStudentImage(context,imgUrl,studentPic);
            else
                studentPic.setImageResource(R.drawable.ic_default_girl);


        }
        else{
            if ((!imgPath.equals("null")) && (!imgPath.equals(""))) {
                FileStorage.loadStudentImage(context,imgUrl,studentPic);
            }
            else
                studentPic.setImageResource(R.drawable.ic_default_boy);


        }

}
    /**
     * Draws one drop-down row and hides its name and photo when its position equals the stored
     * selection.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder=null;
        SpinnerCustomList spinnerCustomList=getItem(position);

       SharedPreference sharedPreference=new SharedPreference();

            // The preference must hold a decimal integer; if it is missing or not numeric,
            // parseInt throws NumberFormatException.
            String posStr = sharedPreference.GetString("spinner_item_pos", context);
            hidingPos = Integer.parseInt(posStr);

        if (convertView==null){
            convertView=inflater.inflate(R.layout.spinner_custom_row_list,null);
            holder=new ViewHolder();

            holder.studentNameTv=(TextView)convertView.findViewById(R.id.spinner_student_name);

            holder.studentImg=(CircleImageView)convertView.findViewById(R.id.spinner_student_img);
            holder.dividerView=convertView.findViewById(R.id.view_divider);
            holder.rootView=convertView.findViewById(R.id.root_view);

            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder) convertView.getTag();
        }

        String stuName=spinnerCustomList.getStudentName();
        // Upper-cases only the first letter, so student becomes Student; an empty name makes
        // substring throw StringIndexOutOfBoundsException.
        stuName=stuName.substring(0,1).toUpperCase()+stuName.substring(1);

        holder.studentNameTv.setText(stuName);

        studentImg=spinnerCustomList.getStudentPC();
        studentGender=spinnerCustomList.getStudentGender();


        studentPicUrl=new JsonParsingURL().getDomainurl()+studentImg;

        Log.v("student_pic_url","adapter_dropdown"+studentImg);

        setImageofStudent(studentImg, studentPicUrl,studentGender,holder.studentImg);


        // Hide the currently selected student in the drop-down list
        if (position==hidingPos){
            holder.studentNameTv.setVisibility(View.GONE);
            holder.studentImg.setVisibility(View.GONE);
        }
        else{
            // Both views are reset to visible because a recycled convertView may come from the row
            // that was hidden.
            holder.studentNameTv.setVisibility(View.VISIBLE);
            holder.studentImg.setVisibility(View.VISIBLE);
        }

        return convertView;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
