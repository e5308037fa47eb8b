/*
 * Feeds a GridView with gallery cards for one filter, reading the count and each item from
 * GalleryMediaManager's published lists on every call instead of keeping a copy. getView inflates
 * a card only when no recycled view is given, then rebinds the GalleryMediaHolder kept in the
 * view's tag to the item at that position. A holder's popup menu passes share actions to the
 * listener, and its delete item checks the row in the grid. setSelectionMode stores a flag that
 * holders read to hide their menu buttons.
 */
package com.daltetro.heliumvideochanger.ui.gallery;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.daltetro.heliumvideochanger.vintage.R;

/**
 * Adapter displaying Videos/Photos in the medias root directory
 */
public class GalleryMediaAdapter extends BaseAdapter {

    private Context context;
    private GalleryMediaFilter filter;
    GalleryPagerAdapter.GalleryMediaActionListener actionListener;
    GridView gridView;

    /**
     * While true, every bound card hides its menu button; holders read this in
     * updateMenuVisibility.
     */
    boolean selectionModeEnabled = false;

    public GalleryMediaAdapter(Context context, GalleryPagerAdapter.GalleryMediaActionListener actionListener, GridView gridView, GalleryMediaFilter filter) {
        this.context = context;
        this.actionListener = actionListener;
        this.gridView = gridView;
        this.filter = filter;
    }

    /**
     * Refresh the UI to change the selection mode
     */
    public void setSelectionMode(boolean selectionModeEnabled) {
        this.selectionModeEnabled = selectionModeEnabled;
        // Only on-screen rows have views to update; rows shown later get the flag when getView
        // rebinds them. With positions 10 to 15 visible, the loop reads children 0 to 5.
        for (int i = gridView.getFirstVisiblePosition(); i <= gridView.getLastVisiblePosition(); i++) {
            // Child views are indexed relative to the first visible position
            View rowView = gridView.getChildAt(i - gridView.getFirstVisiblePosition());
            if (rowView != null) {
                GalleryMediaHolder holder = (GalleryMediaHolder) rowView.getTag();
                if (holder != null) {
                    holder.updateMenuVisibility();
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Asked on each call, so the count follows whichever map the manager has published; it is
        // 0 before any load is published.
        return GalleryMediaManager.getMediasCount(filter);
    }

    @Override
    public GalleryMediaObject getItem(int position) {
        return GalleryMediaManager.getMedia(filter, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A recycled view already carries its holder in the tag, so only a fresh view needs
        // inflating and a new holder.
        if (rowView == null) {
            // Get a new instance of the row layout view
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.gallery_card, parent, false);

            // The holder attaches itself to the view as its tag
            new GalleryMediaHolder(this, rowView, context);
        }

        // The cast relies on the holder constructor having set the tag, for both fresh and
        // recycled views.
        GalleryMediaHolder holder = (GalleryMediaHolder) rowView.getTag();
        holder.update(getItem(position), position);
        return rowView;
    }

    /**
     * Holder for the gallery card
     */
    static class GalleryMediaHolder {

        private Context context;
        private View videoIcon;
        View menuButton;
        private ImageView thumbnailImage;

        final GalleryMediaAdapter adapter;
        /**
         * Rebound by update each time the row is reused; the menu listener reads these at click
         * time, so actions apply to the item the row shows now.
         */
        GalleryMediaObject media;
        int position;

        public GalleryMediaHolder(GalleryMediaAdapter galleryMediaAdapter, View rowView, Context context) {
            this.adapter = galleryMediaAdapter;
            this.context = context;

            videoIcon = rowView.findViewById(R.id.video_icon);
            menuButton = rowView.findViewById(R.id.menu_button);
            thumbnailImage = (ImageView) rowView.findViewById(R.id.card_image_thumbnail);

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, menuButton);
                    popupMenu.getMenuInflater().inflate(R.menu.gallery_popup_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.menu_youtube:
                                    // The cast holds because the YouTube item is hidden below
                                    // whenever media is not a GalleryMediaVideo.
                                    adapter.actionListener.onActionShareYoutube((GalleryMediaVideo) media);
                                    return true;
                                case R.id.menu_facebook:
                                    adapter.actionListener.onActionShareFacebook(media);
                                    return true;
                                case R.id.menu_facebook_messenger:
                                    adapter.actionListener.onActionShareMessenger(media);
                                    return true;
                                case R.id.menu_share:
                                    media.share(context);
                                    return true;
                                // Nothing is deleted here; the row is only checked in the grid at
                                // the holder's current position.
                                case R.id.menu_delete:
                                    // Select the item
                                    adapter.gridView.setItemChecked(position, true);
                                    return true;
                                default:
                                    return false;
                            }
                        }
                    });
                    if (!(media instanceof GalleryMediaVideo)) {
                        popupMenu.getMenu().findItem(R.id.menu_youtube).setVisible(false);
                    }
                    popupMenu.show();
                }
            });

            // The tag is how getView and setSelectionMode find the holder from a row view alone.
            rowView.setTag(this);
        }

        public void update(GalleryMediaObject media, int position) {
            this.media = media;
            this.position = position;

            // Update ui
            if (media instanceof GalleryMediaVideo) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's layout space, unlike the GONE used for the menu
                // button.
                videoIcon.setVisibility(View.INVISIBLE);
            }
            updateMenuVisibility();
            media.setThumbnailImage(context, thumbnailImage);
        }

        public void updateMenuVisibility() {
            if (adapter.selectionModeEnabled) {
                menuButton.setVisibility(View.GONE);
            } else {
                menuButton.setVisibility(View.VISIBLE);
            }
        }
    }

}
