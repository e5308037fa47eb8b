/*
 * Keeps the gallery's shared state in static fields: the published media lists per filter, the
 * load state, the listeners and one pending deletion. SetupGalleryTask checks shouldLoad on the
 * main thread, scans the folder in the background through loadGalleryContent into a separate map,
 * then publishes that map as medias and sets DONE or ERROR, notifying listeners. deleteMedias
 * hides items at once using copied lists and keeps the previous map for undoDeleteMedias. The
 * files are removed by deleteOnTrashMedias, which runs after the delay, on the next deletion or
 * before a reload.
 */
package com.daltetro.heliumvideochanger.ui.gallery;

import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Set of utility methods to manage the gallery content state.
 */
public class GalleryMediaManager {
    /**
     * Milliseconds for postDelayed, so trashed files are removed 5 seconds after a deletion unless
     * it is undone or superseded first.
     */
    private static int DELETE_UNDO_TIMEOUT = 5000;

    // Current gallery state
    private static GalleryContentState currentState = GalleryContentState.EMPTY;
    /**
     * Published lists keyed by filter; null until a load is published, after which onPostExecute,
     * deleteMedias and undoDeleteMedias each install a new map rather than editing the old one.
     */
    private static HashMap<GalleryMediaFilter, List<GalleryMediaObject>> medias;
    /**
     * Map filled by the background load, published into medias on the main thread.
     */
    private static HashMap<GalleryMediaFilter, List<GalleryMediaObject>> loadedMedias;
    /**
     * Configuration of the last load, compared by shouldLoad to decide on a reload.
     */
    private static String currentPath;
    private static List<GalleryMediaFilter> currentFilters;

    // Listener list
    private static List<GalleryContentStateListener> registeredListener = new ArrayList<>();

    // Data used to handle deletion and undo delete.
    private static DeleteUndoRunnable deleteUndoRunnable;
    /**
     * Map published before the pending deletion, restored by undoDeleteMedias; deleteMedias works
     * on copies, so these lists stay unchanged.
     */
    private static HashMap<GalleryMediaFilter, List<GalleryMediaObject>> undoDeletedMedias;
    /**
     * Pending items whose files are still on disk; its size is the count listeners receive.
     */
    private static List<GalleryMediaObject> onTrashMedias;

    private GalleryMediaManager() {

    }

    /**
     * Test if we should reload the medias
     *
     * @param path      path (folder)
     * @param filter    filter
     * @param forceLoad whether to reload regardless of the current state
     * @return true if we should reload the medias, false otherwise
     */
    static boolean shouldLoad(String path, List<GalleryMediaFilter> filter, boolean forceLoad) {
        // Any one condition triggers a reload.
        return forceLoad
                || currentState.equals(GalleryContentState.EMPTY)
                || currentState.equals(GalleryContentState.ERROR)
                || !path.equals(currentPath)
                || !filter.equals(currentFilters);
    }

