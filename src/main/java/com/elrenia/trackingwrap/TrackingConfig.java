package com.elrenia.trackingwrap;

import com.elrenia.trackingwrap.platform.Platform;
import com.elrenia.trackingwrap.trace.TraceId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The platforms that receive the tracked events, and the traces that show them while debugging.
 */
public class TrackingConfig {
    private final List<Platform> platforms;
    private final Set<TraceId> traces;

    private TrackingConfig(List<Platform> platforms, Set<TraceId> traces) {
        // Copied, so changing or reusing the Builder leaves a built config unchanged.
        this.platforms = Collections.unmodifiableList(new ArrayList<>(platforms));
        // copyOf is given an EnumSet, so an empty set works. Traces iterate in enum declaration
        // order.
        this.traces = Collections.unmodifiableSet(EnumSet.copyOf(traces));
    }

    public List<Platform> getPlatforms() {
        return platforms;
    }

    public Set<TraceId> getTraces() {
        return traces;
    }

    public static class Builder {
        private final List<Platform> platforms = new ArrayList<>();
        private final Set<TraceId> traces = EnumSet.noneOf(TraceId.class);

        public Builder addPlatform(Platform platform) {
            // Duplicates are kept, so a platform added twice receives each event twice.
            platforms.add(platform);
            return this;
        }

        public Builder addTrace(TraceId trace) {
            traces.add(trace);
            return this;
        }

        public TrackingConfig build() {
            return new TrackingConfig(platforms, traces);
        }
    }
}
