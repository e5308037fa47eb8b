package com.daltetro.heliumcore.io;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

/**
 * Static utility class; the private constructor stops instantiation.
 */
public class WavToRawConverter {
    private WavToRawConverter() {
    }

    /**
     * Copies the wav file into the raw file.
     *
     * @param wavFile inputFile
     * @param rawFile temp outputFile
     * @return outputFile
     */
    public static File wavToRaw(File wavFile, File rawFile) throws IOException {
        Timber.i("Copying file from " + wavFile + " to " + rawFile);
        // A plain byte copy: the WAV header is kept, with no format conversion.
        FileUtils.copyFile(wavFile, rawFile);

        return rawFile;
    }

}
