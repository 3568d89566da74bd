/*
 * Does one of two jobs chosen by kind. Kind 0 applies a fetched list of pickup locations to a
 * shipping fragment and keeps the stored selection valid. Any other kind loads HTML built from
 * args[0] into a loyalty fragment's web view, with the shop's domain as base URL. The fragment
 * field is cast to the type that kind requires.
 */
package app.belrito.callback;

import android.text.TextUtils;

import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

import java.util.Iterator;
import java.util.List;

import app.model.LocationData;
import app.util.AppSettings;
import app.util.ShopUtils;

public final class ShippingPickupTask implements Runnable {
    public final int kind;
    public final Object fragment;
    public final boolean flag;
    public final Object[] args;
    public ShippingPickupTask(BaseFragment fragment, boolean flag, Object[] args, int k) { this.kind = k; this.fragment = fragment; this.flag = flag; this.args = args; }
    @Override public final void run() {
        switch (kind) {
            case 0: {
                CommonShippingFragment shippingFragment = (CommonShippingFragment) fragment;
                // Only a successful result that carries a non-empty location list is applied;
                // otherwise the shown list and selection stay as they are.
                if (flag && args != null && args.length > 0 && !((List) args[0]).isEmpty()) {
                    if (!TextUtils.isEmpty(AppSettings.getSelectedPickupLocationId())) {
                        // keep the stored selection only if it is still among the returned locations
                        boolean found = false;
                        Iterator iterator = ((List) args[0]).iterator();
                        while (iterator.hasNext()) {
                            // Ids are compared with equals, and the stored id is read again on
                            // each step. Example: stored B with returned A, B stops at B with
                            // found true and leaves the selection alone.
                            if (((LocationData) iterator.next()).getLocationId().equals(AppSettings.getSelectedPickupLocationId())) { found = true; break; }
                        }
                        // Example: stored C with returned A, B clears the selection and then
                        // selects A.
                        if (!found) {
                            AppSettings.clearSelectedPickupLocation();
                            // Falls back to the first returned location.
                            AppSettings.setSelectedPickupLocation((LocationData) ((List) args[0]).get(0));
                            // This refresh redraws the new selection. The adapter is refreshed
                            // again below once its list is replaced.
                            shippingFragment.pickupRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        // With nothing selected yet, the first returned location becomes the
                        // selection.
                        AppSettings.setSelectedPickupLocation((LocationData) ((List) args[0]).get(0));
                        shippingFragment.pickupRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // Every path through the non-empty branch reaches here, including the one
                    // where the stored selection was found.
                    LocalPickUpAdapter adapter = (LocalPickUpAdapter) shippingFragment.pickupRecyclerView.getAdapter();
                    // The adapter now holds the returned list itself, as a reference.
                    adapter.locations = (List) args[0];
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default: {
                LoyaltyLionFragment loyaltyFragment = (LoyaltyLionFragment) fragment;
                // On failure the web view keeps whatever it showed.
                if (flag) {
                    // On success args[0] must be the content string.
                    String html = AppSettings.buildHtmlContent(loyaltyFragment.getContextSafe(), (String) args[0]);
                    loyaltyFragment.webView.loadDataWithBaseURL("https://" + ShopUtils.getShopInfo(io.realm.Realm.getDefaultInstance()).getDomain(), html, "text/html; charset=utf-8", "UTF-8", null);
                }
                break;
            }
        }
    }
}
