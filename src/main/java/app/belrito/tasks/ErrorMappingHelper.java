/*
 * Groups several unrelated callbacks in one stateless type with five interchangeable shared
 * instances. As a database operation it never returns and always raises a SynchronizationException
 * reporting a timed-out open. As a bundle creator it rebuilds a ColorSpec from four keyed fields,
 * as a feature gate callback it schedules CheckTask, and as a key factory it wraps a DerivedKey in
 * a KeyPrimitive.
 */
package app.belrito.tasks;

import android.os.Bundle;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.security.GeneralSecurityException;

import checks.CheckManager;
import checks.CheckTask;
import common.FeatureGate;
import common.Utils;
import crypto.BaseKey;
import cryptokeys.DerivedKey;
import encoding.DataEncoding;
import guard.CrashShield;
import primitives.KeyPrimitive;
import store.EventDatabase;
import util.FlagGroup;
import util.ListenerGroup;
import video.ColorSpec;

public final class ErrorMappingHelper implements FeatureGate.Callback, EventDatabase.Operation, ListenerGroup.Event, ListenerGroup.IterationEvent, com.google.android.exoplayer2.Bundleable.Creator, com.google.crypto.tink.internal.p_2.a_2 {
    public static final ErrorMappingHelper INSTANCE = new ErrorMappingHelper();
    public static final ErrorMappingHelper BUNDLE_INSTANCE = new ErrorMappingHelper();
    public static final ErrorMappingHelper LISTENER_INSTANCE = new ErrorMappingHelper();
    public static final ErrorMappingHelper PLAYER_INSTANCE = new ErrorMappingHelper();
    public static final ErrorMappingHelper TINK_INSTANCE = new ErrorMappingHelper();

    @Override
    public final Object apply(Object obj) {
        DataEncoding encoding = EventDatabase.ENCODING;
        // The argument becomes the cause, so the original failure stays in the stack trace; a
        // non-null argument that is not a Throwable fails the cast with ClassCastException.
        throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Absent integer keys read as -1 and an absent byte array as null, so a Bundle missing
        // every key still produces a ColorSpec.
        return new ColorSpec(bundle.getInt(ColorSpec.fieldKey(0), -1), bundle.getInt(ColorSpec.fieldKey(1), -1), bundle.getInt(ColorSpec.fieldKey(2), -1), bundle.getByteArray(ColorSpec.fieldKey(3)));
    }

    @Override
    public void onCompleted(boolean z) {

        // Ignored on a false completion or while CrashShield marks CheckManager as crashing;
        // otherwise CheckTask is handed to Utils.runAsync, and any throwable raised while
        // scheduling goes to CrashShield.
        if (z) {
            CheckManager checkManager = CheckManager.INSTANCE;
            boolean crashing = CrashShield.isCrashing(CheckManager.class);

            if (!crashing) {
                try {
                    CheckTask task = CheckTask.INSTANCE;
                    Utils.runAsync(task);

                } catch (Throwable th) {
                    CrashShield.handle(th, CheckManager.class);
                }

            }
        }

    }

    @Override
    public Object a(BaseKey key) throws GeneralSecurityException {
        // A key that is not a DerivedKey fails the cast with ClassCastException rather than a
        // GeneralSecurityException.
        return new KeyPrimitive((DerivedKey) key);
    }

    @Override
    public void onIterationFinished(Object obj, FlagGroup flags) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.c) obj).n();
    }
}
