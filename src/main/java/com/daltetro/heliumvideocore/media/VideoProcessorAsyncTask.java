/*
 * Runs a source video through a decode, native effect and encode pipeline off the UI thread, then
 * optionally applies an overlay filter pass, joins the original audio back in and moves the result
 * into a public gallery folder. doInBackground feeds extractor samples into the decoder wrapper,
 * and each decoded frame reaches the output-sample listener. The listener draws the frame through
 * native code into one of two RGB/YUV buffer slots, offers the YUV slot to the encoder, then
 * publishes the slot index with a notify on mDstIdx. Failures are recorded in status rather than
 * thrown, the loop stops once status leaves OK, and onPostExecute reports the outcome to the
 * listener. Progress goes to the bar and text through the activity's UI thread.
 */
package com.daltetro.heliumvideocore.media;

import android.app.Activity;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltetro.heliumcore.io.JoinAudioFromOriginalVideoConverter;
import com.daltetro.heliumcore.io.MediaTransformationCallback;
import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.util.FolderHelper;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.videoeffect.extras.InEffectOverlay;
import com.daltetro.heliumvideocore.model.videoeffect.extras.impl.VHSInEffectOverlay;
import com.daltetro.heliumvideocore.video.Encoder;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.daltetro.heliumvideocore.video.R;
import com.daltetro.heliumvideocore.video.VideoConstants;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import timber.log.Timber;

import static com.daltetro.heliumcore.model.Recording.FileExtension.MP4;
import static com.daltetro.heliumvideocore.media.ProcessStatus.APPLY_EFFECT_ERROR;
import static com.daltetro.heliumvideocore.media.ProcessStatus.AUDIO_ERROR;
import static com.daltetro.heliumvideocore.media.ProcessStatus.DECODE_ERROR;
import static com.daltetro.heliumvideocore.media.ProcessStatus.ENCODE_ERROR;
import static com.daltetro.heliumvideocore.media.ProcessStatus.OK;

/**
 * Returns the published output file from doInBackground, or null whenever status is not OK.
 */
class VideoProcessorAsyncTask extends AsyncTask<Void, Integer, File>{

    /**
     * Both callbacks run from onPostExecute; success needs a non-null file and an OK status.
     */
    interface VideoProcessorListener {
        void onProcessFails(ProcessStatus status);
        void onProcessSuccess(File result, ProcessStatus status);
    }

    private MediaExtractor mExtractor = new MediaExtractor();
    Encoder mEncoder = null;
    private Recording.RecordingBuilder recordingBuilder = new Recording.RecordingBuilder();
    private MediaCodecWrapper mDecoder;
    /**
     * Size of one YUV 4:2:0 frame, width * height * 3 / 2; for 1280x720 that is 1,382,400 bytes.
     */
    private int yuvSizeInBytesCamera;
    private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video Coding
    /**
     * Two buffer slots, indexed 0 and 1, so one frame can be written while the last finished one
     * stays readable by the preview.
     */
    int mDstRgb[][] = {null, null};
    byte mDstYuv[][] = {null, null};
    char[][] mDstMsg = new char[2][256];
    /**
     * Holds the index of the slot most recently completed; the listener always writes into the
     * other slot.
     */
    int[] mDstIdx = {0};

    private static final int IFRAME = 5;

    /**
     * Larger text size for short percentage strings, and a smaller one for the longer status
     * messages.
     */
    private static final int PROGRESS_TEXT_PERCENTAGE_SIZE = 80;
    private static final int PROGRESS_TEXT_FINISHING_SIZE = 25;

    /**
     * Compared against both dimensions, so a 720x1280 portrait video also counts as HD.
     */
    private static final int HD_WIDTH = 1280;

    private final VideoInput sourceVideo;
    private final int rotation;
    private final boolean flipVideo;
    private final VideoEffect videoEffect;

    /**
     * Whole seconds, since the milliseconds are divided by 1000 as longs before widening to
     * double.
     */
    private  double startWorkTime = 0;
    float progressValue = 0;

    /**
     * Written by both the decode loop and the sample listener; the first non-OK value ends the
     * loop.
     */
    ProcessStatus status = OK;

    final ProgressBar mProgressBar;
    final TextView mProgressText;
    private final Context context;
    private final VideoProcessorListener listener;
    private final DecoderPreview mDecoderPreview;
    private InEffectOverlay overlay = null;

    File outputVideoFile = null;

    /**
     * Counts decoded samples with data; it drives both the progress percentage and the overlay
     * timestamp.
     */
    private int encodingFrame = 0;
    private double endWorkTime = 0;
    private final boolean isHdVideo;
    /**
     * Set to true only for the duration of the native_draw call.
     */
    boolean isDrawingFrame = false;

