package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltetro.heliumvideocore.model.InputMode;

import timber.log.Timber;

/**
 * Shows the frames the effect produces. A draw thread waits on the shared index array, which the
 * producer notifies after publishing a frame, and draws the ARGB frame of that slot rotated upright
 * and scaled to fit the surface.
 */
@SuppressWarnings("deprecation")
public class EffectView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private static final float MESSAGE_TEXT_SIZE = 32f;

    private int mWidth = 0;
    private int mHeight = 0;
    private CameraView mCameraView;
    private ImageView mOverlayFrameView;
    private int[][] mRgb;
    private char[][] mMsg;
    private int[] mIdx;
    private InputMode mInputMode = InputMode.CAMERA;

    private Bitmap mFrame;
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mFrameRect = new RectF();
    private final RectF mOverlayRect = new RectF();
    /**
     * Filtering smooths the frame when it is scaled to the view.
     */
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Object mSurfaceLock = new Object();
    private boolean mSurfaceReady = false;
    private Thread mDrawThread = null;
    private volatile boolean mRunning = false;
    /**
     * Written on the UI thread by setup and surfaceChanged, read by the draw thread.
     */
    private volatile int mCanvasRotation = 0;

    public EffectView(Context context) {
        super(context);
        init();
    }

    public EffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EffectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(MESSAGE_TEXT_SIZE);
    }

    /**
     * @param width         width of the frames
     * @param height        height of the frames
     * @param overlayFrameView shows the effect's overlay frame; it is kept over the drawn frame
     * @param rgb           two ARGB frame slots of width*height pixels
     * @param msg           a message per slot, ended by a 0 char; empty for none
     * @param idx           idx[0] is the slot last published; the producer notifies on it
     */
    public void setup(int width, int height, CameraView cameraView, ImageView overlayFrameView,
                      int[][] rgb, char[][] msg, int[] idx, InputMode inputMode) {
        mWidth = width;
        mHeight = height;
        mCameraView = cameraView;
        mOverlayFrameView = overlayFrameView;
        mRgb = rgb;
        mMsg = msg;
        mIdx = idx;
        mInputMode = inputMode;
        // One bitmap reused for every frame; the draw thread copies each published slot into it.
        mFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Emptied so the first frame drawn after setup places the overlay again.
        mOverlayRect.setEmpty();
        mCanvasRotation = computeCanvasRotation();

        if (mOverlayFrameView != null) {
            mOverlayFrameView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * Starts drawing the published frames.
     */
    public void resume() {
        // Without the index array from setup there is nothing to wait on.
        if (mDrawThread != null || mIdx == null) {
            return;
        }

        mRunning = true;
        mDrawThread = new Thread(this, "EffectView");
        mDrawThread.start();
    }

    /**
     * Stops drawing; when this returns the draw thread has ended, so the frame slots can be freed.
     */
    public void pause() {
        if (mDrawThread == null) {
            return;
        }

        mRunning = false;
        // Wakes the draw thread from its wait so it sees mRunning false and ends.
        synchronized (mIdx) {
            mIdx.notifyAll();
        }
        try {
            mDrawThread.join();
        } catch (InterruptedException e) {
            Timber.w(e, "Interrupted while waiting for the EffectView draw thread");
        }
        mDrawThread = null;
    }

    /**
     * @return the clockwise rotation, 0, 90, 180 or 270, that turns a frame upright on the display:
     * the camera's mounting corrected by the display rotation; 0 for a picture or when unknown
     */
    public int getCanvasRotation() {
        return mCanvasRotation;
    }

    private int computeCanvasRotation() {
        if (mInputMode == InputMode.PICTURE || mCameraView == null) {
            return 0;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(mCameraView.getCameraId(), info);
        } catch (RuntimeException e) {
            return 0;
        }

        int degrees = getDisplayRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera with orientation 270 on a display turned 90: (270 + 90) % 360 = 0.
            return (info.orientation + degrees) % 360;
        } else {
            // Back camera with orientation 90: display 0 gives 90, display 270 gives (90 - 270 +
            // 360) % 360 = 180; the +360 keeps the result non-negative.
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /**
     * Maps points in view coordinates, x and y pairs in place, to frame coordinates.
     */
    public void inverseMapPoints(float[] points) {
        // Before setup there is no frame size to map to, and the points are left as they are.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }

        Matrix matrix = new Matrix();
        computeDrawMatrix(matrix, getWidth(), getHeight(), getCanvasRotation());
        Matrix inverse = new Matrix();
        // Rotation and translation always invert; only a zero scale from a zero-sized view fails,
        // and the points are then left unchanged.
        if (matrix.invert(inverse)) {
            inverse.mapPoints(points);
        }
    }

    @Override
    public void run() {
        while (mRunning) {
            String message;
            synchronized (mIdx) {
                // Checked under the lock: pause notifies while holding it, so the loop either sees
                // false here or receives that notify in the wait.
                if (!mRunning) {
                    break;
                }
                try {
                    // One wake per notify. Frames published while a frame is being drawn are not
                    // seen one by one; the next wake shows the latest slot.
                    mIdx.wait();
                } catch (InterruptedException e) {
                    break;
                }
                if (!mRunning) {
                    break;
                }

                // mIdx[0] is read under the lock, so the pixels and the message come from the same
                // slot.
                int[] rgb = mRgb[mIdx[0]];
                if (rgb == null) {
                    continue;
                }
                // Copied while holding the lock, so the producer cannot rewrite the slot midway.
                mFrame.setPixels(rgb, 0, mWidth, 0, 0, mWidth, mHeight);
                message = getMessage(mMsg != null ? mMsg[mIdx[0]] : null);
            }

            // Drawn outside the index lock, so the producer is not held up while the canvas is
            // drawn.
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
        // The display may have turned, so the rotation is computed again before the next frame.
        mCanvasRotation = computeCanvasRotation();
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
            // lockCanvas gives null when the surface cannot be drawn on; the frame is then
            // skipped.
            if (canvas == null) {
                return;
            }

            try {
                computeDrawMatrix(mDrawMatrix, canvas.getWidth(), canvas.getHeight(), getCanvasRotation());
                // Black fills the bars left around the frame when its aspect differs from the
                // view's.
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(mFrame, mDrawMatrix, mPaint);

                // The frame's rectangle on the view after rotation and scaling; it places the
                // message and the overlay.
                mFrameRect.set(0, 0, mWidth, mHeight);
                mDrawMatrix.mapRect(mFrameRect);
                if (message != null) {
                    // The text starts one text size in from the frame's left edge, with its
                    // baseline two text sizes below the top.
                    canvas.drawText(message, mFrameRect.left + MESSAGE_TEXT_SIZE,
                            mFrameRect.top + 2 * MESSAGE_TEXT_SIZE, mTextPaint);
                }
            } finally {
                holder.unlockCanvasAndPost(canvas);
            }
        }

        // Called after the surface lock is let go; the overlay view itself is moved later on the
        // UI thread.
        alignOverlayFrame(mFrameRect);
    }

    /**
     * Frame to view: rotated about its centre, scaled to fit the view and centred in it.
     */
    private void computeDrawMatrix(Matrix matrix, int viewWidth, int viewHeight, int rotation) {
        boolean swap = rotation == 90 || rotation == 270;
        float rotatedWidth = swap ? mHeight : mWidth;
        float rotatedHeight = swap ? mWidth : mHeight;
        // A 640x480 frame at rotation 90 in a 1080x1920 view turns 480x640; scale = min(2.25, 3) =
        // 2.25, so it is drawn 1080x1440 with 240 px bars above and below.
        float scale = Math.min(viewWidth / rotatedWidth, viewHeight / rotatedHeight);

        matrix.reset();
        // Moved to the frame's centre first, so rotating and scaling keep it centred before the
        // final move to the view's centre.
        matrix.postTranslate(-mWidth / 2f, -mHeight / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }

    /**
     * Moves and scales the overlay frame view, a sibling of this view, over the drawn frame.
     */
    private void alignOverlayFrame(RectF frameRect) {
        // Only when the drawn rectangle moves; an unchanged one posts nothing.
        if (mOverlayFrameView == null || frameRect.equals(mOverlayRect)) {
            return;
        }

        mOverlayRect.set(frameRect);
        // Copied because the draw thread overwrites mFrameRect with the next frame before the
        // posted code runs.
        final RectF rect = new RectF(frameRect);
        post(new Runnable() {
            @Override
            public void run() {
                ImageView overlay = mOverlayFrameView;
                // Before layout the overlay has zero size and the scale would be infinite.
                if (overlay == null || overlay.getWidth() == 0 || overlay.getHeight() == 0) {
                    return;
                }
                // Pivot at the top-left, so scaling keeps that corner fixed and the translation
                // below places it at the frame's corner.
                overlay.setPivotX(0);
                overlay.setPivotY(0);
                overlay.setScaleX(rect.width() / overlay.getWidth());
                overlay.setScaleY(rect.height() / overlay.getHeight());
                // getLeft() and getTop() turn this view's coordinates into the parent's, which the
                // overlay as a sibling shares.
                overlay.setTranslationX(getLeft() + rect.left - overlay.getLeft());
                overlay.setTranslationY(getTop() + rect.top - overlay.getTop());
            }
        });
    }

    private int getDisplayRotation() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }

        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private static String getMessage(char[] msg) {
        // An empty array or a 0 first char means no message, and nothing is drawn.
        if (msg == null || msg.length == 0 || msg[0] == 0) {
            return null;
        }

        int length = 0;
        // With no 0 char the whole array is the message.
        while (length < msg.length && msg[length] != 0) {
            length++;
        }
        return new String(msg, 0, length);
    }
}
