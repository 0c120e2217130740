/*
 * Shortens counts: below 1000 unchanged, otherwise divided by the largest power of 1000 with one
 * decimal and a letter, so 1500 gives 1.5k.
 */
package com.veltavex.parent.educationworldnews.utils;

public class BindingUtils {

    public static String convertToSuffix(long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f%c",
                count / Math.pow(1000, exp),
                "kmgtpe".charAt(exp - 1));
    }
}
