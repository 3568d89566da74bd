// Stands in for the media engine's Bundle-restorable type and its creator.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface Bundleable {

    /**
     * Not generic, unlike the library's Creator.
     */
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
