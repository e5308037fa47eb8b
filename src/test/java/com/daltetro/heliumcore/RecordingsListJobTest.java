/*
 * Robolectric tests that make an empty WAV recording file through Recording.RecordingBuilder, then
 * build RecordingsListActivity from an explicit Intent and inspect its list. The file is made
 * before setup(), so it already exists when the activity is built. The first test checks the row
 * count and the empty-list alert. The second runs under the "es" qualifier: it builds the first
 * row, deletes the file, clicks play and expects the localized error toast.
 */
package com.daltetro.heliumcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daltetro.heliumcore.model.Recording;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/**
 * The recordings list, as MenuAwareMainActivity opens it, lists the finished recordings and tells
 * when one cannot play.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsListJobTest {

    @Test
    public void theRecordingsListShowsTheFinishedRecordings() throws IOException {
        // createNewFile returns false when the file already exists, so the test fails at once if a
        // file of that name is left over.
        assertTrue(new Recording.RecordingBuilder().newCompressedFile(Recording.FileExtension.WAV).createNewFile());

        RecordingsListActivity list = Robolectric.buildActivity(RecordingsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordingsListActivity.class)).setup().get();

        // Exactly one row holds only if the file just made is the only recording the list finds.
        assertEquals(1, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(View.GONE, list.findViewById(R.id.no_recordings_alert_text_view).getVisibility());
    }

    @Test
    @Config(qualifiers = "es")
    public void aRecordingThatCannotPlayIsToldInTheUsersLanguage() throws IOException {
        File recording = new Recording.RecordingBuilder().newCompressedFile(Recording.FileExtension.WAV);
        assertTrue(recording.createNewFile());
        RecordingsListActivity list = Robolectric.buildActivity(RecordingsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordingsListActivity.class)).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        // Asks the adapter for row 0 directly, with no view to reuse, so the row and its play
        // button exist without a layout pass.
        View row = rows.getAdapter().getView(0, null, rows);

        // Removed by another app after the list was shown
        assertTrue(recording.delete());
        // The click comes after the deletion, so the list still shows a file that is gone.
        row.findViewById(R.id.playButton).performClick();

        // The expected text comes from getString under the "es" qualifier, so the toast must use
        // the string resource.
        assertEquals(list.getString(R.string.error_cannot_play_latest_recording), ShadowToast.getTextOfLatestToast());
        // An appcompat string resolving to its Spanish text shows that the "es" resources are the
        // ones in effect.
        assertEquals("the English log line leaves the screen in Spanish", "Listo",
                list.getString(android.support.v7.appcompat.R.string.abc_action_mode_done));
    }
}
