package com.daltetro.heliumcore.model;

import android.os.FileObserver;

import timber.log.Timber;

/**
 * Counts every entry in the HELIUM folder, not only recordings.
 */
public abstract class Recording$RecordingStorageCountObserver extends FileObserver {
    
    public Recording$RecordingStorageCountObserver() {
        // getFile creates the folder, so it exists before watching starts.
        super(Recording$SubFolder.HELIUM.getFile().getAbsolutePath(),
                FileObserver.CREATE | FileObserver.DELETE);
    }
    
    public int getCount() {
        int count = 0;
        // list returns null when the folder cannot be read, and the count is then 0.
        if (Recording$SubFolder.HELIUM.getFile().list() != null) {
            count = Recording$SubFolder.HELIUM.getFile().list().length;
        } else {
            Timber.e(new IllegalStateException(),
                    "Helium folder number of files returned none, seems an sdcard problem");
        }
        return count;
    }

    @Override
    public void onEvent(int event, String path) {
        // Only events equal to exactly CREATE or DELETE trigger a recount.
        switch (event) {
            case FileObserver.CREATE:
            case FileObserver.DELETE:
                onCountChanged(getCount());
                break;
        }
    }
    
    public abstract void onCountChanged(int count);
}
