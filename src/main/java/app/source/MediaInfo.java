package app.source;

// The media data a load event concerns.
public final class MediaInfo {
}
