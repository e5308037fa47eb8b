package com.daltetro.heliumcore.model;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;

import com.daltetro.heliumcore.HeliumApplication;
import com.daltetro.heliumcore.io.IONonFatalException$PlayException;
import com.lukazakrajsek.timeago.TimeAgo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

/**
 * Class that represents a recording.
 */
public class Recording {
    /**
     * Milliseconds in the pattern keep names unique for recordings made within the same second.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd_HH-mm-ss-SSS";
    private static final String METADATA_KEY_STARRED = "starred";
    private static final String METADATA_KEY_CUSTOMNAME = "customname";
    private static final String METADATA_SEPARATOR = "_"; 
    private static final String METADATA_KEY_VALUE_SEPARATOR = "=";
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN, Locale.US);
    
    private ArrayList<Recording$RecordingPlayerListener> recordingPlayerListeners;
    private boolean starred;
    private String customName = null;
    private String id;
    private String timeAgo;
    private File file;
    private String fileExtension;    
    private MediaPlayer mediaPlayer;

    /**
     * No id is parsed here, so metadata is not read and save would prefix the name with "null".
     */
    Recording(File file) {
        recordingPlayerListeners = new ArrayList<Recording$RecordingPlayerListener>();
        this.file = file;
        // Without a dot, lastIndexOf gives -1 and the whole file name becomes the extension.
        this.fileExtension = 
                this.file.getName().substring(file.getName().lastIndexOf('.') + 1);
        TimeAgo ta = new TimeAgo(HeliumApplication.getApplication().getApplicationContext());
        this.timeAgo = ta.timeAgo(file.lastModified());
    }
    
    /**
     * Names look like id + "_starred=true_customname=x" + "." + extension. The text after the id
     * splits on "_" into "", "starred=true" and "customname=x".
     */
    private Recording(String id, File file) {
        recordingPlayerListeners = new ArrayList<Recording$RecordingPlayerListener>();
        this.id = id;
        this.file = file;
        this.fileExtension = 
                this.file.getName().substring(file.getName().lastIndexOf('.') + 1);
        TimeAgo ta = new TimeAgo(HeliumApplication.getApplication().getApplicationContext());
        this.timeAgo = ta.timeAgo(file.lastModified());
        try {
            // A name without a dot throws here. The catch keeps the recording with default
            // metadata.
            String filename = 
                    file.getName().substring(0, file.getName().lastIndexOf('.'));
            // Get the metadata part, after the id
            filename = filename.substring(id.length());
            String[] metadata = filename.split(METADATA_SEPARATOR);
            for (String m: metadata) {
                String[] keyValue = m.split(METADATA_KEY_VALUE_SEPARATOR);
                if (keyValue[0].equals(METADATA_KEY_STARRED)) {
                    this.starred = Boolean.parseBoolean(keyValue[1]);
                }
                // Also accepts a segment like "starred=true=customname=x", where the "_" between
                // keys is missing.
                if (keyValue.length >= 4 && keyValue[2].equals(METADATA_KEY_CUSTOMNAME)) {
                  // A custom name can only be read back up to its first "_" or "=", because both
                  // are separators.
                  this.customName = keyValue[3];
                }
                if (keyValue[0].equals(METADATA_KEY_CUSTOMNAME)) {
                    this.customName = keyValue[1];
                }
            }            
        } catch (Throwable e) {
            Timber.e(e, "Problem getting metadata from filename");
        }
    }
    
    public void addRecordingPlayerListener(Recording$RecordingPlayerListener listener) {
        this.recordingPlayerListeners.add(listener);
    }
    
    public void removeRecordingPlayerListener(Recording$RecordingPlayerListener listener) {
        this.recordingPlayerListeners.remove(listener);
    }
    
    final void notifyRecordingPlayerEvent(Recording$RecordingPlayerEvent event) {
        for (Recording$RecordingPlayerListener listener: this.recordingPlayerListeners) {
            listener.onPlayerEvent(this, event);
        }
    }
    
    public String getId() {
        return this.id;
    }
    
    public String getCustomName() {
        return this.customName;
    }
    
    /**
     * Returns the name of the file, without the file extension
     */
    public String getName() {
        // Throws StringIndexOutOfBoundsException if the name has no dot.
        String name = this.file.getName().substring(0, file.getName().lastIndexOf('.'));
        return name;
    }
    
