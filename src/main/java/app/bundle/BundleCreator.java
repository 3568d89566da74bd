/*
 * Stateless callback exposed through four separate constants that behave identically; its
 * fromBundle method rebuilds a TrackOverrides object from a Bundle.
 */
package app.bundle;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import app.login.LoginResults;
import app.media.BundleLists;
import app.tracks.TrackOverrides;
import app.util.ResultCallback;

import com.facebook.login.widget.LoginButton;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.crypto.tink.internal.n_2;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import java.util.ArrayList;
import java.util.List;

public final class BundleCreator implements ActivityResultCallback, com.google.android.exoplayer2.Bundleable.Creator, n_2.a_2, ResultCallback {
    public static final BundleCreator INSTANCE_A = new BundleCreator();
    public static final BundleCreator INSTANCE_H = new BundleCreator();
    public static final BundleCreator INSTANCE_I = new BundleCreator();
    public static final BundleCreator INSTANCE_J = new BundleCreator();

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Entries are decoded with TrackOverrides.Entry.CREATOR, and the lookup key
        // Integer.toString(0, 36) is the string "0".
        com.google.android.exoplayer2.Bundleable.Creator creator = TrackOverrides.Entry.CREATOR;
        // The overrides list is stored under the base-36 key of field 0.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
        List without = BundleLists.fromBundleList(creator, parcelableArrayList, ImmutableList.of());
        // The expected size of 4 is only a capacity hint; entries are keyed by their group, and
        // buildOrThrow throws IllegalArgumentException if two entries share one group.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(4);
        for (int i = 0; i < without.size(); i++) {
            TrackOverrides.Entry trackGroupInfo = (TrackOverrides.Entry) without.get(i);
            builder.put(trackGroupInfo.group, trackGroupInfo);
        }
        return new TrackOverrides(builder.buildOrThrow());
    }

    @Override
    public void onResult(boolean z) {
        int i = AllCollectionType2SubFragment.CLASS_INIT;
    }

    @Override
    public void onActivityResult(Object obj) {
        LoginResults.Result result = (LoginResults.Result) obj;
        int i = LoginButton.E;
    }
}
