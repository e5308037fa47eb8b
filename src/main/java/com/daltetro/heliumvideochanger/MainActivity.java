package com.daltetro.heliumvideochanger;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.model.VoiceEffect;
import com.daltetro.heliumcore.tracking.GaNotificationOnlyTracker;
import com.daltetro.heliumcore.util.ProcessingStateListener;
import com.daltetro.heliumcore.util.SharedPreferencesHelper;
import com.daltetro.heliumcore.util.ToastHelper;
import com.daltetro.heliumvideochanger.config.VideoEffectGroupProvider;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.ui.dialog.SurveyDialogHelper;
import com.daltetro.heliumvideochanger.ui.main.VideoEffectGroupListAdapter;
import com.daltetro.heliumvideochanger.ui.settings.SettingsActivity;
import com.daltetro.heliumvideochanger.ui.settings.SettingsFragment;
import com.daltetro.heliumvideochanger.ui.widget.CountdownNextDailyEffectTextView;
import com.daltetro.heliumvideochanger.ui.widget.CounterTextView;
import com.daltetro.heliumvideochanger.ui.widget.DailySurpriseButton;
import com.daltetro.heliumvideochanger.ui.widget.FloatingRecordButton;
import com.daltetro.heliumvideochanger.ui.widget.FloatingTakePictureButton;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.model.CameraMediaMode;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.model.VideoEffectOption;
import com.daltetro.heliumvideocore.ui.music.MusicEffect;
import com.daltetro.heliumvideocore.ui.vhsdata.VhsEffect;
import com.daltetro.heliumvideocore.video.BaseCameraActivity;
import com.daltetro.heliumvideocore.video.CameraView;
import com.daltetro.heliumvideocore.video.EffectView;
import com.daltetro.heliumvideocore.video.MainApplication;
import com.daltetro.heliumvideocore.video.VideoConstants;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The camera screen: the effect groups and their options over the live camera, the picture and
 * record buttons, the daily surprise, and the ways to the gallery, the settings and the shop.
 * A locked effect can be tried on the camera, but taking a picture or a video with it leads to
 * the shop or to the unlock screen.
 */
