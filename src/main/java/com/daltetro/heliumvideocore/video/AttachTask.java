/*
 * Hands the captured photo or video back to the app that launched the camera in picker mode, doing
 * the file work off the UI thread. onPreExecute shows a dialog that cannot be cancelled.
 * doInBackground either copies the file into the caller's EXTRA_OUTPUT Uri or builds an
 * "inline-data" result Intent: a downscaled bitmap for a picture, a file Uri for a video.
 * onPostExecute dismisses the dialog and, on success, tracks an "Attach" event, sets RESULT_OK
 * with any result Intent and finishes the activity. It reads the activity's mCameraMediaMode,
 * mPickerExtraOutputUri, takenPhoto and outputVideoFile, which doAsyncAttachAndFinish checks
 * through checkAttachData before it calls execute.
 */
package com.daltetro.heliumvideocore.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.afollestad.materialdialogs.GravityEnum;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.BitmapHelper;
import com.daltetro.heliumcore.util.FileHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideocore.model.CameraMediaMode;
import com.elrenia.trackingwrap.TrackingWrap;

import java.io.FileInputStream;
import java.io.OutputStream;

import timber.log.Timber;

class AttachTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * The reference to the outer activity.
     */
    final BaseCameraActivity activity;

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it stays visible for the whole
     * background copy.
     */
    private Dialog dialog;

    /**
     * The extraIntent with the result of the attach action
     */
    private Intent extraIntent = null;

    AttachTask(BaseCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Not cancelable, so the user cannot leave the dialog while doInBackground is still
        // writing the result.
        dialog = new SafeMaterialDialog.Builder(activity)
                .title(R.string.dialog_attach_title)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.primary_app_color)
                .cancelable(false)
                .build();

        dialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Returned as the task result; true makes onPostExecute show an error toast and keep the
        // activity open instead of finishing it.
        boolean failed = false;

        // Only PICTURE and VIDEO are handled. Any other mode, for example PICTURE_AND_VIDEO
        // outside picker mode, falls to the last branch and counts as a failure.
        if (activity.mCameraMediaMode.equals(CameraMediaMode.PICTURE)) {
            // When the caller supplied EXTRA_OUTPUT, the full photo is written into that Uri and
            // no result Intent is built, so onPostExecute calls setResult without data.
            if (activity.mPickerExtraOutputUri != null) {
                FileInputStream fis = null;
                OutputStream os = null;
                try {
                    fis = new FileInputStream(activity.takenPhoto);

                    os = activity.getContentResolver().openOutputStream(activity.mPickerExtraOutputUri);
                    FileHelper.copyFile(fis, os);
                } catch (Throwable t) {
                    failed = true;
                    Timber.e(t, "Fail coping image for attach");
                } finally {
                    // Both close calls run even when only one stream was opened, for example when
                    // openOutputStream throws after fis is already open.
                    FileHelper.closeSilently(fis);
                    FileHelper.flushAndCloseSilently(os);
                }
            } else {
                // Without an output Uri, the result carries a bitmap no larger than
                // MAX_ATTACH_THUMBNAIL_SIZE (256) on either side, rounded down, in the "data"
                // extra.
                Bitmap bitmap = BitmapHelper.getBitmap(activity.takenPhoto,
                        BaseCameraActivity.MAX_ATTACH_THUMBNAIL_SIZE,
                        BaseCameraActivity.MAX_ATTACH_THUMBNAIL_SIZE,
                        BitmapHelper.BitmapSizeRoundType.DOWN);

                if (bitmap != null) {
                    extraIntent = new Intent("inline-data");
                    extraIntent.putExtra("data", bitmap);
                } else {
                    // A null bitmap means decoding or scaling failed, so nothing is attached.
                    failed = true;
                    Timber.e("Fail creating thumbnail image for attach");
                }
            }
        } else if (activity.mCameraMediaMode.equals(CameraMediaMode.VIDEO)) {
            if (activity.mPickerExtraOutputUri != null) {
                FileInputStream fis = null;
                OutputStream os = null;
                try {
                    fis = new FileInputStream(activity.outputVideoFile);

                    os = activity.getContentResolver().openOutputStream(activity.mPickerExtraOutputUri);
                    FileHelper.copyFile(fis, os);
                } catch (Throwable t) {
                    failed = true;
                    Timber.e(t, "Fail coping video for attach");
                } finally {
                    FileHelper.closeSilently(fis);
                    FileHelper.flushAndCloseSilently(os);
                }
            } else {
                // For video without an output Uri, the caller receives the local file Uri as the
                // Intent data instead of a copy.
                extraIntent = new Intent("inline-data");
                extraIntent.setData(Uri.fromFile(activity.outputVideoFile));
            }
        } else {
            failed = true;
            Timber.e("Execute attach task without known picker mode");
        }

        return failed;
    }

    @Override
    protected final void onPostExecute(Boolean failed) {
        // Finish attach task and closing activity
        dialog.dismiss();
        // On failure the activity stays open, so the user can try attaching again.
        if (failed) {
            ToastHelper.buildToast(activity, R.string.toast_unknown_attach_error).show();
        } else {
            TrackingWrap.get().trackEvent(activity,
                    activity.new BaseCameraActivityEventBuilder()
                            .addCurrentState()
                            .name("Attach")
                            .property("View", "Preview screen")
                            .build());

            if (extraIntent != null) {
                activity.setResult(Activity.RESULT_OK, extraIntent);
            } else {
                activity.setResult(Activity.RESULT_OK);
            }

            activity.finish();
        }
    }

}
