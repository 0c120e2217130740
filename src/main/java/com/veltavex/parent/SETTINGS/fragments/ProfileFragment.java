/*
 * Builds the profile screen from strings kept in SharedPreference. onCreateView inflates the
 * layout, then finds the views, creates the JsonParsingURL used for image addresses, reads the
 * stored values and finally writes them into the views. setValues depends on the fields and views
 * filled by the earlier steps, so the order must stay. The title goes on the hosting activity's
 * toolbar, not on a view in this fragment's layout. Each child becomes one row inflated from a
 * JSON array held as text.
 */
package com.veltavex.parent.SETTINGS.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in parent's profile: name, e-mail, mobile and user name, the school, and one row per
 * child, all from what LoginActivity stored at sign-in.
 */
public class ProfileFragment extends Fragment {

    View rootView;
    Context context;
    JsonParsingURL jsonParsingURL;

    TextView tv_parent_name, tv_parent_email, tv_parent_mobile, tv_user_name, tv_school_name;
    ImageView iv_school_logo;
    LinearLayout layout_students;

    private String parent_name, parent_email, parent_mobile, user_name, school_name, school_logo, student_details;

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // context is the hosting activity. Every later step, including preference reads and row
        // inflation, uses it, so it must be set before them.
        context = getActivity();

        initialiseUI();
        initializeClass();
        fetchSharedPreferences();
        setValues();

        return rootView;
    }

    private void initialiseUI() {
        tv_parent_name = rootView.findViewById(R.id.tv_parent_name);
        tv_parent_email = rootView.findViewById(R.id.tv_parent_email);
        tv_parent_mobile = rootView.findViewById(R.id.tv_parent_mobile);
        tv_user_name = rootView.findViewById(R.id.tv_user_name);
        tv_school_name = rootView.findViewById(R.id.tv_school_name);
        iv_school_logo = rootView.findViewById(R.id.iv_school_logo);
        layout_students = rootView.findViewById(R.id.layout_students);
    }

    private void initializeClass() {
        jsonParsingURL = new JsonParsingURL();
    }

    private void fetchSharedPreferences() {
        // The keys must match, as spelled, the ones written at sign-in. The school name is read
        // from the customer_user_name key.
        parent_name = new SharedPreference().GetString("gaurdian_name", context);
        parent_email = new SharedPreference().GetString("mail_id", context);
        parent_mobile = new SharedPreference().GetString("parent_mobile", context);
        user_name = new SharedPreference().GetString("user_name", context);
        school_name = new SharedPreference().GetString("customer_user_name", context);
        school_logo = new SharedPreference().GetString("school_logo", context);
        student_details = new SharedPreference().GetString("student_details", context);
    }

    private void setValues() {
        // The toolbar is looked up in the activity's layout, not in rootView. If the activity has
        // no R.id.toolbar view, this returns null and the next line throws.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView txt_toolbar = toolbar.findViewById(R.id.txt_toolbar);
        txt_toolbar.setText(context.getString(R.string.label_profile));

        tv_parent_name.setText(parent_name);
        tv_parent_email.setText(parent_email);
        tv_parent_mobile.setText(parent_mobile);
        tv_user_name.setText(user_name);
        tv_school_name.setText(school_name);

        if (school_logo != null && !school_logo.equals("") && !school_logo.equals("null")) {
            Picasso.get().load(jsonParsingURL.getDomainurl() + school_logo).error(R.drawable.logo_veltavex).into(iv_school_logo);
        }

        // A malformed array or a missing required key stops row building at that student. Rows
        // already added stay on screen, and the error is only printed.
        try {
            addStudentRows();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per child in the stored "student_details" array; nothing is added when the parent
     * has no students.
     */
    private void addStudentRows() throws JSONException {
        // Cleared first so that running this again does not duplicate the rows.
        layout_students.removeAllViews();
        if (student_details == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray(student_details);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject studentObject = jsonArray.getJSONObject(i);
            // getString throws JSONException when any of these four keys is missing. Class and
            // division use optString instead, which falls back to an empty string.
            String student_name = studentObject.getString("student_name");
            String student_admission_num = studentObject.getString("student_admission_num");
            String student_gender = studentObject.getString("student_gender");
            String student_pic = studentObject.getString("student_profilepicture");
            // Class and division are joined with a space and trimmed later. So a missing division
            // turns "5 " into "5", and with both missing only the grade label remains.
            String student_class = studentObject.optString("student_class") + " " + studentObject.optString("student_division");
            Log.v("profile_student", student_name);

            // layout_students is passed for layout params but attachToRoot is false, so the row is
            // attached exactly once, by addView below.
            View row = inflater.inflate(R.layout.profile_student_row, layout_students, false);
            ((TextView) row.findViewById(R.id.tv_profile_student_name)).setText(student_name);
            ((TextView) row.findViewById(R.id.tv_profile_admission_num)).setText(context.getString(R.string.admission_no_value, student_admission_num));
            ((TextView) row.findViewById(R.id.tv_profile_student_class)).setText(context.getString(R.string.grade) + " " + student_class.trim());

            CircleImageView studentImg = row.findViewById(R.id.profile_student_img);
            // A missing picture arrives as empty or as the text "null". Gender "F" or "f" picks
            // the girl icon, and any other value picks the boy icon.
            if (student_pic.equals("null") || student_pic.equals("")) {
                studentImg.setImageResource(student_gender.toUpperCase().equals("F") ? R.drawable.ic_default_girl : R.drawable.ic_default_boy);
            } else {
                // Same joining as the school logo: the base address followed by the stored
                // relative path.
                FileStorage.loadStudentImage(context, jsonParsingURL.getDomainurl() + student_pic, studentImg);
            }
            layout_students.addView(row);
        }
    }
}
