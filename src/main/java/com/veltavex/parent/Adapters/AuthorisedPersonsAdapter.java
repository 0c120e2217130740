/*
 * Shows each authorised guardian as a RecyclerView card with name, mobile, email and photo,
 * colouring the card by position. It hands the full details of a tapped card to
 * AuthorisedPersonsCallBack. The adapter keeps the caller's list object itself, and both
 * onBindViewHolder and the click handler read entries from it by index.
 */
package com.veltavex.parent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.Models.Modelclass_AuthPersons;
import com.veltavex.parent.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AuthorisedPersonsAdapter extends RecyclerView.Adapter<AuthorisedPersonsAdapter.ViewHolder> {



    private List<Modelclass_AuthPersons> developersLists;
    private Context context;
    /**
     * Scratch fields filled on each tap just before the callback, so they hold the last tapped
     * card's details.
     */
    String first_name;
    String last_name;
    String email;
    String mobile;
    String dob;
    String gender;
    String image;
    String relation_with_kid;
    private AuthorisedPersonsCallBack mCallback;
    public static final String KEY_NAME = "name", KEY_IMAGE="image", KEY_URL ="url";
    public AuthorisedPersonsAdapter(List<Modelclass_AuthPersons> developersLists, Context context,AuthorisedPersonsCallBack authorisedPersonsCallBack) {
        this.developersLists = developersLists;
        this.context = context;
        this.mCallback = authorisedPersonsCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.auth_persons_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Modelclass_AuthPersons item_data = developersLists.get(position);
        holder.tv_auth_person_name.setText(item_data.get_gaurdian_first_name());
        holder.tv_auth_person_mobile.setText(item_data.get_gaurdian_mobile());
        holder.tv_auth_person_mail.setText(item_data.get_gaurdian_email());

        // Picasso loads the photo off the main thread and puts ic_default_boy in the image if the
        // load fails.
        Picasso.get().load(item_data.get_gaurdian_image()).error(R.drawable.ic_default_boy).into(holder.auth_person_image);
        // Card colours cycle every four items; the third keeps the layout default
        int i = position%4;

        // Position 5 gives 5 % 4 = 1, so that card gets the brown background and the busfare text
        // colour.
        if (i == 0) {
            holder.layout_auth_persons.setBackgroundResource(R.drawable.img_auth_person_green);
            holder.tv_auth_person_name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_text_tracking));
        } else if (i == 1) {
            holder.layout_auth_persons.setBackgroundResource(R.drawable.img_auth_person_brown);
            holder.tv_auth_person_name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_text_busfare));

        } else if (i == 3) {
            holder.layout_auth_persons.setBackgroundResource(R.drawable.img_auth_person_violet);
            holder.tv_auth_person_name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_text_notification));
        }

        // The handler looks up developersLists at the bound position when tapped, not when bound,
        // so it reports whatever entry sits at that index at tap time.
        holder.layout_auth_persons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                first_name = developersLists.get(position).get_gaurdian_first_name();
                last_name = developersLists.get(position).get_gaurdian_last_name();
                email = developersLists.get(position).get_gaurdian_email();
                mobile = developersLists.get(position).get_gaurdian_mobile();
                dob = developersLists.get(position).get_gaurdian_dob();
                gender = developersLists.get(position).get_gaurdian_gender();
                image = developersLists.get(position).get_gaurdian_image();
                relation_with_kid = developersLists.get(position).getRelation_with_kid();


                mCallback.onProcessFilter(first_name,last_name,email,mobile,dob,gender,image,relation_with_kid);
            }
        });
    }

    @Override
    public int getItemCount() {
        return developersLists.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView html_url;
        public LinearLayout linearLayout,layout_auth_persons;

        public TextView tv_auth_person_name,tv_auth_person_mobile,tv_auth_person_mail;

        public ImageView auth_person_image;

        /**
         * Finds the card's views once when the holder is created so binding does not search the
         * layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            this.tv_auth_person_name = (TextView) itemView.findViewById(R.id.auth_person_name);
            this.tv_auth_person_mobile = (TextView) itemView.findViewById(R.id.auth_person_mobile);
            this.tv_auth_person_mail = (TextView) itemView.findViewById(R.id.auth_person_mail);
            this.layout_auth_persons = itemView.findViewById(R.id.layout_auth_persons);
            this.auth_person_image = itemView.findViewById(R.id.auth_person_image);


        }
    }

    /**
     * Receives a tapped card's fields in the order first name, last name, email, mobile, date of
     * birth, gender, image path, relation.
     */
    public interface AuthorisedPersonsCallBack {
        void onProcessFilter(String first_name, String last_name, String email, String mobile, String dob, String gender, String image, String relation_with_kid);


    }
}
