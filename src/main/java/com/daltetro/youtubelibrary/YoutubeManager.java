/*
 * Drives YouTube access for a host Activity. It keeps the chosen Google account, starts uploads
 * through UploadService, and loads a playlist's videos through the YouTube Data API on an
 * AsyncTask. Uploads and playlist loads both call loadOrRequestAccount first, which either puts
 * the stored account on the shared OAuth2 credential or opens the account picker. A pending upload
 * waits in the *ForLater fields until onActivityResult receives the picked account. The host must
 * forward onResume, onPause and onActivityResult, set a YoutubeMessageListener before use, and
 * pass an Activity as the Context.
 */
package com.daltetro.youtubelibrary;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.daltetro.youtubelibrary.listeners.YoutubeLoadListener;
import com.daltetro.youtubelibrary.listeners.YoutubeMessageListener;
import com.daltetro.youtubelibrary.listeners.YoutubeUploadServiceCallback;
import com.daltetro.youtubelibrary.model.PlaylistType;
import com.daltetro.youtubelibrary.model.UploadResponseCode;
import com.daltetro.youtubelibrary.model.VideoData;
import com.daltetro.youtubelibrary.services.UploadService;
import com.daltetro.youtubelibrary.util.Auth;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YoutubeManager {

  /**
   * Receives every status text as a string-resource message. It is called without null checks, so
   * it must be set before any submit, load or account prompt.
   */
  YoutubeMessageListener youtubeMessageListener;
  static final String TAG = YoutubeManager.class.getSimpleName();

  /** Global instance of the {@link GoogleAccountCredential}. */
  GoogleAccountCredential credential;

  /**
   * Global instance of the HTTP transport.
   */
  final HttpTransport transport = AndroidHttp.newCompatibleTransport();

  /**
   * Global instance of the JSON factory.
   */
  final JsonFactory jsonFactory = new GsonFactory();

  /**
   * Cast to Activity for startActivityForResult and runOnUiThread, so it must be an Activity
   * despite the name.
   */
  final Context appContext;

  /**
   * Extra keys for the Intent passed to UploadService. uploadVideo fills each of them except
   * YOUTUBE_ID_KEY.
   */
  public static final String NOTIFICATION_INTENT_KEY = "notificationIntent";
  public static final String APP_NAME_KEY = "appName";
  public static final String ACCOUNT_KEY = "accountName";
  public static final String PLAYLIST_ID_KEY = "playlistId";
  public static final String DEFAULT_KEYWORD_KEY = "defaultKeyword";
  public static final String KEYWORD_KEY = "keyword";
  public static final String MAX_KEYWORD_LENGTH_KEY = "maxKeywordLength";
  public static final String YOUTUBE_ID_KEY = "youtubeId";
  /**
   * Copied from Constants.DEFAULT_KEYWORD in the constructor, so KEYWORD_KEY and
   * DEFAULT_KEYWORD_KEY carry the same value.
   */
  private final String DEFAULT_KEYWORD;

  final String APP_NAME;

  /**
   * Upload arguments held while the account picker is open. onActivityResult replays them once an
   * account is picked, and each submit that finds no account overwrites them.
   */
  private Uri videoForLater;
  private String playlistIdForLater;
  private Intent notificationIntentForLater;

  /**
   * Created on the first onResume and then reused, so onPause unregisters the same instance that
   * was registered.
   */
  private UploadBroadcastReceiver broadcastReceiver;
  /**
   * Local broadcast action asking this manager to launch, for authorization, the Intent stored
   * under REQUEST_AUTHORIZATION_INTENT_PARAM.
   */
  public final static String REQUEST_AUTHORIZATION_INTENT = "com.daltetro.youtubelibrary.RequestAuth";
  public final static String REQUEST_AUTHORIZATION_INTENT_PARAM = "com.daltetro.youtubelibrary.RequestAuth.param";
  /**
   * Request codes for startActivityForResult. onActivityResult dispatches on the Play Services,
   * picker and authorization codes.
   */
  private static final int REQUEST_GOOGLE_PLAY_SERVICES = 0;
  private static final int REQUEST_ACCOUNT_PICKER = 2;
  private static final int REQUEST_AUTHORIZATION = 3;
  private static final int REQUEST_DIRECT_TAG = 6;

  /**
   * The credential starts with no account. loadOrRequestAccount or the picker result sets one
   * later, and the credential uses the ExponentialBackOff when fetching tokens.
   */
  public YoutubeManager(Context appContext, String appName) {
    this.appContext = appContext;
    DEFAULT_KEYWORD = Constants.DEFAULT_KEYWORD;
    APP_NAME = appName;

    // Initialize credentials.
    credential = GoogleAccountCredential.usingOAuth2(appContext, Arrays.asList(Auth.SCOPES));
    credential.setBackOff(new ExponentialBackOff());
  }

  /**
   * Broadcasts sent between onPause and the next onResume are not received.
   */
  public void onResume() {
    if (broadcastReceiver == null) {
      broadcastReceiver = new UploadBroadcastReceiver(this);
    }

    final IntentFilter filter = new IntentFilter(REQUEST_AUTHORIZATION_INTENT);
    LocalBroadcastManager.getInstance(appContext).registerReceiver(broadcastReceiver, filter);
  }

  /**
   * Skips unregistering when onResume never ran. The receiver object is kept for the next
   * registration.
   */
  public void onPause() {
    if (broadcastReceiver != null) {
      LocalBroadcastManager.getInstance(appContext).unregisterReceiver(broadcastReceiver);
    }
  }

  public void setYoutubeMessageListener(YoutubeMessageListener youtubeMessageListener) {
    this.youtubeMessageListener = youtubeMessageListener;
  }

  /**
   * With a stored account the upload starts at once. Otherwise loadOrRequestAccount has already
   * opened the picker, and the arguments wait in the *ForLater fields.
   */
  public void submitVideo(final Uri video, String playlistId, Intent notificationIntent) {
    if (loadOrRequestAccount()) {
      uploadVideo(video, playlistId, notificationIntent);
    } else {
      saveForLaterUploadVideo(video, playlistId, notificationIntent);
    }

  }

  /**
   * Must be called from the host Activity's onActivityResult. Unknown request codes are ignored.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_GOOGLE_PLAY_SERVICES:
        Log.i("YoutubeManger", "REQUEST_GOOGLE_PLAY_SERVICES");

        // Once Play Services is fixed, an account is requested if none is selected. On failure the
        // check runs again, which may show the dialog again.
        if (resultCode == Activity.RESULT_OK) {
          haveGooglePlayServices();
        } else {
          checkGooglePlayServicesAvailable();
        }
        break;

      case REQUEST_ACCOUNT_PICKER:
        Log.i("YoutubeManger", "REQUEST_ACCOUNT_PICKER");

        // A picked account is set on the credential and saved to preferences, then the parked
        // upload is retried. If nothing was parked, uploadVideo does nothing because it needs a
        // non-null video.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
          String accountName =
              data.getExtras().getString(AccountManager.KEY_ACCOUNT_NAME);
          if (accountName != null) {
            credential.setSelectedAccountName(accountName);
            saveAccount(accountName);
            uploadVideo(videoForLater, playlistIdForLater, notificationIntentForLater);
          }
        }
        break;

      case REQUEST_AUTHORIZATION:
        // A refused or cancelled authorization reopens the account picker. On success nothing is
        // retried here.
        if (resultCode != Activity.RESULT_OK) {
          chooseAccount();
        }
        break;
    }
  }

  /**
   * Without a stored account, the picker opens and the listener gets an empty list at once.
   * Otherwise the API calls run in the background, and onPostExecute on the main thread delivers
   * either the list or a load-error message.
   */
  public void loadPlayList(final String playListId, final PlaylistType playlistType, final YoutubeLoadListener listener) {
    if (loadOrRequestAccount()) {
      new AsyncTask<Void, Void, List<VideoData>>() {
        @Override
        protected List<VideoData> doInBackground(Void... voids) {
          String playlistId = "";

          // A new client is built for each load. The root URL comes from the system property named
          // in Constants and falls back to the API default.
          YouTube youtube = new YouTube.Builder(transport, jsonFactory, credential).setApplicationName(APP_NAME)
                  .setRootUrl(System.getProperty(Constants.ROOT_URL_PROPERTY, YouTube.DEFAULT_ROOT_URL)).build();
          try {
            // The signed-in user's channels are fetched even for SPECIFIC, where the result is not
            // used.
            ChannelListResponse channelListResponse = youtube.channels().list(
                    "contentDetails")
                    .setMine(true)
                    .execute();


            // SPECIFIC skips this check because the caller supplies the id, so it still works for
            // a user with no channel.
            if (playlistType != PlaylistType.SPECIFIC
                    && (channelListResponse.getItems() == null || channelListResponse.getItems().isEmpty())) {
              return null;
            }

            //get playlist id on your own channel
            switch (playlistType) {
              case WATCH_LATER:
                // Uses the first channel of the signed-in user; an empty item list was handled
                // above as a load error.
                playlistId = channelListResponse.getItems().get(0).getContentDetails().getRelatedPlaylists().getWatchLater();
                break;
              case WATCH_HISTORY:
                playlistId = channelListResponse.getItems().get(0).getContentDetails().getRelatedPlaylists().getWatchHistory();
                break;
              case FAVOURITES:
                playlistId = channelListResponse.getItems().get(0).getContentDetails().getRelatedPlaylists().getFavorites();
                break;
              case LIKES:
                playlistId = channelListResponse.getItems().get(0).getContentDetails().getRelatedPlaylists().getLikes();
                break;
              case SPECIFIC:
                playlistId = playListId;
                break;
              case UPLOADS:
                playlistId = channelListResponse.getItems().get(0).getContentDetails().getRelatedPlaylists().getUploads();
                break;
              default:
                // Playlist was not set so default will be to get uploads
                playlistId = channelListResponse.getItems().get(0).getContentDetails().getRelatedPlaylists().getUploads();
                break;
            }

            List<VideoData> videoDatas = new ArrayList<VideoData>();

            // Only the first page, at most 20 items, is read; later pages are never requested.
            PlaylistItemListResponse playlistResult = youtube.playlistItems().list("id,contentDetails").setPlaylistId(playlistId).setMaxResults(20L).execute();

            List<String> videoIds = new ArrayList<String>();

            // Collects the video ids. For example, three items give "a,b,c" when joined below, so
            // one videos.list call covers them all.
            for (PlaylistItem playlistItem : playlistResult.getItems()) {
              videoIds.add(playlistItem.getContentDetails().getVideoId());
            }

            // Call the YouTube Data API's videos.list method to retrieve details for each video.
            VideoListResponse listResponse = youtube.videos().list("id,snippet,statistics,status,contentDetails")
                    .setId(TextUtils.join(",", videoIds))
                    .execute();
            List<Video> videoList = listResponse.getItems();

            // keep only public videos carrying the expected tag
            for (Video video : videoList) {
              // The tag match is exact and case-sensitive against a fixed string.
              boolean hasAppTag = false;
              if (video.getSnippet().getTags() != null) {
                for (String tag : video.getSnippet().getTags()) {
                  if (tag.equals("Helium Video Booth")) {
                    hasAppTag = true;
                    break;
                  }
                }
              }

              // A public video carrying the tag is kept. An unlisted video with the tag, or a
              // public video without tags, is dropped. Kept videos follow the order of the
              // videos.list response.
              if ("public".equals(video.getStatus().getPrivacyStatus()) && hasAppTag) {
                VideoData videoData = new VideoData();
                videoData.setVideo(video);
                videoDatas.add(videoData);
              }
            }

            return videoDatas;

          } catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
            // The dialog is posted to the UI thread, and the load still ends with the error
            // message.
            showGooglePlayServicesAvailabilityErrorDialog(availabilityException.getConnectionStatusCode());

          } catch (UserRecoverableAuthIOException e) {
            ((Activity) appContext).startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION);
          } catch (IOException e) {
            // Any other I/O failure is logged and reported as a load error.
            Log.e(TAG, "Failed to load playlist", e);
          }

          // Reached on any caught exception; onPostExecute turns null into a load-error message
          // rather than a list.
          return null;
        }

        @Override
        protected void onPostExecute(List<VideoData> videoDatas) {
          // null comes from a missing channel or a caught exception. An empty list means no video
          // passed the filter.
          if (videoDatas == null) {
            youtubeMessageListener.onYoutubeMessage(appContext.getString(R.string.youtube_load_error));
          } else {
            listener.onLoadedVideos(videoDatas);
          }
        }

      }.execute();
    } else {
      // The picker has just opened, and no reload follows once an account is chosen.
      listener.onLoadedVideos(new ArrayList<VideoData>());
    }
  }

  /**
   * The upload starts only when an account is stored and the video, playlist id and notification
   * Intent are all non-null. Otherwise the method returns without sending any message.
   */
  private void uploadVideo(Uri video, String playlistId, Intent notificationIntent) {

    String accountName = loadAccount();

    if (accountName != null && video != null && playlistId != null && notificationIntent != null) {
      if (video != null) {
        Intent serviceIntent = new Intent(appContext, UploadService.class);

        // Set the parameters using constants defined above
        serviceIntent.setData(video);
        // The account name is read from preferences, not from the credential.
        serviceIntent.putExtra(ACCOUNT_KEY, accountName);
        serviceIntent.putExtra(APP_NAME_KEY, APP_NAME);
        serviceIntent.putExtra(KEYWORD_KEY, DEFAULT_KEYWORD);
        serviceIntent.putExtra(PLAYLIST_ID_KEY, playlistId);
        serviceIntent.putExtra(DEFAULT_KEYWORD_KEY, Constants.DEFAULT_KEYWORD);
        serviceIntent.putExtra(MAX_KEYWORD_LENGTH_KEY, Constants.MAX_KEYWORD_LENGTH);
        serviceIntent.putExtra(NOTIFICATION_INTENT_KEY, notificationIntent);

        // Any result code other than SUCCESSFUL is reported as an upload error.
        UploadService.start(appContext, serviceIntent, new YoutubeUploadServiceCallback() {
          @Override
          public void uploadServiceResponse(UploadResponseCode uploadResponseCode) {
            if (uploadResponseCode.equals(UploadResponseCode.SUCCESSFUL)) {
              youtubeMessageListener.onYoutubeMessage(appContext.getString(R.string.youtube_upload_successful));
            } else {
              youtubeMessageListener.onYoutubeMessage(appContext.getString(R.string.youtube_upload_error));
            }
          }
        });

        // Reported as soon as the service is started, without waiting for the callback.
        youtubeMessageListener.onYoutubeMessage(appContext.getString(R.string.youtube_upload_started));
      } else {
        youtubeMessageListener.onYoutubeMessage(appContext.getString(R.string.youtube_no_video_to_upload));
      }
    }
  }

  private void saveForLaterUploadVideo(Uri videoForLater, String playlistIdForLater, Intent notificationIntentForLater) {
    this.videoForLater = videoForLater;
    this.playlistIdForLater = playlistIdForLater;
    this.notificationIntentForLater = notificationIntentForLater;
  }

  /**
   * Returns true after putting the stored account on the credential. Otherwise it opens the picker
   * and returns false, and the caller must wait for onActivityResult.
   */
  private boolean loadOrRequestAccount() {
    // Try to recover userAccountName
    String accountName = loadAccount();
    boolean logged;

    // Logged in means a non-null account name is stored in preferences.
    if (!UserAccount.isLoggedIn(appContext)) {
      chooseAccount();
      logged = false;
    } else {
      credential.setSelectedAccountName(accountName);
      logged = true;
    }

    return logged;
  }

  private String loadAccount() {
    return UserAccount.getAccount(appContext);
  }

  private void saveAccount(String accountName) {
    UserAccount.setAccount(appContext, accountName);
  }

  /**
   * Display an error dialog showing that Google Play Services is missing
   * or out of date.
   *
   * @param connectionStatusCode code describing the presence (or lack of)
   *                             Google Play Services on this device.
   */
  final void showGooglePlayServicesAvailabilityErrorDialog(
      final int connectionStatusCode) {
    ((Activity) appContext).runOnUiThread(new Runnable() {
      public void run() {
        // The dialog's result comes back to onActivityResult as REQUEST_GOOGLE_PLAY_SERVICES.
        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
            connectionStatusCode,
            (Activity) appContext,
            REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
      }
    });
  }

  /**
   * Check that Google Play services APK is installed and up to date. Will
   * launch an error dialog for the user to update Google Play Services if
   * there is a problem.
   *
   * @return true if Google Play Services is available and up to
   * date on this device; false otherwise.
   */
  private boolean checkGooglePlayServicesAvailable() {
    // Only user-recoverable errors show a dialog and return false. Success and unrecoverable codes
    // both return true.
    final int connectionStatusCode =
        GooglePlayServicesUtil.isGooglePlayServicesAvailable(appContext);
    if (GooglePlayServicesUtil.isUserRecoverableError(connectionStatusCode)) {
      showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
      return false;
    }
    return true;
  }

  /**
   * If no account is selected yet, call chooseAccount() so the user can
   * pick an account.
   */
  private void haveGooglePlayServices() {
    // check if there is already an account selected
    if (credential.getSelectedAccountName() == null) {
      // ask user to choose account
      chooseAccount();
    }
  }

  /**
   * Initiate an account selector using the set of properties in {@link
   * #credential}.
   */
  private void chooseAccount() {
    // This message is sent before the picker opens. If no Activity handles the picker Intent, a
    // failure message follows.
    youtubeMessageListener.onYoutubeMessage(appContext.getString(R.string.youtube_ask_account));

    try {
      ((Activity) appContext).startActivityForResult(credential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
    } catch (ActivityNotFoundException ex) {
      youtubeMessageListener.onYoutubeMessage(appContext.getString(R.string.youtube_ask_account_fail));
    }


  }

  /**
   * Static, so it reaches the manager only through the explicit field.
   */
  static class UploadBroadcastReceiver extends BroadcastReceiver {

    final YoutubeManager youtubeManager;

    UploadBroadcastReceiver(YoutubeManager youtubeManager) {
      this.youtubeManager = youtubeManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();
      // Other actions are ignored.
      if (action.equals(REQUEST_AUTHORIZATION_INTENT)) {
        Log.d(TAG, "Request auth received - executing the intent");
        // The extra is the Intent to launch. Its result returns to onActivityResult as
        // REQUEST_AUTHORIZATION, where a result other than OK reopens the picker.
        Intent toRun = intent.getParcelableExtra(REQUEST_AUTHORIZATION_INTENT_PARAM);
        Activity activity = (Activity) youtubeManager.appContext;
        activity.startActivityForResult(toRun, REQUEST_AUTHORIZATION);
      }
    }
  }

}
