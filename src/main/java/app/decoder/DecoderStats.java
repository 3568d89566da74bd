package app.decoder;

// Decoder counters carried by a decoder event; listeners receive the instance as given.
public final class DecoderStats {
}
