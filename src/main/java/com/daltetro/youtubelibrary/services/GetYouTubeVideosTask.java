package com.daltetro.youtubelibrary.services;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.daltetro.youtubelibrary.Constants;
import com.daltetro.youtubelibrary.model.Library;
import com.daltetro.youtubelibrary.model.Video;
import com.daltetro.youtubelibrary.model.VideoData;
import com.daltetro.youtubelibrary.model.YouTubeListType;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.VideoListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the first 20 videos of a public playlist, without an account, and posts them to the
 * handler: the Message's data holds "Error" (the exception, or null) and "Library" (the videos,
 * or null on error).
 */
public class GetYouTubeVideosTask extends AsyncTask<Void, Void, Bundle> {

  private static final String ERROR_KEY = "Error";
  private static final String LIBRARY_KEY = "Library";

  private static final String APP_NAME = "youtubelibrary";

  private final Handler handler;
  private final String playlistId;

  /**
   * @param listType what the id names; PLAYLIST is the only kind
   */
  public GetYouTubeVideosTask(Handler handler, String playlistId, YouTubeListType listType) {
    this.handler = handler;
    this.playlistId = playlistId;
  }

  @Override
  protected Bundle doInBackground(Void... params) {
    Bundle data = new Bundle();
    try {
      // Only an IOException becomes the Error entry, and no other exception is caught here.
      data.putSerializable(LIBRARY_KEY, new Library(readPlaylist()));
      // Both keys are always written, so the receiver tells failure from an empty playlist by
      // Error.
      data.putSerializable(ERROR_KEY, null);
    } catch (IOException e) {
      data.putSerializable(ERROR_KEY, e);
      data.putSerializable(LIBRARY_KEY, null);
    }
    return data;
  }

  @Override
  protected void onPostExecute(Bundle data) {
    Message message = handler.obtainMessage();
    message.setData(data);
    handler.sendMessage(message);
  }

  private List<Video> readPlaylist() throws IOException {
    // No credential is given, so the requests carry no account.
    YouTube youtube = new YouTube.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), null)
        .setApplicationName(APP_NAME)
        .setRootUrl(System.getProperty(Constants.ROOT_URL_PROPERTY, YouTube.DEFAULT_ROOT_URL))
        .build();

    PlaylistItemListResponse playlistResult = youtube.playlistItems().list("id,contentDetails")
        .setPlaylistId(playlistId).setMaxResults(20L).execute();

    List<String> videoIds = new ArrayList<String>();
    for (PlaylistItem playlistItem : playlistResult.getItems()) {
      videoIds.add(playlistItem.getContentDetails().getVideoId());
    }

    List<Video> videos = new ArrayList<Video>();
    // With no ids the videos request is skipped, and an empty list is returned.
    if (videoIds.isEmpty()) {
      return videos;
    }

    VideoListResponse listResponse = youtube.videos().list("id,snippet,statistics,contentDetails")
        .setId(TextUtils.join(",", videoIds)).execute();
    for (com.google.api.services.youtube.model.Video apiVideo : listResponse.getItems()) {
      VideoData videoData = new VideoData();
      videoData.setVideo(apiVideo);
      // The channel title fills both username and display name, and it is empty when the snippet
      // is missing.
      String channelTitle = apiVideo.getSnippet() == null ? "" : apiVideo.getSnippet().getChannelTitle();
      videos.add(new Video(videoData.getTitle(), videoData.getWatchUri(), videoData.getThumbsUri(),
          videoData.getDate(), videoData.getDuration(), videoData.getYouTubeId(),
          videoData.getViewCount(), videoData.getFavouriteCount(), channelTitle, channelTitle));
    }
    return videos;
  }
}
