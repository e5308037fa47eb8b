package com.daltetro.heliumcore.io.async;

import android.content.Context;

import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.util.FolderHelper;

import java.io.File;

/**
 * Either joins the recorded audio to the video or only handles the silent video, then optionally
 * moves the result to the public gallery. Success is decided by the parent class.
 */
public abstract class SpecialJoinAudioToVideoAsyncTask extends JoinAudioToVideoAsyncTask {

    private Context context;
    private final File videoFile;
    private final File outputVideoFile;

    private boolean joinAudio;
    private boolean isPublicFolder;

    public SpecialJoinAudioToVideoAsyncTask(Context mContext, File audioFile, File videoFile, File outputVideoFile, float speed, boolean joinAudioOnlyIfCompressedSuccess, boolean isPublicFolder, VoiceEffect voiceEffect) {
        super(mContext, audioFile, videoFile, outputVideoFile, speed, voiceEffect);
        this.context = mContext;
        this.videoFile = videoFile;
        this.outputVideoFile = outputVideoFile;
        // When false, doInBackground skips the join entirely and the video stays silent.
        this.joinAudio = joinAudioOnlyIfCompressedSuccess;
        this.isPublicFolder = isPublicFolder;
    }

    @Override
    protected Void doInBackground(Void... params) {

        if (joinAudio) {                 //We don't care about compress
            super.doInBackground(params);
        } else {
            if (isPublicFolder) {            //We need to copy the video to public folder without audio
                // Runs on the background thread. When joinAudio is false, exception stays null, so
                // onPostExecute goes to its else branch and calls moveAndPublish a second time.
                moveAndPublish();
            }
            //else - The video is not in the public folder, we should do nothing
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        if (exception == null) {
            // Here the parent already wrote outputVideoFile, so it only needs registering with the
            // gallery, not moving.
            if (joinAudio && isPublicFolder) {         //We join audio and want to copy it in public folder too
                //The file is created by JoinAudioToVideoAsyncTask
                FolderHelper.publishToGallery(context, outputVideoFile, Recording.FileExtension.MP4);
            } else {
                if (isPublicFolder) {        //We don't join audio but want to copy it in public folder
                    moveAndPublish();
                }
                //else - We don't want to copy the video in public folder
            }
        } else {
            // If the join failed, the silent source video is still published, but the parent's
            // onPostExecute still reports onFailure.
            if (isPublicFolder) {        // There was a problem joining audio but we anyway want to copy the video in public folder
                moveAndPublish();
            }
            //else - There was a problem joining audio and we don't want to copy the video in public folder
        }

        super.onPostExecute(null);                             //This would call onSuccess or onFailure
    }

    private void moveAndPublish() {
        // Moves videoFile to outputVideoFile before the gallery scan, so the scan must come
        // second.
        FolderHelper.moveFileToPublicGallery(outputVideoFile, videoFile);
        FolderHelper.publishToGallery(context, outputVideoFile, Recording.FileExtension.MP4);
    }

    @Override
    protected abstract void onSuccess();

    @Override
    protected abstract void onFailure(Exception exception);

}
