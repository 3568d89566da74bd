package parsing;

import com.google.android.exoplayer2.extractor.Extractor;

// The extractor DeepLinkHandler hands out, a new one per call.
public final class StreamExtractor implements Extractor {
}
