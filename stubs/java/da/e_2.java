// Stand-in for the storefront SDK's call implementation (obfuscated name); d() enqueues.
package da;

import graph.GraphCall;
import graph.GraphCallback;
import graph.GraphClient;

public class e_2 extends GraphCall implements ca.k_2 {
    public e_2(GraphClient client, Object request) {
        super(client, request);
    }

    public void d(GraphCallback callback) {
        enqueue(callback);
    }
}
