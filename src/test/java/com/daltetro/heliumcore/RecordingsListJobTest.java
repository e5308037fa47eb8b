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

import java.io.IOException;

/**
 * The recordings list, as MenuAwareMainActivity opens it, lists the finished recordings.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsListJobTest {

    @Test
    public void theRecordingsListShowsTheFinishedRecordings() throws IOException {
        // An empty file is enough: the list counts files in the finished folder, not their
        // contents.
        assertTrue(new Recording.RecordingBuilder().newCompressedFile(Recording.FileExtension.WAV).createNewFile());

        RecordingsListActivity list = Robolectric.buildActivity(RecordingsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordingsListActivity.class)).setup().get();

        assertEquals(1, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
        // With one recording, the empty-list message is gone, not only invisible.
        assertEquals(View.GONE, list.findViewById(R.id.no_recordings_alert_text_view).getVisibility());
    }
}
