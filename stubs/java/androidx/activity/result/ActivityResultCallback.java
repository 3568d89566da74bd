// Stands in for androidx.activity 1.2's result callback (appcompat 1.2.0 links activity 1.0.0).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
