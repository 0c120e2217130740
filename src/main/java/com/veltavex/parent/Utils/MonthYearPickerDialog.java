/*
 * Shows two NumberPickers side by side in a centred row, both starting at the current month and
 * year. Only the positive button reports a choice, and only if a listener was set before it is
 * pressed. Cancelling or dismissing the dialog reports nothing.
 */
package com.veltavex.parent.Utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.veltavex.parent.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Dialog picking a month and a year. The listener gets the year, the month as 1 to 12 and day 1;
 * its DatePicker argument is null.
 */
public class MonthYearPickerDialog extends DialogFragment {

    /**
     * The year range is the current year plus or minus this value. For current year Y, that gives
     * Y-10 to Y+10, 21 choices.
     */
    private static final int YEARS_AROUND = 10;

    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();

        final NumberPicker monthPicker = new NumberPicker(getActivity());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        String[] months = new String[12];
        // getShortMonths returns 13 entries, the last one for a thirteenth month and empty in the
        // Gregorian calendar. Only the first 12 are copied, because setDisplayedValues needs
        // exactly max - min + 1 = 12 labels.
        System.arraycopy(new DateFormatSymbols().getShortMonths(), 0, months, 0, 12);
        monthPicker.setDisplayedValues(months);
        // Calendar.MONTH is 0-based, so adding 1 maps it onto the picker's 1 to 12 range. For
        // example, January, which is 0, shows as 1.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);

        final NumberPicker yearPicker = new NumberPicker(getActivity());
        int year = calendar.get(Calendar.YEAR);
        yearPicker.setMinValue(year - YEARS_AROUND);
        yearPicker.setMaxValue(year + YEARS_AROUND);
        yearPicker.setValue(year);

        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(monthPicker);
        pickers.addView(yearPicker);

        return new AlertDialog.Builder(getActivity())
                .setView(pickers)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The month here is the picker's 1-based value. March arrives as 3,
                            // whereas a DatePickerDialog would pass 2, so a listener shared with
                            // one must handle the two differently.
                            listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 1);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only closes the dialog; the listener is not called.
                        dialog.cancel();
                    }
                })
                .create();
    }
}
