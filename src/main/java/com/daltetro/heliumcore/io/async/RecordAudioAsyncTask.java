/*
 * Records microphone audio as raw 16-bit mono PCM into a file on a background thread and reports
 * the outcome to subclass callbacks. The constructor sizes one byte buffer to the platform minimum
 * and builds the recorder with that same size. doInBackground may start a breathing sound for the
 * Darth Vader effect, then reads buffer-sized chunks and appends them to the output stream until
 * stop() or a cancel ends the loop. Failures are kept in the exception field rather than thrown,
 * and onPostExecute turns them, or a zero-byte total, into onFailure, and otherwise calls
 * onSuccess. A static helper probes sample rate, encoding and channel combinations and writes one
 * CSV row for each.
 */
package com.daltetro.heliumcore.io.async;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import com.daltetro.heliumcore.R;
import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.io.IONonFatalException.StartRecordException;
import com.daltetro.heliumcore.io.IONonFatalException.StopRecordException;
import com.daltetro.heliumcore.io.RecordingTooShortException;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.util.RecordingReportHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import timber.log.Timber;

public abstract class RecordAudioAsyncTask extends AsyncTask<Void, Void, File> {

    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Used for both channels of the breathing player; MediaPlayer.setVolume takes a scalar from
     * 0.0 to 1.0, so the sound plays at 30% of full level.
     */
    private static final float DARTH_VADER_BREATHING_VOLUME = 0.3f;

    /**
     * Owned by this task and set to null after its recording. Each task builds its own recorder in
     * the constructor and releases it when its recording finishes.
     */
    private AudioRecord audioRecord = null;

    /**
     * Allocated once and reused for every read. The same length is also the recorder's internal
     * buffer size, so each read asks for at most one minimum buffer's worth of bytes.
     */
    private final byte[] buffer;
    /**
     * Running count of PCM bytes written. It is reset to 0 at the start of recording and after a
     * successful onPostExecute, and a final value of 0 is reported as a recording that is too
     * short.
     */
    int totalBytesRead;

    /**
     * Set by stop() from another thread and polled by the read loop on the background thread, so
     * the loop exits at its next check after the current read returns.
     */
    private boolean isStopped;

    private final File outputFile;

    /**
     * Holds the failure seen by doInBackground. onPostExecute sends any non-null value to
     * onFailure, and the teardown block sets it only when nothing earlier did.
     */
    private Exception exception;

    private VoiceEffect voice;
    private MediaPlayer mPlayer;

    private Context mContext;

