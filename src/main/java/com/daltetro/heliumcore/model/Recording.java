/*
 * Models one media file of the HELIUM folder, keeping its starred flag and custom name in the file
 * name after a date-based id. It plays audio with MediaPlayer, and registered listeners hear PLAY,
 * STOP and COMPLETED. RecordingBuilder gives every intermediate file of one capture the same id in
 * per-step folders and builds the Recording of the final file. RecordingLoader lists HELIUM and
 * reuses live instances from a weak cache keyed by absolute path. save renames the file to match
 * the fields and moves that cache entry, and finalize removes it.
 */
package com.daltetro.heliumcore.model;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.FileObserver;

import com.daltetro.heliumcore.HeliumApplication;
import com.daltetro.heliumcore.config.Constants;
import com.daltetro.heliumcore.io.IONonFatalException;
import com.lukazakrajsek.timeago.TimeAgo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Class that represents a recording.
 */
public class Recording {
    /**
     * Formatted ids have this pattern's length, 23 characters, because every field is fixed width
     * for four-digit years; getId relies on that to cut the id off a file name.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd_HH-mm-ss-SSS";
    private static final String METADATA_KEY_STARRED = "starred";
    private static final String METADATA_KEY_CUSTOMNAME = "customname";
    /**
     * The id itself contains this character, which is why the constructor strips the id before
     * splitting the metadata.
     */
    private static final String METADATA_SEPARATOR = "_"; 
    private static final String METADATA_KEY_VALUE_SEPARATOR = "=";
    /**
     * One SimpleDateFormat is shared, so callers lock it while formatting, as RecordingBuilder
     * does.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN, Locale.US);
    
    private ArrayList<Recording.RecordingPlayerListener> recordingPlayerListeners;
    private boolean starred;
    /**
     * Null means no custom name; save then leaves the customname part out of the file name.
     */
    private String customName = null;
    private String id;
    private String timeAgo;
    private File file;
    private String fileExtension;    
    /**
     * Non-null exactly while a player exists; isPlaying tests this field, and stop releases and
     * clears it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Used by SimpleRecordingBuilder: no id is set and no metadata is parsed, so starred is false
     * and customName is null. The extension is the text after the last dot; a name with no dot
     * gives lastIndexOf -1, so the whole name becomes the extension.
     */
    Recording(File file) {
        recordingPlayerListeners = new ArrayList<Recording.RecordingPlayerListener>();
        this.file = file;
        this.fileExtension = 
                this.file.getName().substring(file.getName().lastIndexOf('.') + 1);
        // Needs the HeliumApplication instance to exist; the label is computed once here and does
        // not change as time passes.
        TimeAgo ta = new TimeAgo(HeliumApplication.getApplication().getApplicationContext());
        this.timeAgo = ta.timeAgo(file.lastModified());
    }
    
    /**
     * Reads the metadata from the file name. For '<id>_starred=true_customname=Party.wav' the
     * extension is dropped and the id cut off, leaving '_starred=true_customname=Party'. Splitting
     * on '_' gives '', 'starred=true' and 'customname=Party'; the empty part matches nothing, so
     * starred becomes true and customName 'Party'.
     */
    private Recording(String id, File file) {
        recordingPlayerListeners = new ArrayList<Recording.RecordingPlayerListener>();
        this.id = id;
        this.file = file;
        this.fileExtension = 
                this.file.getName().substring(file.getName().lastIndexOf('.') + 1);
        TimeAgo ta = new TimeAgo(HeliumApplication.getApplication().getApplicationContext());
        this.timeAgo = ta.timeAgo(file.lastModified());
        try {
            String filename = 
                    file.getName().substring(0, file.getName().lastIndexOf('.'));
            // Get the metadata part, after the id
            filename = filename.substring(id.length());
            String[] metadata = filename.split(METADATA_SEPARATOR);
            for (String m: metadata) {
                String[] keyValue = m.split(METADATA_KEY_VALUE_SEPARATOR);
                if (keyValue[0].equals(METADATA_KEY_STARRED)) {
                    // A part equal to 'starred' with no '=' has no index 1; the exception ends the
                    // loop and is caught below, keeping what was parsed so far.
                    this.starred = Boolean.parseBoolean(keyValue[1]);
                }
                // Handles a part holding two pairs, such as 'starred=true=customname=Party', whose
                // split gives four items with the name at index 3.
                if (keyValue.length >= 4 && keyValue[2].equals(METADATA_KEY_CUSTOMNAME)) {
                  this.customName = keyValue[3];
                }
                if (keyValue[0].equals(METADATA_KEY_CUSTOMNAME)) {
                    this.customName = keyValue[1];
                }
            }            
        } catch (Throwable e) {
            // Any parsing failure, such as a name without a dot or shorter than the id, is only
            // logged; the fields keep their defaults or whatever was parsed before.
            Timber.e(e, "Problem getting metadata from filename");
        }
    }
    
