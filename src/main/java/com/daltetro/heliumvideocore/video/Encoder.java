/*
 * Records video by feeding raw frames into a MediaCodec encoder and appending the encoded output
 * bytes to a temporary file, which a native call later turns into an MP4. start() takes the first
 * encoder that accepts the MIME type with a recognized color format, then creates a FrameBuffer
 * and launches an EncoderThreadRunnable. That thread pulls frames from the buffer and calls
 * offerEncoder() on its own thread, while setLastRenderedFrame() passes frames to the same buffer.
 * stopVideoRecording() stops the buffer, waits for the thread and closes the codec and stream,
 * after which encodeToMp4() can convert the file. The static output cache and BufferInfo are
 * shared by every Encoder instance.
 */
package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.SystemClock;

import com.daltetro.heliumcore.tracking.VideoWorkingTracker;
import com.daltetro.heliumcore.util.RecordingReportHelper;
import com.daltetro.heliumvideocore.video.encoder.EncoderUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import timber.log.Timber;

public class Encoder {

    /**
     * Starting size of the reusable output copy buffer, 512 KiB (524288 bytes); offerEncoder
     * replaces the array with a larger one when a single encoded buffer exceeds it.
     */
    private static int               OUT_BUFFER_MAX_SIZE = 512 * 1024;
    /**
     * Static, so one array serves every Encoder, and once enlarged it stays enlarged for later
     * recordings.
     */
    private static byte[]            bufferOutCache      = new byte[OUT_BUFFER_MAX_SIZE];
    /**
     * Static and reused by each dequeueOutputBuffer call; its size field tells how many bytes of
     * the current output buffer to copy.
     */
    private static MediaCodec.BufferInfo bufInfo         = new MediaCodec.BufferInfo();

    private Context mContext   = null;
    private       String               mTmpEtvPath         = null;
    private       String               mTmpMp4Path         = null;
    private       File                 mTmpEtvFile         = null;
    private       BufferedOutputStream mOutput             = null;
    private       MediaCodec           mCodec              = null;
    private       int                  mColorFormat        = 0;
    /**
     * Frame rate given to the codec format, the FrameBuffer, each presentation timestamp and the
     * native MP4 conversion; 15 until start() sets it.
     */
    private       int                  fixedFps            = 15;
    private       EncoderThreadRunnable encoderThreadRunnable = null;
    /**
     * Created by start() once the codec is running; the encoder thread reads its frames from here.
     */
    FrameBuffer frameBuffer = null;
    /**
     * Null until encodeToMp4 succeeds.
     */
    private File outputVideoFile = null;

    /**
     * Count of frames that produced encoder output; the encoder thread resets it to 0 when it
     * starts, and offerEncoder derives each presentation timestamp from it.
     */
    long frameIndex;

