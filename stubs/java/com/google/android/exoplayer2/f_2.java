// Stands in for the media engine's Bundle-restorable type and its creator.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface f_2 {

    interface a_2 {
        f_2 e(Bundle bundle);
    }
}
