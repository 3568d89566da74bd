/*
 * Installs a fresh ReviewAdapter on the review fragment's recycler view.
 */
package app.belrito.callback;

import com.belrito.base.fragment.CollectionFragmentHolder;

import java.util.ArrayList;
import java.util.List;

public final class CollectionAdapterTask implements Runnable {
    public final CollectionFragmentHolder fragment;
    public final boolean flag;
    public final Object[] args;
    public final ArrayList list;
    @Override public final void run() {
        // On success the list comes from args[0], otherwise from the fallback list. A new adapter
        // replaces the old one in both cases.
        if (flag) fragment.reviewFragment.recyclerView.setAdapter(fragment.reviewFragment.new ReviewAdapter((List) args[0]));
        else fragment.reviewFragment.recyclerView.setAdapter(fragment.reviewFragment.new ReviewAdapter(list));
    }
    public CollectionAdapterTask(CollectionFragmentHolder fragment, boolean flag, Object[] args, ArrayList list) { this.fragment = fragment; this.flag = flag; this.args = args; this.list = list; }
}