    /**
     * Stores both paths and creates either file if it is missing; an IOException there is only
     * printed, so construction still succeeds.
     */
    public Encoder(Context context, File tmpVideoFile, File outputMp4File) {
        mContext = context;
        mTmpEtvPath = tmpVideoFile.getAbsolutePath();

        if (!tmpVideoFile.exists()) {
            try {
                tmpVideoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        mTmpMp4Path = outputMp4File.getAbsolutePath();

        if (!outputMp4File.exists()) {
            try {
                outputMp4File.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public int start(int width, int height, int fps,
                     String mime, int bps, int ifi, int yuvSize) {

        if (Settings.DEBUG_LOGS) {
            Timber.d("[ENCODER] start(): " + "w=" + width + ", h=" + height + ", fps=" + fps
                    + ", mime=" + mime + ", bps=" + bps + ", ifi=" + ifi + "yuvSize=" + yuvSize);
        }

        fixedFps = fps;
        mTmpEtvFile = new File(mTmpEtvPath);

        try {
            // A FileOutputStream opened without append truncates earlier content, so each start()
            // begins a fresh raw stream.
            mOutput = new BufferedOutputStream(new FileOutputStream(mTmpEtvFile));
        } catch (Throwable e) {
            Timber.e(e, "Could not get BufferedOutputStream from mTmpEtvFile");
            VideoWorkingTracker.trackWorkingFail(mContext, VideoWorkingTracker.WorkingFailCause.ENCODER_START_OUTPUT_BUFFER);
            return -1;
        }

        // Scans the device codecs in list order and keeps the first encoder, supported type and
        // recognized color format that configure and start without an exception.
        int numCodecs = MediaCodecList.getCodecCount();

        for (int i = 0;i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mime)) {
                    if (Settings.DEBUG_LOGS) {
                        Timber.d("[ENCODER] found codec: " + codecInfo.getName());
                    }

                    // The format is built once per matching type and reused for each color format
                    // tried; only KEY_COLOR_FORMAT changes between attempts.
                    MediaFormat mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
                    mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bps);
                    mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
                    mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, ifi);

                    if (Settings.DEBUG_LOGS) {
                        Timber.d("[ENCODER] format: " + mediaFormat);
                    }

                    MediaCodecInfo.CodecCapabilities capabilities;

                    // A codec that rejects the type is skipped, and the search moves on to its
                    // next supported type.
                    try {
                        capabilities = codecInfo.getCapabilitiesForType(mime);
                    } catch (IllegalArgumentException e) {
                        Timber.w(e, "Could not getCapabilitiesForType for " + codecInfo.getName());
                        continue;
                    }

                    for (int k = 0; k < capabilities.colorFormats.length; k++) {
                        int format = capabilities.colorFormats[k];

                        // Unrecognized formats are never tried, since the chosen format is also
                        // mapped through getReadMethodColorFormat into mColorFormat.
                        if (!EncoderUtils.isRecognizedFormat(format)) {
                            continue;
                        }

                        try {
                            // If the codec can't be created by name, the break abandons its
                            // remaining color formats and the search continues with the next
                            // supported type.
                            mCodec = MediaCodec.createByCodecName(codecInfo.getName());
                        } catch (IOException e) {
                            Timber.w(e, "Could not create MediaCodec.createByCodecName for " + codecInfo.getName());
                            break;
                        }

                        try {
                            if (Settings.DEBUG_LOGS) {
                                Timber.d("[ENCODER] configuring color format: "
                                        + format + " (" + EncoderUtils.getReadMethodColorFormat(format) + ")");
                            }

                            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, format);
                            // No surface and no crypto: input arrives as byte buffers through
                            // offerEncoder.
                            mCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                            mCodec.start();
                            // mColorFormat holds the mapped value, not the raw codec constant, and
                            // it is what getColorFormat() reports.
                            mColorFormat = EncoderUtils.getReadMethodColorFormat(format);
                            // The frame buffer and encoder thread are created only after the codec
                            // has started, so the thread's first offerEncoder call finds a running
                            // codec.
                            frameBuffer = new FrameBuffer(3, fixedFps);
                            startEncoderThread();

                            return 0;
                        } catch (Exception e) {
                            Timber.w(e, "[ENCODER] Color format: " + format +
                                " (" + EncoderUtils.getReadMethodColorFormat(format) + ") did not work");

                            // Releasing after a failed configure or start lets the next color
                            // format try with a freshly created codec.
                            try {
                                mCodec.release();
                            } catch (Exception ex) {
                                Timber.w(ex, "Tried to release the codec, to leave it ready for the next initialization");
                            }
                        }
                    }

                }
            }
        }

        // Reached when no combination worked: any codec left in mCodec is released with errors
        // ignored, the stream is closed, and the empty temporary file is deleted before -1 is
        // returned.
        Timber.e("Could not initialize the encoder codec to record a video");
        if (mCodec != null) {
            try {
                mCodec.release();
            } catch(Exception e) {}
            mCodec = null;
        }

        if (mOutput != null) {
            try {
                mOutput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mOutput = null;
        }

        if (mTmpEtvFile != null) {
            if(mTmpEtvFile.exists()) {
                mTmpEtvFile.delete();
            }
            mTmpEtvFile = null;
        }

        VideoWorkingTracker.trackWorkingFail(mContext, VideoWorkingTracker.WorkingFailCause.ENCODER_START_NO_CODEC);
        return -1;
    }


