package com.daltetro.heliumcore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of the side menu drawer: one row per item, with its icon and title. The row position is
 * the action number that {@link MenuAwareMainActivity} runs on a click.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<NavDrawerItem> navDrawerItems;

    /**
     * The list is kept as given; changes to it show after notifyDataSetChanged.
     */
    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, which is the action number run on a click.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every field is set below to clear the previous item's
        // values.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
        }

        NavDrawerItem item = navDrawerItems.get(position);

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        // An item without icon (-1, see MenuAwareMainActivity) shows just its title
        if (item.iconRes != -1) {
            icon.setImageResource(item.iconRes);
            // Made visible again, since a recycled row may have had its icon hidden.
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(item.title);

        return convertView;
    }

    /**
     * One entry of the drawer.
     */
    public static class NavDrawerItem {
        private final String title;
        private final int iconRes;

        public NavDrawerItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
