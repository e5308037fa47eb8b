package com.daltetro.heliumcore.io;

import com.daltetro.heliumcore.model.VoiceEffect;

import java.io.File;

import org.vinuxproject.sonic.SonicUtil;

/**
 * Class capable of converting from a pcm file to another pcm file with a given voice effect.
 */
public class RawToRawWithVoiceEffectConverter {
    private RawToRawWithVoiceEffectConverter() {
        // Do nothing
    }

    /**
     * Applies the pitch of the given voice effect to the original raw audio file, using Sonic,
     * and writes the result to the output file, which is returned.
     */
    public static File rawToRawWithVoiceEffect(VoiceEffect voiceEffect, File originalPcmFile, File outputFile) throws IONonFatalException.PitchApplicationException {
        // The output file is written by Sonic; this method adds no checks of its own.
        SonicUtil.applyPitch(voiceEffect, originalPcmFile, outputFile);
        return outputFile;
    }
}
