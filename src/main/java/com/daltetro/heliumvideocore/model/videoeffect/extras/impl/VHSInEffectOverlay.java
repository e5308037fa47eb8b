/*
 * Draws a VHS-style text overlay and caches it as ARGB pixel arrays sized to the video frame. One
 * shared instance is obtained through getInstance; setup must run before the getters, which return
 * null until then. setup renders the time and date in the lower left corner into one array, then
 * adds PLAY in the upper left into a second array, and getRecordingOverlay picks between them by
 * elapsed recording duration.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.daltetro.heliumvideocore.model.videoeffect.extras.InEffectOverlay;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VHSInEffectOverlay implements InEffectOverlay {

    private static final String FONT = "VCR_OSD_MONO_1.001.ttf";
    private static final int FONT_SIZE = 30;
    private static final int FONT_SIZE_HQ = 50;
    private static final int MARGIN = 50;
    private static final int MARGIN_BETWEEN_LINES = 30;
    private static final int MARGIN_BETWEEN_LINES_HQ = 50;
    private static final String PLAY_TEXT = "PLAY";
    private static final int PLAY_START = 1000;
    private static final int PLAY_END = 4000;
    private static final int FONT_COLOR = Color.parseColor("#cecece");
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd yyyy", Locale.US);
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("a h:mm", Locale.US);

    private static VHSInEffectOverlay instance = null;

    public static VHSInEffectOverlay getInstance() {
        if (instance == null) {
            instance = new VHSInEffectOverlay();
        }

        return instance;
    }

    private boolean ready = false;
    private int width;
    private int height;
    private Date date;
    private boolean showPlayAlways;
    private boolean useHQ;

    private int[] onlyDatePixels = null;
    private int[] dateAndPlayPixels = null;

    private VHSInEffectOverlay() {
        showPlayAlways = false;
    }

    /**
     * Treats two null dates as equal, so a null date on both calls does not force a redraw.
     */
    private boolean isSameDate(Date other) {
        if (this.date == null) {
            return other == null;
        } else {
            return other != null && this.date.equals(other);
        }
    }

    public Date getCurrentDate() {
        return date;
    }

    public boolean getShowPlayAlways() {
        return showPlayAlways;
    }

    /**
     * Redraws only on the first call or when any argument but the context differs from the last
     * one, so repeated calls with the same frame size, date and flags reuse the cached arrays.
     */
    public void setup(Context context, int width, int height, Date date, boolean showPlayAlways, boolean useHQ) {
        if (!ready
                || this.width != width
                || this.height != height
                || !isSameDate(date)
                || this.showPlayAlways != showPlayAlways
                || this.useHQ != useHQ) {

            this.ready = true;
            this.width = width;
            this.height = height;
            this.date = date;
            this.showPlayAlways = showPlayAlways;
            this.useHQ = useHQ;

            Bitmap textImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = null;
            Paint paint = new Paint();

            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts" + File.separator + FONT);
            paint.setTypeface(tf);
            paint.setTextSize(useHQ ? FONT_SIZE_HQ : FONT_SIZE);
            paint.setColor(FONT_COLOR);

            canvas = new Canvas(textImage);
            canvas.drawColor(0x00000000);

            if (date != null) {

                String time = TIME_FORMAT.format(date).toUpperCase();
                // The time line sits one line gap above the date line: for a 720-pixel-high frame
                // without HQ its baseline is 720 - 50 - 30 = 640 and the date's is 670; with HQ
                // the gap is 50, giving 620.
                canvas.drawText(time, MARGIN, canvas.getHeight() - MARGIN - (useHQ ? MARGIN_BETWEEN_LINES_HQ : MARGIN_BETWEEN_LINES), paint);

                String dateText = DATE_FORMAT.format(date).toUpperCase();
                canvas.drawText(dateText, MARGIN, canvas.getHeight() - MARGIN, paint);

            }

            // Taken before PLAY is drawn, so this array holds only the date text; the second
            // array, read after, holds both. Each array has width * height entries laid out row by
            // row.
            onlyDatePixels = new int[width * height];
            textImage.getPixels(onlyDatePixels, 0, width, 0, 0, width, height);

            canvas.drawText(PLAY_TEXT, MARGIN, MARGIN, paint);

            dateAndPlayPixels = new int[width * height];
            textImage.getPixels(dateAndPlayPixels, 0, width, 0, 0, width, height);

            textImage.recycle();

        }
    }

    @Override
    public int[] getIdleOverlay() {
        return onlyDatePixels;
    }

    /**
     * Outside always-show mode, PLAY appears only while the duration is at least 1000 and below
     * 4000: 500 gives the date only, 2500 gives date and PLAY, 4000 gives the date only again.
     */
    @Override
    public int[] getRecordingOverlay(long duration) {
        if (showPlayAlways) {

            return dateAndPlayPixels;

        } else {

            if (duration < PLAY_START) {

                return onlyDatePixels;

            } else if (duration < PLAY_END) {

                return dateAndPlayPixels;

            } else {

                return onlyDatePixels;
            }
        }
    }
}
