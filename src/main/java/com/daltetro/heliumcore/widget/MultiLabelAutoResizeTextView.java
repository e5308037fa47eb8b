/*
 * Shows a resizing text label whose height is measured against several candidate texts, not just
 * the one on display. Texts registered through setPossibleTexts are kept, and each height query
 * from AutoResizeTextView takes the tallest of them and the current text.
 */
package com.daltetro.heliumcore.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * {@link AutoResizeTextView} subclass that is able to render multiple labels.
 */
public class MultiLabelAutoResizeTextView extends AutoResizeTextView {

    /**
     * Texts added here stay for the life of the view; duplicates collapse in the set.
     */
    private final Set<String> possibleTexts = new HashSet<String>();

    @SuppressWarnings("UnusedDeclaration")
    public MultiLabelAutoResizeTextView(Context context) {
        super(context);
    }

    public MultiLabelAutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLabelAutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adds to the texts already registered and never replaces them, so repeated calls accumulate.
     */
    public void setPossibleTexts(String... possibleTexts) {
        this.possibleTexts.addAll(Arrays.asList(possibleTexts));
    }

    @Override
    protected int getTextHeight(CharSequence source, TextPaint paint, int width, float textSize) {
        // Starts from the shown text, so an empty possibleTexts set gives the plain superclass
        // height.
        int biggestHeight = super.getTextHeight(source, paint, width, textSize);

        // Each text is measured with the same paint, width and size; heights 40 (shown), 55 and 30
        // return 55.
        for (String possibleText : possibleTexts) {
            int possibleHeight = super.getTextHeight(possibleText, paint, width, textSize);

            if (possibleHeight > biggestHeight) {
                biggestHeight = possibleHeight;
            }
        }

        return biggestHeight;
    }

}
