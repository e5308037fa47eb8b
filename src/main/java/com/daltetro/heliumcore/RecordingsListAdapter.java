/*
 * Backs a list screen of recordings with an adapter that holds one master list plus starred, audio
 * and video sub-lists, and serves whichever one the current mode selects. The master list is
 * sorted by id in descending order and the sub-lists are rebuilt from it, so they share its order.
 * Adding a recording triggers a full rebuild, while removals and star toggles edit the lists in
 * place. Each row binds play, share, star and options controls to the recording at its position,
 * and the options popup drives delete, save-to-gallery, share and rename flows through dialogs.
 * Every refresh goes through the overridden notifyDataSetChanged, which also toggles an empty-list
 * message and a tip.
 */
package com.daltetro.heliumcore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetro.heliumcore.model.Recording;
import com.daltetro.heliumcore.model.Recording.RecordingBuilder;
import com.daltetro.heliumcore.util.FacebookShareManager;
import com.daltetro.heliumcore.util.ShareMediaHelper;
import com.daltetro.heliumcore.ui.videoplayer.HeliumVideoPlayerActivity;
import com.daltetro.heliumcore.widget.PlayButton;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import de.timroes.android.listview.EnhancedListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.io.FileUtils;

import timber.log.Timber;

public class RecordingsListAdapter extends BaseAdapter {

    /**
     * Name of the folder created under the public ringtones or DCIM directory when a recording is
     * saved to the gallery.
     */
    private static final String GALLERY_FOLDER_NAME = "Helium";
    /**
     * Selects which list getModeList serves; it must be non-null once set, because equals is
     * called on it.
     */
    RecordingListMode mMode;
    /**
     * Starred subset of allRecordings, rebuilt by makeFilteredList and also edited directly by the
     * star button listener in getView.
     */
    ArrayList<Recording> starredRecordings;
    /**
     * Master list; it is the same ArrayList the caller passed in, so sorting and adding here also
     * change the caller's list.
     */
    private ArrayList<Recording> allRecordings;
    /**
     * Audio and video subsets; a recording that is neither audio nor video lands in neither, so it
     * is only listed in ALL mode, or in STARRED_ONLY if starred.
     */
    private ArrayList<Recording> audioRecordings;
    private ArrayList<Recording> videoRecordings;
    RecordingsListActivity recordingListActivity;
    /**
     * Shown only when the current mode's list is empty; its text depends on the mode.
     */
    private TextView noRecordingsAlert;
    /**
     * Row deletion from the options menu is delegated to this list view by position.
     */
    EnhancedListView activityListView;
    FacebookShareManager facebookShareManager;


    /**
     * The filtered lists must be built before setMode, because setMode triggers
     * notifyDataSetChanged, which reads the current mode's list to decide on the empty-list
     * message.
     */
    public RecordingsListAdapter(RecordingsListActivity recordingListActivity,
                                 ArrayList<Recording> allRecordings,
                                 TextView noRecordingsAlert,
                                 EnhancedListView activityListView,
                                 FacebookShareManager facebookShareManager) {
        this.recordingListActivity = recordingListActivity;
        this.allRecordings = allRecordings;
        this.noRecordingsAlert = noRecordingsAlert;
        this.activityListView = activityListView;
        this.facebookShareManager = facebookShareManager;

        makeFilteredList();
        setMode(RecordingListMode.ALL);
    }

    /**
     * Sorts the master list first so each sub-list, filled in one pass over it, keeps the same
     * descending id order. A recording may land in both the starred list and one media list;
     * isVideo is only checked when isAudio is false.
     */
    private void makeFilteredList() {
        sortRecordings(allRecordings);
        this.starredRecordings = new ArrayList<Recording>();
        this.audioRecordings = new ArrayList<Recording>();
        this.videoRecordings = new ArrayList<Recording>();
        for (Recording recording : allRecordings) {
            if (recording.getStarred()) {
                starredRecordings.add(recording);
            }
            if (recording.isAudio()) {
                audioRecordings.add(recording);
            } else if (recording.isVideo()) {
                videoRecordings.add(recording);
            }
        }
    }


