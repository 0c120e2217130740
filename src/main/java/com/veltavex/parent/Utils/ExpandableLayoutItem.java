/*
 * A RelativeLayout showing a header and a collapsible content area, each inflated from a layout
 * named in XML attributes into the frames of view_expandable. Content starts hidden; show and hide
 * animate its height and swap the arrow image, while showNow and hideNow switch at once.
 * isAnimationRunning blocks a new animation until duration passes, and closeByUser tells whether
 * the last close came from a touch. While open, tapping header or content closes it.
 */
package com.veltavex.parent.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltavex.parent.R;

public class ExpandableLayoutItem extends RelativeLayout {
    private FrameLayout headerLayout;
    private FrameLayout contentLayout;

    ImageView image_leave_arrow;

    LinearLayout layout_arroww;

    private Boolean isOpened = false;
    private Boolean isAnimationRunning = false;

    private Integer duration;

    private Boolean closeByUser = true;

    /**
     * Skips init, so the frames, arrow and duration stay null.
     */
    public ExpandableLayoutItem(Context context) {
        super(context);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableLayoutItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View v = inflate(context, R.layout.view_expandable, this);
        headerLayout = (FrameLayout) v.findViewById(R.id.view_expandable_headerlayout);
        layout_arroww = (LinearLayout) v.findViewById(R.id.layout_arroww);
        image_leave_arrow = (ImageView) v.findViewById(R.id.image_leave_arrow);
        TypedArray value = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        // Attributes are read by position in the ExpandableLayout styleable: 2 is the header
        // layout, 0 the content layout, 1 the duration; -1 means absent.
        int headerId = value.getResourceId(2, -1);
        int contentId = value.getResourceId(0, -1);
        contentLayout = (FrameLayout) v.findViewById(R.id.view_expandable_contentLayout);
        if (headerId == -1 || contentId == -1) {
            throw new IllegalArgumentException("HeaderLayout and ContentLayout cannot be null!");
        }
        // In the layout editor init stops here, after the required check but before inflation and
        // listeners.
        if (isInEditMode())
            return;
        // Defaults to the platform's short animation time.
        duration = value.getInt(1, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
        View headerView;
        View contentView;
        headerView = View.inflate(context, headerId, null);
        // -1 and -2 mean MATCH_PARENT and WRAP_CONTENT: the header fills the width, the content
        // wraps both ways.
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(-1, -2);
        headerView.setLayoutParams(p);
        headerLayout.addView(headerView);
        this.setTag(ExpandableLayoutItem.class.getName());
        contentView = View.inflate(context, contentId, null);
        p = new ViewGroup.LayoutParams(-2, -2);
        contentView.setLayoutParams(p);
        contentLayout.addView(contentView);
        contentLayout.setVisibility(View.GONE);
        headerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result;
                // On release while open this hides, then sets closeByUser true, overriding the
                // false that hide itself writes; these two lines must stay in this order.
                if (isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
                    hide();
                    closeByUser = true;
                }
                // Consuming the press while open keeps the following release coming here; when
                // closed, false leaves the touch to other handlers. The content listener below
                // follows the same rule.
                if (isOpened() && event.getAction() == MotionEvent.ACTION_DOWN) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
        });
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result;
                if (isOpened() && event.getAction() == MotionEvent.ACTION_UP) {
                    hide();
                    closeByUser = true;
                }
                if (isOpened() && event.getAction() == MotionEvent.ACTION_DOWN) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
        });
    }

    private void expand(final View view) {
        isOpened = true;
        view.measure(-1, -2);
        // The full height is measured before the height is forced to 0 and becomes the animation's
        // end point.
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly, e.g. target 200 at time 0.25 gives 50; the last frame
                // switches to WRAP_CONTENT so later content changes still resize it.
                view.getLayoutParams().height = interpolatedTime == 1.0f ? LayoutParams.WRAP_CONTENT : (int) ((float) targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(Long.valueOf(duration.intValue()));
        view.startAnimation(a);
        image_leave_arrow.setImageResource(R.drawable.ic_leave_up);
    }

    private void collapse(final View view) {
        isOpened = false;
        // Shrinks linearly from the last measured height, e.g. 200 at time 0.5 gives 100; the
        // final frame hides the view instead, and expand resets the height to 0 anyway.
        final int initialHeight = view.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1.0f) {
                    view.setVisibility(View.GONE);
                    isOpened = false;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) ((float) initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration((long) duration);
        view.startAnimation(a);
        image_leave_arrow.setImageResource(R.drawable.ic_leave_down);
    }

    /**
     * Closes at once, ignoring isAnimationRunning and leaving the arrow image unchanged.
     */
    public void hideNow() {
        View view = contentLayout;
        view.getLayoutParams().height = 0;
        contentLayout.invalidate();
        contentLayout.setVisibility(View.GONE);
        isOpened = false;
    }

    public void showNow() {
        if (!isOpened()) {
            contentLayout.setVisibility(View.VISIBLE);
            isOpened = true;
            View view = contentLayout;
            view.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            contentLayout.invalidate();
        }
    }

    public Boolean isOpened() {
        return isOpened;
    }

    public void show() {
        // Calls within duration of the last show or hide are dropped; the Handler posts to the
        // calling thread's looper. isOpened is not checked, so an open item replays the expansion
        // from 0.
        if (!isAnimationRunning) {
            expand(contentLayout);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isAnimationRunning = false;
                }
            }, (long) duration.intValue());
        }
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public void hide() {
        if (!isAnimationRunning) {
            collapse(contentLayout);
            isAnimationRunning = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    isAnimationRunning = false;
                }
            }, (long) duration.intValue());
        }
        // Set on every call, even one dropped by a running animation.
        closeByUser = false;
    }

    public Boolean getCloseByUser() {
        return closeByUser;
    }
}
