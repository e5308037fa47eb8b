package com.daltetro.heliumvideocore.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltetro.heliumvideocore.model.VideoEffect;

import java.util.List;

/**
 * Effect list of the legacy camera screen: one row per effect, showing the effect's title.
 */
public class SimpleVideoEffectAdapter extends ArrayAdapter<VideoEffect> {

    public SimpleVideoEffectAdapter(Context context, List<VideoEffect> videoEffects) {
        // Since no text view id is passed, ArrayAdapter requires the whole row layout to be a
        // TextView and throws otherwise.
        super(context, R.layout.funcs_list_item, videoEffects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout is a bare TextView; without this it would show the enum's name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Each item must be non-null, and its title must be a string resource id.
        view.setText(getItem(position).getTitleResId());
        return view;
    }
}
