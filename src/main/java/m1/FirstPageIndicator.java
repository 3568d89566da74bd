package m1;

/** First-page loading indicator of a collection screen. */
public interface FirstPageIndicator {
}
