package app.checkout;

/** Outcome of a storefront request with its payload. */
public interface ResultCallback extends ProfileListener {
}
