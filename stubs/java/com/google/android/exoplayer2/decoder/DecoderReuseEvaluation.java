// Stands in for the media engine's decoder reuse evaluation: a value passed on to listeners as given.
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
}
