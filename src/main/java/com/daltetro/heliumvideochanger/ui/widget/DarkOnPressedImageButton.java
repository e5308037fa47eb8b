/*
 * Darkens the button's background while a finger is down by applying a lighting filter, removes
 * the filter on release, and still passes every event to the normal button handling.
 */
package com.daltetro.heliumvideochanger.ui.widget;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class DarkOnPressedImageButton extends Button{

    public DarkOnPressedImageButton (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DarkOnPressedImageButton (Context context) {
        super(context);
    }


    @Override
    public boolean onTouchEvent (MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Multiplies each colour channel by 0xCC/0xFF, about 80%, and adds nothing, so the
                // background dims without changing hue.
                getBackground().setColorFilter(new LightingColorFilter(0xFFCCCCCC, 0));
                break;
            }
            case MotionEvent.ACTION_UP: {
                getBackground().setColorFilter(null);
                break;
            }
        }
        return super.onTouchEvent(event);
    }

}
