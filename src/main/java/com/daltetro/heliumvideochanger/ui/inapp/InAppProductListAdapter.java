package com.daltetro.heliumvideochanger.ui.inapp;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.ui.inapp.InAppProductListAdapterLegacy.InAppHolder;
import com.daltetro.heliumvideochanger.ui.inapp.InAppProductListAdapterLegacy.ViewType;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.makeramen.RoundedImageView;

import java.util.HashMap;
import java.util.List;

/**
 * The rows of InAppProductListActivity: the extra features first, then one row per effect group.
 * The rows and their holders are the ones of InAppProductListAdapterLegacy; purchases and free
 * unlocks go through the activity (startPurchaseFlow / startUnlockFree) instead of InAppManager.
 */
public class InAppProductListAdapter extends BaseAdapter {

    private final InAppProductListActivity activity;
    private final List<VideoEffectGroup> videoEffectGroups;
    private final HashMap<InAppFeature, String> inAppFeaturePrice;
    private final ExtraFeatures extraFeatures;

    public InAppProductListAdapter(InAppProductListActivity activity, List<VideoEffectGroup> videoEffectGroups,
                                   HashMap<InAppFeature, String> inAppFeaturePrice, ExtraFeatures extraFeatures) {
        this.activity = activity;
        this.videoEffectGroups = videoEffectGroups;
        this.inAppFeaturePrice = inAppFeaturePrice;
        this.extraFeatures = extraFeatures;
        // Adds the extra-feature placeholder rows to the caller's list, so getCount and positions
        // include them.
        InAppProductListAdapterLegacy.addExtraFeaturePlaceholders(videoEffectGroups, extraFeatures);
    }

    @Override
    public int getCount() {
        return videoEffectGroups.size();
    }

    @Override
    public VideoEffectGroup getItem(int i) {
        return videoEffectGroups.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay within [0, getViewTypeCount()), or the list view may hand a row of the wrong
        // type as convertView.
        return ViewType.getViewIdentifierFromPosition(extraFeatures, position, getCount());
    }

    @Override
    public int getViewTypeCount() {
        // One type for each extra-feature row, plus one shared by all effect-group rows.
        return extraFeatures.getNumExtraFeatures() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InAppHolder holder;
        // The holder cast below relies on a recycled row having the same type as this position.
        final ViewType viewType = ViewType.getFromPosition(extraFeatures, position, getCount());

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(viewType.resLayoutId, parent, false);

            TextView numUsersBought = (TextView) convertView.findViewById(R.id.bought_users_textview);
            Button buttonFreeEffect = (Button) convertView.findViewById(R.id.list_inapp_textview_free);
            // Only the remove-watermark row and the group rows get an unlock-free button from the
            // layout. The null check in configureButtons covers the other rows.
            if (viewType.equals(ViewType.ALL_IN_ONE_ROW)) {
                holder = new InAppHolder(numUsersBought, (Button) convertView.findViewById(R.id.list_inapp_btn_all_in_one),
                        buttonFreeEffect);
            } else if (viewType.equals(ViewType.REMOVE_WATERMARK_ROW)) {
                holder = new InAppHolder(numUsersBought, (Button) convertView.findViewById(R.id.list_inapp_btn_remove_watermark),
                        buttonFreeEffect, (Button) convertView.findViewById(R.id.list_inapp_btn_unlock_free));
            } else if (viewType.equals(ViewType.REMOVE_ADS_ROW)) {
                holder = new InAppHolder(numUsersBought, (Button) convertView.findViewById(R.id.list_inapp_btn_remove_ads),
                        buttonFreeEffect);
            } else {
                holder = new InAppHolder((TextView) convertView.findViewById(R.id.list_inapp_text_all), numUsersBought,
                        (RoundedImageView) convertView.findViewById(R.id.image_inapp_effect),
                        (TextView) convertView.findViewById(R.id.list_inapp_text_description),
                        (Button) convertView.findViewById(R.id.list_inapp_btn_all),
                        (Button) convertView.findViewById(R.id.list_inapp_btn_unlock_free), buttonFreeEffect);
            }
            convertView.setTag(holder);
        } else {
            holder = (InAppHolder) convertView.getTag();
        }

        final VideoEffectGroup videoEffectGroup = getItem(position);
        holder.setNumUsersBought(activity, getNumUsersBoughtFeature(videoEffectGroup, viewType));

        configureView(activity.getResources(), holder, videoEffectGroup);
        configureVisibilityButtons(holder, videoEffectGroup, viewType);
        configureButtons(holder, videoEffectGroup, viewType);