    /**
     * Order matters here. The frame buffer is stopped first, and stopEncoderThread() then blocks
     * until the thread has taken the remaining frames and left its loop. Only after that are the
     * codec stopped and released, so offerEncoder is not still using it. The stream is flushed
     * last, so every written byte reaches the file.
     */
    public void stopVideoRecording(){
        if (Settings.DEBUG_LOGS) {
            Timber.d("[ENCODER] stopVideoRecording()");
        }

        // An exception at any step skips the steps after it, but the fields below are cleared
        // regardless.
        try {
            frameBuffer.stop();
            stopEncoderThread();
            mCodec.stop();
            mCodec.release();
            mOutput.flush();
            mOutput.close();
        } catch (Exception e){
            e.printStackTrace();
        }

        mCodec = null;
        mOutput = null;
        mTmpEtvFile = null;
    }

    /**
     * Requires a successful start(); before that frameBuffer is null and this call throws
     * NullPointerException.
     */
    public void setLastRenderedFrame(byte[] fb) {
        frameBuffer.setLastRenderedFrame(fb);
    }

    /**
     * Converts the raw file at mTmpEtvPath into the MP4 at mTmpMp4Path with the native routine at
     * fixedFps. It reads the file by path, so it belongs after stopVideoRecording(), which flushes
     * the buffered stream. The return code is tracked either way, and only 0 sets outputVideoFile.
     */
    public int encodeToMp4(Context context) {
        if (Settings.DEBUG_LOGS) {
            Timber.d("[ENCODER] encodeToMp4()");
        }

        int encodeResult = MainApplication.native_cnvavc(mTmpEtvPath, mTmpMp4Path, fixedFps);

        VideoWorkingTracker.trackNativeReturnValue(context, VideoWorkingTracker.NativeCall.NATIVE_CNVAVC, encodeResult);

        if (encodeResult != 0) {
            Timber.e("Could not encode the mp4 (native_cnvavc), return code: " + encodeResult);
        } else {
            outputVideoFile = new File(mTmpMp4Path);
        }

        return encodeResult;
    }

    public File getOutputVideoFile() {
        return outputVideoFile;
    }

    /**
     * Mapped color format chosen by start(); 0 until start() sets it.
     */
    public int getColorFormat() {
        return mColorFormat;
    }

    /**
     * Because of the null check, this Encoder starts at most one encoder thread.
     */
    private void startEncoderThread() {
        if (Settings.DEBUG_LOGS) {
            Timber.d("[ENCODER] startEncoderThread()");
        }

        if (encoderThreadRunnable == null) {
            encoderThreadRunnable = new EncoderThreadRunnable(this);
            Thread encoderThread = new Thread(encoderThreadRunnable);
            encoderThread.start();
        }
    }

    /**
     * Blocks until the thread's run loop has exited, because EncoderThreadRunnable.stop() waits on
     * the monitor that the loop holds.
     */
    private void stopEncoderThread() {
        if (encoderThreadRunnable != null) {
            encoderThreadRunnable.stop();
        }
    }