    public File getFile() {
        return this.file;
    }
    
    public String getFileExtension() {
        return this.fileExtension;
    }
    
    public String getTimeAgo() {
        return this.timeAgo;
    }

    public boolean getStarred() {
        return this.starred;
    }

    public boolean isAudio() {
        return this.getFileExtension().equals(Recording$FileExtension.WAV
                .getFileExtension());
    }

    public boolean isVideo() {
        return this.getFileExtension().equals(Recording$FileExtension.MP4
                .getFileExtension());
    }

    public boolean isPicture() {
        return this.getFileExtension().equals(Recording$FileExtension.JPG
                .getFileExtension());
    }
    
    public void toggleStarred() {
        this.starred = !this.starred;
        save();
    }

    public void rename(String newCustomName) {
        this.customName = newCustomName;
        save();
    }
    
    public boolean exist() {
        return this.file.exists();
    }

    public boolean delete() {
        stop(); // If it is playing, stop it first
        return this.file.delete();
    }

    /**
     * Rebuilds the name from id, starred flag and custom name. The file is always moved into the
     * HELIUM folder, wherever it was before.
     */
    private void save() {
        String newName = METADATA_SEPARATOR + METADATA_KEY_STARRED + METADATA_KEY_VALUE_SEPARATOR + this.starred;
        if (this.customName != null) {
            newName += METADATA_SEPARATOR + METADATA_KEY_CUSTOMNAME + METADATA_KEY_VALUE_SEPARATOR + this.customName;
        }
        
        File newFile = 
                new File(Recording$SubFolder.HELIUM.getFile(), this.id + newName +
                        "." + this.fileExtension);
        this.file.renameTo(newFile);
        this.file = newFile;
    }
    
    /**
     * Playing means a MediaPlayer exists, including one that was created but failed before
     * prepare.
     */
    public boolean isPlaying() {
        return this.mediaPlayer != null;
    }
    
    /**
     * Does nothing if already playing. If the player cannot be used, the file is handed to another
     * app through a chooser, and it throws only when the file is gone or that fails too.
     */
    public void play(Context context) throws IONonFatalException$PlayException {
        if (!isPlaying()) {
            try {
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setDataSource(getFile().getAbsolutePath());
            } catch (Throwable e) {
                // Open the file with another app
                try {
                    if (getFile() != null && getFile().exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(this.file), "audio/*");
                        context.startActivity(Intent.createChooser(intent, null));
                        return;
                    } else {
                        throw new IONonFatalException$PlayException("Can't set the data source " +
                                getFile().getAbsolutePath(), e);
                    }
                } catch (Throwable ex) {
                    stop(); // release
                    throw new IONonFatalException$PlayException("Can't set the data source " +
                            getFile().getAbsolutePath(), ex);
                }
            }

            try { 
                Timber.d("Start playing " + getFile().getAbsolutePath());
                this.mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Listeners get COMPLETED, then STOP from stop.
                        notifyRecordingPlayerEvent(Recording$RecordingPlayerEvent.COMPLETED);
                        stop(); // Release after completion
                    }
                });

                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                notifyRecordingPlayerEvent(Recording$RecordingPlayerEvent.PLAY);
            } catch (Throwable e) {
                // Open the file with another app
                try {
                    if (getFile() != null && getFile().exists()) {
                        stop();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(this.file), "audio/*");
                        context.startActivity(Intent.createChooser(intent, null));
                    } else {
                        throw new IONonFatalException$PlayException("Can't play " +
                                getFile().getAbsolutePath(), e);
                    }
                } catch (Throwable ex) {
                    stop(); // release
                    throw new IONonFatalException$PlayException("Can't play " +
                            getFile().getAbsolutePath(), ex);
                }
            }
        }
    }
    
    /**
     * Safe to call repeatedly; STOP is sent only if a player was released.
     */
    public void stop() {
        if (isPlaying()) {
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            notifyRecordingPlayerEvent(Recording$RecordingPlayerEvent.STOP);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // The loader's cache entry goes away only when this object is collected.
        Recording$RecordingLoader.removeFromCache(this);
        super.finalize();
    }
}