        return convertView;
    }

    /**
     * The feature whose buyers a row shows; null (count hidden) for free effect groups.
     */
    private InAppFeature getNumUsersBoughtFeature(VideoEffectGroup videoEffectGroup, ViewType viewType) {
        // The surprise group has no feature of its own, so it shows the buyers of the daily
        // surprise feature.
        if (viewType.equals(ViewType.VIDEO_EFFECT_GROUP_ROW)) {
            if (videoEffectGroup.hasAnyInAppFeature()) {
                return videoEffectGroup.getInAppFeature();
            }
            return videoEffectGroup.isDailySurprise() ? Constants.InApp.DAILY_SURPRISE : null;
        }
        return getExtraFeature(viewType);
    }

    /**
     * Any extra-feature row that is neither remove-watermark nor remove-ads is the all-in-one.
     */
    private static InAppFeature getExtraFeature(ViewType viewType) {
        return viewType.equals(ViewType.REMOVE_WATERMARK_ROW) ? Constants.InApp.REMOVE_WATERMARK
                : (viewType.equals(ViewType.REMOVE_ADS_ROW) ? Constants.InApp.NO_ADS : Constants.InApp.ALL);
    }

    private void showPurchased(InAppHolder holder) {
        holder.setButtonUnlockFreeVisibility(View.GONE);
        holder.setButtonPurchaseVisibility(View.GONE);
        holder.setButtonFreeVisibility(View.VISIBLE);
        holder.buttonFreeEffect.setText(activity.getString(R.string.inapp_product_purchased));
    }

    private void configureVisibilityButtons(InAppHolder holder, VideoEffectGroup videoEffectGroup, ViewType viewType) {
        // Checked before the generic branch. Its group has no in-app feature, so that branch would
        // show it as free.
        if (videoEffectGroup.equals(VideoEffectGroup.DAILY_SURPRISE)) {
            // Owned once today's surprise is saved, or with the all-in-one
            if (DailySurpriseEffectManager.isCurrentSurpriseSaved(activity) || InAppHelper.isFeaturePurchased(activity, Constants.InApp.ALL)) {
                showPurchased(holder);
            } else {
                holder.setButtonUnlockFreeVisibility(View.GONE);
                holder.setButtonPurchaseVisibility(View.VISIBLE);
                holder.setButtonFreeVisibility(View.GONE);
            }
        } else if (!holder.isExtraFeature()) {
            // Each state sets all three buttons, because the holder may come from a row that
            // showed another state.
            if (videoEffectGroup.hasAnyInAppFeature() && InAppHelper.isFeaturePurchased(activity, videoEffectGroup.getInAppFeature())) {
                showPurchased(holder);
            } else if (videoEffectGroup.hasAnyInAppFeature()) {
                holder.setButtonPurchaseVisibility(View.VISIBLE);
                holder.setButtonUnlockFreeVisibility(View.VISIBLE);
                holder.setButtonFreeVisibility(View.GONE);
            } else {
                holder.setButtonUnlockFreeVisibility(View.GONE);
                holder.setButtonPurchaseVisibility(View.GONE);
                holder.setButtonFreeVisibility(View.VISIBLE);
                holder.buttonFreeEffect.setText(activity.getString(R.string.inapp_product_free));
            }
        } else if (InAppHelper.isFeaturePurchased(activity, getExtraFeature(viewType))) {
            holder.setButtonUnlockFreeVisibility(View.GONE);
            // Extra-feature rows hide their own purchase button rather than buttonPurchase.
            holder.buttonExtraFeature.setVisibility(View.GONE);
            holder.setButtonFreeVisibility(View.VISIBLE);
            holder.buttonFreeEffect.setText(activity.getString(R.string.inapp_product_purchased));
        } else {
            // Only the remove-watermark row can be unlocked for free
            holder.setButtonUnlockFreeVisibility(viewType.equals(ViewType.REMOVE_WATERMARK_ROW) ? View.VISIBLE : View.GONE);
            holder.setButtonFreeVisibility(View.GONE);
            holder.buttonExtraFeature.setVisibility(View.VISIBLE);
        }
    }

    private void configureButtons(InAppHolder holder, VideoEffectGroup videoEffectGroup, ViewType viewType) {
        final InAppFeature feature;
        // The same feature drives both the price and the purchase and unlock listeners.
        if (videoEffectGroup.equals(VideoEffectGroup.DAILY_SURPRISE)) {
            feature = Constants.InApp.DAILY_SURPRISE;
        } else if (holder.isExtraFeature()) {
            feature = getExtraFeature(viewType);
        } else {
            feature = videoEffectGroup.getInAppFeature();
        }

        // Groups without a feature, or whose price is not loaded yet, show the default price
        if (feature != null && inAppFeaturePrice.get(feature) != null) {
            holder.setPrice(inAppFeaturePrice.get(feature));
        } else {
            holder.setPrice(activity.getString(R.string.inapp_product_price_default));
        }

        // Listeners are set again on every bind, because a recycled row would otherwise keep
        // another group's feature.
        View.OnClickListener purchaseListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startPurchaseFlow(feature);
            }
        };
        // Extra-feature rows buy through their own button, group rows through buttonPurchase.
        if (holder.isExtraFeature()) {
            holder.buttonExtraFeature.setOnClickListener(purchaseListener);
        } else {
            holder.buttonPurchase.setOnClickListener(purchaseListener);
        }

        if (holder.buttonUnlockFree != null) {
            holder.buttonUnlockFree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startUnlockFree(feature);
                }
            });
        }
    }

    private void configureView(Resources res, InAppHolder holder, VideoEffectGroup videoEffectGroup) {
        // Extra-feature rows have no icon or name to fill.
        if (holder.isExtraFeature()) {
            return;
        }
        holder.setIcon(videoEffectGroup.getIconResId());
        holder.setNameVideoEffectGroup(res.getString(videoEffectGroup.getTitleResId()));
        if (videoEffectGroup.equals(VideoEffectGroup.DAILY_SURPRISE)) {
            // The surprise row names today's effect
            holder.setNumVideoEffect(res.getString(DailySurpriseEffectManager.getCurrentSurprise(activity).getTitleResId()));
        } else if (videoEffectGroup.hasOnlyOneVideoEffect()) {
            // A single-effect group shows no effect count.
            holder.setNumVideoEffect("");
        } else {
            // A group with 3 effects fills the description's placeholder with 3.
            holder.setNumVideoEffect(String.format(res.getString(R.string.inapp_product_effect_description),
                    videoEffectGroup.getVideoEffects().size()));
        }
    }
}
