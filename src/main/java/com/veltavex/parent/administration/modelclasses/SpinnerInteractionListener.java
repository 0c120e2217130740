/*
 * Tracks whether a spinner selection followed a touch: onTouch raises a flag, and onItemSelected
 * clears it after each selection.
 */
package com.veltavex.parent.administration.modelclasses;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class SpinnerInteractionListener implements
        AdapterView.OnItemSelectedListener, View.OnTouchListener {

    boolean userSelect = false;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        userSelect = true;
        // Returning false leaves the touch unconsumed, so the spinner still handles it normally.
        return false;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        if (userSelect) {     }
        userSelect=false;
    }
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {     }
}
