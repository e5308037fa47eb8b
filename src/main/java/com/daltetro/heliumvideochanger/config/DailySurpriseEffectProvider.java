package com.daltetro.heliumvideochanger.config;

import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The effects that can be offered as the daily surprise: the paid effects of the catalogue, in
 * catalogue order.
 */
public class DailySurpriseEffectProvider {

    /**
     * @return a new list with every effect of the visible groups that needs an in-app feature
     */
    public static List<VideoEffect> getAllDailySurpriseEffects() {
        // A new list on every call, so callers may change it without touching the catalogue.
        List<VideoEffect> dailySurpriseEffects = new ArrayList<>();

        for (VideoEffectGroup videoEffectGroup : VideoEffectGroupProvider.getVisibleVideoGroups()) {
            for (VideoEffect videoEffect : videoEffectGroup.getVideoEffects()) {
                // Free effects never qualify. The result follows group order, then effect order,
                // and DailySurpriseEffectManager cycles through it in that order.
                if (videoEffect.hasInAppFeature()) {
                    dailySurpriseEffects.add(videoEffect);
                }
            }
        }

        return dailySurpriseEffects;
    }
}
