/*
 * Acts as several small callbacks, chosen by the interface the caller uses. As an extractor
 * provider it returns one new AmrExtractor per call. As a feature gate callback it enables and
 * starts SuggestionManager once the gate completes with true. As a root query definition it writes
 * either a nested localization selection or a checkout node selection into the query buffer, and
 * as a request filter it accepts everything. The shared instances differ only in kind, and only
 * define reads it.
 */
package app.belrito.tasks;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;

import java.util.Map;

import common.FeatureGate;
import guard.CrashShield;
import media.ExtractorProvider;
import query.RequestFactory;
import suggestions.SuggestionManager;
import support.QuerySupport;
import text.Appends;

public final class AmrExtractorFactory implements FeatureGate.Callback, ExtractorProvider, RequestFactory.RootQueryDefinition, RequestQueue.RequestFilter {

	public static final AmrExtractorFactory SEARCH_INSTANCE = new AmrExtractorFactory(0);

	public static final AmrExtractorFactory AUDIO_INSTANCE = new AmrExtractorFactory(2);

	public static final AmrExtractorFactory LOCALIZATION_INSTANCE = new AmrExtractorFactory(6);

	public static final AmrExtractorFactory CURRENCY_INSTANCE = new AmrExtractorFactory(9);

	/**
	 * Fixed at construction; only the value 6 changes what define writes.
	 */
	public final int kind;

	public Extractor[] createExtractors() {
		// A new array and extractor are built on every call, so callers never share extractor
		// state.
		return new Extractor[]{new AmrExtractor(0)};
	}

	@Override
	public Extractor[] createExtractors(Uri uri, Map map) {
		// Ignores the uri and map and delegates to the no-argument overload.
		return createExtractors();
	}

	public AmrExtractorFactory(int i) {
		this.kind = i;
	}

	@Override
	public void onCompleted(boolean z) {

		if (z) {
			SuggestionManager suggestionManager = SuggestionManager.INSTANCE;
			// If CrashShield already marks SuggestionManager as crashing, the start is skipped
			// entirely.
			boolean crashing = CrashShield.isCrashing(SuggestionManager.class);

			if (!crashing) {
				try {
					// The enabled flag is set before start runs, so it stays true even when start
					// throws and the throwable goes to CrashShield.
					SuggestionManager.enabled = true;
					suggestionManager.start();

				} catch (Throwable th) {
					CrashShield.handle(th, SuggestionManager.class);
				}

			}
		}
	}

	@Override
	public void define(RequestFactory.RootQuery root) {
		// Kind 6 selects the localization data; every other kind queries the current checkout node
		switch (this.kind) {
			case 6:
				root.startField("localization");
				// This brace opens the localization block and the last append of this case closes
				// it; the characters passed to the appends in between hold six '{' and six '}', so
				// any edit must keep them paired.
				root.query.append('{');
				StringBuilder sb = root.query;
				androidx.constraintlayout.core.state.TextCharTextChar.append(sb, "availableCountries", '{', "name", ',');
				androidx.constraintlayout.core.state.TextCharTextChar.append(sb, "isoCode", ',', "availableLanguages", '{');
				androidx.constraintlayout.core.state.TextCharTextChar.append(sb, "name", ',', "endonymName", ',');
				Appends.appendParts(sb, "isoCode", '}', ',', "currency");
				androidx.constraintlayout.core.state.CharTextCharText.append(sb, '{', "name", ',', "isoCode");
				sb.append(',');
				sb.append("symbol");
				sb.append('}');
				sb.append(',');
				Appends.appendParts(sb, "unitSystem", '}', ',', "country");
				androidx.constraintlayout.core.state.CharTextCharText.append(sb, '{', "name", ',', "isoCode");
				androidx.constraintlayout.core.state.CharTextCharText.append(sb, ',', "availableLanguages", '{', "name");
				androidx.constraintlayout.core.state.CharTextCharText.append(sb, ',', "endonymName", ',', "isoCode");
				sb.append('}');
				sb.append(',');
				sb.append("currency");
				sb.append('{');
				androidx.constraintlayout.core.state.TextCharTextChar.append(sb, "name", ',', "isoCode", ',');
				Appends.appendParts(sb, "symbol", '}', ',', "unitSystem");
				sb.append('}');
				root.query.append('}');
				return;
			default:
				int i = QuerySupport.flag;
				// The node is found by the current checkout's id, and its selection comes from
				// ExtractorFactory.LOCALIZATION_INSTANCE, whose define adds a Checkout fragment
				// with the order totals.
				root.node(BelritoApplication.instance.checkout.getId(), ExtractorFactory.LOCALIZATION_INSTANCE);
				return;

		}

	}

	@Override
	public boolean apply(Request request) {
		int i = SearchRecentAndPopularFragments.requestCount;
		// Every request matches, whatever its type or tag.
		return true;
	}

}
