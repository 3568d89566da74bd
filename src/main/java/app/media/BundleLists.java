/*
 * Turns a list of Bundles back into objects through a Bundleable.Creator, keeping their order.
 */
package app.media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class BundleLists {

    // Restores each Bundle with the creator, in order; a missing list gives the fallback.
    public static List fromBundleList(Bundleable.Creator creator, List<Bundle> bundles, List fallback) {
        if (bundles == null) {
            return fallback;
        }
        // The result is an immutable Guava list, so a null returned by the creator makes add
        // throw.
        ImmutableList.Builder<Object> restored = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            restored.add(creator.fromBundle(bundle));
        }
        return restored.build();
    }
}
