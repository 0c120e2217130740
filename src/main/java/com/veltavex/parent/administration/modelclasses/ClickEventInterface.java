/*
 * Single callback that passes a clicked view, an action code and feedback data to implementers.
 */
package com.veltavex.parent.administration.modelclasses;

import android.view.View;

import java.util.List;

public interface ClickEventInterface {
    void onClickEvent(View view, int action, String title, String feedBackID, String feedbackText, List<Integer> answerList, boolean isActive, boolean isEnabled);
}
