/*
 * Backs a list of in-app products, where each row is either an extra-feature offer (all-in-one,
 * remove watermark, remove ads) or a video effect group with price, purchase and unlock-free
 * buttons. The constructor pads the caller's group list with placeholder entries so that
 * extra-feature rows sit at fixed positions, and ViewType maps each position to one of four row
 * layouts. getView inflates or reuses a row and caches its child views in an InAppHolder. It then
 * fills text, sets button visibility from stored purchase state, and attaches click listeners, in
 * that order. Buy clicks go to purchase, which records analytics and either simulates the sale in
 * test mode or hands it to the InAppManager.
 */
package com.daltetro.heliumvideochanger.ui.inapp;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daltetro.heliumcore.inapp.InAppFeature;
import com.daltetro.heliumcore.inapp.InAppManager;
import com.daltetro.heliumcore.ui.safematerialdialog.SafeMaterialDialog;
import com.daltetro.heliumcore.util.ApplicationVersionHelper;
import com.daltetro.heliumvideochanger.ab.SafeDortevia;
import com.daltetro.heliumvideochanger.surprise.DailySurpriseEffectManager;
import com.daltetro.heliumvideochanger.vintage.R;
import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.inapp.InAppHelper;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;
import com.makeramen.RoundedImageView;
import com.elrenia.trackingwrap.Event;
import com.elrenia.trackingwrap.TrackingWrap;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

import timber.log.Timber;

/**
 * The group list, price map and manager are held by reference. The group list is the very list the
 * caller passed in, so the caller sees the placeholders added to it.
 */
@Deprecated
public class InAppProductListAdapterLegacy extends BaseAdapter {

    /**
     * Used to inflate rows, read resources, query and save purchase state, track events, show the
     * test dialog and start the unlock-free screen.
     */
    Context context;
    /**
     * Rows in display order, including the placeholder groups inserted at extra-feature positions.
     * getCount is its size.
     */
    private List<VideoEffectGroup> videoEffectGroups;
    /**
     * Price labels keyed by feature. Either a missing key or a null value makes the row show the
     * default price string instead.
     */
    private HashMap<InAppFeature, String> inAppFeaturePrice;
    private InAppManager inAppManager;
    /**
     * Decides which extra-feature rows exist and where they go. Both position mappings in ViewType
     * and the view type count read it.
     */
    private ExtraFeatures extraFeatures;
    /**
     * Used only in analytics events, reported as "Unknown" when null.
     */
    VideoEffect comesFromVideoEffect;
    /**
     * Used only in analytics events as the previous origin, with "Unknown" when null.
     */
    String comesFromValue;
    /**
     * When true, purchase shows a dialog that records the purchase locally instead of calling the
     * InAppManager.
     */
    private boolean testMode;

    /**
     * Padding happens here and changes the passed list in place. Passing a list that was already
     * padded adds another set of placeholders and shifts every row.
     */
    public InAppProductListAdapterLegacy(Context context, List<VideoEffectGroup> videoEffectGroups,
                                   HashMap<InAppFeature, String> inAppFeaturePrice, InAppManager inAppManager,
                                   ExtraFeatures extraFeatures, VideoEffect comesFromVideoEffect,
                                   String comesFromValue, boolean testMode) {
        this.context = context;
        this.videoEffectGroups = videoEffectGroups;
        this.inAppFeaturePrice = inAppFeaturePrice;
        this.inAppManager = inAppManager;
        this.extraFeatures = extraFeatures;
        this.comesFromVideoEffect = comesFromVideoEffect;
        this.comesFromValue = comesFromValue;
        this.testMode = testMode;
        addExtraFeaturePlaceholders(videoEffectGroups, extraFeatures);
    }

    /**
     * Inserts getNumExtraFeatures placeholder groups. When the last-position flag is set, all but
     * one go at the front and one goes at the end. For example, three extras on five groups give
     * two at the front and one at the end, eight entries in all. Positions 0, 1 and 7 then hold
     * placeholders, matching the three-feature mapping in ViewType (first, second and last).
     * Without the flag, every placeholder goes at the front. A count of zero inserts nothing in
     * the else branch.
     */
    static void addExtraFeaturePlaceholders(List<VideoEffectGroup> videoEffectGroups, ExtraFeatures extraFeatures) {
        if (extraFeatures.isOneFeatureInLastPosition()) {
            for (int i = 0; i < extraFeatures.getNumExtraFeatures() - 1; i++) {
                videoEffectGroups.add(0, VideoEffectGroup.NOOPERATION);
            }
            videoEffectGroups.add(VideoEffectGroup.NOOPERATION);
        } else {
            for (int i = 0; i < extraFeatures.getNumExtraFeatures(); i++) {
                videoEffectGroups.add(0, VideoEffectGroup.NOOPERATION);
            }
        }
    }

