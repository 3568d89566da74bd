/*
 * Bundles unrelated callbacks in one stateless type. It supplies a new StreamExtractor per
 * extractor request and adds the ready, createdAt and completedAt fields to a checkout query. When
 * a feature gate completes with true it enables and initializes RestrictionManager, and it stores
 * an incoming deep link value on the application. The four shared instances behave identically.
 */
package app.belrito.tasks;

import android.net.Uri;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.android.exoplayer2.extractor.Extractor;
import com.belrito.BelritoApplication;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import common.FeatureGate;
import guard.CrashShield;
import media.ExtractorProvider;
import parsing.StreamExtractor;
import query.RequestFactory;
import restrictions.RestrictionManager;

public final class DeepLinkHandler implements FeatureGate.Callback, com.google.crypto.tink.internal.l_2.a_2, ExtractorProvider, DeepLinkListener, RequestFactory.CheckoutQueryDefinition, RequestFactory.SelectionDefinition {

	public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

	public static final DeepLinkHandler READY_INSTANCE = new DeepLinkHandler();

	public static final DeepLinkHandler TIMESTAMP_INSTANCE = new DeepLinkHandler();

	public static final DeepLinkHandler COMPLETION_INSTANCE = new DeepLinkHandler();

	public Extractor[] createExtractors() {
		StreamExtractor extractor = new StreamExtractor();
		return new Extractor[]{extractor};
	}

	@Override
	public void define(RequestFactory.CheckoutQuery query) {
		query.startField("ready");
		query.startField("createdAt");
		query.startField("completedAt");
	}

	@Override
	public Extractor[] createExtractors(Uri uri, Map map) {
		// Ignores the uri and map and delegates to the no-argument overload.
		return createExtractors();
	}

	@Override
	public void onCompleted(boolean z) {

		// Only a true completion has an effect, and only while CrashShield does not mark
		// RestrictionManager as crashing.
		if(z) {
			RestrictionManager restrictionManager = RestrictionManager.INSTANCE;
			boolean crashing = CrashShield.isCrashing(RestrictionManager.class);

			if(!crashing) {
				try {
					AtomicBoolean atomicBoolean = RestrictionManager.enabled;
					// The flag is set before initialize, so it remains true even if initialize
					// throws and CrashShield receives the throwable.
					atomicBoolean.set(true);

					RestrictionManager.initialize();

				} catch (Throwable th) {
					CrashShield.handle(th, RestrictionManager.class);
				}

			}
		}
	}

	public void onDeepLinking(DeepLinkResult result) {
		BelritoApplication application = BelritoApplication.instance;
		// When the result has no deep link, or the link has no value, the previously stored
		// deepLinkValue is kept unchanged.
		if(result.getDeepLink() != null) {
			if(result.getDeepLink().getDeepLinkValue() != null) {
				BelritoApplication.instance.deepLinkValue = result.getDeepLink().getDeepLinkValue();
			}
		}
	}
}
