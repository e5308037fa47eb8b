/*
 * Offers the user two ways to put a recorded video file on YouTube through a two-button dialog.
 * The positive button hands the file, a playlist id and a notification intent to YoutubeManager
 * for an in-app submission. The negative button instead asks ShareMediaHelper for a URI other apps
 * can read and starts the YouTube app's upload intent, showing a toast if that fails.
 */
package com.daltetro.heliumvideocore.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ShareMediaHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideocore.video.R;
import com.daltetro.youtubelibrary.YoutubeManager;
import com.google.android.youtube.player.YouTubeIntents;

import java.io.File;

import timber.log.Timber;

public class YoutubeVideoShareHelper {

  /**
   * Needs a live activity, since both the dialog and the negative path's intent use it as their
   * context.
   */
  public static void showCommunityYoutubeUploadDialog(
      final Activity activity, final YoutubeManager youtubeManager, final File videoFile,
      final String playlistId, final Intent notificationIntent) {
    new SafeMaterialDialog.Builder(activity)
        .content(R.string.dialog_youtube_content)
        .title(R.string.dialog_youtube_title)
        .positiveText(R.string.dialog_youtube_upload_community_button)
        .negativeText(R.string.dialog_youtube_upload_normal_button)
        .callback(new MaterialDialog.ButtonCallback() {
          @Override
          public void onPositive(MaterialDialog dialog) {
            // The plain file URI goes straight to the manager; unlike the negative path, no
            // shareable URI is built here.
            youtubeManager.submitVideo(Uri.fromFile(videoFile), playlistId, notificationIntent);
          }

          @Override
          public void onNegative(MaterialDialog dialog) {
            try {
              final Uri externalVideoUriToShare = ShareMediaHelper.getExternalVideoUriToShare(activity, videoFile);
              activity.startActivity(
                  YouTubeIntents.createUploadIntent(activity, externalVideoUriToShare));
            } catch (Throwable t) {
              Timber.w(t, "Could not start the upload intent from youtube");
              ToastHelper.buildToast(activity, R.string.youtube_cannot_start_intent).show();
            }
          }
        })
        .negativeColorRes(R.color.primary_app_color)
        .positiveColorRes(R.color.primary_app_color)
        .neutralColorRes(R.color.primary_app_color)
        .show();
  }
}
