package com.daltetro.heliumcore.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * {@link TextView} that shrinks its text size until the text fits its bounds. The text size set
 * on it (in the layout or through setTextSize) is the largest size it uses.
 */
public class AutoResizeTextView extends TextView {

    /** Smallest text size, in sp, that the text is shrunk to. */
    private static final float MIN_TEXT_SIZE_SP = 8;

    /** Precision, in pixels, of the search for the size that fits. */
    private static final float TEXT_SIZE_PRECISION = 0.5f;

    /**
     * In pixels: the size set in the layout or through setTextSize, and the upper bound of the
     * search.
     */
    private float maxTextSize;
    /**
     * 8sp in pixels, capped at maxTextSize so the search range is never inverted.
     */
    private float minTextSize;
    /**
     * True until a fitting size has been set for the current text, text size and bounds.
     */
    private boolean needsResize = true;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Only sizes set from outside reach here. resizeText calls super, so the sizes it shrinks
        // to never become the new maximum.
        maxTextSize = getTextSize();
        needsResize = true;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsResize = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed || needsResize) {
            // Compound paddings include the drawables, so this is the room left for the text
            // itself.
            int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
            resizeText(width, height);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Sets the largest text size, not above the maximum one, at which the text fits in the given
     * width and height.
     */
    private void resizeText(int width, int height) {
        CharSequence text = getText();
        // With no text or no room the size is kept and needsResize stays true, so the next layout
        // tries again.
        if (text == null || text.length() == 0 || width <= 0 || height <= 0) {
            return;
        }

        TextPaint paint = getPaint();
        float textSize = maxTextSize;
        // The search runs only when the maximum size overflows. Text that fits costs a single
        // measure.
        if (getTextHeight(text, paint, width, textSize) > height) {
            // Binary search between a size that fits (low) and one that does not (high)
            float low = minTextSize;
            float high = maxTextSize;
            // low always fits or is the minimum, and high never fits. Example: max 48px and min
            // 16px give a range of 32, which halves to 0.5 after 6 steps.
            while (high - low > TEXT_SIZE_PRECISION) {
                float middle = (low + high) / 2;
                if (getTextHeight(text, paint, width, middle) > height) {
                    high = middle;
                } else {
                    low = middle;
                }
            }
            // If even the minimum overflows, low is still minTextSize and the text stays at that
            // size.
            textSize = low;
        }

        // Setting the size requests a new layout, so it is skipped when the size is unchanged.
        if (textSize != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        needsResize = false;
    }

    /**
     * Height that the given text takes when laid out at the given width and text size.
     */
    protected int getTextHeight(CharSequence source, TextPaint paint, int width, float textSize) {
        // Works on a copy so measuring never changes the size of the view's own paint.
        TextPaint measurePaint = new TextPaint(paint);
        measurePaint.setTextSize(textSize);
        // Uses the view's own line spacing and font padding so the measured height matches what is
        // drawn.
        StaticLayout layout = new StaticLayout(source, measurePaint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight();
    }
}
