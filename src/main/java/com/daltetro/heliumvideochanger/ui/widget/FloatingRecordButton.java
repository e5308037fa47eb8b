/*
 * A record button that switches among exclusive modes (recording, loading, share, share picture,
 * lock, download, unlock effects) or idle, and restyles itself for each. Every setter and
 * resetState clears the other flags, stops any running animation, then sets the colour and icon
 * and calls updateBackground, so at most one flag is true at any time. Loading alone also starts a
 * continuous spin. Callers read the current mode through the is- methods.
 */
package com.daltetro.heliumvideochanger.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.daltetro.heliumvideochanger.vintage.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class FloatingRecordButton extends FloatingActionButton{

    private boolean recording = false;
    private boolean loading = false;
    private boolean share = false;
    private boolean sharePictureMode = false;
    private boolean lock = false;
    private boolean download = false;
    private boolean unlockEffects = false;

    public FloatingRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * unlockEffects is left out of this check, so the button counts as idle while in
     * unlock-effects mode.
     */
    public boolean isIdle() {
        return !recording
                && !loading
                && !share
                && !sharePictureMode
                && !lock
                && !download;
    }

    public boolean isRecording() {
        return recording;
    }

    public Boolean isLoading() {
        return loading;
    }

    public Boolean isShareMode() {
        return share;
    }

    public Boolean isSharePictureMode() {
        return sharePictureMode;
    }

    public Boolean isLockMode() {
        return lock;
    }

    public Boolean isDownloadMode() {
        return download;
    }

    public Boolean isUnlockEffectsMode() {
        return unlockEffects;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        this.loading = false;
        this.share = false;
        this.sharePictureMode = false;
        this.lock = false;
        this.download = false;
        this.unlockEffects = false;
        // Clearing the animation first stops the loading spin if the button was in loading mode.
        clearAnimation();
        updateColor(getColor(R.color.primary_app_color));
        updateDrawable(R.drawable.ic_stop_white_48dp);
        updateBackground();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        this.recording = false;
        this.share = false;
        this.sharePictureMode = false;
        this.lock = false;
        this.download = false;
        this.unlockEffects = false;
        clearAnimation();
        updateColor(getColor(R.color.primary_app_color_dark));
        updateDrawable(R.drawable.ic_sync_white_48dp);
        updateBackground();

        // 10800 degrees is 30 full turns over 30000 ms, which is one turn per second around the
        // view's centre, repeating without end. The linear interpolator keeps the speed even, so
        // the spin does not slow down at each repeat.
        RotateAnimation anim = new RotateAnimation(0f, 10800f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(30000);
        // The animation is attached and started at once. The clearAnimation call in the next mode
        // change removes it.
        setAnimation(anim);
        startAnimation(anim);
    }

    public void setShareMode() {
        this.share = true;
        this.recording = false;
        this.loading = false;
        this.sharePictureMode = false;
        this.lock = false;
        this.download = false;
        this.unlockEffects = false;
        clearAnimation();
        updateColor(getColor(R.color.primary_app_color));
        // Share and share-picture use the same colour and icon, so only the flags tell the two
        // modes apart.
        updateDrawable(R.drawable.ic_debug_step_over_white_48dp);
        updateBackground();
    }

    public void setSharePictureMode() {
        this.share = false;
        this.recording = false;
        this.loading = false;
        this.sharePictureMode = true;
        this.lock = false;
        this.download = false;
        this.unlockEffects = false;
        clearAnimation();
        updateColor(getColor(R.color.primary_app_color));
        updateDrawable(R.drawable.ic_debug_step_over_white_48dp);
        updateBackground();
    }

    public void setLockMode() {
        this.share = false;
        this.recording = false;
        this.loading = false;
        this.sharePictureMode = false;
        this.lock = true;
        this.download = false;
        this.unlockEffects = false;
        clearAnimation();
        updateColor(getColor(R.color.primary_app_color));
        updateDrawable(R.drawable.ic_lock_white_36dp);
        updateBackground();
    }

    public void setDownloadMode() {
        this.share = false;
        this.recording = false;
        this.loading = false;
        this.sharePictureMode = false;
        this.lock = false;
        this.download = true;
        this.unlockEffects = false;
        clearAnimation();
        updateColor(getColor(R.color.primary_app_color));
        updateDrawable(R.drawable.ic_check_white_48dp);
        updateBackground();
    }

    public void setUnlockEffectsMode() {
        this.share = false;
        this.recording = false;
        this.loading = false;
        this.sharePictureMode = false;
        this.lock = false;
        this.download = false;
        this.unlockEffects = true;
        clearAnimation();
        updateColor(getColor(R.color.primary_app_color));
        updateDrawable(R.drawable.ic_eye_white_36dp);
        updateBackground();
    }

    /**
     * Clears every mode flag, unlockEffects included, so isUnlockEffectsMode is false after a reset.
     */
    public void resetState() {
        this.recording = false;
        this.loading = false;
        this.share = false;
        this.sharePictureMode = false;
        this.lock = false;
        this.download = false;
        this.unlockEffects = false;
        clearAnimation();
        updateColor(getColor(R.color.primary_app_color));
        // The video icon marks the idle state, distinct from the stop icon used while recording.
        updateDrawable(R.drawable.ic_video_white_48dp);
        updateBackground();
    }
}
