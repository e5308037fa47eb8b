/*
 * Drives a two-level picker of video effects: a list of effect groups and a second ListView of the
 * effects inside a group. Tapping a group icon records it as selected, shows or hides the options
 * ListView with a slide animation, and notifies an optional callback. The nested adapter fills the
 * options list behind a shop header row and reports effect taps and shop taps through its own
 * callback. Both adapters share one view holder class and the same static fill routines. These
 * routines set the title, the icon, whether the normal or the selected image pair is shown, the
 * lock overlay and the unused badge.
 */
package com.daltetro.heliumvideochanger.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.makeramen.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import timber.log.Timber;

/**
 * Adapter for the group list; it also owns the options ListView it shows and hides, so group
 * clicks can toggle it directly.
 */
public class VideoEffectGroupListAdapter extends BaseAdapter {
    private final Context context;
    private final List<VideoEffectGroup> videoEffectGroups;
    private final ListView optionsListView;
    private final Animation optionsInAnimation;
    private final Animation optionsOutAnimation;
    /**
     * Starts at 0, so the first group is drawn as selected before any tap; setPositionSelected can
     * set it to -1 when the group is not in the list, and then no row matches.
     */
    int lastPositionSelected = 0;

    /**
     * Tracks whether the options list was last shown by showOptionsListIfNeeded; it decides
     * whether a hide animation is needed.
     */
    private boolean isShowingOptions = false;
    private boolean showLockIcons = false;

    /**
     * May be null; the click handler checks it before calling.
     */
    OnVideoEffectGroupSelected callbackOnVideoEffectGroupSelected;

    /**
     * Holds the views of one row for both row layouts, kept in the row's tag so recycled rows skip
     * findViewById.
     */
    public static class VideoEffectHolder {

        RoundedImageView imageView;
        RoundedImageView imageViewLocked;
        RoundedImageView imageViewSelected;
        RoundedImageView imageViewSelectedLocked;

        View viewUnused;
        TextView textViewUnusedEffects;
        TextView textView;

        /**
         * @param textViewUnusedEffects set it as null if this is for an option item, not
         * for an effect group
         */
        VideoEffectHolder(RoundedImageView imageView, RoundedImageView imageViewLocked,
                          RoundedImageView imageViewSelected,
                          RoundedImageView imageViewSelectedLocked,
                          View viewUnused, TextView textViewUnusedEffects, TextView textView) {
            this.imageView = imageView;
            this.imageViewLocked = imageViewLocked;
            this.imageViewSelected = imageViewSelected;
            this.imageViewSelectedLocked = imageViewSelectedLocked;
            this.viewUnused = viewUnused;
            this.textViewUnusedEffects = textViewUnusedEffects;
            this.textView = textView;
        }

        /**
         * Loads the same resource into the normal and the selected image, so switching between
         * them keeps the icon.
         */
        public void setIcon(Context context, int resIcon) {

            Picasso.with(context)
                    .load(resIcon)
                    .into(imageView);

            Picasso.with(context)
                    .load(resIcon)
                    .into(imageViewSelected);
        }

        public void setText(String text) {
            textView.setText(text);
        }

        public String getTitle() {
            return textView.getText().toString();
        }

        /**
         * Both images get the listener because only one of them is visible at a time, depending on
         * selection.
         */
        public void setImageListener(View.OnClickListener listener) {
            imageView.setOnClickListener(listener);
            imageViewSelected.setOnClickListener(listener);
        }
    }

    /**
     * Adapter for the effects of one group, shown in the options ListView below a non-selectable
     * shop header; its callback is used without null checks, so it must not be null.
     */
    public static class VideoEffectsListAdapter extends BaseAdapter {
        private Context context;
        private final Resources resources;
        private List<VideoEffect> videoEffects;

        /**
         * Index into videoEffects, not a ListView position; the header is not counted here.
         */
        private int selectedOption = 0;
        private boolean showLockIcons = false;

