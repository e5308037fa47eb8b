package com.daltetro.heliumcore;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.util.FacebookShareManager;

import de.timroes.android.listview.EnhancedListView;

import timber.log.Timber;

/**
 * The list of the recordings kept in the recordings folder. A recording deleted from the list (by
 * swiping it or from its menu) can be undone while the undo popup shows; its file is deleted only
 * when the undo is discarded.
 */
public class RecordingsListActivity extends MenuAwareBaseActivity {

    private FacebookShareManager facebookShareManager;
    private RecordingsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordings_list);
        configureActionBar(getString(R.string.title_list_activity));

        facebookShareManager = new FacebookShareManager();
        facebookShareManager.onCreate(this, savedInstanceState);

        final EnhancedListView listView = (EnhancedListView) findViewById(R.id.list);
        final TextView noRecordingsAlert = (TextView) findViewById(R.id.no_recordings_alert_text_view);

        // Recordings are loaded once here; resuming the activity does not reload them.
        adapter = new RecordingsListAdapter(this, Recording.RecordingLoader.loadRecordings(), noRecordingsAlert,
                listView, facebookShareManager);
        listView.setAdapter(adapter);

        listView.setDismissCallback(new EnhancedListView.OnDismissCallback() {
            @Override
            public EnhancedListView.Undoable onDismiss(EnhancedListView listView, int position) {
                final Recording recording = adapter.getRecording(position);
                // Stopped and only taken out of the list; the file stays until discard.
                recording.stop();
                adapter.removeRecording(recording);

                return new EnhancedListView.Undoable() {
                    @Override
                    public void undo() {
                        // Puts the same object back; its file was never touched.
                        adapter.addRecording(recording);
                    }

                    @Override
                    public void discard() {
                        // Runs once the undo can no longer be taken, and only then is the file
                        // removed. A failed delete is logged and the row stays gone.
                        if (!recording.delete()) {
                            Timber.w("Could not delete " + recording.getFile().getAbsolutePath());
                        }
                    }
                };
            }
        });
        // Enabled after the callback is set, since that callback handles each dismiss.
        listView.enableSwipeToDismiss();
    }

    @Override
    protected String getScreenName() {
        return "RecordingsList";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The share manager follows each lifecycle step, after the activity's own step.
        facebookShareManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        facebookShareManager.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facebookShareManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        facebookShareManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        facebookShareManager.onDestroy();
    }
}
