package com.daltetro.heliumcore.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecordingRulesTest {

    private static File create(File file) throws IOException {
        // createNewFile returns false for a file that already exists, so each builder path must be
        // new.
        assertTrue(file.createNewFile());
        return file;
    }

    private static Map<String, Recording> loadByName() {
        Map<String, Recording> byName = new HashMap<>();
        for (Recording recording : Recording.RecordingLoader.loadRecordings()) {
            byName.put(recording.getFile().getName(), recording);
        }
        return byName;
    }

    @Test
    public void eachStepOfARecordingGetsItsFolderAndCleaningKeepsOnlyTheFinishedOnes() throws IOException {
        Recording.RecordingBuilder builder = new Recording.RecordingBuilder();
        File boothVideo = create(builder.newVideoBoothFile(Recording.FileExtension.MP4));
        File processedRaw = create(builder.newProcessedFile(Recording.FileExtension.RAW));
        File processedWav = create(builder.newProcessedFile(Recording.FileExtension.WAV));
        File processedMp4 = create(builder.newProcessedFile(Recording.FileExtension.MP4));
        File tmp = create(builder.newTmpEncodeVideo(Recording.FileExtension.MP4));
        File finished = create(builder.newCompressedFile(Recording.FileExtension.MP4));

        // Each processing step has its own folder: raw, audio and video.
        assertEquals("HeliumRaw", processedRaw.getParentFile().getName());
        assertEquals("HeliumAudio", processedWav.getParentFile().getName());
        assertEquals("HeliumVideo", processedMp4.getParentFile().getName());
        assertEquals(Recording.SubFolder.HELIUM.getFile(), finished.getParentFile());
        // One recording, one id: the files differ by folder and extension only
        assertEquals(boothVideo.getName(), finished.getName());

        // build keeps the compressed file and deletes every working file of the same recording.
        Recording recording = builder.build();
        assertEquals(finished, recording.getFile());
        assertTrue(finished.exists());
        for (File working : new File[] {boothVideo, processedRaw, processedWav, processedMp4, tmp}) {
            assertFalse(working + " is cleaned", working.exists());
        }
        assertNull("no final file named, no recording", new Recording.RecordingBuilder().build());
    }

    @Test
    public void theNameCarriesStarAndCustomName() throws IOException {
        File helium = Recording.SubFolder.HELIUM.getFile();
        // Name form: the id, then _starred=true and _customname=..., then the extension.
        create(new File(helium, "2015-03-01_10-20-30-400_starred=true_customname=Trip.mp4"));
        create(new File(helium, "2015-03-02_10-20-30-400.wav"));

        Map<String, Recording> loaded = loadByName();
        Recording trip = loaded.get("2015-03-01_10-20-30-400_starred=true_customname=Trip.mp4");
        // The id is the name up to the first flag, without the extension.
        assertEquals("2015-03-01_10-20-30-400", trip.getId());
        assertTrue(trip.getStarred());
        assertEquals("Trip", trip.getCustomName());
        // mp4 reads as video and wav as audio.
        assertTrue(trip.isVideo());

        Recording plain = loaded.get("2015-03-02_10-20-30-400.wav");
        assertFalse(plain.getStarred());
        assertNull(plain.getCustomName());
        assertTrue(plain.isAudio());

        // A rename and a star are kept in the name, and read back from it
        plain.rename("Beach");
        plain.toggleStarred();
        // The file is renamed on disk; the reload finds it under the new name with both flags.
        Recording reloaded = loadByName().get("2015-03-02_10-20-30-400_starred=true_customname=Beach.wav");
        assertTrue(reloaded.getStarred());
        assertEquals("Beach", reloaded.getCustomName());
    }
}
