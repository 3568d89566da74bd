/*
 * Decides after each response whether the request is sent again and how long to wait first.
 */
package graph;

/** Sends a request up to maxTries times, waiting delay, then delay x multiplier, ... between tries. */
public class RetryPolicy {
    public interface Condition {
        /** Whether the request is sent again after this response. */
        boolean retry(GraphResponse response);
    }

    public final int maxTries;
    public final long delayMillis;
    public final float multiplier;
    public final Condition retryWhen;
    public final Condition giveUpWhen;

    public RetryPolicy(int maxTries, long delayMillis, float multiplier, Condition retryWhen, Condition giveUpWhen) {
        this.maxTries = maxTries;
        this.delayMillis = delayMillis;
        this.multiplier = multiplier;
        this.retryWhen = retryWhen;
        this.giveUpWhen = giveUpWhen;
    }

    public boolean retry(int tries, GraphResponse response) {
        // Retries only while tries is below maxTries, retryWhen is set and matches, and giveUpWhen
        // is unset or does not match. A null retryWhen therefore means the request is never
        // retried.
        return tries < maxTries && retryWhen != null && retryWhen.retry(response)
                && (giveUpWhen == null || !giveUpWhen.retry(response));
    }

    public long delay(int tries) {
        // delay(1) is delayMillis: with 500 ms and multiplier 2, tries 1, 2 and 3 wait 500, 1000
        // and 2000 ms. A multiplier of 1 keeps every wait the same.
        return (long) (delayMillis * Math.pow(multiplier, tries - 1));
    }
}
