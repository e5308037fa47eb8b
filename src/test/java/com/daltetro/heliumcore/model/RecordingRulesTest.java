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

    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private static File create(File file, long age) throws IOException {
        assertTrue(file.createNewFile());
        assertTrue(file.setLastModified(System.currentTimeMillis() - age));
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
        File boothVideo = create(builder.newVideoBoothFile(Recording.FileExtension.MP4), 0);
        File processedRaw = create(builder.newProcessedFile(Recording.FileExtension.RAW), 0);
        File processedWav = create(builder.newProcessedFile(Recording.FileExtension.WAV), 0);
        File processedMp4 = create(builder.newProcessedFile(Recording.FileExtension.MP4), 0);
        File tmp = create(builder.newTmpEncodeVideo(Recording.FileExtension.MP4), 0);
        File finished = create(builder.newCompressedFile(Recording.FileExtension.MP4), 0);

        assertEquals("HeliumRaw", processedRaw.getParentFile().getName());
        assertEquals("HeliumAudio", processedWav.getParentFile().getName());
        assertEquals("HeliumVideo", processedMp4.getParentFile().getName());
        assertEquals(Recording.SubFolder.HELIUM.getFile(), finished.getParentFile());
        // One recording, one id: the files differ by folder and extension only
        assertEquals(boothVideo.getName(), finished.getName());

        Recording recording = builder.build();
        assertEquals(finished, recording.getFile());
        assertTrue(finished.exists());
        for (File working : new File[] {boothVideo, processedRaw, processedWav, processedMp4, tmp}) {
            assertFalse(working + " is cleaned", working.exists());
        }
        assertNull("no final file named, no recording", new Recording.RecordingBuilder().build());
    }

    @Test
    public void theNameCarriesStarAndCustomNameAndTheAgeReadsAsARange() throws IOException {
        File helium = Recording.SubFolder.HELIUM.getFile();
        create(new File(helium, "2015-03-01_10-20-30-400_starred=true_customname=Trip.mp4"), 10 * 1000L);
        create(new File(helium, "2015-03-02_10-20-30-400.wav"), 5 * MINUTE);
        create(new File(helium, "2015-03-03_10-20-30-400_starred=false.jpg"), 3 * DAY + MINUTE);
        create(new File(helium, "2015-03-04_10-20-30-400.mp4"), 800 * DAY);

        Map<String, Recording> loaded = loadByName();
        Recording trip = loaded.get("2015-03-01_10-20-30-400_starred=true_customname=Trip.mp4");
        assertEquals("2015-03-01_10-20-30-400", trip.getId());
        assertTrue(trip.getStarred());
        assertEquals("Trip", trip.getCustomName());
        assertTrue(trip.isVideo());
        assertEquals("less than a minute ago", trip.getTimeAgo());

        Recording plain = loaded.get("2015-03-02_10-20-30-400.wav");
        assertFalse(plain.getStarred());
        assertNull(plain.getCustomName());
        assertTrue(plain.isAudio());
        assertEquals("5 minutes ago", plain.getTimeAgo());
        assertEquals("3 days ago", loaded.get("2015-03-03_10-20-30-400_starred=false.jpg").getTimeAgo());
        assertEquals("2 years ago", loaded.get("2015-03-04_10-20-30-400.mp4").getTimeAgo());

        // A rename and a star are kept in the name, and read back from it
        plain.rename("Beach");
        plain.toggleStarred();
        Recording reloaded = loadByName().get("2015-03-02_10-20-30-400_starred=true_customname=Beach.wav");
        assertTrue(reloaded.getStarred());
        assertEquals("Beach", reloaded.getCustomName());
    }
}
