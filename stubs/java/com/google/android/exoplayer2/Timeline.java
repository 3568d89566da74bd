// Stands in for the media engine's timeline value; passed on to listeners as given.
package com.google.android.exoplayer2;

public final class Timeline {
}
