package com.daltetro.youtubelibrary.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.daltetro.youtubelibrary.Constants;
import com.daltetro.youtubelibrary.R;
import com.daltetro.youtubelibrary.YoutubeManager;
import com.daltetro.youtubelibrary.listeners.YoutubeUploadServiceCallback;
import com.daltetro.youtubelibrary.model.UploadResponseCode;
import com.daltetro.youtubelibrary.util.Auth;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemSnippet;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;
import com.google.api.services.youtube.model.VideoStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Uploads the video file in the Intent's data to the channel of the account in the extras, as a
 * public video tagged with the app name and the keyword, then adds it to the playlist in the
 * extras. A notification shows the progress and the outcome; tapping it starts the extras'
 * notification intent. When the account must first grant access, the consent Intent is broadcast
 * locally as YoutubeManager.REQUEST_AUTHORIZATION_INTENT for the activity to start.
 */
public class UploadService extends Service {

  private static final String TAG = UploadService.class.getSimpleName();
  private static final String CHANNEL_ID = "youtube_upload";
  private static final int NOTIFICATION_ID = 3001;
  private static final String VIDEO_MIME_TYPE = "video/*";

  /**
   * Told how the next upload ends; the service runs in the caller's process, so start() hands it
   * over here.
   */
  private static YoutubeUploadServiceCallback callback;

  public static void start(Context context, Intent intent, YoutubeUploadServiceCallback callback) {
    UploadService.callback = callback;
    context.startService(intent);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(final Intent intent, int flags, final int startId) {
    // Read now, so a later start() does not change where this upload reports.
    final YoutubeUploadServiceCallback uploadCallback = callback;
    // onStartCommand runs on the main thread, so the blocking upload moves to a worker thread.
    // Plain execute() runs such tasks one after another.
    new AsyncTask<Void, Void, UploadResponseCode>() {
      @Override
      protected UploadResponseCode doInBackground(Void... params) {
        return upload(intent);
      }

      @Override
      protected void onPostExecute(UploadResponseCode uploadResponseCode) {
        // A progress of -1 turns the notification into the final, dismissable message.
        showNotification(intent, getString(uploadResponseCode == UploadResponseCode.SUCCESSFUL
            ? R.string.youtube_upload_successful : R.string.youtube_upload_error), -1);
        if (uploadCallback != null) {
          uploadCallback.uploadServiceResponse(uploadResponseCode);
        }
        // stopSelf(startId) stops the service only when this is the latest start, so a newer
        // upload is not cut off.
        stopSelf(startId);
      }
    }.execute();
    // After the process is killed the service is not restarted, and the upload is not resumed.
    return START_NOT_STICKY;
  }

  private UploadResponseCode upload(final Intent intent) {
    String appName = intent.getStringExtra(YoutubeManager.APP_NAME_KEY);

    GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Arrays.asList(Auth.SCOPES));
    // The credential retries token requests with exponentially growing waits.
    credential.setBackOff(new ExponentialBackOff());
    credential.setSelectedAccountName(intent.getStringExtra(YoutubeManager.ACCOUNT_KEY));

    YouTube youtube = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
        .setApplicationName(appName)
        .setRootUrl(System.getProperty(Constants.ROOT_URL_PROPERTY, YouTube.DEFAULT_ROOT_URL))
        .build();

    Video metadata = new Video()
        .setSnippet(new VideoSnippet()
            .setTitle(getString(R.string.youtube_video_upload_title))
            .setDescription(getString(R.string.youtube_video_upload_description))
            .setTags(Arrays.asList(appName, keyword(intent))))
        .setStatus(new VideoStatus().setPrivacyStatus("public"));

    // Only a file Uri works here, because its path is opened directly on disk.
    File videoFile = new File(intent.getData().getPath());
    InputStream videoStream = null;
    try {
      // Shows the empty progress bar before the file is opened.
      showNotification(intent, null, 0);
      videoStream = new BufferedInputStream(new FileInputStream(videoFile));
      InputStreamContent mediaContent = new InputStreamContent(VIDEO_MIME_TYPE, videoStream);
      // The length lets the uploader compute getProgress.
      mediaContent.setLength(videoFile.length());

      YouTube.Videos.Insert insert = youtube.videos().insert("snippet,statistics,status", metadata, mediaContent);
      insert.getMediaHttpUploader().setProgressListener(new MediaHttpUploaderProgressListener() {
        @Override
        public void progressChanged(MediaHttpUploader uploader) throws IOException {
          if (uploader.getUploadState() == MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS) {
            // getProgress runs from 0.0 to 1.0, e.g. 0.42 shows 42.
            showNotification(intent, null, (int) (uploader.getProgress() * 100));
          }
        }
      });
      Video uploaded = insert.execute();

      PlaylistItem playlistItem = new PlaylistItem().setSnippet(new PlaylistItemSnippet()
          .setPlaylistId(intent.getStringExtra(YoutubeManager.PLAYLIST_ID_KEY))
          .setResourceId(new ResourceId().setKind("youtube#video").setVideoId(uploaded.getId())));
      // Runs only after the upload succeeded. If it throws, the video stays on the channel but the
      // result is ERROR.
      youtube.playlistItems().insert("snippet", playlistItem).execute();

      return UploadResponseCode.SUCCESSFUL;

    } catch (UserRecoverableAuthIOException e) {
      // The account has not granted the scopes yet: the activity starts the consent screen.
      Intent requestAuth = new Intent(YoutubeManager.REQUEST_AUTHORIZATION_INTENT);
      // The activity starts this consent Intent, and the upload is not retried here.
      requestAuth.putExtra(YoutubeManager.REQUEST_AUTHORIZATION_INTENT_PARAM, e.getIntent());
      LocalBroadcastManager.getInstance(this).sendBroadcast(requestAuth);
      return UploadResponseCode.ERROR;

    } catch (IOException e) {
      Log.e(TAG, "Video upload failed", e);
      return UploadResponseCode.ERROR;

    } finally {
      // Closed on every path, and a failed close is only logged.
      if (videoStream != null) {
        try {
          videoStream.close();
        } catch (IOException e) {
          Log.w(TAG, "Cannot close the video file", e);
        }
      }
    }
  }

