// Stands in for the media engine's AMR extractor.
package com.google.android.exoplayer2.extractor.amr;

import com.google.android.exoplayer2.extractor.Extractor;

public final class AmrExtractor implements Extractor {
    public final int flags;

    public AmrExtractor(int flags) {
        this.flags = flags;
    }
}
