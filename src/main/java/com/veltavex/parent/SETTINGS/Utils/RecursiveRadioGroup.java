package com.veltavex.parent.SETTINGS.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit anywhere below it, inside nested layouts: checking one
 * button unchecks the one checked before, as android.widget.RadioGroup does for its direct
 * children only.
 */
public class RecursiveRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    // set while this group changes a button itself, so that change is not handled again
    private boolean protectFromCheckedChange = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only a button turning on moves the selection; a button turning off changes nothing.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedButton(buttonView.getId());
        }
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RecursiveRadioGroup group, int checkedId);
    }

    public RecursiveRadioGroup(Context context) {
        super(context);
    }

    public RecursiveRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A layout is inflated bottom-up, so a nested layout comes here with its buttons already in it.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only direct children pass through here; a button added later inside a nested layout is
        // never registered.
        registerButtons(child);
    }

    private void registerButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            // The group tracks and finds the checked button by id, so a button without one gets a
            // generated id.
            if (radioButton.getId() == View.NO_ID) {
                radioButton.setId(View.generateViewId());
            }
            radioButton.setOnCheckedChangeListener(childOnCheckedChangeListener);
            if (radioButton.isChecked()) {
                // A button inflated as checked becomes the selection; a later checked one unchecks
                // it, so the last one registered wins.
                setCheckedButton(radioButton.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                registerButtons(viewGroup.getChildAt(i));
            }
        }
    }

    private void setCheckedButton(int id) {
        // Checking the selected button again is ignored, so the listener never hears the same id
        // twice in a row.
        if (id == checkedId) {
            return;
        }
        if (checkedId != View.NO_ID) {
            // findViewById searches the whole subtree, so nested buttons are found; a button
            // removed since is not found and is left as it is.
            View previous = findViewById(checkedId);
            if (previous instanceof RadioButton) {
                protectFromCheckedChange = true;
                ((RadioButton) previous).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    /** The id of the checked button, or View.NO_ID (-1) when none is checked. */
    public int getCheckedItemId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }
}