    public RecordAudioAsyncTask(Context context, File outputFile, VoiceEffect voice) {
        this.mContext = context;
        // The buffer has to exist before the recorder is built, because its length is the
        // recorder's buffer-size argument.
        this.buffer = new byte[computeBufferSize()];
        this.outputFile = outputFile;
        this.voice = voice;

        try {
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    Constants.SAMPLE_RATE_IN_HZ,
                    CHANNEL_CONFIG,
                    AUDIO_FORMAT,
                    buffer.length);
        } catch (Throwable e) {

            // A failed construction leaves audioRecord null instead of throwing, and
            // doInBackground later turns that into a StartRecordException.
            audioRecord = null;
            Timber.e(e, "Could not initialize the audiorecord");

        }
    }

    /**
     * @return the buffer size that we will use to record audio
     */
    private static final int computeBufferSize() {
        // Returns the platform minimum in bytes for the fixed rate, mono channel and 16-bit
        // encoding. It is static so the probing helper can call it too.
        return AudioRecord.getMinBufferSize(
                Constants.SAMPLE_RATE_IN_HZ,
                CHANNEL_CONFIG,
                AUDIO_FORMAT);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the background work starts, so a stop() called before
        // execute() is undone and the read loop runs.
        isStopped = false;
    }

    @Override
    protected File doInBackground(Void... params) {

        if (voice.equals(VoiceEffect.DARTHVADER)) {
            // The breathing track plays alongside the recording only for the Darth Vader effect,
            // and the finally block below stops and releases it.
            mPlayer = MediaPlayer.create(mContext, R.raw.breathing);
            mPlayer.setVolume(DARTH_VADER_BREATHING_VOLUME, DARTH_VADER_BREATHING_VOLUME);
            mPlayer.start();
        }

        // If the recorder is missing or not initialised, the method returns null without opening
        // the output file, and onPostExecute passes the StartRecordException to onFailure.
        if (audioRecord == null || (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_INITIALIZED)) {
            exception = new StartRecordException("Can't initialize AudioRecord. The state is " + (audioRecord != null ? audioRecord.getState() : "NULL"));
            return null;
        }

        Timber.d("The AudioRecord is fully initialized (buffer size: " + buffer.length + "). " +
                "Let's start recording");

        BufferedOutputStream bufferedOutputStream = null;
        try {
            totalBytesRead = 0;
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            // The output file is opened first. If opening it throws, the catch stores the
            // exception and the finally block still tears down the recorder.
            audioRecord.startRecording();

            // Each pass blocks in read until data arrives. The loop ends only when stop() sets the
            // flag or the task is cancelled.
            while (!isStopped && !isCancelled()) {
                int bytesRead = audioRecord.read(buffer, 0, buffer.length);
                // Negative error codes must not reach write() or the byte count. The exception ends
                // the recording and is reported through onFailure.
                if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION || bytesRead == AudioRecord.ERROR_BAD_VALUE) {
                    Timber.e("There was a strange write error: " + bytesRead);
                    throw new StopRecordException("There was a strange write error: " + bytesRead);
                } else {
                    // Only reads that return data reach the report helper and the first-read hook.
                    // onFirstReadExecuted fires once, on the background thread, because
                    // totalBytesRead is still 0 only before the first non-empty chunk is added.
                    if (bytesRead != 0) {
                        RecordingReportHelper.audioReadBytes();
                        if (totalBytesRead == 0) {
                            onFirstReadExecuted();
                        }
                    }
                    // A zero-byte read writes nothing and leaves the total unchanged.
                    bufferedOutputStream.write(buffer, 0, bytesRead);
                    totalBytesRead += bytesRead;
                }
            }

        } catch (Exception e) {
            exception = e;
            // The file is returned even on failure, and onPostExecute ignores it because exception
            // is set. The finally block still runs before this return takes effect.
            return outputFile;
        } catch (Throwable t) {
            exception = new RuntimeException("Unknown error recording audio.", t);
            return outputFile;
        } finally {
            try {

                if (voice.equals(VoiceEffect.DARTHVADER) || mPlayer != null) {
                    mPlayer.stop();
                    mPlayer.reset();
                    mPlayer.release();
                    mPlayer = null;
                }

                // This task's recorder is stopped, released and cleared here.
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.flush();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (Throwable t1) {
                // This should be a rare case, but we better make sure we don't force close the app
                if (exception == null) {
                    // An earlier recording error is kept in preference to a teardown error, so
                    // onFailure reports the first cause.
                    exception = new RuntimeException("Unknown error finishing the recording.", t1);
                }
                try {
                    if (bufferedOutputStream != null) {
                        // The close is tried a second time because the first sequence may have
                        // thrown in stop or release before ever reaching close.
                        bufferedOutputStream.close();
                    }
                } catch (Throwable t2) {
                    Timber.w(t2, "Could not close the recording file " + outputFile.getName());
                }
                // Returning from finally replaces any pending return value or exception from the
                // try and catch blocks. The stored exception is what onPostExecute reports.
                return outputFile;
            }
        }

        // A cancelled task deletes its partial file. AsyncTask then calls onCancelled instead of
        // onPostExecute, so neither onSuccess nor onFailure fires.
        if (isCancelled()) {
            Timber.d("Received a cancel command. Will just clean up the file " + outputFile.getName());
            try {
                outputFile.delete();
            } catch (Throwable t) {
                Timber.w(t, "We could not clean up the file " + outputFile.getName() + " after receiving a cancel command.");
            }
        }

        if (isStopped) {
            Timber.d("Received a stop command. Will proceed to execute the post-actions");
        }

        return outputFile;

    }

    /**
     * Can be called from any thread. The recording ends after the current read returns, and the
     * finished file then reaches onSuccess through onPostExecute.
     */
    public void stop() {
        isStopped = true;
    }

    @Override
    protected void onPostExecute(File file) {
        if (exception == null) {
            // With no error, a zero total means no audio arrived, for example when stop() came
            // before the first read returned any data.
            if (totalBytesRead == 0) {
                onFailure(new RecordingTooShortException("It all seemed fine, but we counted 0 bytes read"));
            } else {
                Timber.d("Recorded " + (totalBytesRead / 1024) + " KB successfully");
                onSuccess(file);
                totalBytesRead = 0;
            }
        } else {
            onFailure(exception);
        }
    }

    /**
     * Fires when the recording has finished successfully.
     *
     * @param recordingFile the output file
     */
    protected abstract void onSuccess(File recordingFile);

    /**
     * Called on the UI thread with either the stored exception or a RecordingTooShortException.
     */
    protected abstract void onFailure(Exception exception);

    /**
     * Called on the background recording thread, not the UI thread, at most once per task.
     */
    protected abstract void onFirstReadExecuted();


    /**
     * Appends a CSV report of the tried AudioRecord configurations.
     *
     * @return whether any configuration works
     */
    public static boolean reportAudioRecordSupportedConfigs(StringBuilder reportCsv) {
        // Tries each combination of 4 rates, 2 encodings and 2 channel layouts, giving 16 rows
        // after the header. Each row records WORKS or the reason for failure, and the result is
        // true if at least one combination initialised.
        boolean anyWorkingConfiguration = false;
        int[] sampleRates = new int[]{8000, 11025, 22050, 44100};
            short[] audioFormats = new short[]{
                    AudioFormat.ENCODING_PCM_8BIT,
                    AudioFormat.ENCODING_PCM_16BIT,
            };
            short[] channelConfigs = new short[]{
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.CHANNEL_IN_STEREO,
            };

            reportCsv.append("    rate, audioFormat, channels,     buffer size, RESULT\n");
            for (int rate : sampleRates) {
                for (short audioFormat : audioFormats) {
                    for (short channelConfig : channelConfigs) {
                        int bufferSize = computeBufferSize();
                        AudioRecord audioRecord = null;
                        try {
                            // getMinBufferSize reports an unsupported combination as
                            // ERROR_BAD_VALUE, and only that code skips building a recorder.
                            if (bufferSize != AudioRecord.ERROR_BAD_VALUE) { // We could change it from "!=" to ">0"
                                audioRecord = new AudioRecord(
                                        MediaRecorder.AudioSource.DEFAULT,
                                        rate,
                                        channelConfig,
                                        audioFormat,
                                        bufferSize);
                                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                    reportCsv.append(printCsv(rate, audioFormat, channelConfig, bufferSize, "WORKS"));
                                    anyWorkingConfiguration = true;
                                } else {
                                    reportCsv.append(printCsv(rate, audioFormat, channelConfig, bufferSize, "Failed: state " + audioRecord.getState()));
                                }
                            } else {
                                reportCsv.append(printCsv(rate, audioFormat, channelConfig, bufferSize, "Failed: bad value"));
                            }
                        } catch (Throwable t) {
                            // When a probe throws, the row shows a buffer size of 0 together with
                            // the throwable's message.
                            reportCsv.append(printCsv(rate, audioFormat, channelConfig, 0, "Failed: crashed with " + t.getMessage()));
                        } finally {
                            if (audioRecord != null) {
                                try {
                                    // Every probe recorder is released before the next combination
                                    // is tried, whether it worked or not.
                                    audioRecord.release();
                                } catch (Throwable t) {
                                    // Unknown error when releasing, but since we are moving on to a new one it shouldn't matter
                                }
                            }
                        }
                    }
                }
            }

        return anyWorkingConfiguration;
    }

    /**
     * Pads each field to a fixed width so the rows line up under the header. For example, rate
     * 8000, 16-bit, mono, size 640 and WORKS gives " 8000 Hz, PCM 16 bits,     mono,       640
     * bytes, WORKS.".
     */
    private static String printCsv(int rate, short audioFormat, short channelConfig, int bufferSize, String resultMessage) {
        StringBuilder result = new StringBuilder();

        result.append(String.format("%5d", rate)).append(" Hz, "); // Example: "44100 Hz, "
        if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
            result.append("PCM  8 bits");
        } else if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
            result.append("PCM 16 bits");
        } else {
            // Encodings and channel masks other than the known ones are printed as their raw
            // numbers.
            result.append(audioFormat);
        }
        result.append(", ");
        if (channelConfig == AudioFormat.CHANNEL_IN_MONO) {
            result.append("    mono");
        } else if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
            result.append("  stereo");
        } else {
            result.append(channelConfig);
        }
        result.append(", ");

        result.append(String.format("%9d", bufferSize)).append(" bytes, ");
        result.append(resultMessage).append(".\n");

        return result.toString();
    }

}
