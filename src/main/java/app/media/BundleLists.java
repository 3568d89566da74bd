package app.media;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class BundleLists {

    // Restores each Bundle with the creator, in order; a missing list gives the fallback.
    public static List fromBundleList(f_2.a_2 creator, List<Bundle> bundles, List fallback) {
        if (bundles == null) {
            return fallback;
        }
        ImmutableList.Builder<Object> restored = ImmutableList.builder();
        for (Bundle bundle : bundles) {
            restored.add(creator.e(bundle));
        }
        return restored.build();
    }
}
