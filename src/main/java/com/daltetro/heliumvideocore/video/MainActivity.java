/*
 * Legacy full-screen camera screen that wires its buttons and two lists to the camera, recording
 * and effect operations of the base camera activity, and reflects their state through the
 * updateUIon hooks. onResume rebuilds the effect list, selects the no-operation effect, then sets
 * up the camera and registers for preference changes. onPause undoes this in reverse order. The
 * options list is filled when the base class reports options for the current effect. Tapping an
 * option sends its row position to the native layer and shows any returned name.
 */
package com.daltetro.heliumvideocore.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.daltetro.heliumcore.util.ProcessingStateListener;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.daltetro.heliumvideocore.model.VideoEffectOption;

import java.util.List;

/**
 * <p>The main activity.</p>
 */
public class MainActivity extends BaseCameraActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
	private static final String TAG = "MainActivity";

    private static final boolean DEBUG = false;

    private ImageButton mBtnFace = null;
    private ImageButton mBtnMenu = null;
    private ImageButton mBtnPhoto = null;
    private ImageButton mBtnVideo = null;
    private ToggleButton mBtnLock = null;
    private ListView mListVideoEffects = null;
    private ListView mListVideoEffectOptions = null;
    private SimpleVideoEffectAdapter videoEffectAdapter;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window feature and flag requests go before setContentView, as Android requires feature
        // requests to precede adding content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity);

		setupNativeApi();
        setupUi();
    }

    @Override
    protected String getScreenName() {
        // Name reported to the base class for this screen.
        return "LegacyMainActivity";
    }

	@Override
	protected void onResume() {
		super.onResume();

        // The adapter is rebuilt on every resume with the first row checked and the no-op effect
        // applied, so an earlier selection is reset.
        videoEffectAdapter = new SimpleVideoEffectAdapter(this, VideoEffect.getAllVideoEffects());
        mListVideoEffects.setAdapter(videoEffectAdapter);
        mListVideoEffects.setItemChecked(0, true);
        setVideoEffect(VideoEffect.NOOPERATION);

		setupCameraWithEffects();

		// register for any changes
		mSettings.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		// unregister
		mSettings.unregisterOnSharedPreferenceChangeListener(this);

		// Listener removal and camera pause happen before super.onPause, mirroring onResume's
		// order.
		pauseCameraWithEffects();

		super.onPause();
	}

	@Override
	public void onClick(View v) {
	    final int id = v.getId();
        if (id == R.id.btn_photo) {
            takePhoto();
        } else if (id == R.id.btn_video) {
            // A non-null encoder is taken as recording in progress, so the one button toggles
            // between stop and start.
            if (mEncoder != null) {
                stopVideo();
            } else {
                startVideo();
            }
        } else if (id == R.id.btn_face) {
            switchCamera();
        } else if (id == R.id.btn_menu) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.btn_lock) {
            mCameraView.setAutoLock(isChecked);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int parentId = parent.getId();
        if (parentId == R.id.lst_effects) {
			mListVideoEffects.setItemChecked(position, true);
            setVideoEffect(videoEffectAdapter.getItem(position));
        } else if (parentId == R.id.lst_funcs) {
            // The row position is the option index; a null name shows no toast.
            String effectName = MainApplication.native_event(position);
            if (effectName != null) {
            	Toast.makeText(this, effectName, Toast.LENGTH_LONG).show();
            }
		}
	}

	private void setupUi() {
		mBtnFace 	= (ImageButton)findViewById(R.id.btn_face);
		mBtnMenu 	= (ImageButton)findViewById(R.id.btn_menu);
		mBtnPhoto 	= (ImageButton)findViewById(R.id.btn_photo);
		mBtnVideo 	= (ImageButton)findViewById(R.id.btn_video);
		mBtnLock	= (ToggleButton)findViewById(R.id.btn_lock);
		mListVideoEffects 		= (ListView)findViewById(R.id.lst_effects);
		mListVideoEffectOptions = (ListView)findViewById(R.id.lst_funcs);

		mCameraView = (CameraView)findViewById(R.id.cameraview);
		mEffectView = (EffectView)findViewById(R.id.effectview);

		mBtnPhoto.setOnClickListener(this);
		mBtnVideo.setOnClickListener(this);
		// The lock listener stays detached here and is attached in updateUIonSetupVideo after the
		// toggle reflects the camera state.
		mBtnLock.setOnCheckedChangeListener(null);
		mBtnFace.setOnClickListener(this);
		mBtnMenu.setOnClickListener(this);

        mListVideoEffects.setOnItemClickListener(this);
        mListVideoEffectOptions.setOnItemClickListener(this);

        // The activity is passed as a touch listener although its own implements list lacks that
        // interface, so it comes from BaseCameraActivity.
        mEffectView.setOnTouchListener(this);
	}

    /**
     * Empty hooks: this screen changes nothing on these events.
     */
    @Override
    protected void updateUIonFinishRecordingVideo() {

    }

    @Override
    protected void updateUIonFinishRecordingVideoWithErrors() {

    }

    @Override
	protected void updateUIonStartVideo() {
		// Active icon while recording; updateUIonStopVideo restores the normal one.
		mBtnVideo.setImageResource(R.drawable.ic_switch_video_active);
	}

    @Override
    protected void updateUIonSetupVideo() {
        // Detaching first keeps setChecked from firing onCheckedChanged and writing the same value
        // back to the camera view.
        mBtnLock.setOnCheckedChangeListener(null);
        mBtnLock.setChecked(mCameraView.getAutoLock());
        mBtnLock.setOnCheckedChangeListener(this);
    }

    @Override
    protected void updateUIonPauseVideo() {
        mBtnLock.setTextColor(0xff000000);
    }

    @Override
    protected void updateUIonStopVideo() {
        mBtnVideo.setImageResource(R.drawable.ic_switch_video);
    }

    @Override
    protected void updateUIonStopMusic() {

    }

    @Override
    protected void updateUIonTakePicture() {
        Toast.makeText(this, "Picture added to your gallery", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void updateUIonSetupVideoEffectGroup(VideoEffectGroup videoEffectGroup) {

    }

    @Override
    protected void updateUIonSetupVideoEffect(VideoEffect videoEffect) {

    }

	@Override
	protected void updateUIonSetupVideoEffectOptions(List<VideoEffectOption> videoEffectOptions) {
        // Titles keep list order, so a row position matches the option index that onItemClick
        // passes to native_event.
        String[] funcs = new String[videoEffectOptions.size()];

        int i = 0;
        for (VideoEffectOption videoEffectOption : videoEffectOptions) {
            funcs[i++] = videoEffectOption.getTitle();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.funcs_list_item, funcs);
        mListVideoEffectOptions.setAdapter(adapter);
	}

    @Override
    protected void updateUIonProcessingStateChange(ProcessingStateListener.ProcessingState state) {

    }

    @Override
    protected boolean shouldApplyWatermark() {
        // This screen never applies a watermark.
        return false;
    }
}
