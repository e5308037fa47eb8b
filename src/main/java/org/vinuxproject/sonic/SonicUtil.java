package org.vinuxproject.sonic;

import com.daltetro.heliumcore.io.IONonFatalException.PitchApplicationException;
import com.daltetro.heliumcore.model.VoiceEffect;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sonic.Sonic;
import timber.log.Timber;

/**
 * Applies a voice effect to a raw pcm file (signed 16-bit little-endian, mono, 44.1 kHz, no
 * header) through the Sonic library: the effect's speed, pitch, rate and volume.
 */
public class SonicUtil {
    /**
     * The pcm format is fixed and never checked against the file: input at another rate or in
     * stereo comes out at the wrong speed or pitch.
     */
    private static final int SAMPLE_RATE = 44100;
    private static final int NUM_CHANNELS = 1;
    /**
     * An even size, so a full buffer always ends on a whole 16-bit sample.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     * Whether the Sonic library could be loaded. When it could not, applyPitch returns without
     * writing anything, and callers ask this afterwards.
     */
    private static final boolean initialized = loadSonic();

    private SonicUtil() {
        // Do nothing
    }

    /**
     * Class.forName also initialises the class, so a failure in its static setup is caught here
     * once, not at first use.
     */
    private static boolean loadSonic() {
        try {
            Class.forName("sonic.Sonic");
            return true;
        } catch (Throwable t) {
            Timber.e(t, "The Sonic library could not be loaded");
            return false;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Reads the raw pcm of inRaw, applies the voice effect and writes the raw pcm result to outRaw.
     */
    public static void applyPitch(VoiceEffect voiceEffect, File inRaw, File outRaw) throws PitchApplicationException {
        if (!initialized) {
            Timber.w("Sonic is not initialized: the voice effect " + voiceEffect + " was not applied");
            return;
        }

        Sonic sonic = new Sonic(SAMPLE_RATE, NUM_CHANNELS);
        sonic.setSpeed(voiceEffect.getSpeed());
        sonic.setPitch(voiceEffect.getPitch());
        sonic.setRate(voiceEffect.getRate());
        sonic.setVolume(voiceEffect.getVolume());

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(inRaw));
            out = new BufferedOutputStream(new FileOutputStream(outRaw));

            byte[] inBuffer = new byte[BUFFER_SIZE];
            byte[] outBuffer = new byte[BUFFER_SIZE];
            int numRead;
            // Once a read returns 0, flushStream pushes out what Sonic still holds and one last
            // drain runs before the loop ends. An empty input file gets only that flush.
            do {
                numRead = readFully(in, inBuffer);
                if (numRead > 0) {
                    sonic.writeBytesToStream(inBuffer, numRead);
                } else {
                    sonic.flushStream();
                }

                int numWritten;
                // Drains until Sonic has nothing more, after each write and after the flush.
                while ((numWritten = sonic.readBytesFromStream(outBuffer, outBuffer.length)) > 0) {
                    out.write(outBuffer, 0, numWritten);
                }
            } while (numRead > 0);
            // Closed here so that a failure writing the last buffered bytes becomes a
            // PitchApplicationException; the null keeps finally from closing it again.
            out.close();
            out = null;
        } catch (IOException e) {
            throw new PitchApplicationException("Error applying the voice effect " + voiceEffect + " to " + inRaw, e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Fills the buffer unless the stream ends first, so that no 16-bit sample is split between
     * two reads.
     */
    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int read = in.read(buffer, total, buffer.length - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Timber.w(e, "Error closing a voice effect file");
            }
        }
    }
}
