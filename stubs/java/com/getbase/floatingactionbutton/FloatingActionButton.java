// Stand-in for com.getbase.floatingactionbutton.FloatingActionButton, as the app's fork of that library
// had it (no package registry serves the fork). A round button: an oval in the button's colour with
// the icon in its middle. Subclasses set the colour and icon, then rebuild the background.
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.daltetro.heliumvideochanger.vintage.R;

public class FloatingActionButton extends ImageButton {

    private int color = 0xFF757575;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        int size = getResources().getDimensionPixelSize(R.dimen.fab_size_normal);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.fab_icon_size_normal);
        int padding = Math.max(0, (size - iconSize) / 2);
        setPadding(padding, padding, padding, padding);
        updateBackground();
    }

    protected int getColor(int colorResId) {
        return getResources().getColor(colorResId);
    }

    protected void updateColor(int color) {
        this.color = color;
    }

    protected void updateDrawable(int drawableResId) {
        setImageResource(drawableResId);
    }

    protected void updateBackground() {
        int size = getResources().getDimensionPixelSize(R.dimen.fab_size_normal);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicWidth(size);
        circle.setIntrinsicHeight(size);
        circle.getPaint().setColor(color);
        setBackground(circle);
    }
}
