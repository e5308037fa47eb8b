/*
 * Runs in an IntentService that is given an input path, an output path and a watermark flag
 * through init, which also keeps the caller's context in a static field before starting the
 * service. onHandleIntent reads the extras on the service's worker thread. Its try block throws at
 * once, so the catch branch is the path taken: it logs, moves the input to the output path,
 * publishes the output to the gallery as MP4, then deletes the input if it is still there.
 * Publishing uses the static context set by init, so intents are expected to come through init.
 */
package com.daltetro.heliumcore.io.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.util.FolderHelper;

import java.io.File;

import timber.log.Timber;

/**
 * -- DEPRECATED --
 * The BaseFfmpeg refactor approach is different and this feature wasn't re-implemented.
 * --
 * This class takes a video and compresses it, also having the possibility of adding a watermark.
 */
@Deprecated
public class VideoCompressorService extends IntentService {

    public static final String INPUT_VIDEO_FILE_EXTRA = "input_video_file_extra";
    public static final String OUTPUT_VIDEO_FILE_EXTRA = "output_video_file_extra";
    public static final String WATERMARK_EXTRA = "watermark_extra";

    /**
     * Set by init and read when an intent is handled; it holds the caller's context, not the
     * service's.
     */
    private static Context context = null;

    private File inputVideoFile;
    private File outputVideoFile;

    @Deprecated
    public static void init(Context context, String inputFilePath, String outputFilePath, boolean applyWatermark) {
        VideoCompressorService.context = context;
        Intent intent = new Intent(context, VideoCompressorService.class);
        intent.putExtra(INPUT_VIDEO_FILE_EXTRA, inputFilePath);
        intent.putExtra(OUTPUT_VIDEO_FILE_EXTRA, outputFilePath);
        intent.putExtra(WATERMARK_EXTRA, applyWatermark);
        context.startService(intent);
    }

    @Deprecated
    public VideoCompressorService() {
        super("VideoCompressor");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.i("VideoCompressor starts!");
        if (intent != null) {
            // A missing path extra gives null, and new File(null) throws NullPointerException
            // here, outside the try.
            inputVideoFile = new File(intent.getStringExtra(INPUT_VIDEO_FILE_EXTRA));
            outputVideoFile = new File(intent.getStringExtra(OUTPUT_VIDEO_FILE_EXTRA));
            // Defaults to true when the extra is absent.
            boolean watermark = intent.getBooleanExtra(WATERMARK_EXTRA, true);

            Recording.RecordingBuilder recordingBuilder = new Recording.RecordingBuilder();
            try {
                throw new RuntimeException("Not implemented since BaseFfmpeg refactor because this is deprecated");
            } catch (Throwable e) {
                Timber.e(e, "Error compressing or adding watermark to video: %s", e.getMessage());
                moveAndPublish(context, inputVideoFile, outputVideoFile);

                // The input is removed only if it still exists after the move.
                if (inputVideoFile.exists()) {
                    inputVideoFile.delete();
                }
            }
        }
    }

    private void moveAndPublish(Context context, File sourceFile, File targetFile) {
        // FolderHelper takes the target first and the source second, the reverse of this method's
        // parameter order.
        FolderHelper.moveFileToPublicGallery(targetFile, sourceFile);
        FolderHelper.publishToGallery(context, targetFile, Recording.FileExtension.MP4);
    }

}
