// Stand-in for the storefront SDK's call: sends on a worker thread, retries per RetryPolicy, then calls back.
package graph;

import android.os.Handler;

public class GraphCall {
    private final GraphClient client;
    private final Object request;

    public GraphCall(GraphClient client, Object request) {
        this.client = client;
        this.request = request;
    }

    public void enqueue(GraphCallback callback) {
        enqueue(null, null, callback);
    }

    public void enqueue(Handler handler, GraphCallback callback) {
        enqueue(handler, null, callback);
    }

    /** With no handler the callback runs on the worker thread. */
    public void enqueue(Handler handler, RetryPolicy retry, GraphCallback callback) {
        client.executor.execute(() -> {
            int tries = 1;
            GraphResponse response = client.send(request);
            while (retry != null && retry.retry(tries, response)) {
                try {
                    Thread.sleep(retry.delay(tries));
                } catch (InterruptedException e) {
                    return;
                }
                tries++;
                response = client.send(request);
            }
            GraphResponse last = response;
            if (handler == null) callback.onResponse(last);
            else handler.post(() -> callback.onResponse(last));
        });
    }
}