    public void addRecordingPlayerListener(Recording.RecordingPlayerListener listener) {
        this.recordingPlayerListeners.add(listener);
    }
    
    public void removeRecordingPlayerListener(Recording.RecordingPlayerListener listener) {
        this.recordingPlayerListeners.remove(listener);
    }
    
    /**
     * Iterates the live list, so a listener must not add or remove listeners inside onPlayerEvent,
     * or the iterator throws ConcurrentModificationException.
     */
    final void notifyRecordingPlayerEvent(Recording.RecordingPlayerEvent event) {
        for (Recording.RecordingPlayerListener listener: this.recordingPlayerListeners) {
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
        // A name with no dot makes substring(0, -1) throw StringIndexOutOfBoundsException.
        return this.file.getName().substring(0, file.getName().lastIndexOf('.'));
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

    /**
     * Compares with equals, so the match is case-sensitive: an upper-case 'WAV' extension does not
     * count as audio.
     */
    public boolean isAudio() {
        return this.getFileExtension().equals(Recording.FileExtension.WAV
                .getFileExtension());
    }

    public boolean isVideo() {
        return this.getFileExtension().equals(Recording.FileExtension.MP4
                .getFileExtension());
    }

    public boolean isPicture() {
        return this.getFileExtension().equals(Recording.FileExtension.JPG
                .getFileExtension());
    }
    
    /**
     * Both this and rename persist at once by renaming the file through save.
     */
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

    /**
     * Returns File.delete's result; the object stays in the loader cache until it is collected.
     */
    public boolean delete() {
        stop(); // If it is playing, stop it first
        return this.file.delete();
    }

    /**
     * Rebuilds the name from the fields and moves the file into HELIUM. With starred true and
     * custom name Party it becomes '<id>_starred=true_customname=Party.<extension>'. Needs a
     * non-null id, which recordings from RecordingLoader and RecordingBuilder have.
     */
    private void save() {
        String newName = METADATA_SEPARATOR + METADATA_KEY_STARRED + METADATA_KEY_VALUE_SEPARATOR + this.starred;
        if (this.customName != null) {
            newName += METADATA_SEPARATOR + METADATA_KEY_CUSTOMNAME + METADATA_KEY_VALUE_SEPARATOR + this.customName;
        }
        
        File newFile = 
                new File(Recording.SubFolder.HELIUM.getFile(), this.id + newName +
                        "." + this.fileExtension);
        String oldKey = this.file.getAbsolutePath();
        this.file.renameTo(newFile);
        this.file = newFile;
        // The cache entry moves to the new path only when it points to this object, so
        // loadRecordings keeps returning the same instance after the rename.
        synchronized (RecordingLoader.cache) {
            WeakReference<Recording> cached = RecordingLoader.cache.get(oldKey);
            if (cached != null && cached.get() == this) {
                RecordingLoader.cache.remove(oldKey);
                RecordingLoader.cache.put(newFile.getAbsolutePath(), cached);
            }
        }
    }
    
    /**
     * Counts as playing from the moment a player is created, before prepare and start.
     */
    public boolean isPlaying() {
        return this.mediaPlayer != null;
    }
    
    public void play(Context context) throws IONonFatalException.PlayException {
        if (!isPlaying()) {
            try {
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setDataSource(getFile().getAbsolutePath());
            } catch (Throwable e) {
                // Open the file with another app
                try {
                    if (getFile() != null && getFile().exists()) {
                        stop(); // release
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(this.file), "audio/*");
                        context.startActivity(Intent.createChooser(intent, null));
                        return;
                    } else {
                        // This throw is caught by the catch just below, so the caller gets a
                        // PlayException whose cause is this one.
                        throw new IONonFatalException.PlayException("Can't set the data source " +
                                getFile().getAbsolutePath(), e);
                    }
                } catch (Throwable ex) {
                    stop(); // release
                    throw new IONonFatalException.PlayException("Can't set the data source " +
                            getFile().getAbsolutePath(), ex);
                }
            }

            try { 
                Timber.d("Start playing " + getFile().getAbsolutePath());
                // On completion, listeners get COMPLETED, then STOP from stop, which also frees
                // the player.
                this.mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        notifyRecordingPlayerEvent(Recording.RecordingPlayerEvent.COMPLETED);
                        stop(); // Release after completion
                    }
                });

                // prepare is synchronous and runs on the calling thread.
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                // PLAY is sent only after start succeeds; failure paths may send STOP through stop
                // without a PLAY before it.
                notifyRecordingPlayerEvent(Recording.RecordingPlayerEvent.PLAY);
            } catch (Throwable e) {
                // Open the file with another app
                try {
                    if (getFile() != null && getFile().exists()) {
                        stop();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(this.file), "audio/*");
                        context.startActivity(Intent.createChooser(intent, null));
                    } else {
                        throw new IONonFatalException.PlayException("Can't play " +
                                getFile().getAbsolutePath(), e);
                    }
                } catch (Throwable ex) {
                    stop(); // release
                    throw new IONonFatalException.PlayException("Can't play " +
                            getFile().getAbsolutePath(), ex);
                }
            }
        }
    }
    
    /**
     * Does nothing unless a player exists. stop throws IllegalStateException on a player that was
     * never prepared, as after a failed setDataSource; that case is logged, and reset and release
     * still run.
     */
    public void stop() {
        if (isPlaying()) {
            try {
                this.mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Timber.w(e, "Player was not prepared");
            }
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            // Listeners hear STOP only after the player is released.
            notifyRecordingPlayerEvent(Recording.RecordingPlayerEvent.STOP);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs when the object is collected; the entry is removed only if it is cleared or still
        // points to this object.
        Recording.RecordingLoader.removeFromCache(this);
        super.finalize();
    }

    /**
     * Extensions without the dot, compared with the recording's extension by isAudio, isVideo and
     * isPicture.
     */
    public enum FileExtension {
        MP4("mp4"), WAV("wav"), RAW("raw"), ETV("etv"), JPG("jpg"), PNG("png");

        private String extension;

        private FileExtension(String extension) {
            this.extension = extension;
        }

        public String getFileExtension() {
            return this.extension;
        }
    }

    public enum RecordingPlayerEvent {
        PLAY, STOP, COMPLETED
    }

    public interface RecordingPlayerListener {
    	public void onPlayerEvent(Recording recording, Recording.RecordingPlayerEvent event);
    }

    /**
     * Reports the number of entries in HELIUM whenever one is created or deleted there; watching
     * begins only once startWatching, inherited from FileObserver, is called.
     */
    public static abstract class RecordingStorageCountObserver extends FileObserver {

        public RecordingStorageCountObserver() {
            super(Recording.SubFolder.HELIUM.getFile().getAbsolutePath(),
                    FileObserver.CREATE | FileObserver.DELETE);
        }

        public int getCount() {
            int count = 0;
            // list returns null when the folder cannot be read, and the count is then 0.
            if (Recording.SubFolder.HELIUM.getFile().list() != null) {
                count = Recording.SubFolder.HELIUM.getFile().list().length;
            } else {
                Timber.e(new IllegalStateException(),
                        "Helium folder number of files returned none, seems an sdcard problem");
            }
            return count;
        }

        @Override
        public void onEvent(int event, String path) {
            switch (event) {
                case FileObserver.CREATE:
                case FileObserver.DELETE:
                    // Counts every entry, files and folders alike, not only the one that changed.
                    onCountChanged(getCount());
                    break;
            }
        }

        /**
         * Called on FileObserver's own thread, not the main thread.
         */
        public abstract void onCountChanged(int count);
    }

    /**
     * Names the files of one recording. Every file gets the id made from the time the builder was
     * created, and goes into the working folder of its step; the final file goes into HELIUM.
     */
    public static class RecordingBuilder {
        /**
         * Shared by every file this builder names, so all steps of one capture have the same name
         * stem, and build uses it as the Recording id.
         */
        private final String id;
        private File compressedFile;

        public RecordingBuilder() {
            // SimpleDateFormat is not thread-safe and builders are created on worker threads too.
            synchronized (DATE_FORMAT) {
                this.id = DATE_FORMAT.format(new Date());
            }
        }

        public File newVideoBoothFile(FileExtension extension) {
            return newFile(SubFolder.VIDEO_BOOTH, extension);
        }

        public File newVideoBoothTempFile(FileExtension extension) {
            return newFile(SubFolder.VIDEO_BOOTH_RAW, extension);
        }

        public File newAudioFromVideoFile(FileExtension extension) {
            return newFile(SubFolder.AUDIO_WAV, extension);
        }

        public File newUnprocessedAudioFile(FileExtension extension) {
            return newFile(SubFolder.AUDIO_RAW, extension);
        }

        public File newUnprocessedFile(FileExtension extension) {
            return newFile(SubFolder.MICROPHONE_RAW, extension);
        }

        /**
         * The processed raw and wav audio go to their own folders; any other file to HELIUM_VIDEO.
         */
        public File newProcessedFile(FileExtension extension) {
            switch (extension) {
                case RAW:
                    return newFile(SubFolder.HELIUM_RAW, extension);
                case WAV:
                    return newFile(SubFolder.HELIUM_WAV, extension);
                default:
                    return newFile(SubFolder.HELIUM_VIDEO, extension);
            }
        }

        public File newSyncAudioVideoFile(FileExtension extension) {
            return newFile(SubFolder.HELIUM_VIDEO, extension);
        }

        /**
         * The final file of the recording, the one {@link #build()} makes the Recording of.
         */
        public File newCompressedFile(FileExtension extension) {
            // Only the last file named here is kept for build.
            this.compressedFile = newFile(SubFolder.HELIUM, extension);
            return this.compressedFile;
        }

        public File newTmpScaledVideo(FileExtension extension) {
            return newFile(SubFolder.TMP_SCALED_VIDEO, extension);
        }

        public File newTmpEncodeVideo(FileExtension extension) {
            return newFile(SubFolder.TMP_ENCODE_VIDEO, extension);
        }

        public File newTmpJoinAudioVideo(FileExtension extension) {
            return newFile(SubFolder.TMP_JOIN_VIDEO_AUDIO, extension);
        }

        public File newTmpOverlayVideo(FileExtension extension) {
            return newFile(SubFolder.TMP_OVERLAY_VIDEO, extension);
        }

        public File newTmpProcessedVideo(FileExtension extension) {
            return newFile(SubFolder.TMP_PROCESSED_VIDEO, extension);
        }

        /**
         * Extension without the dot, as {@link Recording#getFileExtension()} gives it.
         */
        public File newGenericFile(File folder, String id, String extension) {
            // The folder is used as given; nothing is created or cleaned here.
            return new File(folder, id + "." + extension);
        }

        /**
         * Ends the recording process: the working folders are cleaned and the Recording of the
         * final file is returned, or null if no final file was named.
         */
        public Recording build() {
            // Cleaning runs before the Recording is made and removes every file in the working
            // folders, not only those this builder named.
            cleanFolders();
            // The final file's name is only the id and extension, so the new Recording starts
            // unstarred with no custom name.
            return this.compressedFile != null ? new Recording(this.id, this.compressedFile) : null;
        }

        /**
         * Empties every working folder (intermediate and tmp); HELIUM keeps its recordings.
         */
        public void cleanFolders() {
            for (SubFolder subFolder : SubFolder.values()) {
                if (subFolder != SubFolder.HELIUM) {
                    subFolder.clean();
                }
            }
        }

        private File newFile(SubFolder subFolder, FileExtension extension) {
            return newGenericFile(subFolder.getFile(), this.id, extension.getFileExtension());
        }
    }

    /**
     * Cache of the recordings loaded, by file path. It holds them weakly, so a recording can be
     * collected, and its finalize then drops its entry.
     */
    public static class RecordingLoader {
        /**
         * Shared with save and removeFromCache; every access locks the map itself.
         */
        private static final Map<String, WeakReference<Recording>> cache =
                new HashMap<String, WeakReference<Recording>>();

        /**
         * Loads the recordings of the HELIUM folder. A file whose recording is still cached keeps
         * that object, so its playing state and listeners carry over.
         */
        public static ArrayList<Recording> loadRecordings() {
            ArrayList<Recording> recordings = new ArrayList<Recording>();
            // listFiles gives null when the folder cannot be read, and the list is then empty.
            File[] files = SubFolder.HELIUM.getFile().listFiles();
            if (files != null) {
                synchronized (cache) {
                    for (File file : files) {
                        if (file.isFile()) {
                            String key = file.getAbsolutePath();
                            WeakReference<Recording> cached = cache.get(key);
                            // A cleared reference counts as a miss: a new Recording is built and
                            // replaces the entry.
                            Recording recording = cached != null ? cached.get() : null;
                            if (recording == null) {
                                recording = new Recording(getId(file), file);
                                cache.put(key, new WeakReference<Recording>(recording));
                            }
                            recordings.add(recording);
                        }
                    }
                }
            }
            return recordings;
        }

        /**
         * The id is the date prefix that RecordingBuilder gave the name (the metadata follows it);
         * a name without that prefix is an id as a whole.
         */
        private static String getId(File file) {
            String name = file.getName();
            if (name.lastIndexOf('.') >= 0) {
                name = name.substring(0, name.lastIndexOf('.'));
            }
            // For '<23-character id>_starred=true.wav' the name without extension is longer than
            // 23, so its first 23 characters are the id. For 'clip.wav' the id is 'clip', and the
            // constructor then finds no metadata after it.
            return name.length() > DATE_PATTERN.length() ? name.substring(0, DATE_PATTERN.length()) : name;
        }

        static void removeFromCache(Recording recording) {
            // Uses the file's current path, which save keeps in step with the cache key.
            String key = recording.getFile().getAbsolutePath();
            synchronized (cache) {
                WeakReference<Recording> cached = cache.get(key);
                // A newer recording of the same file keeps its entry.
                if (cached != null && (cached.get() == null || cached.get() == recording)) {
                    cache.remove(key);
                }
            }
        }
    }

    public static class SimpleRecordingBuilder {
        private File file;

        /**
         * Accepts any file; the Recording gets no id and none of the metadata in its name.
         */
        public SimpleRecordingBuilder(File file) {
            this.file = file;
        }

        public Recording build() {
            return new Recording(this.file);
        }
    }

    /**
     * Enum to be sure to handle always the same sub folders.
     */
    enum SubFolder {
        /**
         * The strings are folder names on disk under the base recording folder; changing one
         * leaves existing files in the old folder.
         */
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

        private SubFolder(String name) {
            this.name = name;
        }

        public File getFile() {
            // Each call creates the folder if it is missing.
            File folder = new File(Constants.RECORDING_BASE_FOLDER, this.name);
            folder.mkdirs();
            return folder;
        }

    	public void clean() {
            if (this.getFile() != null) {
                File[] files = this.getFile().listFiles();
                // files can be null if does not exist the folder
                if (files != null) {
                    for (File f : files) {
                        if (f != null) {
                            // Only direct entries are deleted; a subfolder that is not empty
                            // stays, since File.delete fails on it.
                            f.delete();
                        }
                    }
                }
            }
        }

    }
}
