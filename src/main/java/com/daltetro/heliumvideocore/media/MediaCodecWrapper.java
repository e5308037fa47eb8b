package com.daltetro.heliumvideocore.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import timber.log.Timber;

/**
 * Decodes the samples of one video track with a {@link MediaCodec}. Samples go in with
 * {@link #writeSample}; a decoded sample waiting in the codec is seen with {@link #peekSample}, and
 * {@link #popSample} hands it to the {@link OutputSampleListener} and gives its buffer back to the
 * codec.
 */
@SuppressWarnings("deprecation")
class MediaCodecWrapper {

    /**
     * Called with every sample that popSample takes out of the codec, rendered or not. The buffer
     * holds the sample's bytes from its position to its limit, and is only valid during the call.
     */
    interface OutputSampleListener {
        void outputSample(MediaCodecWrapper sender, MediaCodec.BufferInfo info, ByteBuffer buffer);
    }

    /**
     * How long writeSample waits for a free input buffer and peekSample for a decoded sample.
     */
    private static final long TIMEOUT_US = 50000;

    private static final String VIDEO_MIME_PREFIX = "video/";

    private final MediaCodec mDecoder;
    private ByteBuffer[] mInputBuffers;
    private ByteBuffer[] mOutputBuffers;

    /**
     * The decoded sample taken out of the codec by peekSample and not yet popped: its buffer index,
     * or -1 when there is none, and its info.
     */
    private int mOutputBufferIndex = -1;
    private final MediaCodec.BufferInfo mOutputBufferInfo = new MediaCodec.BufferInfo();

    private OutputSampleListener mOutputSampleListener;
    private boolean mReleased = false;

    private MediaCodecWrapper(MediaCodec decoder) {
        mDecoder = decoder;
        // Taken once after start. The output array is fetched again when the codec reports
        // INFO_OUTPUT_BUFFERS_CHANGED; the input array never is.
        mInputBuffers = decoder.getInputBuffers();
        mOutputBuffers = decoder.getOutputBuffers();
    }

    /**
     * Creates and starts a decoder for a video track.
     *
     * @param trackFormat the format of the track, as the extractor gives it
     * @param surface     where decoded frames are rendered, or null to get them in byte buffers
     * @return the started decoder, or null if the track is not a video track
     * @throws IOException if no decoder can be created for the track's type
     */
    static MediaCodecWrapper fromVideoFormat(MediaFormat trackFormat, Surface surface) throws IOException {
        String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
        // A missing or non-video type gives null rather than an exception, and no codec is created
        // for it.
        if (mimeType == null || !mimeType.startsWith(VIDEO_MIME_PREFIX)) {
            return null;
        }

        MediaCodec decoder = MediaCodec.createDecoderByType(mimeType);
        // A codec that fails to configure or start is released before the exception goes on, so a
        // failed call holds no decoder.
        try {
            decoder.configure(trackFormat, surface, null, 0);
            decoder.start();
        } catch (RuntimeException e) {
            decoder.release();
            throw e;
        }
        return new MediaCodecWrapper(decoder);
    }

    void setOutputSampleListener(OutputSampleListener listener) {
        mOutputSampleListener = listener;
    }

    /**
     * Gives the extractor's current sample to the decoder. The extractor is not advanced. When the
     * extractor has no sample left, the end of the stream is given instead.
     *
     * @param extractor     positioned on the sample to write
     * @param isSecure      whether the sample is encrypted, so its crypto info goes with it
     * @param presentationTimeUs the sample's presentation time
     * @param flags         the extractor's flags of the sample
     * @return true if the decoder took the sample, false if it had no free input buffer: the same
     * sample should be written again later
     */
    boolean writeSample(MediaExtractor extractor, boolean isSecure, long presentationTimeUs, int flags) {
        // Waits up to 50 ms. On timeout the extractor has not been read, so the caller writes the
        // same sample again.
        int index = mDecoder.dequeueInputBuffer(TIMEOUT_US);
        if (index < 0) {
            return false;
        }

        ByteBuffer buffer = mInputBuffers[index];
        // Cleared so the sample is read from position 0 with the buffer's whole capacity.
        buffer.clear();
        int size = extractor.readSampleData(buffer, 0);

        int codecFlags = 0;
        if ((flags & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
            codecFlags |= MediaCodec.BUFFER_FLAG_SYNC_FRAME;
        }
        // readSampleData gives a negative size once the extractor has no sample left. An empty
        // buffer flagged END_OF_STREAM is queued instead, so the codec can drain its last frames.
        if (size < 0) {
            size = 0;
            codecFlags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }

        // The secure call takes no size; the sample's extent is described by the crypto info.
        if (isSecure) {
            MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
            extractor.getSampleCryptoInfo(cryptoInfo);
            mDecoder.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, codecFlags);
        } else {
            mDecoder.queueInputBuffer(index, 0, size, presentationTimeUs, codecFlags);
        }
        return true;
    }

