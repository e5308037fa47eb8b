package com.daltetro.heliumcore.model;

import com.daltetro.heliumcore.config.Constants;

import java.io.File;

/**
 * Enum to be sure to handle always the same sub folders.
 */
enum Recording$SubFolder {
    VIDEO_BOOTH_RAW("VideoFromVideoBooth"),
    VIDEO_BOOTH("VideoBooth"),
    AUDIO_WAV("AudioFromVideo"),
    AUDIO_RAW("UnprocessedAudio"),
    MICROPHONE_RAW("Unprocessed"),
    HELIUM_RAW("HeliumRaw"),
    HELIUM_WAV("HeliumAudio"),
    HELIUM_VIDEO("HeliumVideo"),
    HELIUM("Helium"),
    
    // Intermediary outputs
    TMP_SCALED_VIDEO ("TmpVideoScale"),
    TMP_ENCODE_VIDEO ("TmpVideoEncode"),
    TMP_PROCESSED_VIDEO ("TmpVideoProcessed"),
    TMP_OVERLAY_VIDEO ("TmpVideoOverlay"),
    TMP_JOIN_VIDEO_AUDIO ("TmpVideoJoinAudio");
        
    
    private final String name;

    private Recording$SubFolder(String name) {
        this.name = name;
    }

    /**
     * Calls mkdirs on every call, so asking for a folder also creates it. Never returns null.
     */
    public File getFile() {
        File aux = new File(Constants.RECORDING_BASE_FOLDER, this.name);
        aux.mkdirs();
        return aux;
    }

	/**
	 * Only files and empty subfolders are removed, because File.delete fails on non-empty
	 * directories. Failures are ignored.
	 */
	public void clean() {
        if (this.getFile() != null) {
            File[] files = this.getFile().listFiles();
            // files can be null if does not exist the folder
            if (files != null) {
                for (File f : files) {
                    if (f != null) {
                        f.delete();
                    }
                }
            }
        }
    }

}
