package com.veltavex.parent.Utils;

import com.google.android.gms.common.internal.Preconditions;

/***
 * DateOrdinalFormat purpose is get the format like suffix like st,nd and th values from date
 */

public class DateOrdinalFormat {


    /**
     * Takes the day as text; anything that is not a whole number from 1 to 31 throws. For example
     * 12 gives th because 11 to 13 come first, while 22 gives nd.
     */
    public static String getDayOfMonthSuffix(String n) {
        int number = Integer.parseInt(n.toString());
        Preconditions.checkArgument(number >= 1 && number <= 31, "illegal day of month: " + number);
        if (number >= 11 && number <= 13) {
            return "th";
        }
        switch (number % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

}