    public boolean isDrawingFrame() {
        return isDrawingFrame;
    }
    VideoProcessorAsyncTask(
            Context context,
            VideoInput sourceVideo,
            boolean flipVideo,
            int rotation,
            VideoEffect videoEffect,
            DecoderPreview mDecoderPreview,
            ProgressBar mProgressBar,
            TextView mProgressText,
            VideoProcessorListener listener) {
        this.context = context;
        this.sourceVideo = sourceVideo;
        this.flipVideo = flipVideo;
        this.rotation = rotation;
        this.videoEffect = videoEffect;
        this.mDecoderPreview = mDecoderPreview;
        this.mProgressBar = mProgressBar;
        this.mProgressText = mProgressText;
        this.listener = listener;
        // Must be set before the overlay setup below, which passes the HD flag on.
        isHdVideo = sourceVideo.getHeight() >= HD_WIDTH || sourceVideo.getWidth() >= HD_WIDTH;

        configureVideoEffectOverlayIfNeeded();
    }

    @Override
    protected void onCancelled() {
        // The codecs still held are released here, together with the preview and the temporary
        // folders.
        releaseCodecs();
        if(mDecoderPreview != null) mDecoderPreview.pause();
        recordingBuilder.cleanFolders();
        super.onCancelled();
    }