        OnVideoEffectSelected callbackOnVideoEffectSelected;

        private View header;

        public VideoEffectsListAdapter(Context context,
                                       List<VideoEffect> videoEffects,
                                       final ListView listview,
                                       final OnVideoEffectSelected callback) {
            this.context = context;
            this.resources = context.getResources();
            this.videoEffects = videoEffects;
            this.callbackOnVideoEffectSelected = callback;

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The header is inflated against the ListView for layout params but not attached yet;
            // setupHeader adds it.
            this.header = mInflater.inflate(R.layout.shop_item, listview, false);
            header.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callback.onShopClicked();
                }
            });

            setupHeader(listview);
        }

        /**
         * To be called when the underlying options list changes.
         *
         * @param newList the new options list
         */
        public void replaceOptionsList(List<VideoEffect> newList) {
            // Selection goes back to the first effect of the new list, since old indexes have no
            // meaning in it.
            selectedOption = 0;
            videoEffects = newList;
            VideoEffectsListAdapter.this.notifyDataSetChanged();
        }

        /**
         * To be called externally to indicate which effect is "selected". It doesn't trigger the
         * effect callback; just marks it as selected visually.
         *
         * @param option the option to be marked as selected
         */
        public void setSelectedOption(int option) {
            selectedOption = option;
            notifyDataSetChanged();
        }

        /**
         * To be called externally to indicate which effect is "selected". It doesn't trigger the
         * effect callback; just marks it as selected visually.
         *
         * @param option the option to be marked as selected
         */
        public void setSelectedOption(final VideoEffect option) {
            // Finds the first effect equal to the option; if none matches, the selection stays as
            // it was, and an unchanged index skips the redraw.
            int position = 0;
            for (VideoEffect videoEffect : videoEffects) {
                if (videoEffect.equals(option)) {
                    if (selectedOption != position) {
                        selectedOption = position;
                        notifyDataSetChanged();
                    }
                    break;
                }
                position++;
            }
        }

        /**
         * Returns the ListView position, which counts the header row; e.g. selectedOption 2 gives
         * 3.
         */
        public int getSelectedOption() {
            return selectedOption + 1 /*header*/;
        }

        private void setupHeader(ListView listview) {
            try {
                // The header is added as not selectable; a failure here is only logged, and the
                // visibility update below still runs.
                listview.addHeaderView(header, null, false);
            } catch (Exception ex) {
                Timber.e(ex, "WTF with the header effect views?");
            }
            updateHeaderVisibility();
        }

        /**
         * The header is hidden while there are no effects, so an empty group shows no shop row.
         */
        private void updateHeaderVisibility() {
            if (getCount() == 0) {
                header.setVisibility(View.GONE);
            } else {
                header.setVisibility(View.VISIBLE);
            }
        }

        public boolean isShowingLockIcons() {
            return showLockIcons;
        }

        /**
         * Every data change refreshes the header visibility first, so replacing the list with an
         * empty or null one also hides the shop row.
         */
        @Override
        public void notifyDataSetChanged() {
            updateHeaderVisibility();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, but getItem would still fail on it; the ListView only
            // asks for positions below this count.
            return videoEffects == null ? 0 : videoEffects.size();
        }

        @Override
        public VideoEffect getItem(int position) {
            return videoEffects.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final VideoEffectHolder holder;
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.option_item, parent, false);

                TextView title = (TextView) convertView.findViewById(R.id.option_text);
                RoundedImageView icon = (RoundedImageView) convertView.findViewById(R.id.option_icon);

                RoundedImageView locked = (RoundedImageView) convertView.findViewById(R.id.option_icon_overlay_locked);

                RoundedImageView selected = (RoundedImageView) convertView
                        .findViewById(R.id.option_icon_selected);
                RoundedImageView selectedLocked = (RoundedImageView) convertView
                        .findViewById(R.id.option_icon_selected_overlay_locked);
                // Option rows have no count text, so the holder gets null for it; setEffectUnused
                // relies on that null.
                View unusedOverlay = convertView.findViewById(R.id.option_icon_overlay_unused);

                holder = new VideoEffectHolder(icon, locked, selected, selectedLocked,
                        unusedOverlay, null, title);
                convertView.setTag(holder);
            } else {
                // view already defined, retrieve view holder
                holder = (VideoEffectHolder) convertView.getTag();
            }

            final VideoEffect videoEffect = getItem(position);

            boolean selectedFilter = position == selectedOption;
            boolean lockedFilter = InAppHelper.isVideoEffectLocked(context, videoEffect);
            boolean unusedFilter = !videoEffect.hasBeenUsed(context);
            // Option rows have no count, so 0 is passed.
            int newUnusedEffectFilter = 0;

            // fillEffectView passes icon -1, so the icon images of option rows are not loaded by
            // this code.
            fillEffectView(context, holder, videoEffect.getTitleResId(), selectedFilter, lockedFilter, unusedFilter,
                    newUnusedEffectFilter, showLockIcons);

            holder.setImageListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row is marked selected and redrawn before the callback runs, so the
                    // callback sees the new selection.
                    setSelectedOption(position);
                    callbackOnVideoEffectSelected.onSelected(videoEffect);
                }
            });

            return convertView;
        }
    }

    /**
     * Callback for a selected video effect or a click on the shop header.
     */
    public interface OnVideoEffectSelected {
        void onSelected(VideoEffect videoEffect);
        void onShopClicked();
    }

    /**
     * Callback for a selected video effect group.
     */
    public interface OnVideoEffectGroupSelected {
        void onSelected(VideoEffectGroup videoEffectGroup);
    }

    /**
     * The group list is kept, not copied; getCount and indexOf read it directly.
     */
    public VideoEffectGroupListAdapter(Context context,
                                       List<VideoEffectGroup> videoEffectsGroups,
                                       ListView optionsListView,
                                       OnVideoEffectGroupSelected callback) {
        this.context = context;
        this.videoEffectGroups = videoEffectsGroups;
        this.optionsListView = optionsListView;
        this.callbackOnVideoEffectGroupSelected = callback;
        this.optionsInAnimation = AnimationUtils.loadAnimation(context, R.anim.left_to_right);
        this.optionsOutAnimation = AnimationUtils.loadAnimation(context, R.anim.right_to_left);

        // Each group icon is fetched into Picasso's cache up front, so the first getView calls can
        // draw them without a separate load.
        for (VideoEffectGroup vfg : videoEffectsGroups) {
            Picasso.with(context)
                    .load(vfg.getIconResId())
                    .fetch();
        }
    }

    /**
     * @param group is the selected
     */
    public void setPositionSelected(VideoEffectGroup group) {
        // indexOf uses equals and returns -1 for a group not in the list.
        int position = videoEffectGroups.indexOf(group);

        // Must run before lastPositionSelected is updated, because showOptionsListIfNeeded
        // compares the old position with the new one.
        showOptionsListIfNeeded(group, position);
        lastPositionSelected = position;
    }

    public int getPositionSelected() {
        return lastPositionSelected;
    }

    public boolean isShowingLockIcons() {
        return showLockIcons;
    }

    @Override
    public int getCount() {
        return videoEffectGroups.size();
    }

    @Override
    public VideoEffectGroup getItem(int position) {
        return videoEffectGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final VideoEffectHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.effect_item, parent, false);

            TextView title = (TextView) convertView.findViewById(R.id.effect_text);
            RoundedImageView icon = (RoundedImageView) convertView.findViewById(R.id.effect_icon);

            RoundedImageView locked = (RoundedImageView) convertView.findViewById(R.id.effect_icon_overlay_locked);

            RoundedImageView selected = (RoundedImageView) convertView
                    .findViewById(R.id.effect_icon_selected);
            RoundedImageView selectedLocked = (RoundedImageView) convertView
                    .findViewById(R.id.effect_icon_selected_overlay_locked);
            View unusedOverlay = convertView.findViewById(R.id.effect_icon_overlay_unused);
            TextView unusedEffects = (TextView)convertView.findViewById(R.id.effect_icon_num_unused);

            holder = new VideoEffectHolder(icon, locked, selected, selectedLocked,
                    unusedOverlay, unusedEffects, title);
            convertView.setTag(holder);
        } else {
            // view already defined, retrieve view holder
            holder = (VideoEffectHolder) convertView.getTag();
        }

        final VideoEffectGroup videoEffectGroup = getItem(position);

        boolean selectedFilter = position == lastPositionSelected;
        // Groups with more than one effect never show a lock overlay here, and their unused flag
        // stays true, so their badge depends only on the count. E.g. 2 unused effects shows "2",
        // and 0 hides the overlay.
        boolean lockedFilter = false;
        boolean unusedFilter = true;

        if (videoEffectGroup.hasOnlyOneVideoEffect()) {
            lockedFilter = InAppHelper
                    .isVideoEffectLocked(context, videoEffectGroup.getFirstVideoEffect());
            unusedFilter = videoEffectGroup.getNumUnusedEffects(context) > 0;
        }
        fillEffectGroupView(context, holder, videoEffectGroup.getTitleResId(),
                videoEffectGroup.getIconResId(), selectedFilter, lockedFilter, unusedFilter,
                videoEffectGroup.getNumUnusedEffects(context), showLockIcons);

        // The NOOPERATION group at position 0 gets a separate selected image; this later load into
        // imageViewSelected replaces the icon loaded by setIcon.
        if (selectedFilter && position == 0 && videoEffectGroup.equals(VideoEffectGroup.NOOPERATION)) {
            Picasso.with(context)
                    .load(R.drawable.ic_none_color)
                    .into(holder.imageViewSelected);
        }

        holder.setImageListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs before lastPositionSelected changes, so a tap on a different single-effect
                // group can still tell that the options list must slide out.
                showOptionsListIfNeeded(videoEffectGroup,position);
                notifyDataSetChanged();
                lastPositionSelected = position;

                if (callbackOnVideoEffectGroupSelected != null) {
                    callbackOnVideoEffectGroupSelected.onSelected(videoEffectGroup);
                }
            }
        });

        return convertView;
    }



    /**
     *
     * @param currentPosition the position of the item clicked in this moment
     */
    final void showOptionsListIfNeeded(VideoEffectGroup videoEffectGroup, int currentPosition) {
        // A group with one effect, not flagged to always show its effects, needs no options list.
        // It is animated out only if it was showing and a different position was tapped. Any other
        // group slides the list in, even if it was already visible.
        if (videoEffectGroup.hasOnlyOneVideoEffect() && !videoEffectGroup.shouldShowEffectsAlways()) {
            if (isShowingOptions) {
                if(lastPositionSelected != currentPosition) {
                    optionsListView.startAnimation(optionsOutAnimation);
                    optionsListView.setVisibility(View.GONE);
                }
            }
            isShowingOptions = false;
        } else {
            optionsListView.setVisibility(View.VISIBLE);
            optionsListView.startAnimation(optionsInAnimation);
            isShowingOptions = true;
        }
    }

    /**
     * Fills an option row: the icon is passed as -1, the marker that fillEffectGroupView uses to
     * skip icon loading.
     */
    static void fillEffectView(Context context, VideoEffectHolder holder, int title,
                               boolean selected, boolean locked, boolean unused, int unusedEffects, boolean showLockIcons) {

        fillEffectGroupView(context, holder, title, -1, selected, locked, unused, unusedEffects, showLockIcons);

    }

    /**
     * The steps run in a fixed order. The selection step turns on the selected lock image, so the
     * lock step must come after it to hide or keep that image. E.g. selected and not locked:
     * setEffectSelected shows imageViewSelectedLocked, then hideEffectLocked sets it to GONE.
     */
    private static void fillEffectGroupView(Context context, VideoEffectHolder holder, int title,
                                            int icon, boolean selected, boolean locked, boolean unused, int unusedEffects, boolean showLockIcons) {

        holder.setText(context.getResources().getString(title));

        // -1 means no icon for this row; any other value is a drawable resource id.
        if (icon != (-1)) {
            holder.setIcon(context, icon);
        }

        if (unused) {
            setEffectUnused(holder.viewUnused, holder.textViewUnusedEffects, unusedEffects);

        } else {
            holder.viewUnused.setVisibility(View.GONE);
        }

        if (selected) {
            setEffectSelected(holder.imageView, holder.imageViewLocked, holder.imageViewSelected,
                    holder.imageViewSelectedLocked);
        } else {
            setEffectNonSelected(holder.imageView, holder.imageViewLocked, holder.imageViewSelected,
                    holder.imageViewSelectedLocked, showLockIcons);
        }

        if (locked) {
            // Only the lock image that matches the visible image pair is changed. A locked effect
            // with lock icons off becomes INVISIBLE and keeps its space, while an unlocked one
            // becomes GONE.
            showEffectLocked(selected ? holder.imageViewSelectedLocked : holder.imageViewLocked, showLockIcons);
        } else {
            hideEffectLocked(selected ? holder.imageViewSelectedLocked : holder.imageViewLocked);
        }
    }

    private static void setEffectUnused(View unusedImage, TextView unusedEffectsText, int unusedEffects){

        // The unused overlay shows only for a positive count, e.g. 3 unused shows it with text "3"
        // and 0 hides it, except on option rows, which have no count text and where the else
        // branch below shows it whenever the unused flag is set.
        if(unusedEffects > 0){
            unusedImage.setVisibility(View.VISIBLE);
        } else {
            unusedImage.setVisibility(View.GONE);
        }

        if(unusedEffectsText != null){
            // The count is written as plain decimal text, so 0 is shown as "0" even though the
            // overlay above is hidden.
            unusedEffectsText.setText(""+unusedEffects);
        } else {
            unusedImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the selected image pair and hides the normal pair; the selected lock image is turned
     * on here and fixed up by the lock step in fillEffectGroupView.
     */
    private static void setEffectSelected(RoundedImageView imageView,
                                          RoundedImageView imageViewLocked,
                                          RoundedImageView imageViewSelected,
                                          RoundedImageView imageViewSelectedLocked) {
        imageView.setAlpha(1f);
        imageViewSelected.setAlpha(1f);

        imageView.setVisibility(View.GONE);
        imageViewLocked.setVisibility(View.GONE);

        imageViewSelected.setVisibility(View.VISIBLE);
        imageViewSelectedLocked.setVisibility(View.VISIBLE);
    }

    private static void setEffectNonSelected(RoundedImageView imageView,
                                             RoundedImageView imageViewLocked,
                                             RoundedImageView imageViewSelected,
                                             RoundedImageView imageViewSelectedLocked,
                                             boolean showLockIcons) {
        // Non-selected icons get alpha 0.99 and selected ones 1.
        imageView.setAlpha(0.99f);
        imageViewSelected.setAlpha(0.99f);

        imageView.setVisibility(View.VISIBLE);
        // The normal lock image follows showLockIcons here, but fillEffectGroupView then sets it
        // again from the locked flag.
        imageViewLocked.setVisibility(showLockIcons ? View.VISIBLE : View.INVISIBLE);

        imageViewSelected.setVisibility(View.GONE);
        imageViewSelectedLocked.setVisibility(View.GONE);
    }

    private static void showEffectLocked(RoundedImageView imageViewLocked, boolean showLockIcons) {
        imageViewLocked.setVisibility(showLockIcons ? View.VISIBLE : View.INVISIBLE);
    }

    private static void hideEffectLocked(RoundedImageView imageViewLocked) {
        imageViewLocked.setVisibility(View.GONE);
    }
}