    @Override
    public int getCount() {
        // Counts placeholder rows as well, so positions here are the positions ViewType receives.
        return this.videoEffectGroups.size();
    }

    @Override
    public VideoEffectGroup getItem(int i) {
        return videoEffectGroups.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it doesn't follow an item if the list changes.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns ViewType's own integer mapping rather than an ordinal. The list can then hand
        // back a recycled view built with the same layout, and getView relies on that when it
        // casts the tag.
        return ViewType.getViewIdentifierFromPosition(extraFeatures, position, this.getCount());
    }

    @Override
    public int getViewTypeCount() {
        // One type per extra feature plus the effect-group type. The list sizes its view recycling
        // from this when the adapter is set, so extraFeatures must not change later.
        return extraFeatures.getNumExtraFeatures() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InAppHolder inAppHolder;
        // Worked out before inflation because it picks both the layout for a new row and the
        // binding branches below.
        final ViewType viewType = ViewType.getFromPosition(extraFeatures, position, this.getCount());

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (viewType.equals(ViewType.ALL_IN_ONE_ROW)) {

                // Inflating with a null parent drops the root layout params from the XML, and the
                // list applies its defaults.
                convertView = inflater.inflate(ViewType.ALL_IN_ONE_ROW.resLayoutId, null);

                TextView numUsersBought = (TextView) convertView.findViewById(R.id.bought_users_textview);
                Button buttonForExtraFeature = (Button) convertView.findViewById(R.id.list_inapp_btn_all_in_one);
                Button buttonFreeEffect = (Button) convertView.findViewById(R.id.list_inapp_textview_free);

                // The all-in-one holder has no unlock-free button, so buttonUnlockFree stays null
                // and the setters skip it.
                inAppHolder = new InAppHolder(numUsersBought, buttonForExtraFeature, buttonFreeEffect);

                convertView.setTag(inAppHolder);
            } else if (viewType.equals(ViewType.REMOVE_WATERMARK_ROW)) {

                convertView = inflater.inflate(ViewType.REMOVE_WATERMARK_ROW.resLayoutId, null);

                TextView numUsersBought = (TextView) convertView.findViewById(R.id.bought_users_textview);
                Button buttonForExtraFeature = (Button) convertView.findViewById(R.id.list_inapp_btn_remove_watermark);
                Button buttonFreeEffect = (Button) convertView.findViewById(R.id.list_inapp_textview_free);
                Button buttonUnlockFree = (Button) convertView.findViewById(R.id.list_inapp_btn_unlock_free);

                // The watermark row is the only extra-feature row that binds an unlock-free
                // button.
                inAppHolder = new InAppHolder(numUsersBought, buttonForExtraFeature, buttonFreeEffect, buttonUnlockFree);

                convertView.setTag(inAppHolder);
            } else if (viewType.equals(ViewType.REMOVE_ADS_ROW)) {

                convertView = inflater.inflate(ViewType.REMOVE_ADS_ROW.resLayoutId, null);

                TextView numUsersBought = (TextView) convertView.findViewById(R.id.bought_users_textview);
                Button buttonForExtraFeature = (Button) convertView.findViewById(R.id.list_inapp_btn_remove_ads);
                Button buttonFreeEffect = (Button) convertView.findViewById(R.id.list_inapp_textview_free);

                // Like all-in-one, the remove-ads holder leaves buttonUnlockFree null.
                inAppHolder = new InAppHolder(numUsersBought, buttonForExtraFeature, buttonFreeEffect);

                convertView.setTag(inAppHolder);
            } else {

                convertView = inflater.inflate(ViewType.VIDEO_EFFECT_GROUP_ROW.resLayoutId, null);

                TextView numUsersBought = (TextView) convertView.findViewById(R.id.bought_users_textview);
                TextView videoEffectTitle = (TextView) convertView.findViewById(R.id.list_inapp_text_all);
                TextView videoEffectOptions = (TextView) convertView.findViewById(R.id.list_inapp_text_description);
                RoundedImageView videoEffectIcon = (RoundedImageView) convertView.findViewById(R.id.image_inapp_effect);
                Button buttonPurchase = (Button) convertView.findViewById(R.id.list_inapp_btn_all);
                Button buttonUnlockFree = (Button) convertView.findViewById(R.id.list_inapp_btn_unlock_free);
                Button buttonFreeEffect = (Button) convertView.findViewById(R.id.list_inapp_textview_free);

                // This constructor leaves buttonExtraFeature null, and isExtraFeature later uses
                // that to tell effect rows from extra rows.
                inAppHolder = new InAppHolder(videoEffectTitle, numUsersBought, videoEffectIcon, videoEffectOptions,
                        buttonPurchase, buttonUnlockFree, buttonFreeEffect);

                convertView.setTag(inAppHolder);
            }

        } else {
            // A recycled view already carries a holder of the matching layout, because the type
            // mapping keeps layouts apart.
            inAppHolder = (InAppHolder) convertView.getTag();
        }

