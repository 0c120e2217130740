/*
 * Builds a calendar marker: a red circle with white text drawn over it, stacked in a
 * LayerDrawable.
 */
package com.veltavex.parent.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;

import com.applandeo.materialcalendarview.CalendarUtils;
import com.veltavex.parent.R;

public final class DrawableUtilsClass {
    public static Drawable getCircleDrawableWithText(Context context, String text) {
        // Using 2 layer to show circle color and text.
        Drawable[] layers = new Drawable[2];
        // Index 0 is drawn first, so the text layer at index 1 lands on top of the circle.
        layers[0] = ContextCompat.getDrawable(context, R.drawable.img_calendar_red_circle);
        layers[1] = CalendarUtils.getDrawableText(context, text, null, android.R.color.white, 10);
        return new LayerDrawable(layers);
    }

    private DrawableUtilsClass() {
    }
}
