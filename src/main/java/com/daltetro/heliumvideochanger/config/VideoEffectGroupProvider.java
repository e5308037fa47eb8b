package com.daltetro.heliumvideochanger.config;

import com.daltetro.heliumvideocore.Constants;
import com.daltetro.heliumvideocore.model.VideoEffect;
import com.daltetro.heliumvideocore.model.VideoEffectGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The catalogue of the vintage camera: the effect groups it shows, in order, the effects of each
 * group and the in-app feature that unlocks the paid ones. Free groups come first; every paid
 * group is unlocked by one feature only, so buying all the effects saves one feature per group.
 */
public class VideoEffectGroupProvider {

    /**
     * The groups' effect lists live in the enum constants and are shared by the whole process, so
     * they are filled once, on the first call.
     */
    private static List<VideoEffectGroup> visibleVideoGroups;

    /**
     * @return the groups shown by the camera, in display order; never null and not modifiable
     */
    public static synchronized List<VideoEffectGroup> getVisibleVideoGroups() {
        // Filled only once, under the class lock. Later calls return the same list, so fill never
        // runs twice on the shared enum groups.
        if (visibleVideoGroups == null) {
            List<VideoEffectGroup> groups = new ArrayList<>();

            // List order is display order, so this group always comes first.
            groups.add(fill(VideoEffectGroup.NOOPERATION, VideoEffect.NOOPERATION));

            // Free looks
            groups.add(fill(VideoEffectGroup.RETRO_COLOR, VideoEffect.AGING));
            groups.add(fill(VideoEffectGroup.RETRO_GREYSCALE, VideoEffect.AGING_GREY));
            groups.add(fill(VideoEffectGroup.RETRO_SEPIA, VideoEffect.AGING_SEPIA));
            groups.add(fill(VideoEffectGroup.GREYSCALE, VideoEffect.CUSTOMCOLORS_GREYSCALE));
            groups.add(fill(VideoEffectGroup.SEPIA, VideoEffect.CUSTOMCOLORS_SEPIA));

            // Paid frames and tapes
            groups.add(fill(VideoEffectGroup.RETRO_COLOR_WITH_POLAROID,
                    VideoEffect.AGING_WITH_POLAROID.inapp(Constants.InApp.POLAROID),
                    VideoEffect.AGING_GREY_WITH_POLAROID.inapp(Constants.InApp.POLAROID),
                    VideoEffect.AGING_SEPIA_WITH_POLAROID.inapp(Constants.InApp.POLAROID)));
            groups.add(fill(VideoEffectGroup.RETRO_COLOR_WITH_8MM,
                    VideoEffect.AGING_WITH_8MM.inapp(Constants.InApp.EIGHTMM),
                    VideoEffect.AGING_GREY_WITH_8MM.inapp(Constants.InApp.EIGHTMM),
                    VideoEffect.AGING_SEPIA_WITH_8MM.inapp(Constants.InApp.EIGHTMM)));
            groups.add(fill(VideoEffectGroup.VHS_CAM,
                    VideoEffect.VHS_CAM.inapp(Constants.InApp.VHS),
                    VideoEffect.VHS_CAM_GREY.inapp(Constants.InApp.VHS),
                    VideoEffect.VHS_CAM_SEPIA.inapp(Constants.InApp.VHS)));

            // Holds the placeholder that DailySurpriseEffectManager attaches today's effect to
            groups.add(fill(VideoEffectGroup.DAILY_SURPRISE, VideoEffect.SURPRISE));

            // Wrapped so callers cannot add, remove or reorder groups. The groups themselves are
            // still the shared enum constants.
            visibleVideoGroups = Collections.unmodifiableList(groups);
        }

        return visibleVideoGroups;
    }

    /**
     * Changes the enum constant and returns it. It has no locking of its own, so call it only from
     * inside the synchronized initialiser.
     */
    private static VideoEffectGroup fill(VideoEffectGroup group, VideoEffect... videoEffects) {
        // The group is an enum constant that lives for the whole process, so without clearing, a
        // second fill would add every effect twice.
        group.clearAllEffects();
        for (VideoEffect videoEffect : videoEffects) {
            group.add(videoEffect);
        }
        return group;
    }
}
