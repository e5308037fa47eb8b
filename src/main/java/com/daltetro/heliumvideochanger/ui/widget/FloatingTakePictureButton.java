/*
 * A picture button with two exclusive modes, lock and cancel, and an idle state when neither is
 * set. Each setter clears the other flag, then sets the colour and icon and calls
 * updateBackground. Unlike the record button, it runs no animation.
 */
package com.daltetro.heliumvideochanger.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.daltetro.heliumvideochanger.vintage.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

public class FloatingTakePictureButton extends FloatingActionButton {

    private boolean lock = false;
    private boolean cancel = false;

    public FloatingTakePictureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isIdle() {
        // Idle exactly when both flags are false, which resetState guarantees.
        return !lock
                && !cancel;
    }

    public Boolean isLockMode() {
        return lock;
    }

    public Boolean isCancelMode() {
        return cancel;
    }

    public void setLockMode() {
        this.lock = true;
        this.cancel = false;
        updateColor(getColor(R.color.primary_app_color));
        updateDrawable(R.drawable.ic_lock_white_36dp);
        updateBackground();
    }

    public void setCancelMode() {
        this.lock = false;
        this.cancel = true;
        updateColor(getColor(R.color.primary_app_color));
        updateDrawable(R.drawable.ic_close_white_48dp);
        updateBackground();
    }

    public void resetState() {
        this.lock = false;
        this.cancel = false;
        updateColor(getColor(R.color.primary_app_color));
        // The camera icon marks idle, while lock and cancel show the lock and close icons.
        updateDrawable(R.drawable.ic_camera_white_48dp);
        updateBackground();
    }
}