    /**
     * Changing mode only swaps which list is served; the lists themselves are not rebuilt or
     * re-sorted.
     */
    public void setMode(RecordingListMode mode) {
        this.mMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Checks STARRED_ONLY, ALL_AUDIOS and ALL_VIDEOS in turn; ALL falls through to the master
     * list.
     */
    private ArrayList<Recording> getModeList() {
        return mMode.equals(RecordingListMode.STARRED_ONLY) ? starredRecordings :
                (mMode.equals(RecordingListMode.ALL_AUDIOS) ? audioRecordings :
                        (mMode.equals(RecordingListMode.ALL_VIDEOS) ? videoRecordings : allRecordings));
    }


    /**
     * The index is into the current mode's list, not the master list, so the same position can
     * mean different recordings in different modes; an out-of-range position throws from
     * ArrayList.get.
     */
    public Recording getRecording(int position) {
        return getModeList().get(position);
    }

    /**
     * Appends and then rebuilds every sub-list from scratch, which also re-sorts, so the new
     * recording moves to its place by id rather than staying at the end.
     */
    public void addRecording(Recording recording) {
        this.allRecordings.add(recording);
        makeFilteredList();
        notifyDataSetChanged();
    }

    /**
     * The recording is removed from every list here, without a rebuild.
     */
    public void removeRecording(Recording recording) {
        // ArrayList.remove(Object) drops the first element equal to the argument; the sub-lists
        // hold the same objects as the master list, so one call per list is enough.
        this.allRecordings.remove(recording);
        starredRecordings.remove(recording);
        audioRecordings.remove(recording);
        videoRecordings.remove(recording);
        notifyDataSetChanged();
    }


    @Override
    public void notifyDataSetChanged() {
        // The base notification runs first so the list view refreshes; then the empty message and
        // tip are updated from the current mode's list.
        super.notifyDataSetChanged();

        // Only starred mode has its own empty text; ALL, ALL_AUDIOS and ALL_VIDEOS share the
        // general one.
        String noRecordingsAlertText = mMode.equals(RecordingListMode.STARRED_ONLY) ?
                recordingListActivity.getString(R.string.list_no_starred_sounds_yet) :
                recordingListActivity.getString(R.string.list_no_sounds_yet);

        if (getModeList().isEmpty()) {
            noRecordingsAlert.setText(noRecordingsAlertText);
            noRecordingsAlert.setVisibility(View.VISIBLE);
        } else {
            noRecordingsAlert.setVisibility(View.GONE);
            // This runs on every refresh with a non-empty list, so TipManager's check together
            // with the justShowedTip record is what decides whether the delete tip appears again.
            if (TipManager.shouldShowTip(recordingListActivity, TipManager.Tip.DELETE)) {
                TipManager.createTip(recordingListActivity, R.string.tip_delete).show();
                TipManager.justShowedTip(recordingListActivity, TipManager.Tip.DELETE);
            }
        }
    }

    @Override
    public int getCount() {
        return getModeList().size();
    }

    @Override
    public Object getItem(int position) {
        return getModeList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position within the current mode's list, so it does not follow a recording
        // when the mode or order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so everything below is rebound on each call, including fresh
        // listeners that capture the recording at this position.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) recordingListActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_list_recording, null);
        }
        // Captured as final so each listener set below acts on the recording shown in this row at
        // bind time.
        final Recording recording = getModeList().get(position);

        final PlayButton playButton = (PlayButton) convertView.findViewById(R.id.playButton);
        playButton.syncWithRecording(recording);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles: a playing recording is stopped; otherwise a video opens the
                // player activity and an audio plays in place.
                if (recording.isPlaying()) {
                    recording.stop();
                } else {
                    if (recording.isVideo()) {
                        TrackingWrap.get().trackEvent(v.getContext(), new Event.Builder().name("Play")
                                .property("View", "List")
                                .property("Media mode", "VIDEO").build());

                        // The player is launched from the application context, not from the list
                        // activity.
                        HeliumVideoPlayerActivity.startActivity(
                                HeliumApplication.getApplication()
                                        .getApplicationContext(),
                                recording.getFile(), true);
                    } else {
                        try {
                            recording.play(recordingListActivity);

                            // The play event is tracked only after play returns without throwing;
                            // a failure skips tracking and is reported as a non-fatal issue with
                            // the file path.
                            TrackingWrap.get().trackEvent(v.getContext(), new Event.Builder().name("Play")
                                    .property("View", "List")
                                    .property("Media mode", "AUDIO").build());
                        } catch (Throwable t) {
                            recordingListActivity.logNonFatalIssue(R.string.error_cannot_play_latest_recording,
                                    "Failed to play the audio from history " + recording.getFile().getAbsolutePath(), t, true);
                        }
                    }
                }
            }
        });

        convertView.findViewById(R.id.shareButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Media mode is AUDIO for audio and VIDEO for everything else, including
                // recordings that are neither.
                TrackingWrap.get().trackEvent(v.getContext(), new Event.Builder().name("Share")
                        .property("Recording name", recording.getFile().getName())
                        .property("View", "List")
                        .property("Media mode", recording.isAudio() ? "AUDIO" : "VIDEO").build());

                if (recording.isAudio()) {
                    final Intent shareIntent = ShareMediaHelper.getShareAudioIntent(recordingListActivity, recording.getFile());
                    try {
                        // If no activity accepts the intent as built, the catch retries once with
                        // the type forced to audio/wav; if that also throws, the failure is logged
                        // and a toast is shown.
                        recordingListActivity.startActivity(shareIntent);
                    } catch (Throwable t) {
                        try {
                            shareIntent.setType("audio/wav");
                            recordingListActivity.startActivity(shareIntent);
                        } catch (Throwable t2) {
                            Timber.e(t2, "There is no activity to handle audio/wav");
                            Toast.makeText(recordingListActivity, "Could not find any activity to share :(", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Video, and anything that is not audio, goes through the shared helper with
                    // the VIDEO mime type.
                    ShareMediaHelper.shareMedia(recordingListActivity, recording.getFile(), ShareMediaHelper.MimeType.VIDEO,
                            null, null);
                }
            }
        });

        // The position is captured as well, because menu delete acts on the row index rather than
        // on the recording.
        final View.OnClickListener optionsButtonListener =
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPopupMenu(v, position, recording);
                    }
                };
        convertView.findViewById(R.id.optionsButton).setOnClickListener(optionsButtonListener);

        // A custom name takes priority; without one the row shows the recording id.
        if (recording.getCustomName() != null) {
            TextView tvName = (TextView) convertView.findViewById(R.id.recordingName);
            tvName.setText(recording.getCustomName());
        } else {
            TextView tvName = (TextView) convertView.findViewById(R.id.recordingName);
            tvName.setText(recording.getId());
        }

        TextView tvTimeAgo = (TextView) convertView.findViewById(R.id.timeAgo);
        tvTimeAgo.setText(recording.getTimeAgo());

        final ImageButton starredButton = (ImageButton) convertView.findViewById(R.id.starredButton);
        starredButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first, then redraws the icon from the new state, so the button reflects
                // it without a full refresh.
                recording.toggleStarred();
                setupStarredButton(starredButton, recording);

                if (recording.getStarred()) {
                    // Appending breaks the descending id order, so the starred list is re-sorted
                    // right after.
                    starredRecordings.add(recording);

                    TrackingWrap.get().trackEvent(v.getContext(), new Event.Builder().name("Star").build());

                    sortRecordings(starredRecordings);
                } else {
                    starredRecordings.remove(recording);

                    TrackingWrap.get().trackEvent(v.getContext(), new Event.Builder().name("Unstar").build());

                    // Only starred mode shows this list, so only then must the row be dropped by
                    // refreshing; other modes list the recording regardless of its star.
                    if (mMode.equals(RecordingListMode.STARRED_ONLY)) {
                        notifyDataSetChanged();
                    }
                }

            }
        });
        setupStarredButton(starredButton, recording);

        if (recording.isAudio()) {
            ((ImageView) convertView.findViewById(R.id.media_type)).setImageResource(R.drawable.mini_audio_icon);
        } else {
            ((ImageView) convertView.findViewById(R.id.media_type)).setImageResource(R.drawable.mini_video_icon);
        }

        return convertView;
    }

    /**
     * Called both when a row is bound and after each toggle, so the icon and its content
     * description match the recording's starred flag at that moment.
     */
    final void setupStarredButton(ImageButton b, Recording latest) {
        if (latest.getStarred()) {
            b.setImageResource(R.drawable.button_starred_undo);
            b.setContentDescription(recordingListActivity.getString(R.string.starred_undo_button));
        } else {
            b.setImageResource(R.drawable.button_starred_do);
            b.setContentDescription(recordingListActivity.getString(R.string.starred_do_button));
        }
    }

    /**
     * Sorts in place by reversed string comparison of ids, rec2 against rec1. For ids "9" and
     * "10", "9" compares greater because '9' > '1', so "9" is placed before "10".
     */
    final void sortRecordings(ArrayList<Recording> recordings) {
        Collections.sort(recordings, new Comparator<Recording>() {
            public int compare(Recording rec1, Recording rec2) {
                return rec2.getId().compareTo(rec1.getId());
            }
        });
    }

    /**
     * Any Throwable raised while building or showing the popup is logged and swallowed, so a
     * failing menu leaves the list unchanged.
     */
    final void optionsPopupMenu(final View view, final int position, final Recording recording) {
        try {
            PopupMenu popup = new PopupMenu(recordingListActivity, view);
            MenuInflater inflater = popup.getMenuInflater();
            // Audio and video recordings get different menus, so only items present in the
            // inflated menu can reach the branches below.
            final int menuFile = recording.isAudio() ? R.menu.popup_menu_audio : R.menu.popup_menu_video;
            inflater.inflate(menuFile, popup.getMenu());

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                // Assigned on each save-as click and read later by that dialog's save button.
                RecordingBuilder recordingBuilder;

                public boolean onMenuItemClick(final MenuItem item) {
                    try {
                        final int itemId = item.getItemId();
                        if (itemId == R.id.menu_delete) {
                                try {
                                    // Deletes by the row index captured at bind time, in whichever
                                    // list the view was showing then.
                                    activityListView.delete(position);
                                } catch (Throwable e) {
                                    recordingListActivity.logNonFatalIssue(R.string.error_could_not_delete, "Could not delete row", e, true);
                                }
                                return true;
                        } else if (itemId == R.id.save_as) {
                                TrackingWrap.get().trackEvent(view.getContext(), new Event.Builder().name("Save as")
                                        .property("View", "List")
                                        .property("Media mode", recording.isAudio() ?
                                                "AUDIO" :
                                                "VIDEO").build());

                                recordingBuilder = new RecordingBuilder();


                                // Audio goes under the public ringtones directory and everything
                                // else under DCIM, each in the GALLERY_FOLDER_NAME subfolder,
                                // which is created here if absent.
                                String gallerySubfolder = recording.isAudio() ? Environment.DIRECTORY_RINGTONES :
                                        Environment.DIRECTORY_DCIM;
                                final File heliumFile = new File(Environment.getExternalStoragePublicDirectory(gallerySubfolder), GALLERY_FOLDER_NAME);
                                if (!heliumFile.exists()) {
                                    heliumFile.mkdirs();
                                }

                                final int dialogTitle = recording.isAudio() ?
                                        R.string.dialog_save_as_title_audio :
                                        R.string.dialog_save_as_title;

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(recordingListActivity);
                                alertDialogBuilder.setTitle(dialogTitle);

                                // Set an EditText view to get user input
                                final EditText input = new EditText(recordingListActivity);
                                input.setSelectAllOnFocus(true);
                                alertDialogBuilder.setView(input);
                                // Prefilled with the recording's name; selectAllOnFocus lets
                                // typing replace it at once.
                                input.setText(recording.getName());

                                alertDialogBuilder.setPositiveButton(R.string.dialog_save_as_button_save,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Null or empty input falls back to the current
                                                // name, so saving a cleared field uses the original
                                                // name. The target file is then built by
                                                // RecordingBuilder in the gallery folder with the
                                                // original extension.
                                                String newRecordingId = (input.getText() != null && !input.getText().toString().equals("")) ?
                                                        input.getText().toString() : recording.getName();
                                                File newRecording = recordingBuilder.newGenericFile(heliumFile, newRecordingId, recording.getFileExtension());


                                                try {
                                                    // Copies rather than moves, so the recording stays
                                                    // in the list; the scanner broadcast afterwards asks
                                                    // the media scanner to index the copy so gallery
                                                    // apps can see it.
                                                    FileUtils.copyFile(recording.getFile(), newRecording);
                                                    recordingListActivity.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newRecording)));   // add to gallery
                                                    Toast.makeText(recordingListActivity,
                                                            recording.isAudio() ? R.string.dialog_save_as_toast_success_audio : R.string.dialog_save_as_toast_success,
                                                            Toast.LENGTH_LONG).show();

                                                } catch (Throwable t) {
                                                    Timber.e(t, "Could not copy file to add to gallery");
                                                    Toast.makeText(recordingListActivity, R.string.dialog_save_as_toast_failure_copy, Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });

                                alertDialogBuilder.setNegativeButton(R.string.dialog_save_as_button_cancel,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });

                                AlertDialog dialog = alertDialogBuilder.create();
                                // Requests the soft keyboard as soon as the dialog shows, so the
                                // name can be edited at once.
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                                dialog.show();
                                // Delete and save-as report the click as handled; the Facebook and
                                // rename branches reach the return false at the end.
                                return true;
                        } else if (itemId == R.id.share_on_facebook) {
                                TrackingWrap.get().trackEvent(view.getContext(), new Event.Builder().name("Share to facebook")
                                        .property("View", "List")
                                        .property("Media mode", recording.isAudio() ?
                                                "AUDIO" :
                                                "VIDEO").build());
                                facebookShareManager.shareVideo(recordingListActivity, recording.getFile());
                        } else if (itemId == R.id.rename) {
                                TrackingWrap.get().trackEvent(view.getContext(), new Event.Builder().name("Rename")
                                        .property("View", "List")
                                        .property("Media mode", recording.isAudio() ?
                                                "AUDIO" :
                                                "VIDEO").build());

                                final int dialogRenameTitle = R.string.popup_menu_rename;

                                AlertDialog.Builder alertRenameDialogDialogBuilder = new AlertDialog.Builder(recordingListActivity);
                                alertRenameDialogDialogBuilder.setTitle(dialogRenameTitle);

                                // Set an EditText view to get user input
                                final EditText newRecordingNameTextView = new EditText(recordingListActivity);
                                newRecordingNameTextView.setSelectAllOnFocus(true);

                                alertRenameDialogDialogBuilder.setView(newRecordingNameTextView);
                                // default value
                                newRecordingNameTextView.setText(recording.getId());

                                alertRenameDialogDialogBuilder.setPositiveButton(R.string.dialog_save_as_button_save,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Empty or null input falls back to the current id,
                                                // so the rename is then called with the id the
                                                // recording already has.
                                                String newRecordingName = (newRecordingNameTextView.getText() != null &&
                                                        !newRecordingNameTextView.getText().toString().equals("")) ?
                                                        newRecordingNameTextView.getText().toString() : recording.getId();

                                                try {
                                                    // On success the adapter refreshes so the row shows
                                                    // the new name; if rename throws, the refresh is
                                                    // skipped and an error toast is shown instead.
                                                    recording.rename(newRecordingName);

                                                    Toast.makeText(recordingListActivity,
                                                            R.string.dialog_rename_toast_success,
                                                            Toast.LENGTH_LONG).show();

                                                    notifyDataSetChanged();

                                                } catch (Throwable t) {
                                                    Timber.e(t, "Could not rename the file");
                                                    Toast.makeText(recordingListActivity,
                                                            R.string.dialog_rename_error,
                                                            Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });

                                alertRenameDialogDialogBuilder.setNegativeButton(R.string.dialog_save_as_button_cancel,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });

                                AlertDialog alertDialog = alertRenameDialogDialogBuilder.create();
                                alertDialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                                alertDialog.show();
                        }
                    } catch (Throwable t) {
                        // An error inside any menu action is logged here, and the handler still
                        // returns false.
                        Timber.e(t, "Samsung devices with the bug of appcompat-v7");
                    }
                    return false;
                }
            });
            popup.show();
        } catch (Throwable t) {
            Timber.e(t, "Samsung devices with the bug of appcompat-v7");
        }
    }

    /**
     * Each value selects one list in getModeList; ALL serves the full sorted master list.
     */
    public enum RecordingListMode {
        ALL,
        STARRED_ONLY,
        ALL_AUDIOS,
        ALL_VIDEOS
    }
}
