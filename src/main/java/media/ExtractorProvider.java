/*
 * A single-method interface that returns ExoPlayer extractors for a stream's URI and its response
 * headers, which map each name to all its values.
 */
package media;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.List;
import java.util.Map;

// Gives the extractors to try for a stream.
public interface ExtractorProvider {
    Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
