// Stand-in for the storefront client's call callback.
package graph;

public interface GraphCallback {
    void onResponse(GraphResponse response);
}
