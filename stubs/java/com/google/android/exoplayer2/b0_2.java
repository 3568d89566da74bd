// Stands in for the media engine's format value carried by AnalyticsListener.v; passed on to listeners as given.
package com.google.android.exoplayer2;

public final class b0_2 {
}
