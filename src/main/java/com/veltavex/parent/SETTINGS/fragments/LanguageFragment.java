/*
 * Lets the user pick an app language from radio buttons and applies it when OK is pressed.
 * onCreateView inflates the layout, finds the views, sets the activity toolbar title and then
 * wires the listeners, so each step has the views the step before it found. On OK, the checked
 * button's label becomes a language code. The app Resources are switched to that locale and its
 * layout direction, and MainActivity is started again while the host activity finishes, so screens
 * are rebuilt with the new strings.
 */
package com.veltavex.parent.SETTINGS.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.veltavex.parent.R;
import com.veltavex.parent.SETTINGS.Utils.RecursiveRadioGroup;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.activity.MainActivity;

import java.util.Locale;

public class LanguageFragment extends Fragment implements View.OnClickListener{

    View rootView;
    Context context;
    ProgressBar progressBar;
    Button button_ok;

    RecursiveRadioGroup radioGroup_language;
    RadioButton radioButton_english,radioButton_arabic,radioButton_portugese,radioButton_french,radioButton_spanish,radioButton_latin;

    String[] languageArray = {"English","\u200Eلعربية","Português","français","Spanish","latin"};
    String[] languageArray_keyword = {"en","ar","pt","fr","es","lt"};
    int pos_gender_type = 0;
    private RadioButton radioButton;

    CheckNetworkConnection checkNetworkConnection;

    Locale myLocale;

    public LanguageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_language_new, container, false);
        // The host activity serves as context for string lookups and the network checker.
        context = getActivity();

        initialiseUI();

        setValues();

        initializeClass();

        onClickResult();
        return  rootView;
    }

    private void initialiseUI() {

        button_ok = (Button)rootView.findViewById(R.id.button_ok);
        radioGroup_language = (RecursiveRadioGroup) rootView.findViewById(R.id.radioGroup_language);



        radioButton_english=(RadioButton) rootView.findViewById(R.id.radioButton_english);
        radioButton_arabic=(RadioButton) rootView.findViewById(R.id.radioButton_arabic);
        radioButton_spanish = (RadioButton) rootView.findViewById(R.id.radioButton_spanish);


        //.........set Progress Bar Color..............//
        Drawable progressBarDrawable = getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar=(ProgressBar)rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(progressBarDrawable);
        // Tints the indeterminate drawable with the fixed colour by multiply; the bar stays hidden
        // until OK is pressed and is raised above its sibling views.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();



     }

    private void setValues() {

        // The toolbar belongs to the activity layout, not this fragment's view, so the activity
        // must contain R.id.toolbar with a txt_toolbar child.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        TextView tx_toolbar = (TextView)toolbar.findViewById(R.id.txt_toolbar);
        tx_toolbar.setText(context.getString(R.string.label_language_input));

     }

    private void initializeClass() {

        checkNetworkConnection = new CheckNetworkConnection(context);
    }

    private void onClickResult() {

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressBar.setVisibility(View.VISIBLE);

                 // The lookup below expects this id to belong to a RadioButton inside this
                 // fragment's layout.
                 int selectedId = radioGroup_language.getCheckedItemId();
                Log.v("selected_id",String.valueOf(selectedId));
                // find the radiobutton by returned id
                radioButton = (RadioButton) rootView.findViewById(selectedId);
                String selected_language = radioButton.getText().toString();
                Log.v("language",selected_language);

                // Matching uses the visible label and is exact and case-sensitive; any label that
                // is not one of the five names falls through to "lt", e.g. "Spanish" gives "es"
                // but "Latin" also gives "lt".
                String selLocale_language="";
                if(selected_language.equals("English")){
                    selLocale_language = "en";
                }else if(selected_language.equals("Arabic")){
                    selLocale_language = "ar";
                }else if(selected_language.equals("Portugese")){
                    selLocale_language = "pt";
                }else if(selected_language.equals("French")){
                    selLocale_language = "fr";
                }else if(selected_language.equals("Spanish")){
                    selLocale_language = "es";
                }else{
                    selLocale_language = "lt";
                }

                setLocale(selLocale_language);
            }
        });



        radioGroup_language.setOnCheckedChangeListener(new RecursiveRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RecursiveRadioGroup group, int checkedId) {
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void setLocale(String lang) {

        Log.v("selLocale_language", lang);
        // Built from the bare language code, so no country variant is set.
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Taking the layout direction from the locale makes "ar" lay views out right-to-left.
        conf.setLayoutDirection(myLocale);
        conf.locale = myLocale;
        // Changes the shared app Resources in place; views that are already inflated keep their
        // old text, so the activity is restarted next.
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(getActivity(), MainActivity.class);
        startActivity(refresh);
        getActivity().finish();

        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces whatever occupies frame_container and records the swap on the back stack, so Back
     * returns to this screen.
     */
    private void loadFragment(Fragment fragment){

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();


     }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
