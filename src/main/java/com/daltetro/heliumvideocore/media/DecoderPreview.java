package com.daltetro.heliumvideocore.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import timber.log.Timber;

/**
 * Shows the frames of a loaded video while the effect is applied to them. A draw thread waits on
 * the shared index array, which the video processor notifies after publishing a frame, and draws
 * the ARGB frame of that slot scaled to fit the view.
 */
public class DecoderPreview extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private static final float MESSAGE_TEXT_SIZE = 32f;

    private int mWidth = 0;
    private int mHeight = 0;
    private int[][] mRgb;
    private char[][] mMsg;
    private int[] mIdx;

    private Bitmap mFrame;
    private final Matrix mDrawMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Object mSurfaceLock = new Object();
    private boolean mSurfaceReady = false;
    private Thread mDrawThread = null;
    private volatile boolean mRunning = false;

    public DecoderPreview(Context context) {
        super(context);
        init();
    }

    public DecoderPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecoderPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(MESSAGE_TEXT_SIZE);
    }

    /**
     * @param width  width of the frames
     * @param height height of the frames
     * @param rgb    two ARGB frame slots of width*height pixels
     * @param msg    a message per slot, ended by a 0 char; empty for none
     * @param idx    idx[0] is the slot last published; the producer notifies on it
     */
    public void setup(int width, int height, int[][] rgb, char[][] msg, int[] idx) {
        mWidth = width;
        mHeight = height;
        mRgb = rgb;
        mMsg = msg;
        mIdx = idx;
        mFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Starts drawing the published frames.
     */
    public void resume() {
        if (mDrawThread != null || mIdx == null) {
            return;
        }

        mRunning = true;
        mDrawThread = new Thread(this, "DecoderPreview");
        mDrawThread.start();
    }

    /**
     * Stops drawing; when this returns the draw thread has ended.
     */
    public void pause() {
        if (mDrawThread == null) {
            return;
        }

        mRunning = false;
        synchronized (mIdx) {
            mIdx.notifyAll();
        }
        try {
            mDrawThread.join();
        } catch (InterruptedException e) {
            Timber.w(e, "Interrupted while waiting for the DecoderPreview draw thread");
        }
        mDrawThread = null;
    }

    @Override
    public void run() {
        while (mRunning) {
            String message;
            synchronized (mIdx) {
                try {
                    mIdx.wait();
                } catch (InterruptedException e) {
                    break;
                }
                if (!mRunning) {
                    break;
                }

                int[] rgb = mRgb[mIdx[0]];
                if (rgb == null) {
                    continue;
                }
                // Copied while holding the lock, so the producer cannot rewrite the slot midway.
                mFrame.setPixels(rgb, 0, mWidth, 0, 0, mWidth, mHeight);
                message = getMessage(mMsg != null ? mMsg[mIdx[0]] : null);
            }

            drawFrame(message);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (mSurfaceLock) {
            mSurfaceReady = true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (mSurfaceLock) {
            mSurfaceReady = true;
        }
    }

    /**
     * Waits for a frame being drawn, so nothing draws on the surface after it is gone.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (mSurfaceLock) {
            mSurfaceReady = false;
        }
    }

    private void drawFrame(String message) {
        synchronized (mSurfaceLock) {
            if (!mSurfaceReady) {
                return;
            }

            SurfaceHolder holder = getHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }

            try {
                // Scaled to fit the view and centred in it.
                float scale = Math.min(canvas.getWidth() / (float) mWidth, canvas.getHeight() / (float) mHeight);
                float left = (canvas.getWidth() - mWidth * scale) / 2f;
                float top = (canvas.getHeight() - mHeight * scale) / 2f;
                mDrawMatrix.reset();
                mDrawMatrix.postScale(scale, scale);
                mDrawMatrix.postTranslate(left, top);

                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(mFrame, mDrawMatrix, mPaint);
                if (message != null) {
                    canvas.drawText(message, left + MESSAGE_TEXT_SIZE, top + 2 * MESSAGE_TEXT_SIZE, mTextPaint);
                }
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    private static String getMessage(char[] msg) {
        if (msg == null || msg.length == 0 || msg[0] == 0) {
            return null;
        }

        int length = 0;
        while (length < msg.length && msg[length] != 0) {
            length++;
        }
        return new String(msg, 0, length);
    }
}
