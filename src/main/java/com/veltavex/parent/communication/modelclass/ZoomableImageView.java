package com.veltavex.parent.communication.modelclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is fitted to the view, can be pinched to zoom (one to four times
 * the fitted size) and dragged to pan while zoomed, never leaving empty space at an edge that
 * the picture could fill.
 */
public class ZoomableImageView extends AppCompatImageView {

    /**
     * Zoom is relative to the fitted size: 1 is the fit and 4 is four times it.
     */
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Tracks only the scale added on top of the fit, not the matrix's total scale. fitToView
     * resets it to MIN_ZOOM.
     */
    private float zoom = MIN_ZOOM;
    private float lastX, lastY;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamp first and apply only the ratio, so the total stays within range. Example:
                // at zoom 3.5 a pinch factor of 1.5 gives 4, so the matrix is scaled by 4 / 3.5 ≈
                // 1.14, not 1.5.
                float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = newZoom / zoom;
                zoom = newZoom;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitToView();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, including ones the switch ignores, so it can
        // follow two-finger gestures.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // follow the finger that stays down, so the picture does not jump
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Pan only with one finger and no pinch in progress. lastX and lastY still update,
                // so the next drag starts from the current point.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Shows the whole picture, centred, at the largest size the view allows.
     */
    private void fitToView() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth(), viewHeight = getHeight();
        // imageMatrix is still null while ImageView's constructor sets a drawable from XML
        if (imageMatrix == null || drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // Nothing to fit yet; onSizeChanged or the next image set runs this again.
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth(), imageHeight = drawable.getIntrinsicHeight();
        // Example: a 2000×1000 image in a 1000×1000 view gives fit = min(0.5, 1.0) = 0.5. It then
        // shows at 1000×500 and is moved down by (1000 − 500) / 2 = 250.
        float fit = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        imageMatrix.setScale(fit, fit);
        imageMatrix.postTranslate((viewWidth - imageWidth * fit) / 2f, (viewHeight - imageHeight * fit) / 2f);
        // A new picture or view size drops any earlier zoom and pan.
        zoom = MIN_ZOOM;
        setImageMatrix(imageMatrix);
    }

    /**
     * Keeps the picture centred along a side where it is smaller than the view, and against the
     * edges along a side where it is larger, then shows it.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Mapping the drawable's rectangle through the matrix gives where the picture lies on
        // screen now.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        // The correction follows each zoom or pan step, so a step past the bounds is pulled back
        // before it is shown.
        imageMatrix.postTranslate(correction(bounds.left, bounds.right, getWidth()),
                correction(bounds.top, bounds.bottom, getHeight()));
        setImageMatrix(imageMatrix);
    }

    private static float correction(float start, float end, int viewSize) {
        float size = end - start;
        // Smaller than the view: centre it. Example: a size of 600 at start 100 in a view of 1000
        // moves by (1000 − 600) / 2 − 100 = 100.
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        // Larger than the view: close a gap at the start edge, else at the end edge, else leave it
        // in place.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