public class MainActivity extends BaseCameraActivity
        implements VideoEffectGroupListAdapter.OnVideoEffectGroupSelected,
        VideoEffectGroupListAdapter.OnVideoEffectSelected {

    /**
     * Extras that SweetMoment puts in its notification intent, passed on by the splash screen.
     */
    private static final String EXTRA_NOTIFICATION_TYPE = "notificationType";
    /**
     * These keys must match the ones the sender puts in the intent. A renamed key is simply read
     * as absent.
     */
    private static final String EXTRA_LANDING_VIDEO_EFFECT_GROUP = "extraLandingVideoEffectGroup";
    private static final String EXTRA_LANDING_VIDEO_EFFECT = "extraLandingVideoEffect";
    private static final String EXTRA_LANDING_SUGGESTION_TEXT = "extraLandingSuggestionText";

    private static final String SCREEN_NAME = "MainActivity";

    /**
     * The countdown runs to this hour of the next day, when today's surprise is over.
     */
    private static final int DAILY_SURPRISE_REFRESH_HOUR = 0;

    /**
     * Zoom steps of the camera for each tap on the zoom buttons.
     */
    private static final int ZOOM_STEP = 5;

    /**
     * The VHS date and time as the live VHS overlay writes them, for the text drawn on pictures
     * and videos.
     */
    private static final DateFormat VHS_DATE_FORMAT = new SimpleDateFormat("MMM dd yyyy", Locale.US);
    /**
     * SimpleDateFormat is not thread-safe and these are shared by all instances, so use them from
     * one thread only. Locale.US keeps English month names, e.g. "Jan" becomes "JAN" once
     * upper-cased, and the time reads like "PM 3:07".
     */
    private static final DateFormat VHS_TIME_FORMAT = new SimpleDateFormat("a h:mm", Locale.US);

    private VideoEffectGroupListAdapter groupListAdapter;
    private VideoEffectGroupListAdapter.VideoEffectsListAdapter optionsListAdapter;
    private FloatingRecordButton recordButton;
    private FloatingTakePictureButton pictureButton;
    private View recordingIndicator;
    private CounterTextView recordingCounter;
    private View processingContainer;
    private TextView processingText;
    private View dailySurpriseContainer;
    private TextView dailySurpriseTodayEffect;
    private CountdownNextDailyEffectTextView dailySurpriseCountdown;
    private DailySurpriseButton dailySurpriseButton;
    private View suggestionContainer;
    private ToggleButton qualityToggle;
    private View zoomContainer;
    private ToggleButton voiceToggle;
    private ImageButton musicButton;
    private ViewGroup musicChooser;
    private View vhsDateContainer;
    private ToggleButton vhsDateToggle;
    private ViewGroup vhsDateChooser;
    /**
     * Null until a date is picked; only the date picker sets it.
     */
    private Date selectedVhsDate;

    /**
     * The Galaxy S6 family (S6, S6 edge, S6 edge+); carrier builds may prefix the model name.
     */
    public static boolean isSamsungGalaxyS6() {
        // contains rather than equals, so model names with a prefix or a suffix still match.
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return model.contains("SM-G920") || model.contains("SM-G925") || model.contains("SM-G928");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class leaves mSettings null and finishes when the camera cannot be used
        if (mSettings == null) { return; }

        setContentView(R.layout.activity_main);

        setupNativeApi();
        // Pictures and videos go to the app's own gallery folder, where the gallery looks for them
        setPublicFolder(new File(VideoConstants.PUBLIC_FOLDER_DCIM, getMainApplication().getPublicFolderName()));
        setupUi();
        // Landing extras are applied on every creation. The notification click is tracked only on
        // the first one, so a recreated activity does not count it twice.
        readLandingExtras(savedInstanceState == null);
        // Surveys only on the first creation, not again after recreation.
        if (savedInstanceState == null) {
            SurveyDialogHelper.showCustomSurveysIfNeeded(this);
        }
    }

    @Override
    protected String getScreenName() {
        return SCREEN_NAME;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The current (or landing) effect is applied on the running camera
        setupCameraWithEffects();
        setVideoEffectGroup(getCurrentVideoEffectGroup(), getCurrentVideoEffect());

        // Registered here and removed in onPause, so changes are handled only while the screen is
        // in front. Keep the two calls paired.
        mSettings.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        mSettings.unregisterOnSharedPreferenceChangeListener(this);

        pauseCameraWithEffects();
        // Restarted on resume, when the group is set again and updateDailySurprise runs.
        dailySurpriseCountdown.stopCountdown();

        super.onPause();
    }

    private void setupUi() {
        mCameraView = (CameraView) findViewById(R.id.cameraview);
        // Before the effect view is set up, which keeps the frame over the picture
        mOverlayFrameView = (ImageView) findViewById(R.id.overlay_frame_view);
        mEffectView = (EffectView) findViewById(R.id.effectview);
        mEffectView.setOnTouchListener(this);

        // The options adapter adds the shop header, which must happen before the list gets it
        ListView optionsList = (ListView) findViewById(R.id.options_list);
        // Starts with no options; replaceOptionsList fills it whenever a group is set up.
        optionsListAdapter = new VideoEffectGroupListAdapter.VideoEffectsListAdapter(this, null, optionsList, this);
        optionsList.setAdapter(optionsListAdapter);
        groupListAdapter = new VideoEffectGroupListAdapter(this,
                VideoEffectGroupProvider.getVisibleVideoGroups(), optionsList, this);
        ((ListView) findViewById(R.id.effects_list)).setAdapter(groupListAdapter);

        recordButton = (FloatingRecordButton) findViewById(R.id.camera_video_button);
        pictureButton = (FloatingTakePictureButton) findViewById(R.id.camera_pic_button);
        // A picker asks for one kind of media only
        recordButton.setVisibility(getCameraMediaMode().allow(CameraMediaMode.VIDEO) ? View.VISIBLE : View.GONE);
        pictureButton.setVisibility(getCameraMediaMode().allow(CameraMediaMode.PICTURE) ? View.VISIBLE : View.GONE);

        recordingIndicator = findViewById(R.id.recording_indicator_container);
        recordingCounter = (CounterTextView) findViewById(R.id.recording_indicator_counter);
        processingContainer = findViewById(R.id.text_processing_video_container);
        processingText = (TextView) findViewById(R.id.text_processing_video);
        dailySurpriseContainer = findViewById(R.id.daily_surprise_container);
        dailySurpriseTodayEffect = (TextView) findViewById(R.id.text_daily_surprise_today_effect);
        dailySurpriseCountdown = (CountdownNextDailyEffectTextView) findViewById(R.id.countdown_next_daily_effect);
        dailySurpriseButton = (DailySurpriseButton) findViewById(R.id.buy_daily_surprise);
        suggestionContainer = findViewById(R.id.arrowSuggestionContainer);
        qualityToggle = (ToggleButton) findViewById(R.id.change_quality_toggle);
        zoomContainer = findViewById(R.id.camera_zoom_container);

        voiceToggle = (ToggleButton) findViewById(R.id.choose_voice_music_toggle_button);
        musicButton = (ImageButton) findViewById(R.id.change_music_button);
        musicChooser = (ViewGroup) findViewById(R.id.choose_voices_music_container);
        // Each choice's view id comes from its enum. These ids must not clash with other view ids
        // in this activity, or findViewById may return the wrong view.
        for (final MusicEffect musicEffect : MusicEffect.getAllMusicEffects()) {
            addChoice(musicChooser, musicEffect.getId(), musicEffect.getIconResId(), musicEffect.getNameResId())
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseMusic(musicEffect);
                        }
                    });
        }
        vhsDateContainer = findViewById(R.id.change_vhs_date_container);
        vhsDateToggle = (ToggleButton) findViewById(R.id.choose_vhs_date_toggle_button);
        vhsDateChooser = (ViewGroup) findViewById(R.id.choose_vhs_date_container);
        for (final VhsEffect vhsEffect : VhsEffect.getAllVhsEffects()) {
            addChoice(vhsDateChooser, vhsEffect.getId(), vhsEffect.getIconResId(), vhsEffect.getNameResId())
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chooseVhsEffect(vhsEffect);
                        }
                    });
        }
    }

    /**
     * A row of a chooser: the choice's icon and name, under the view id that its enum gives.
     */
    private TextView addChoice(ViewGroup chooser, int id, int iconResId, int nameResId) {
        TextView choice = new TextView(this);
        choice.setId(id);
        choice.setText(nameResId);
        choice.setTextColor(Color.WHITE);
        choice.setGravity(Gravity.CENTER_VERTICAL);
        choice.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        chooser.addView(choice);
        return choice;
    }

    /**
     * A notification may open the app on a given group and effect, with a suggestion of what to do.
     */
    private void readLandingExtras(boolean firstCreation) {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, so a normal start tracks
        // nothing.
        if (firstCreation && intent.getSerializableExtra(EXTRA_NOTIFICATION_TYPE) != null) {
            GaNotificationOnlyTracker.trackNotificationClicked(this);
        }

        VideoEffectGroup landingGroup = (VideoEffectGroup) intent.getSerializableExtra(EXTRA_LANDING_VIDEO_EFFECT_GROUP);
        VideoEffect landingEffect = (VideoEffect) intent.getSerializableExtra(EXTRA_LANDING_VIDEO_EFFECT);
        // Without a landing effect, the group's first effect is used.
        if (landingGroup != null) {
            // Applied on the camera in onResume
            setDefaultVideoEffectGroup(landingGroup,
                    landingEffect != null ? landingEffect : landingGroup.getFirstVideoEffect());
        }
        // The group list always marks the current group, whether it came from a landing or not.
        groupListAdapter.setPositionSelected(getCurrentVideoEffectGroup());

        String suggestion = intent.getStringExtra(EXTRA_LANDING_SUGGESTION_TEXT);
        // The suggestion appears only when the extra is present. It hides on the first picture or
        // recording.
        if (suggestion != null) {
            ((TextView) findViewById(R.id.text_view_message_suggestion_action)).setText(suggestion);
            suggestionContainer.setVisibility(View.VISIBLE);
        }
    }

    private MainApplication getMainApplication() {
        return (MainApplication) getApplication();
    }

    @Override
    public void onSelected(VideoEffectGroup videoEffectGroup) {
        setVideoEffectGroup(videoEffectGroup);
    }

    @Override
    public void onSelected(VideoEffect videoEffect) {
        setVideoEffect(videoEffect);
    }

    @Override
    public void onShopClicked() {
        startActivity(getMainApplication().getInAppProductListIntent(SCREEN_NAME));
    }

    /**
     * A locked effect is unlocked through its free-unlock screen when it has one, else the shop.
     */
    private void openUnlock() {
        // Only called after the current effect was found to be locked.
        InAppFeature inAppFeature = getCurrentVideoEffect().getInAppFeature();
        startActivity(inAppFeature.isFreeUnlockable()
                ? getMainApplication().getUnlockFreeIntent(inAppFeature)
                : getMainApplication().getInAppProductListIntent(SCREEN_NAME));
    }

    private boolean isCurrentVideoEffectLocked() {
        return InAppHelper.isVideoEffectLocked(this, getCurrentVideoEffect());
    }

    public void onRecordClick(View view) {
        // A recording can always be stopped, even if its effect became locked. While the button is
        // loading, taps are ignored so no second recording starts.
        if (recordButton.isRecording()) {
            stopVideo();
        } else if (isCurrentVideoEffectLocked()) {
            openUnlock();
        } else if (!recordButton.isLoading()) {
            startVideo();
        }
    }

    public void onTakePictureClick(View view) {
        if (isCurrentVideoEffectLocked()) {
            openUnlock();
        } else {
            takePhoto();
        }
    }

    public void onSwitchCameraClick(View view) {
        switchCamera();
    }

    public void onFlashClick(View view) {
        switchFlashMode();
    }

    public void onQualityClick(View view) {
        switchVideoQuality();
    }

    /**
     * The toggle switches the voice of the recordings between helium and none.
     */
    public void onVoiceClick(View view) {
        // The toggle has already flipped by the time of the click, so isChecked is the new state.
        boolean helium = voiceToggle.isChecked();
        setVoiceEffect(helium ? VoiceEffect.HELIUM : VoiceEffect.NO_EFFECT);
        ToastHelper.buildToast(this, helium ? R.string.toast_change_voice_to_helium_toggle
                : R.string.toast_change_voice_to_noeffect_toggle).show();
    }

    public void onMusicClick(View view) {
        // The music and VHS choosers are never open at the same time.
        vhsDateToggle.setChecked(false);
        vhsDateChooser.setVisibility(View.GONE);
        musicChooser.setVisibility(musicChooser.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onVhsDateClick(View view) {
        musicChooser.setVisibility(View.GONE);
        vhsDateChooser.setVisibility(vhsDateToggle.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * The track of each music effect, a raw resource of the app.
     */
    private static int getMusicRawResId(MusicEffect musicEffect) {
        // NO_MUSIC and any effect not listed here map to the VHS background sound.
        switch (musicEffect) {
            case VINTAGE_MUSIC:
                return R.raw.vintage_music;
            case ROMANTIC_JAZZ_MUSIC:
                return R.raw.romantic_paris_jazz;
            case GRANDMAS_MUSIC:
                return R.raw.grandmas_record;
            case BREAKFAST_WITH_YOU_BACK_THEN_MUSIC:
                return R.raw.breakfast_with_you_back_then_music;
            case BREAKFAST_WITH_YOU_SHINING_MUSIC:
                return R.raw.breakfast_with_you_shining_music;
            default:
                return R.raw.vhs_background_sound;
        }
    }

    private void chooseMusic(MusicEffect musicEffect) {
        musicChooser.setVisibility(View.GONE);
        // The playing track always stops first. For NO_MUSIC only the state and the button are
        // reset.
        stopMusic();
        if (musicEffect == MusicEffect.NO_MUSIC) {
            updateUIonStopMusic();
            return;
        }
        setMusicEffect(musicEffect);
        musicButton.setImageResource(musicEffect.getIconResId());
        startMusic(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/"
                + getMusicRawResId(musicEffect)));
    }

    /**
     * A chosen date asks for the day first.
     */
    private void chooseVhsEffect(VhsEffect vhsEffect) {
        // The chooser closes on any choice.
        vhsDateToggle.setChecked(false);
        vhsDateChooser.setVisibility(View.GONE);
        if (vhsEffect != VhsEffect.SELECTED_DATE) {
            setVhsEffect(vhsEffect);
            updateVhs(getCurrentVideoEffect());
            return;
        }
        // The picker opens on today. If it is cancelled, the VHS choice stays as it was.
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // Month is zero-based, as DatePicker gives it. The time of day stays the current
                // one.
                picked.set(year, month, dayOfMonth);
                selectedVhsDate = picked.getTime();
                // SELECTED_DATE is set here only once a date exists.
                setVhsEffect(VhsEffect.SELECTED_DATE);
                updateVhs(getCurrentVideoEffect());
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static boolean isVhsEffect(VideoEffect videoEffect) {
        // The extras are read only when present.
        return videoEffect.hasVideoEffectExtras() && videoEffect.getVideoEffectExtras().hasVHSInEffectOverlay();
    }

    /**
     * A VHS effect shows the date of the VHS choice, with the play icon that Settings asks for.
     */
    private void updateVhs(VideoEffect videoEffect) {
        boolean vhs = isVhsEffect(videoEffect);
        vhsDateContainer.setVisibility(vhs ? View.VISIBLE : View.GONE);
        if (!vhs) {
            vhsDateToggle.setChecked(false);
            vhsDateChooser.setVisibility(View.GONE);
            return;
        }
        // The toggle's background shows the icon of the current VHS choice.
        vhsDateToggle.setBackgroundResource(getCurrentVhsEffect().getIconResId());

        // NO_DATE shows no date, SELECTED_DATE shows the picked one, and any other choice shows
        // now. "Now" is taken at this call, which is why recording start calls this again.
        Date date = getCurrentVhsEffect() == VhsEffect.NO_DATE ? null
                : getCurrentVhsEffect() == VhsEffect.SELECTED_DATE ? selectedVhsDate : new Date();
        // Both texts are empty when there is no date.
        dateVhsFormated = date == null ? "" : VHS_DATE_FORMAT.format(date).toUpperCase(Locale.US);
        timeVhsFormated = date == null ? "" : VHS_TIME_FORMAT.format(date).toUpperCase(Locale.US);
        // Compares against the settings' "always" value. When the setting is unset, the default
        // from resources applies.
        boolean showPlayAlways = getString(R.string.settings_always_value).equals(SharedPreferencesHelper.getStringValue(
                this, SettingsFragment.PLAY_ICON_PREFS, getString(R.string.settings_default_play_icon_value)));
        setupVHSOverlay(date, showPlayAlways);
    }

    /**
     * Settings may keep the zoom to the VHS effects.
     */
    @Override
    protected boolean isZoomAvailable() {
        // Zoom also needs the base class to allow it. With the "only VHS" setting, it is further
        // limited to VHS effects.
        boolean onlyVhs = getString(R.string.settings_only_vhs_value).equals(SharedPreferencesHelper.getStringValue(
                this, SettingsFragment.ZOOM_PREFS, getString(R.string.settings_default_zoom_value)));
        return super.isZoomAvailable() && (!onlyVhs || isVhsEffect(getCurrentVideoEffect()));
    }

    public void onZoomInClick(View view) {
        cameraZoomIn(ZOOM_STEP);
    }

    public void onZoomOutClick(View view) {
        cameraZoomOut(ZOOM_STEP);
    }

    public void onGalleryClick(View view) {
        startActivity(getMainApplication().getGalleryIntent());
    }

    public void onSettingsClick(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void onDailySurpriseClick(View view) {
        // In save mode the tap does nothing here.
        if (dailySurpriseButton.isBuyModeEnabled()) {
            startActivity(getMainApplication().getInAppProductListIntent(SCREEN_NAME));
        }
    }

    /**
     * Locked effects turn the picture and record buttons into lock buttons; a recording or its
     * processing keeps the record button as it is.
     */
    private void updateCaptureButtons() {
        boolean locked = isCurrentVideoEffectLocked();
        if (locked) {
            pictureButton.setLockMode();
        } else {
            pictureButton.resetState();
        }
        // While recording or processing, the record button is left as it is.
        if (!recordButton.isRecording() && !recordButton.isLoading()) {
            if (locked) {
                recordButton.setLockMode();
            } else {
                recordButton.resetState();
            }
        }
    }

    /**
     * The daily surprise group shows today's effect, the time left for it and a way to keep it.
     */
    private void updateDailySurprise(VideoEffectGroup videoEffectGroup) {
        // Null for any group other than the daily surprise, or when no surprise is given; both
        // cases hide the container.
        VideoEffect surprise = videoEffectGroup.isDailySurprise()
                ? DailySurpriseEffectManager.getCurrentSurprise(this) : null;
        if (surprise == null) {
            dailySurpriseContainer.setVisibility(View.GONE);
            dailySurpriseCountdown.stopCountdown();
            return;
        }

        dailySurpriseTodayEffect.setText(surprise.getTitleResId());
        dailySurpriseCountdown.startCountdown(DAILY_SURPRISE_REFRESH_HOUR);
        // A saved surprise or the all-features purchase lets the user keep it instead of buying
        // it.
        if (DailySurpriseEffectManager.isCurrentSurpriseSaved(this)
                || InAppHelper.isFeaturePurchased(this, Constants.InApp.ALL)) {
            dailySurpriseButton.setSaveMode();
        } else {
            dailySurpriseButton.setBuyMode();
        }
        dailySurpriseContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateUIonSetupVideoEffectGroup(VideoEffectGroup videoEffectGroup) {
        optionsListAdapter.replaceOptionsList(videoEffectGroup.getVideoEffects());
        updateDailySurprise(videoEffectGroup);
    }

    @Override
    protected void updateUIonSetupVideoEffect(VideoEffect videoEffect) {
        videoEffect.justUsed(this);
        optionsListAdapter.setSelectedOption(videoEffect);

        // No frame of a locked effect goes into a recording
        if (recordButton.isRecording() && isCurrentVideoEffectLocked()) {
            ToastHelper.buildToast(this, R.string.change_to_locked_effect_while_recording).show();
            stopVideo();
        }
        updateCaptureButtons();

        // An effect with a fixed voice keeps it; the others record with the toggle's voice
        voiceToggle.setEnabled(!videoEffect.hasFixedVoiceEffect());
        if (!videoEffect.hasFixedVoiceEffect()) {
            // Reapplies the toggle's voice after an effect with a fixed voice has replaced it.
            setVoiceEffect(voiceToggle.isChecked() ? VoiceEffect.HELIUM : VoiceEffect.NO_EFFECT);
        }
        updateVhs(videoEffect);
        boolean zoomAvailable = isZoomAvailable();
        zoomContainer.setVisibility(zoomAvailable ? View.VISIBLE : View.GONE);
        if (!zoomAvailable) {
            // Zoom is reset when its controls are hidden, so no zoom is left that cannot be
            // undone.
            resetZoom();
        }
    }

    @Override
    protected void updateUIonSetupVideoEffectOptions(List<VideoEffectOption> videoEffectOptions) {
        // The options of a group are its effects, shown by the options list
    }

    @Override
    protected void updateUIonSetupVideo() {
        qualityToggle.setChecked(isVideoHighQuality());
        zoomContainer.setVisibility(isZoomAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void updateUIonPauseVideo() {
    }

    @Override
    protected void updateUIonTakePicture() {
        suggestionContainer.setVisibility(View.GONE);
        if (isPickerMode()) {
            // A picker returns the picture to the caller and closes.
            doAsyncAttachAndFinish();
        } else {
            ToastHelper.buildToast(this, R.string.main_screen_picture_saved).show();
        }
    }

    @Override
    protected void updateUIonStartVideo() {
        suggestionContainer.setVisibility(View.GONE);
        // The VHS clock starts at the recording's start
        updateVhs(getCurrentVideoEffect());
        recordButton.setRecording(true);
        recordingIndicator.setVisibility(View.VISIBLE);
        recordingCounter.startCounter();
    }

    @Override
    protected void updateUIonStopVideo() {
        recordingCounter.stopCounter();
        recordingIndicator.setVisibility(View.GONE);
        // Loading lasts until processing finishes and blocks record taps meanwhile.
        recordButton.setLoading(true);
    }

    @Override
    protected void updateUIonFinishRecordingVideo() {
        processingContainer.setVisibility(View.GONE);
        // Reset first, then updateCaptureButtons puts the lock back if the effect is locked.
        recordButton.resetState();
        updateCaptureButtons();
        if (isPickerMode()) {
            doAsyncAttachAndFinish();
        }
    }

    @Override
    protected void updateUIonFinishRecordingVideoWithErrors() {
        processingContainer.setVisibility(View.GONE);
        recordButton.resetState();
        updateCaptureButtons();
    }

    @Override
    protected void updateUIonProcessingStateChange(final ProcessingStateListener.ProcessingState state) {
        // Some stages report from the encoding thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processingText.setText(state.getProcessingMessage());
                // Hidden only at PROCESSING_FINISHED; every other stage shows its message.
                processingContainer.setVisibility(
                        state == ProcessingStateListener.ProcessingState.PROCESSING_FINISHED ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void updateUIonStopMusic() {
        setMusicEffect(MusicEffect.NO_MUSIC);
        musicButton.setImageResource(MusicEffect.NO_MUSIC.getIconResId());
    }

    @Override
    protected boolean shouldApplyWatermark() {
        // Watermarked until the remove-watermark feature is purchased.
        return !InAppHelper.isFeaturePurchased(this, Constants.InApp.REMOVE_WATERMARK);
    }
}