  /**
   * @return the keyword extra, or the default keyword when it is empty, cut to the maximum
   * keyword length
   */
  private static String keyword(Intent intent) {
    String keyword = intent.getStringExtra(YoutubeManager.KEYWORD_KEY);
    // When the keyword is empty, the default keyword extra must be present.
    if (TextUtils.isEmpty(keyword)) {
      keyword = intent.getStringExtra(YoutubeManager.DEFAULT_KEYWORD_KEY);
    }
    int maxLength = intent.getIntExtra(YoutubeManager.MAX_KEYWORD_LENGTH_KEY, Constants.MAX_KEYWORD_LENGTH);
    // A 40-character keyword with a maximum of 30 keeps its first 30 characters.
    return keyword.length() > maxLength ? keyword.substring(0, maxLength) : keyword;
  }

  /**
   * @param message the outcome, or null while uploading
   * @param progress the percentage uploaded, -1 once the upload has ended
   */
  private void showNotification(Intent intent, String message, int progress) {
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Channels exist from Android 8.0, and creating an existing one again changes nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
          getString(R.string.youtube_upload), NotificationManager.IMPORTANCE_LOW));
    }

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_stat_device_access_video)
        .setContentTitle(getString(R.string.youtube_upload));

    Intent notificationIntent = intent.getParcelableExtra(YoutubeManager.NOTIFICATION_INTENT_KEY);
    // Request code 0 reuses one PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
    // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
    builder.setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent,
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

    if (progress >= 0) {
      builder.setContentText(getString(R.string.youtube_upload_started))
          .setProgress(100, progress, false)
          .setOngoing(true);
    } else {
      builder.setContentText(message).setAutoCancel(true);
    }
    // One id, so each update replaces the same notification, even across uploads.
    notificationManager.notify(NOTIFICATION_ID, builder.build());
  }
}