    @Override
    protected File doInBackground(Void... arg0) {

        try {
            int videoWidth = sourceVideo.getWidth();
            int videoHeight = sourceVideo.getHeight();

            // Every per-frame buffer is sized from the source dimensions, so the encoder input
            // matches the decoder output.
            yuvSizeInBytesCamera = videoWidth * videoHeight * 3 / 2;

            mDstRgb[0] = new int[videoWidth * videoHeight];
            mDstRgb[1] = new int[videoWidth * videoHeight];
            mDstYuv[0] = new byte[yuvSizeInBytesCamera];
            mDstYuv[1] = new byte[yuvSizeInBytesCamera];

            // The preview gets the same slot arrays and index holder that the listener fills.
            if(mDecoderPreview != null) {
                mDecoderPreview.setup(videoWidth, videoHeight, mDstRgb, mDstMsg, mDstIdx);
                mDecoderPreview.resume();
            }

            // All tracks are unselected first so that only the video track chosen below is read.
            mExtractor.setDataSource(context, sourceVideo.getUri(), null);
            for (int i = 0; i < mExtractor.getTrackCount(); i++) {
                mExtractor.unselectTrack(i);
            }

            // The encoder gets two temporary MP4 paths from the builder, whose folders are cleaned
            // on success or cancel.
            mEncoder = new Encoder(null, recordingBuilder.newTmpEncodeVideo(MP4),
                    recordingBuilder.newTmpJoinAudioVideo(MP4));

            // Any non-zero result counts as a failure to start.
            int result = mEncoder.start(videoWidth, videoHeight, sourceVideo.getFps(),
                    MIME_TYPE, sourceVideo.getBitrate(), IFRAME, yuvSizeInBytesCamera);

            if (result != 0) {
                Timber.e("Error encoder start");
                status = ENCODE_ERROR;
                releaseCodecs();
                return null;
            }

            mExtractor.selectTrack(sourceVideo.getVideoTrackNumber());

            // The decoder comes ready from the input, and the listener is attached before any
            // sample is written.
            mDecoder = sourceVideo.getMediaCodec();

            mDecoder.setOutputSampleListener(new MediaCodecWrapper.OutputSampleListener() {
                @Override
                public void outputSample(
                        MediaCodecWrapper sender,
                        MediaCodec.BufferInfo info,
                        ByteBuffer buf) {

                    // Picks the slot not currently published: if slot 0 was last, this frame goes
                    // to slot 1.
                    int idx = mDstIdx[0] == 0 ? 1 : 0;

                    // Copies exactly info.size bytes from the buffer's current position into a
                    // fresh array for native_draw.
                    byte[] tmp = new byte[info.size];
                    buf.get(tmp, 0, info.size);

                    try {
                        isDrawingFrame = true;
                        // Fills the chosen slot's RGB, message and YUV buffers from the decoded
                        // bytes, using the encoder's color format and the overlay pixels, which
                        // may be null.
                        MainApplication.native_draw(
                                tmp, //byImage
                                mDstRgb[idx], //dstRgb
                                mDstMsg[idx], //dstMsg
                                mEncoder.getColorFormat(),
                                mDstYuv[idx], //pYuvOut
                                getInEffectOverlayPixels(),
                                true);
                        isDrawingFrame = false;

                    } catch (Exception e) {
                        status = APPLY_EFFECT_ERROR;
                    }

                    try {
                        mEncoder.offerEncoder(mDstYuv[idx]);  // processed frame

                    } catch (Exception e) {
                        status = ENCODE_ERROR;
                    }

                    // The published index changes only after the slot is fully written, and notify
                    // wakes one thread waiting on mDstIdx.
                    synchronized(mDstIdx) {
                        mDstIdx[0] = idx;
                        mDstIdx.notify();
                    }
                }
            });

            Timber.d("Encoding start...");
            startWorkTime = System.currentTimeMillis() / 1000;

            // Ends on cancel or on any error status; the normal finish returns from inside the
            // loop.
            while (!isCancelled() && status.equals(OK)) {
                // End of input is read from the extractor's current sample flags.
                boolean sawInputEOS = (mExtractor.getSampleFlags() & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM;

                if (!sawInputEOS) {
                    try {
                        // The extractor advances only when the decoder accepted the sample;
                        // otherwise the same sample is retried on the next pass.
                        if(mDecoder.writeSample(mExtractor, false,
                                mExtractor.getSampleTime(), mExtractor.getSampleFlags())) {
                            mExtractor.advance();
                        }

                    } catch (Exception e) {
                        status = DECODE_ERROR;
                    }
                }

                MediaCodec.BufferInfo out_bufferInfo = new MediaCodec.BufferInfo();
                // Only inspects the next output; popSample below consumes it.
                mDecoder.peekSample(out_bufferInfo);
                // Finishes only once input has ended and no decoded output is left pending.
                if (out_bufferInfo.size <= 0 && sawInputEOS) {

                    // Setting mDecoder to null keeps releaseCodecs from stopping the decoder a
                    // second time.
                    mDecoder.stopAndRelease();
                    mDecoder = null;
                    mExtractor.release();

                    if (mEncoder != null) {
                        // Recording stops, but mEncoder is kept because encodeToMp4 and
                        // getOutputVideoFile are still needed.
                        mEncoder.stopVideoRecording();
                        try {
                            endWorkTime = System.currentTimeMillis() / 1000;
                            updateProgress(
                                    100,
                                    "100%",
                                    PROGRESS_TEXT_PERCENTAGE_SIZE);
                            Timber.d("Encoding end -> " + (endWorkTime - startWorkTime) + "s");

                            if(mDecoderPreview != null) {
                                mDecoderPreview.pause();
                            }

                            updateProgress(
                                    100,
                                    context.getString(R.string.video_loader_process_progress_overlay_text),
                                    PROGRESS_TEXT_FINISHING_SIZE);
                            mEncoder.encodeToMp4(context);

                            File fileToMerge = null;
                            try {
                                // With an overlay frame, an ffmpeg filter writes a new temporary
                                // file from the encoded one; otherwise the encoded file is merged
                                // directly.
                                if (videoEffect.hasVideoEffectExtras()
                                        && videoEffect.getVideoEffectExtras().hasOverlayFrame()) {
                                    fileToMerge = recordingBuilder.newTmpOverlayVideo(MP4);

                                    videoEffect.getVideoEffectExtras().getOverlayFrame()
                                            .getOverlayFfmpegFilter(context)
                                            .execute(mEncoder.getOutputVideoFile(), fileToMerge, 0, isHdVideo);
                                } else {
                                    fileToMerge = mEncoder.getOutputVideoFile();
                                }

                                updateProgress(
                                        100,
                                        context.getString(R.string.video_loader_process_progress_finishing_text),
                                        PROGRESS_TEXT_FINISHING_SIZE);

                                // The audio comes from the original file and the video from
                                // fileToMerge; outputVideoFile is set only from the success
                                // callback.
                                JoinAudioFromOriginalVideoConverter converter = new JoinAudioFromOriginalVideoConverter(context);
                                converter.joinAudioToVideo(
                                        sourceVideo.getOriginalFile(),
                                        getAudioTrackNumber(sourceVideo.getOriginalFile()),
                                        fileToMerge,
                                        getVideoTrackNumber(fileToMerge),
                                        recordingBuilder.newTmpProcessedVideo(MP4),
                                        flipVideo,
                                        rotation,
                                        new MediaTransformationCallback() {
                                            @Override
                                            public void onTransformationSuccess(File videoFile) {
                                                outputVideoFile = videoFile;
                                            }
                                        });
                            } catch (Exception e) {
                                // Failures in the overlay filter or the audio join count as
                                // AUDIO_ERROR, and those in encodeToMp4 count as ENCODE_ERROR.
                                status = AUDIO_ERROR;
                            }
                        } catch (Exception e) {
                            status = ENCODE_ERROR;
                        }
                    }

                    // The file is moved to the gallery and the temporary folders are cleaned only
                    // when every step kept status OK.
                    if(status.equals(OK)) {
                        moveAndPublishVideoFile();
                        recordingBuilder.cleanFolders();
                    }
                    return status.equals(OK) ? outputVideoFile : null;
                }

                // For example, sample 45 of a 300-frame video gives 15%; the value is clamped
                // because the decoded count can exceed getNumFrames.
                if (out_bufferInfo.size > 0) {
                    encodingFrame ++;
                    progressValue = ((float)encodingFrame/sourceVideo.getNumFrames()) * 100;
                    if(progressValue > 100) {
                        progressValue = 100;
                    }

                    updateProgress(
                            (int) progressValue,
                            ((int) progressValue) + "%",
                            PROGRESS_TEXT_PERCENTAGE_SIZE);

                    // No sample is popped after cancellation.
                    if(!isCancelled()) {
                        mDecoder.popSample(false);
                    }
                }
            }
            // Reached when the loop exits on cancel or an error status.
            releaseCodecs();

        } catch (Exception e) {
            Timber.e(e,"Error processing video.");
            releaseCodecs();
            // Any unexpected exception overrides the earlier status with APPLY_EFFECT_ERROR.
            status = APPLY_EFFECT_ERROR;
        }
        return status.equals(OK) ? outputVideoFile : null;
    }

    @Override
    protected void onPostExecute(File result) {
        super.onPostExecute(result);
        if (result != null && status.equals(OK)) {
            listener.onProcessSuccess(result, status);
        } else {
            listener.onProcessFails(status);
        }
    }

    /**
     * Requires context to be an Activity, and does nothing when either view is null.
     */
    private void updateProgress(final int progress, final String text, final int textSize) {
        if(mProgressText != null && mProgressBar != null) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setProgress(progress);
                    mProgressText.setTextSize(textSize);
                    mProgressText.setText(text);
                }
            });
        }
    }

    /**
     * The null checks let this run after the decoder or encoder has already been dropped; the
     * extractor is released unconditionally.
     */
    private void releaseCodecs() {
        if (mDecoder != null) {
            mDecoder.stopAndRelease();
            mDecoder = null;
        }
        mExtractor.release();
        if (mEncoder != null) {
            mEncoder.stopVideoRecording();
            mEncoder = null;
        }
    }

    private void moveAndPublishVideoFile() {
        // The destination is a DCIM subfolder named by the application, so context must be an
        // Activity whose application is a MainApplication.
        String rootName = ((MainApplication)((Activity) context).getApplication()).getPublicFolderName();
        File destFolder = new File(VideoConstants.PUBLIC_FOLDER_DCIM, rootName);
        if(!destFolder.exists()) {
            destFolder.mkdirs();
        }

        // Builds the public path from a new compressed-file name, moves the processed file there,
        // then publishes that path to the gallery.
        File publicOutputFile = FolderHelper.getPublicGalleryFilePath(destFolder, recordingBuilder.newCompressedFile(MP4));
        outputVideoFile = FolderHelper.moveFileToPublicGallery(publicOutputFile, outputVideoFile);
        FolderHelper.publishToGallery(context, publicOutputFile, MP4);
    }

    /**
     * Gives the overlay a timestamp in milliseconds, so frame 90 at 30 fps asks for 3000 ms; an
     * empty result becomes null so no overlay is drawn.
     */
    final int[] getInEffectOverlayPixels() {
        int[] pixels = null;
        if (overlay != null) {
            pixels = overlay.getRecordingOverlay((encodingFrame / sourceVideo.getFps()) * 1000);
            if (pixels == null || pixels.length <= 0) {
                pixels = null;
            }
        }

        return pixels;
    }

    /**
     * Only a VHS overlay gets setup, using the frame size, the date and flag from its shared
     * instance, and the HD flag.
     */
    private void configureVideoEffectOverlayIfNeeded() {
        if (videoEffect.hasVideoEffectExtras()
                && videoEffect.getVideoEffectExtras().hasInEffectOverlay()) {
            overlay = videoEffect.getVideoEffectExtras().getInEffectOverlay();
            if(overlay instanceof VHSInEffectOverlay) {
                ((VHSInEffectOverlay) overlay).setup(
                        context,
                        sourceVideo.getWidth(),
                        sourceVideo.getHeight(),
                        VHSInEffectOverlay.getInstance().getCurrentDate(),
                        VHSInEffectOverlay.getInstance().getShowPlayAlways(),
                        isHdVideo);
            }
        }
    }

    /**
     * Returns the first audio track, or -1 when the file has none.
     */
    private int getAudioTrackNumber(File file) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(context, Uri.fromFile(file), null);
        // -1 stays when no track's MIME type starts with "audio/".
        int trackNumber = -1;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio/")) {
                trackNumber = i;
                break;
            }
        }
        extractor.release();
        return trackNumber;
    }

    private int getVideoTrackNumber(File file) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(context, Uri.fromFile(file), null);
        // Unlike the audio lookup, this falls back to track 0 when no track's MIME type starts
        // with "video/".
        int trackNumber = 0;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                trackNumber = i;
                break;
            }
        }
        extractor.release();
        return trackNumber;
    }
}
