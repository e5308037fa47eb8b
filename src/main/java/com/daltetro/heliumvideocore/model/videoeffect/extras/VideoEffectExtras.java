/*
 * Holds the optional add-ons an effect can carry: a simple suggestion, an overlay suggestion, a
 * recording handler, an overlay frame, an FFmpeg filter and an in-effect overlay. Each add-on is
 * read through a has/get pair, where has is a null check and get returns the stored reference or
 * null. Instances come only from the nested builder, which can also start from an existing
 * instance to change some add-ons and build a new one.
 */
package com.daltetro.heliumvideocore.model.videoeffect.extras;

import com.daltetro.heliumcore.io.BaseFfmpegFilter;
import com.daltetro.heliumvideocore.model.videoeffect.extras.impl.VHSInEffectOverlay;

/**
 * Extras that {@link com.daltetro.heliumvideocore.model.VideoEffect}s can have associated.
 */
@SuppressWarnings("WeakerAccess")
public class VideoEffectExtras {
    /**
     * Package-private and left null when absent; the builder's build method fills all six.
     */
    SimpleSuggestion simpleSuggestion;
    OverlaySuggestion overlaySuggestion;
    RecordingHandler recordingHandler;
    OverlayFrame overlayFrame;
    BaseFfmpegFilter ffmpegFilter;
    InEffectOverlay inEffectOverlay;

    private VideoEffectExtras() {}

    public boolean hasSimpleSuggestion() {
        return simpleSuggestion != null;
    }

    public SimpleSuggestion getSimpleSuggestion() {
        return simpleSuggestion;
    }

    public boolean hasOverlaySuggestion() {
        return overlaySuggestion != null;
    }

    public OverlaySuggestion getOverlaySuggestion() {
        return overlaySuggestion;
    }

    public boolean hasRecordingHandler() {
        return recordingHandler != null;
    }

    public RecordingHandler getRecordingHandler() {
        return recordingHandler;
    }

    public boolean hasOverlayFrame() {
        return overlayFrame != null;
    }

    public OverlayFrame getOverlayFrame() {
        return overlayFrame;
    }

    public boolean hasFfmpegFilter() {
        return ffmpegFilter != null;
    }

    public BaseFfmpegFilter getFfmpegFilter() {
        return ffmpegFilter;
    }

    public boolean hasInEffectOverlay() {
        return inEffectOverlay != null;
    }

    public InEffectOverlay getInEffectOverlay() {
        return inEffectOverlay;
    }

    /**
     * True only when an in-effect overlay is set and it is the VHS implementation; any other
     * InEffectOverlay gives false.
     */
    public boolean hasVHSInEffectOverlay() {
        return hasInEffectOverlay() && getInEffectOverlay() instanceof VHSInEffectOverlay;
    }

    /**
     * Returns the overlay already cast, or null when hasVHSInEffectOverlay is false, so callers
     * need no instanceof check of their own.
     */
    public VHSInEffectOverlay getVHSInEffectOverlay() {
        return hasVHSInEffectOverlay()
                ? (VHSInEffectOverlay) inEffectOverlay
                : null;
    }

    @SuppressWarnings("unused")
    public static class Builder {
        private SimpleSuggestion simpleSuggestion;
        private OverlaySuggestion overlaySuggestion;
        private RecordingHandler recordingHandler;
        private OverlayFrame overlayFrame;
        private BaseFfmpegFilter ffmpegFilter;
        private InEffectOverlay inEffectOverlay;

        public Builder() {
            // Nothing to do
        }

        /**
         * Copies all six references from an existing instance, so a caller can replace one add-on
         * and build a changed copy while the source stays as it was; a null argument throws
         * NullPointerException.
         */
        public Builder(final VideoEffectExtras extras) {
            simpleSuggestion = extras.simpleSuggestion;
            overlaySuggestion = extras.overlaySuggestion;
            recordingHandler = extras.recordingHandler;
            overlayFrame = extras.overlayFrame;
            ffmpegFilter = extras.ffmpegFilter;
            inEffectOverlay = extras.inEffectOverlay;
        }

        /**
         * Each setter stores its value, null included, and returns this builder so calls can be
         * chained.
         */
        public Builder simpleSuggestion(SimpleSuggestion simpleSuggestion) {
            this.simpleSuggestion = simpleSuggestion;
            return this;
        }

        public Builder overlaySuggestion(OverlaySuggestion overlaySuggestion) {
            this.overlaySuggestion = overlaySuggestion;
            return this;
        }

        public Builder recordingHandler(RecordingHandler recordingHandler) {
            this.recordingHandler = recordingHandler;
            return this;
        }

        public Builder overlayFrame(OverlayFrame overlayFrame) {
            this.overlayFrame = overlayFrame;
            return this;
        }

        public Builder ffmpegFilter(BaseFfmpegFilter ffmpegFilter) {
            this.ffmpegFilter = ffmpegFilter;
            return this;
        }

        public Builder inEffectOverlay(InEffectOverlay inEffectOverlay) {
            this.inEffectOverlay = inEffectOverlay;
            return this;
        }

        /**
         * Makes a fresh instance on each call and copies the current values into it, so later
         * setter calls on this builder do not change extras already built.
         */
        public VideoEffectExtras build() {
            final VideoEffectExtras extras = new VideoEffectExtras();
            extras.simpleSuggestion = this.simpleSuggestion;
            extras.overlaySuggestion = this.overlaySuggestion;
            extras.recordingHandler = this.recordingHandler;
            extras.overlayFrame = this.overlayFrame;
            extras.ffmpegFilter = this.ffmpegFilter;
            extras.inEffectOverlay = this.inEffectOverlay;
            return extras;
        }
    }
}