    /**
     * Loads the gallery on backgroud.
     *
     * @param path     the root directory where the videos are stored.
     * @param filter   the filters to load the medias for.
     * @return true when load succeeded, false otherwise
     */
    synchronized static boolean loadGalleryContent(String path, List<GalleryMediaFilter> filter) {
        // Runs in the background inside the class lock taken by doInBackground; any exception is
        // logged and returned as false, which the task turns into ERROR.
        try {
            // Save the current configuration.
            currentPath = path;
            // Recorded before scanning, so a failed load still updates what shouldLoad compares;
            // the ERROR state forces the next reload anyway.
            currentFilters = filter;
            // A fresh map is filled apart from the shared one; it is published on the main thread
            // once the scan completes.
            loadedMedias = new HashMap<>();
            // Every requested filter gets a list up front, so an empty or unreadable directory
            // yields empty lists rather than nulls.
            for (GalleryMediaFilter myFilter : filter) {
                loadedMedias.put(myFilter, new ArrayList<GalleryMediaObject>());
            }
            if (path != null) {
                File galleryDir = new File(path);
                if (galleryDir != null) {
                    File[] files = galleryDir.listFiles();
                    if (files != null && files.length > 0) {
                        List<File> mediaFileList = Arrays.asList(files);
                        // sort by last modified
                        Collections.sort(mediaFileList, new Comparator<File>() {
                            @Override
                            public int compare(File lhs, File rhs) {
                                // Compares rhs to lhs, so newer files come first: one modified at
                                // 200 sorts before one at 100.
                                return new Long(rhs.lastModified()).compareTo(lhs.lastModified());
                            }
                        });
                        for (File file : mediaFileList) {
                            GalleryMediaObject media = null;
                            // A file that yields null or throws is skipped without failing the
                            // load.
                            try {
                                media = GalleryMediaObject.createFromFile(file);
                            } catch (Throwable e) {
                                // Ignore
                            }
                            if (media != null) {
                                // A media joins each filter it matches, so one object can sit in
                                // several lists, such as both ALL and VIDEO.
                                for (GalleryMediaFilter myFilter : filter) {
                                    if (myFilter.matchFilter(media)) {
                                        loadedMedias.get(myFilter).add(media);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Timber.e(e, "Error loading gallery.");
            return false;
        }
        return true;
    }

    public static int getMediasCount(GalleryMediaFilter filter) {
        // 0 before any map is published or for a filter outside the last load.
        return (medias != null && medias.get(filter) != null) ? medias.get(filter).size() : 0;
    }

    public static GalleryMediaObject getMedia(GalleryMediaFilter filter, int position) {
        // Null in the same cases; otherwise position must be below getMediasCount or List.get
        // throws IndexOutOfBoundsException.
        return (medias != null && medias.get(filter) != null) ? medias.get(filter).get(position) : null;
    }

    public static void deleteMedias(GalleryMediaFilter filter, List<GalleryMediaObject> deleteMedia) {
        // Any earlier pending deletion is committed first, deleting its files, as only one batch
        // is held for undo.
        deleteOnTrashMedias();
        onTrashMedias = deleteMedia;

        // Backup the medias
        undoDeletedMedias = medias;
        // Lists are copied so the removals below leave the backup intact.
        medias = new HashMap<>();
        for (GalleryMediaFilter myFilter : currentFilters) {
            medias.put(myFilter, new ArrayList<GalleryMediaObject>(undoDeletedMedias.get(myFilter)));
        }
        for (GalleryMediaFilter myFilter : currentFilters) {
            for (GalleryMediaObject media : onTrashMedias) {
                // List.remove drops the first equal element; removal runs on every filter's list
                // because one object may sit in several.
                medias.get(myFilter).remove(media);
            }
        }

        deleteUndoRunnable = new DeleteUndoRunnable();
        new Handler().postDelayed(deleteUndoRunnable, DELETE_UNDO_TIMEOUT);

        notifyContentChanged();
        // Listeners get the new trash size; the call inside deleteOnTrashMedias already sent 0.
        notifyUndoDeleteStateChange();
    }

    public static void undoDeleteMedias() {
        // Does nothing after the deletion is committed, since deleteOnTrashMedias clears these
        // references.
        if (undoDeletedMedias != null && onTrashMedias != null && deleteUndoRunnable != null) {
            // Cancelling only sets a flag; the posted runnable still fires but skips the deletion.
            deleteUndoRunnable.cancel();
            medias = undoDeletedMedias;
            clearDeleteUndoReferences();
            notifyContentChanged();
            notifyUndoDeleteStateChange();
        }
    }

    static void deleteOnTrashMedias() {
        // Reached from the timed runnable, a new deletion and a reload; clearing the references
        // makes a second call delete nothing.
        if (deleteUndoRunnable != null) {
            // End the deleteUndo timeout
            deleteUndoRunnable.cancel();
        }
        if (onTrashMedias != null) {
            // Delete files
            for (GalleryMediaObject media : onTrashMedias) {
                media.delete();
            }
        }
        clearDeleteUndoReferences();
        notifyUndoDeleteStateChange();
    }

    private static void clearDeleteUndoReferences() {
        deleteUndoRunnable = null;
        onTrashMedias = null;
        undoDeletedMedias = null;
    }

    public static void addListener(GalleryContentStateListener changeStateListener) {
        registeredListener.add(changeStateListener);
    }

    public static void removeListener(GalleryContentStateListener changeStateListener) {
        registeredListener.remove(changeStateListener);
    }

    private static void notifyStateChange(GalleryContentState state) {
        for (GalleryContentStateListener listener : registeredListener) {
            listener.onGalleryStateChanged(state);
        }
    }

    private static void notifyContentChanged() {
        for (GalleryContentStateListener listener : registeredListener) {
            listener.onGalleryContentChanged();
        }
    }

    private static void notifyUndoDeleteStateChange() {
        for (GalleryContentStateListener listener : registeredListener) {
            listener.onUndoDeleteStateChange(onTrashMedias != null ? onTrashMedias.size() : 0);
        }
    }

    public static GalleryContentState getState() {
        return currentState;
    }

    static void setCurrentState(GalleryContentState state) {
        GalleryMediaManager.currentState = state;
        notifyStateChange(state);
    }

    /**
     * A runnable used to handle the deletion of medias after the undo timeout is passed
     */
    public static class DeleteUndoRunnable implements Runnable {

        private boolean isCanceled = false;

        public void cancel() {
            isCanceled = true;
        }

        @Override public void run() {
            if (!isCanceled) {
                GalleryMediaManager.deleteOnTrashMedias();
            }
        }
    }

    /**
     * Possible gallery states
     **/
    public enum GalleryContentState {
        EMPTY, LOADING, DONE, ERROR;
    }

    public interface GalleryContentStateListener {
        void onGalleryStateChanged(GalleryContentState state);

        void onGalleryContentChanged();

        void onUndoDeleteStateChange(int deleteCount);
    }

    /**
     * Loads the gallery in a background task and updates the gallery state when done.
     **/
    public static class SetupGalleryTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Latest started load; a newer start cancels it, and AsyncTask skips onPostExecute for a
         * cancelled task, so a superseded scan never publishes.
         */
        private static SetupGalleryTask runningTask;

        private static void startRunningTask(SetupGalleryTask task) {
            if (runningTask != null) {
                runningTask.cancel(true);
            }
            runningTask = task;
        }

        private static void endRunningTask() {
            runningTask = null;
        }

        private String path;
        private List<GalleryMediaFilter> filters;
        private boolean forceLoad;
        /**
         * Map filled by this task's own load, read under the class lock so another load cannot
         * replace loadedMedias first.
         */
        private HashMap<GalleryMediaFilter, List<GalleryMediaObject>> loaded;

        public SetupGalleryTask(String path, List<GalleryMediaFilter> filters, boolean forceLoad) {
            this.path = path;
            this.filters = filters;
            this.forceLoad = forceLoad;
        }

        @Override
        protected void onPreExecute() {
            // With nothing changed the task cancels itself, so onPostExecute never runs and the
            // published medias and state stay as they are.
            if (GalleryMediaManager.shouldLoad(path, filters, forceLoad)) {
                // Trashed files are deleted before the new scan, and the undo backup of the old
                // lists is dropped.
                GalleryMediaManager.deleteOnTrashMedias();
                GalleryMediaManager.setCurrentState(GalleryContentState.LOADING);
                startRunningTask(SetupGalleryTask.this);
            } else {
                // No need to change anything. Cancelling the task.
                this.cancel(true);
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Same monitor as the synchronized loadGalleryContent, so loads run one at a time.
            synchronized (GalleryMediaManager.class) {
                boolean success = GalleryMediaManager.loadGalleryContent(path, filters);
                loaded = GalleryMediaManager.loadedMedias;
                return success;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            endRunningTask();
            if (success) {
                // Published on the main thread; the adapter, which reads medias on each call, sees
                // the new lists from here on.
                GalleryMediaManager.medias = loaded;
                GalleryMediaManager.setCurrentState(GalleryContentState.DONE);
            } else {
                GalleryMediaManager.setCurrentState(GalleryContentState.ERROR);
            }
        }
    }

}
