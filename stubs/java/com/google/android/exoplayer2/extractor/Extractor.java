// Stands in for the media engine's extractor type.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
