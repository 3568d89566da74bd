// Stands in for the media engine's player: only its listener and position types.
package com.google.android.exoplayer2;

public interface Player {

    interface c {
        void n();
    }

    // A playback position.
    final class PositionInfo {
    }
}