    /**
     * Looks at the next decoded sample without taking it: info gets its offset, size, time and
     * flags. With no decoded sample waiting, info is left as it was (a new info has size 0).
     *
     * @return true if a decoded sample is waiting to be popped
     */
    boolean peekSample(MediaCodec.BufferInfo info) {
        // A sample taken out by an earlier peek is held until popped, so repeated peeks see the
        // same sample and pull no other out of the codec.
        if (mOutputBufferIndex < 0) {
            dequeueOutputSample();
        }
        if (mOutputBufferIndex < 0) {
            return false;
        }

        // Copied field by field, so the caller's info never shares the internal one, which the
        // next dequeue overwrites.
        info.set(mOutputBufferInfo.offset, mOutputBufferInfo.size,
                mOutputBufferInfo.presentationTimeUs, mOutputBufferInfo.flags);
        return true;
    }

    /**
     * Takes the next decoded sample out of the codec: the listener gets it, then its buffer goes
     * back to the codec.
     *
     * @param render whether the sample is rendered to the decoder's surface
     * @return true if there was a sample
     */
    boolean popSample(boolean render) {
        if (mOutputBufferIndex < 0) {
            dequeueOutputSample();
        }
        if (mOutputBufferIndex < 0) {
            return false;
        }

        // The index is cleared before the listener runs, so a listener that throws cannot make the
        // same buffer be released twice; finally still gives it back.
        int index = mOutputBufferIndex;
        mOutputBufferIndex = -1;
        try {
            if (mOutputSampleListener != null) {
                ByteBuffer buffer = mOutputBuffers[index];
                // A null buffer is passed on to the listener as it is.
                if (buffer != null) {
                    buffer.clear();
                    // Position and limit cover exactly the sample's bytes: offset 0 and size
                    // 460800 give position 0 and limit 460800.
                    buffer.position(mOutputBufferInfo.offset);
                    buffer.limit(mOutputBufferInfo.offset + mOutputBufferInfo.size);
                }
                mOutputSampleListener.outputSample(this, mOutputBufferInfo, buffer);
            }
        } finally {
            mDecoder.releaseOutputBuffer(index, render);
        }
        return true;
    }

    /**
     * Stops the decoder and frees it; a second call does nothing.
     */
    void stopAndRelease() {
        if (mReleased) {
            return;
        }
        mReleased = true;
        // A held sample is forgotten without releaseOutputBuffer; the codec is stopped right
        // after.
        mOutputBufferIndex = -1;
        try {
            // release runs even when stop throws.
            mDecoder.stop();
        } finally {
            mDecoder.release();
        }
    }

    /**
     * Takes the next decoded sample with data out of the codec, if one comes within the timeout,
     * into mOutputBufferIndex and mOutputBufferInfo. Format and buffer changes are followed on the
     * way, and samples without data (such as the end of the stream) are given straight back.
     */
    private void dequeueOutputSample() {
        while (true) {
            int index = mDecoder.dequeueOutputBuffer(mOutputBufferInfo, TIMEOUT_US);
            // Buffer and format changes are not samples, so the loop goes on waiting for one.
            if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                mOutputBuffers = mDecoder.getOutputBuffers();
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Timber.d("Decoder output format: " + mDecoder.getOutputFormat());
            } else if (index < 0) {
                // Nothing within the timeout: mOutputBufferIndex stays -1.
                return;
            } else if (mOutputBufferInfo.size <= 0) {
                // Buffers with no data carry only flags and go back unrendered. After the
                // end-of-stream one nothing more follows, so the loop stops with no sample held.
                mDecoder.releaseOutputBuffer(index, false);
                if ((mOutputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else {
                mOutputBufferIndex = index;
                return;
            }
        }
    }
}