        // For an extra-feature position this is a placeholder group. Its content is ignored there
        // because extra-row binding goes by view type and holder kind.
        final VideoEffectGroup videoEffectGroup = getItem(position);

        // Picks which feature's buyer count to show: the group's own feature, the daily-surprise
        // feature, a fixed feature for each extra row, or null. Null hides the counter, which is
        // what happens for an effect group with neither a feature nor the daily surprise.
        if (viewType.equals(ViewType.VIDEO_EFFECT_GROUP_ROW) && videoEffectGroup.hasAnyInAppFeature()) {
            inAppHolder.setNumUsersBought(context, videoEffectGroup.getInAppFeature());
        } else if (viewType.equals(ViewType.VIDEO_EFFECT_GROUP_ROW) && videoEffectGroup.isDailySurprise()) {
            inAppHolder.setNumUsersBought(context, Constants.InApp.DAILY_SURPRISE);
        } else {
            if (viewType.equals(ViewType.ALL_IN_ONE_ROW)) {
                inAppHolder.setNumUsersBought(context, Constants.InApp.ALL);
            } else if (viewType.equals(ViewType.REMOVE_ADS_ROW)) {
                inAppHolder.setNumUsersBought(context, Constants.InApp.NO_ADS);
            } else if (viewType.equals(ViewType.REMOVE_WATERMARK_ROW)) {
                inAppHolder.setNumUsersBought(context, Constants.InApp.REMOVE_WATERMARK);
            } else {
                inAppHolder.setNumUsersBought(context, null);
            }
        }

        // Every bind sets text first, then visibility from stored purchases, then prices and
        // listeners. Listeners are set again on every bind because a recycled row still holds the
        // listeners of the position it showed before.
        Resources res = context.getResources();
        configureView(res, inAppHolder, videoEffectGroup);
        configureVisibilityButtons(inAppHolder, videoEffectGroup, viewType);
        configureButtons(inAppHolder, videoEffectGroup, viewType);