    /**
     * Runs on the encoder thread for each non-empty frame: it queues the frame into the codec,
     * then drains whatever encoded output is ready into the raw file. Any Throwable is tracked and
     * logged and the method returns normally, so one failed frame does not end the thread's loop.
     */
    public final void offerEncoder(byte[] input) {
        if (Settings.DEBUG_LOGS) {
            Timber.d("offerEncoder(): " + "in.length=" + input.length);
        }

        try {
            long t1 = android.os.SystemClock.elapsedRealtime();
            ByteBuffer[] inputBuffers = mCodec.getInputBuffers();
            ByteBuffer[] outputBuffers = mCodec.getOutputBuffers();
            if (Settings.DEBUG_LOGS) {
                Timber.d("[ENCODER] Time gettting output buffers: "
                        + (android.os.SystemClock.elapsedRealtime() - t1) + "ms");
            }

            // A timeout of -1 waits indefinitely for a free input buffer
            int inputBufferIndex = mCodec.dequeueInputBuffer(-1);
            if (Settings.DEBUG_LOGS) {
                Timber.d("[ENCODER] Time dequeueInputBuffer: "
                        + (android.os.SystemClock.elapsedRealtime() - t1) + "ms");
            }
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                inputBuffer.clear();
                // The whole frame must fit in the codec input buffer; an oversize frame makes
                // put() throw, which lands in the catch and drops that frame.
                inputBuffer.put(input);
                // The timestamp comes from frameIndex and fixedFps; flags 0 means no frame is
                // marked as end of stream.
                mCodec.queueInputBuffer(inputBufferIndex,
                        0, input.length, EncoderUtils.computePresentationTimeInMicroseconds(frameIndex, fixedFps), 0);
                if (Settings.DEBUG_LOGS) {
                    Timber.d("[ENCODER] Time queueInputBuffer: "
                            + (android.os.SystemClock.elapsedRealtime() - t1) + "ms");
                }
            }

            // Returns at once with output, a status code or INFO_TRY_AGAIN_LATER. frameIndex advances only
            // when real output arrives, so a frame whose output is delayed reuses the same
            // timestamp on the next input.
            int outputBufferIndex = mCodec.dequeueOutputBuffer(bufInfo, 0);
            if (Settings.DEBUG_LOGS) {
                Timber.d("[ENCODER] Time dequeueOutputBuffer: "
                        + (android.os.SystemClock.elapsedRealtime() - t1) + "ms");
            }
            // No output is ready yet, but the input above was still queued.
            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Timber.w("[ENCODER] dequeueOutputBuffer timed out!");
            } else if (outputBufferIndex >= 0) {
                if (Settings.DEBUG_LOGS) {
                    Timber.d("[ENCODER] Frame #" + frameIndex + " , time: " + EncoderUtils.computePresentationTimeInMicroseconds(frameIndex, fixedFps));
                }

                frameIndex++;
            } else {
                if (Settings.DEBUG_LOGS) {
                    Timber.d("[ENCODER] skip frame " + frameIndex + " because of oIdx = " + outputBufferIndex);
                }
            }

            // Drains, in order, every output buffer that is ready now. Each one is written as is
            // with no flag check, so codec config buffers go into the raw stream along with the
            // frames.
            while (outputBufferIndex >= 0) {
                ByteBuffer outBuf = outputBuffers[outputBufferIndex];
                // Example: a 600000-byte output exceeds the 524288-byte cache, so a 600000-byte
                // array replaces it and stays in place for later frames.
                if (bufInfo.size > bufferOutCache.length) {
                    Timber.w("[ENCODER] Enlarge bufferOutCache: " + bufInfo.size);
                    bufferOutCache = new byte[bufInfo.size];
                }

                outBuf.get(bufferOutCache, 0, bufInfo.size);
                if (Settings.DEBUG_LOGS) {
                    Timber.d("[ENCODER] Time get buffer from bytebuffer: "
                            + (android.os.SystemClock.elapsedRealtime() - t1) + "ms");
                }

                mOutput.write(bufferOutCache, 0, bufInfo.size);
                if (Settings.DEBUG_LOGS) {
                    Timber.d("[ENCODER] Time write to file: "
                            + (android.os.SystemClock.elapsedRealtime() - t1) + "ms");
                }
                // The buffer goes back to the codec without rendering; the next dequeue, with
                // timeout 0, ends the loop once no output is left.
                mCodec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = mCodec.dequeueOutputBuffer(bufInfo, 0);
                if (Settings.DEBUG_LOGS) {
                    Timber.d("[ENCODER] Time dequeueOutputBuffer for the second time: "
                            + (android.os.SystemClock.elapsedRealtime() - t1) + "ms. Returns: " + outputBufferIndex);
                }
            }

            // Reports the total time of this call, from fetching the buffers to the last write.
            RecordingReportHelper.encodeFrame(android.os.SystemClock.elapsedRealtime() - t1);
        } catch (Throwable t) {
            VideoWorkingTracker.trackWorkingFail(mContext, VideoWorkingTracker.WorkingFailCause.ENCODER_OFFER_ENCODE_EXCEPTION);
            Timber.e(t, "Error while encoding video");
        }
    }
}
