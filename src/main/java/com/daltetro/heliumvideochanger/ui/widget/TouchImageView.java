package com.daltetro.heliumvideochanger.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fitted to the view and lets the user zoom it with two
 * fingers (up to {@link #MAX_SCALE} times) and drag it while zoomed. A new image starts unzoomed.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    /** Image to view: fits the image in the view, centred. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag, applied after the base matrix. */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;

    private float zoom = 1f;
    private float lastX;
    private float lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only with MATRIX scale type does setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The zoom is clamped to 1..MAX_SCALE and the step rescaled to fit. For example,
                // zoom 3.5 with a factor of 1.5 would reach 5.25, so zoom becomes 4 and the step 4
                // / 3.5 ≈ 1.14.
                float newZoom = Math.max(1f, Math.min(MAX_SCALE, zoom * factor));
                factor = newZoom / zoom;
                zoom = newZoom;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets an android:src drawable before this class's fields exist
        if (scaleDetector != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so any zoom is dropped and the image is fitted again.
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees the event first, so isInProgress below reflects it.
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                // findPointerIndex returns -1 when no pointer is active, and then the move is
                // ignored.
                if (index >= 0) {
                    // While a pinch runs, or when unzoomed, there is no drag. The last point is
                    // still tracked, so the image does not jump when the pinch ends.
                    if (zoom > 1f && !scaleDetector.isInProgress()) {
                        zoomMatrix.postTranslate(event.getX(index) - lastX, event.getY(index) - lastY);
                        applyMatrix();
                    }
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that was dragging went up: continue with another one
                if (event.getPointerId(event.getActionIndex()) == activePointerId) {
                    // The new pointer is whichever of the first two is not going up.
                    int newIndex = event.getActionIndex() == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        // While zoomed the view keeps the gesture, so the pager does not page instead of dragging
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        // The gesture is always claimed, or no further events would follow ACTION_DOWN.
        return true;
    }

    private void resetZoom() {
        zoom = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        // Without a drawable or a measured size, the base stays the identity until onSizeChanged
        // or a new image fits it.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            baseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()),
                    Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed image covering the view where it is larger than the view, and centred where
     * it is smaller, then shows it.
     */
    private void applyMatrix() {
        // The base fit is applied first and the zoom second, so zoom and drag work in view pixels.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);

        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(bounds);
            float dx = correction(bounds.left, bounds.right, getWidth());
            float dy = correction(bounds.top, bounds.bottom, getHeight());
            // The correction goes into zoomMatrix too, so the next gesture starts from the
            // corrected position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shift for one axis. For a view size of 1000: an image from 0 to 600 fits, so it
     * moves by 200 to centre it. An image from 100 to 2100 moves by -100 to close the gap at the
     * start. An image from -1500 to 500 moves by 500 to close the gap at the end.
     */
    private static float correction(float start, float end, float viewSize) {
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
