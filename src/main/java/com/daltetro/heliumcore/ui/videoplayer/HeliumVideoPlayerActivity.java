/*
 * Concrete player that returns no result. It launches itself with the same extras as the base
 * class and leaves setResultForActivity empty, so back press and end-after-play simply finish.
 */
package com.daltetro.heliumcore.ui.videoplayer;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public class HeliumVideoPlayerActivity extends BaseVideoPlayerActivity {

    public static void startActivity(Context context, File pFile, boolean pEndVideoPlayerAfter) {
        context.startActivity(createIntent(context, pFile, pEndVideoPlayerAfter));
    }

    public static Intent createIntent(Context context, File pFile, boolean pEndVideoPlayerAfter) {
        Intent intent = new Intent(context, HeliumVideoPlayerActivity.class);
        // setFlags replaces any existing flags, which on a fresh Intent has the same effect as the
        // base class's addFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_VIDEO_URL, pFile.getAbsolutePath());
        intent.putExtra(EXTRA_END_VIDEO_PLAYER, pEndVideoPlayerAfter);
        return intent;
    }

    @Override
    public void setResultForActivity() {
    }
}
