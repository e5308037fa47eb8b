// Stand-in for com.google.android.youtube.player.YouTubeIntents from the YouTube Android Player API,
// which no package registry serves. It builds plain intents that any web browser or sharing app can handle.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {

    private YouTubeIntents() {
    }

    /**
     * Opens the video's web page. The two options travel as extras, for an app that reads them.
     */
    public static Intent createPlayVideoIntentWithOptions(Context context, String videoId,
            boolean fullscreen, boolean finishOnEnd) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + videoId));
        intent.putExtra("force_fullscreen", fullscreen);
        intent.putExtra("finish_on_ended", finishOnEnd);
        return intent;
    }

    /**
     * Sends the video to an app chosen by the user.
     */
    public static Intent createUploadIntent(Context context, Uri videoUri) {
        // Unlike the library's intent, which goes to the YouTube app, this one names no package.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