        return convertView;
    }

    /**
     * Covers three cases: the daily-surprise group, ordinary effect groups and extra-feature rows.
     * An owned feature hides the buy buttons and shows buttonFreeEffect with the purchased label.
     * The daily surprise counts as owned when today's surprise was saved or the all-in-one feature
     * is owned, and it never shows unlock-free.
     */
    private void configureVisibilityButtons(InAppHolder holder, VideoEffectGroup videoEffectGroup, ViewType viewType) {
        if (videoEffectGroup.equals(VideoEffectGroup.DAILY_SURPRISE)) {
            holder.setButtonUnlockFreeVisibility(View.GONE);
            if (DailySurpriseEffectManager.isCurrentSurpriseSaved(context) || InAppHelper.isFeaturePurchased(context, Constants.InApp.ALL)) {
                holder.setButtonPurchaseVisibility(View.GONE);
                holder.setButtonFreeVisibility(View.VISIBLE);
                holder.buttonFreeEffect.setText(context.getResources().getString(R.string.inapp_product_purchased));
            } else {
                holder.setButtonPurchaseVisibility(View.VISIBLE);
                holder.setButtonFreeVisibility(View.GONE);
            }

        } else if (!holder.isExtraFeature()) {
            // A group with no in-app feature falls through to the free label. A group with an
            // unowned feature shows both the buy and unlock-free buttons.
            if (videoEffectGroup.hasAnyInAppFeature() && InAppHelper.isFeaturePurchased(context, videoEffectGroup.getInAppFeature())) {
                holder.setButtonUnlockFreeVisibility(View.GONE);
                holder.setButtonPurchaseVisibility(View.GONE);
                holder.setButtonFreeVisibility(View.VISIBLE);
                holder.buttonFreeEffect.setText(context.getResources().getString(R.string.inapp_product_purchased));
            } else {
                if (videoEffectGroup.hasAnyInAppFeature()) {
                    holder.setButtonPurchaseVisibility(View.VISIBLE);
                    holder.setButtonUnlockFreeVisibility(View.VISIBLE);
                    holder.setButtonFreeVisibility(View.GONE);
                } else {
                    holder.setButtonUnlockFreeVisibility(View.GONE);
                    holder.setButtonPurchaseVisibility(View.GONE);
                    holder.setButtonFreeVisibility(View.VISIBLE);
                    holder.buttonFreeEffect.setText(context.getResources().getString(R.string.inapp_product_free));
                }
            }

        } else {
            // Maps the row type to its feature. Any extra row that is neither watermark nor
            // remove-ads counts as all-in-one, and configureButtons uses the same mapping.
            InAppFeature feature = viewType.equals(ViewType.REMOVE_WATERMARK_ROW) ? Constants.InApp.REMOVE_WATERMARK : (viewType.equals(ViewType.REMOVE_ADS_ROW) ? Constants.InApp.NO_ADS : Constants.InApp.ALL);

            if (InAppHelper.isFeaturePurchased(context, feature)) {

                holder.setButtonUnlockFreeVisibility(View.GONE);
                holder.buttonExtraFeature.setVisibility(View.GONE);
                holder.buttonFreeEffect.setVisibility(View.VISIBLE);
                holder.buttonFreeEffect.setText(context.getResources().getString(R.string.inapp_product_purchased));

            } else {
                // When the feature isn't owned, only the watermark row changes visibility here,
                // showing its buy and unlock-free buttons.
                if (viewType.equals(ViewType.REMOVE_WATERMARK_ROW)) {
                    holder.setButtonUnlockFreeVisibility(View.VISIBLE);
                    holder.setButtonFreeVisibility(View.GONE);
                    holder.buttonExtraFeature.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sets price labels and click listeners. Each price is looked up in inAppFeaturePrice, with
     * the default string resource as the fallback.
     */
    private void configureButtons(InAppHolder holder, final VideoEffectGroup videoEffectGroup, ViewType viewType) {
        if (videoEffectGroup.equals(VideoEffectGroup.DAILY_SURPRISE)) {

            // Both a missing entry and a null entry lead to the default price.
            if (inAppFeaturePrice.containsKey(Constants.InApp.DAILY_SURPRISE) && inAppFeaturePrice.get(Constants.InApp.DAILY_SURPRISE) != null) {
                holder.setPrice(inAppFeaturePrice.get(Constants.InApp.DAILY_SURPRISE));
            } else {
                holder.setPrice(context.getString(R.string.inapp_product_price_default));
            }

            holder.buttonPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchase(Constants.InApp.DAILY_SURPRISE);
                }
            });
        } else if (holder.isExtraFeature()) {

            // Final so the click listener can capture it. It must stay in step with the mapping in
            // configureVisibilityButtons.
            final InAppFeature feature = viewType.equals(ViewType.REMOVE_WATERMARK_ROW) ? Constants.InApp.REMOVE_WATERMARK : (viewType.equals(ViewType.REMOVE_ADS_ROW) ? Constants.InApp.NO_ADS : Constants.InApp.ALL);

            // An owned feature gets the purchased label on its button in place of a price. The
            // click listener below is attached in either case.
            if (InAppHelper.isFeaturePurchased(context, feature)) {
                holder.buttonExtraFeature.setText(context.getResources().getString(R.string.inapp_product_purchased));
            } else {
                if (inAppFeaturePrice.containsKey(feature) && inAppFeaturePrice.get(feature) != null) {
                    holder.setPrice(inAppFeaturePrice.get(feature));
                } else {
                    holder.setPrice(context.getString(R.string.inapp_product_price_default));
                }
            }

            holder.buttonExtraFeature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchase(feature);
                }
            });

            // The null check is needed because only the watermark holder binds an unlock-free
            // button.
            if (viewType.equals(ViewType.REMOVE_WATERMARK_ROW) && holder.buttonUnlockFree != null) {
                holder.buttonUnlockFree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records where the unlock-free screen was opened from, then starts it for
                        // this row's feature.
                        TrackingWrap
                                .get()
                                .trackEvent(
                                        context,
                                        new Event.Builder()
                                                .name("Open unlock free")
                                                .property("Comes from", "Inapp screen")
                                                .property("Comes from video subeffect",
                                                        comesFromVideoEffect != null ? comesFromVideoEffect.getInternalName() : "Unknown")
                                                .property("Previous comes from", comesFromValue != null ? comesFromValue : "Unknown")
                                                .property("Feature", feature.getProductId())
                                                .build());

                        context.startActivity(UnlockFreeActivity.getIntent(context, feature));
                    }
                });
            }

        } else {
            // A group without a feature, or without a known price, shows the default price string.
            if (videoEffectGroup.hasAnyInAppFeature() && inAppFeaturePrice.containsKey(videoEffectGroup.getInAppFeature()) && inAppFeaturePrice.get(videoEffectGroup.getInAppFeature()) != null) {
                holder.setPrice(inAppFeaturePrice.get(videoEffectGroup.getInAppFeature()));
            } else {
                holder.setPrice(context.getString(R.string.inapp_product_price_default));
            }

            holder.buttonPurchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    purchase(videoEffectGroup.getInAppFeature());
                }
            });

            // Tracks the unlock-free open with this group's feature, then starts the unlock-free
            // screen for it.
            holder.buttonUnlockFree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingWrap
                            .get()
                            .trackEvent(
                                    context,
                                    new Event.Builder()
                                            .name("Open unlock free")
                                            .property("Comes from", "Inapp screen")
                                            .property("Comes from video subeffect",
                                                    comesFromVideoEffect != null ? comesFromVideoEffect.name() : "Unknown")
                                            .property("Previous comes from", comesFromValue != null ? comesFromValue : "Unknown")
                                            .property("Feature", videoEffectGroup.getInAppFeature().getProductId())
                                            .build());

                    context.startActivity(UnlockFreeActivity.getIntent(context, videoEffectGroup.getInAppFeature()));
                }
            });
        }
    }

    /**
     * Only effect-group rows get an icon and text; extra rows keep what their layout defines. The
     * daily-surprise row's subtitle is the title of today's surprise effect rather than an effect
     * count.
     */
    private void configureView(Resources res, InAppHolder holder, VideoEffectGroup videoEffectGroup) {
        if (videoEffectGroup.equals(VideoEffectGroup.DAILY_SURPRISE)) {
            holder.setIcon(videoEffectGroup.getIconResId());
            holder.setNameVideoEffectGroup(res.getString(videoEffectGroup.getTitleResId()));
            holder.setNumVideoEffect(res.getString(DailySurpriseEffectManager.getCurrentSurprise(context).getTitleResId()));
        } else if (!holder.isExtraFeature()) {
            holder.setIcon(videoEffectGroup.getIconResId());
            holder.setNameVideoEffectGroup(res.getString(videoEffectGroup.getTitleResId()));
            // A single-effect group shows an empty subtitle. Otherwise the effect count is
            // formatted into the description string, so a group of 4 effects passes 4.
            if (videoEffectGroup.hasOnlyOneVideoEffect()) {
                holder.setNumVideoEffect("");
            } else {
                holder.setNumVideoEffect(String.format(res.getString(R.string.inapp_product_effect_description),
                        videoEffectGroup.getVideoEffects().size()));
            }
        }
    }

    /**
     * Records the buy attempt, then completes it. For the daily surprise, the builder first gets
     * the current surprise's internal name ("Unknown" if there is none). The shared name and
     * properties are then chained onto that same builder before it is sent.
     */
    final void purchase(final InAppFeature feature) {
        SafeDortevia.logEvent("Buy");
        Event.Builder event = new Event.Builder();
        if (feature.equals(Constants.InApp.DAILY_SURPRISE)) {
            VideoEffect surprise = DailySurpriseEffectManager.getCurrentSurprise(context);
            event.property("Surprise video subeffect", surprise != null ? surprise.getInternalName() : "Unknown");
        }
        TrackingWrap
                .get()
                .trackEvent(
                        context,
                        event.name("Buy button")
                                .property("Comes from", "Inapp screen")
                                .property("Comes from video subeffect",
                                        comesFromVideoEffect != null ? comesFromVideoEffect.getInternalName() : "Unknown")
                                .property("Previous comes from", comesFromValue != null ? comesFromValue : "Unknown")
                                .property("Feature", feature.getProductId())
                                .property("Days since installed", String.valueOf(ApplicationVersionHelper.getDaysSinceInstalled(context)))
                                .build());

        // The test dialog's positive action saves through the helpers that
        // configureVisibilityButtons queries for purchase state. notifyDataSetChanged therefore
        // redraws the rows in their purchased state.
        if (testMode) {
            final MaterialDialog dialog = new SafeMaterialDialog.Builder(context)
                    .title(R.string.inapp_product_list)
                    .titleColorRes(R.color.primary_app_color_dark)
                    .content(R.string.inapp_dialog_text_unlock_free)
                    .positiveText(R.string.inapp_dialog_positive_unlock)
                    .positiveColorRes(R.color.primary_app_color_lighter)
                    .build();

            // Setting the click listener on the action button replaces whatever listener it had,
            // so the dialog has to be dismissed explicitly.
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (feature.equals(Constants.InApp.DAILY_SURPRISE)) {
                        DailySurpriseEffectManager.saveCurrentSurprise(context);
                    } else {
                        InAppHelper.savePurchase(context, feature);
                    }
                    notifyDataSetChanged();
                    Toast.makeText(context, R.string.thanks_inapp_purchase, Toast.LENGTH_LONG).show();
                }
            });

            dialog.show();
        } else {
            // Nothing is refreshed here; the rows change only on a later notifyDataSetChanged.
            inAppManager.purchase(feature);
        }
    }

    /**
     * Each constant carries the layout resource inflated for rows of that kind.
     */
    enum ViewType {
        ALL_IN_ONE_ROW(R.layout.inapp_row_all_in_one),
        REMOVE_WATERMARK_ROW(R.layout.inapp_remove_watermark),
        REMOVE_ADS_ROW(R.layout.inapp_remove_ads),
        VIDEO_EFFECT_GROUP_ROW(R.layout.inapp_product_item);

        final int resLayoutId;

        ViewType(int resLayoutId) {
            this.resLayoutId = resLayoutId;
        }

        /**
         * Must agree with getFromPosition and stay below getViewTypeCount. In three-feature mode,
         * positions 0, 1 and the last give 0, 1 and 2, and all others give 3. With 10 items, for
         * example, position 9 gives 2 and position 5 gives 3. In single all-in-one or watermark
         * mode, the first row gives 0 and the rest give 1. Any other mode has a single type, 0.
         */
        public static int getViewIdentifierFromPosition(ExtraFeatures extraFeatures, int position, int countItems) {
            if (extraFeatures.equals(ExtraFeatures.ALL_IN_ONE_AND_WATERMARK_AND_REMOVE_ADS)) {
                if (position == 0) {//all in one row
                    return 0;
                }
                if (position == 1) {//remove watermark
                    return 1;
                }
                if (position == countItems - 1) {//remove ads
                    return 2;
                }
                return 3;
            } else {
                if (extraFeatures.equals(ExtraFeatures.ALL_IN_ONE) || extraFeatures.equals(ExtraFeatures.WATERMARK)) {
                    return position == 0 ? 0 : 1;
                } else {
                    return 0;
                }
            }
        }

        /**
         * Same position rules as the integer mapping, but returning the row kind. What position 0
         * means depends on the mode: all-in-one, watermark, or an ordinary group.
         */
        public static ViewType getFromPosition(ExtraFeatures extraFeatures, int position, int countItems) {
            if (extraFeatures.equals(ExtraFeatures.ALL_IN_ONE_AND_WATERMARK_AND_REMOVE_ADS)) {
                if (position == 0) {//all in one row
                    return ALL_IN_ONE_ROW;
                }
                if (position == 1) {//remove watermark
                    return REMOVE_WATERMARK_ROW;
                }
                if (position == countItems - 1) {//remove ads
                    return REMOVE_ADS_ROW;
                }
                return VIDEO_EFFECT_GROUP_ROW;
            } else if (extraFeatures.equals(ExtraFeatures.ALL_IN_ONE)) {
                return position == 0 ? ALL_IN_ONE_ROW : VIDEO_EFFECT_GROUP_ROW;
            } else if (extraFeatures.equals(ExtraFeatures.WATERMARK)) {
                return position == 0 ? REMOVE_WATERMARK_ROW : VIDEO_EFFECT_GROUP_ROW;
            } else {
                return VIDEO_EFFECT_GROUP_ROW;
            }
        }
    }

    /**
     * Caches a row's child views. The constructor used decides which fields are set, and the null
     * checks in the setters let the same binding code serve all four layouts.
     */
    public static class InAppHolder {
        Button buttonExtraFeature;
        Button buttonUnlockFree;
        TextView videoEffectTitle, numUsersBought, videoEffectOptions;
        RoundedImageView imageViewVideoEffect;
        Button buttonPurchase;
        Button buttonFreeEffect;

        /**
         * Constructor for effect-group rows: it sets the title, icon, subtitle, buy, unlock-free
         * and free views, and leaves buttonExtraFeature null.
         */
        public InAppHolder(TextView videoEffectTitle, TextView numUsersBought, RoundedImageView imageViewVideoEffect, TextView videoEffectOptions,
                           Button button, Button buttonUnlockFree, Button buttonFreeEffect) {

            this.videoEffectTitle = videoEffectTitle;
            this.numUsersBought = numUsersBought;
            this.imageViewVideoEffect = imageViewVideoEffect;
            this.videoEffectOptions = videoEffectOptions;
            this.buttonPurchase = button;
            this.buttonUnlockFree = buttonUnlockFree;
            this.buttonFreeEffect = buttonFreeEffect;
            this.buttonExtraFeature = null;
        }

        /**
         * Constructor for the watermark row: it has an extra-feature button and an unlock-free
         * button, but no title, icon or subtitle.
         */
        public InAppHolder(TextView numUsersBought, Button button, Button buttonFreeEffect, Button buttonUnlockFree) {
            this.numUsersBought = numUsersBought;
            this.buttonExtraFeature = button;
            this.buttonFreeEffect = buttonFreeEffect;
            this.buttonUnlockFree = buttonUnlockFree;
        }

        /**
         * Constructor for all-in-one and remove-ads rows: only the counter, the extra-feature
         * button and the free button are set.
         */
        public InAppHolder(TextView numUsersBought, Button button, Button buttonFreeEffect) {
            this.numUsersBought = numUsersBought;
            this.buttonExtraFeature = button;
            this.buttonFreeEffect = buttonFreeEffect;
        }

        public void setIcon(int iconResId) {
            if (imageViewVideoEffect != null) {
                this.imageViewVideoEffect.setImageResource(iconResId);
            }
        }

        public void setNameVideoEffectGroup(String name) {
            if (videoEffectTitle != null) {
                this.videoEffectTitle.setText(name);
            }
        }

        public void setNumVideoEffect(String numEffect) {
            if (videoEffectOptions != null) {
                this.videoEffectOptions.setText(numEffect);
            }
        }

        public void setButtonUnlockFreeVisibility(int visibility) {
            if (buttonUnlockFree != null) {
                this.buttonUnlockFree.setVisibility(visibility);
            }
        }

        /**
         * Writes the price to whichever buy button this layout has.
         */
        public void setPrice(String price) {
            if (buttonExtraFeature != null) {
                this.buttonExtraFeature.setText(price);
            }

            if (buttonPurchase != null) {
                this.buttonPurchase.setText(price);
            }
        }

        public void setButtonPurchaseVisibility(int visibility) {
            if (buttonPurchase != null) {
                this.buttonPurchase.setVisibility(visibility);
            }
        }

        public void setButtonFreeVisibility(int visibility) {
            if (buttonFreeEffect != null) {
                this.buttonFreeEffect.setVisibility(visibility);
            }
        }

        /**
         * True for the three extra-feature holders and false for effect-group holders, since only
         * those set buttonExtraFeature.
         */
        public boolean isExtraFeature() {
            return this.buttonExtraFeature != null;
        }

        /**
         * numUsersBought is set by every constructor, so there is no null check here. A null
         * feature hides the counter.
         */
        public void setNumUsersBought(Context context, InAppFeature inAppFeature) {
            if (inAppFeature != null) {
                this.numUsersBought.setVisibility(View.VISIBLE);
                this.numUsersBought.setText(
                        String.format(context.getString(R.string.inapp_users_bought), computeNumUsersBought(context, inAppFeature)));
            } else {
                this.numUsersBought.setVisibility(View.GONE);
            }
        }

        /**
         * The shown number is computed from resource integers and the clock, not from purchase
         * records. It adds a base count, numBuysPerDay for each whole day since the configured
         * base date, and the same daily rate prorated over the minutes elapsed today. The sum is
         * then scaled by a per-feature share.
         */
        private long computeNumUsersBought(Context context, InAppFeature inAppFeature) {
            final int numBuysPerDay = context.getResources().getInteger(R.integer.num_buys_per_day);
            final int base_num_buys = context.getResources().getInteger(R.integer.base_num_users_bought);

            long todayBought = 0;
            try {
                Calendar c = Calendar.getInstance();
                // Only the hour and minute are zeroed, so startDay keeps the current seconds and
                // milliseconds. That doesn't change the count of whole minutes elapsed.
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                DateTime startDay = new DateTime(c.getTime());
                long diff = (new Interval(startDay, DateTime.now())).toDuration().getStandardMinutes();
                // For example, at 100 buys per day and 18:00, diff is 1080 minutes and 1080 * 100
                // / 1440 = 75. Integer division rounds down, and any failure is logged and leaves
                // 0.
                todayBought = Math.max(diff * numBuysPerDay / (60 * 24), 0);
            } catch (Throwable e) {
                Timber.e(e, "Something wrong computing today's buys");
            }

            long sinceBoughtBase = 0;
            try {
                // Joda's DateTime takes a month from 1 to 12, so bought_base_month is a calendar
                // month number. daysBetween counts whole days, and a base date in the future gives
                // a negative product that Math.max clamps to 0. An invalid date throws, is logged
                // and leaves 0.
                sinceBoughtBase = Math.max(Days.daysBetween(
                        new DateTime(
                                context.getResources().getInteger(R.integer.bought_base_year),
                                context.getResources().getInteger(R.integer.bought_base_month),
                                context.getResources().getInteger(R.integer.bought_base_day)
                                , 0, 0), new DateTime()
                ).getDays() * numBuysPerDay, 0);
            } catch (Throwable e) {
                Timber.e(e, "Something wrong computing since bought base buys");
            }

            // For example, a base of 1000, 30 days at 100 per day and 75 today give (3000 + 1000 +
            // 75) * 0.45 = 1833.75, which the cast truncates to 1833 for the all-in-one feature.
            return (long) ((sinceBoughtBase + base_num_buys + todayBought) * getInAppDistribution(inAppFeature));
        }

        /**
         * Features are matched by internal id, and any feature not listed, remove-ads among them,
         * gets 0.05.
         */
        private float getInAppDistribution(InAppFeature feature) {
            return feature.getInternalId().equals(Constants.InApp.ALL.getInternalId()) ? 0.45F :
                    (feature.getInternalId().equals(Constants.InApp.DAILY_SURPRISE.getInternalId()) ? 0.2F :
                            (feature.getInternalId().equals(Constants.InApp.REMOVE_WATERMARK.getInternalId()) ? 0.1F :
                                    (feature.getInternalId().equals(Constants.InApp.LENS.getInternalId()) ? 0.12F : (
                                            feature.getInternalId().equals(Constants.InApp.WARP.getInternalId()) ? 0.09F :
                                                    (feature.getInternalId().equals(Constants.InApp.NERVOUS.getInternalId()) ? 0.08F :
                                                            (feature.getInternalId().equals(Constants.InApp.CHAMELEON.getInternalId()) ? 0.07F : 0.05F))))));
        }
    }
}
