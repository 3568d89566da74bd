/*
 * Holds a map of track-group overrides as an ExoPlayer Bundleable, with Entry as the per-group
 * value that can be rebuilt from a Bundle.
 */
package app.tracks;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

// Track overrides keyed by track group.
public final class TrackOverrides implements Bundleable {
    /**
     * Shared instance over an immutable Guava map, so its overrides can't be added to.
     */
    public static final TrackOverrides DEFAULT = new TrackOverrides(ImmutableMap.of());

    public final Map<Object, Entry> overrides;

    public TrackOverrides(Map overrides) {
        this.overrides = overrides;
    }

    public static final class Entry implements Bundleable {
        // The group id is stored under the base-36 key of field 0.
        public static final Bundleable.Creator CREATOR = bundle -> new Entry(bundle.getString(Integer.toString(0, 36)));

        public final String group;

        public Entry(String group) {
            this.group = group;
        }
    }
}
