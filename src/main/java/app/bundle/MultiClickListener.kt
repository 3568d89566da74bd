/*
 * Handles a click in one of several screens, choosing the action from the integer type passed at
 * construction and casting target to the class that action expects. Type 0 dismisses a tooltip
 * controller, 1 starts checkout from the basket, 2 and 5 go back, 3 closes an alert dialog, and 4
 * opens the product list for a collection. Any other type value goes to the tab bar handler. If
 * target does not match its type, the cast throws ClassCastException when the view is clicked, not
 * when the listener is built.
 */
package app.bundle

import android.view.View

import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.fragment.AllCollectionType4Fragment
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment
import com.belrito.base.fragment.CommonReviewFragment
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.belrito.theme3.activity.Theme3MainTabbarActivity

import io.realm.Realm

import crashshield.CrashShield

import utils.EntityType
import utils.ShopUtils
import utils.AppSettings

class MultiClickListener constructor(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        if (type == 0) {
            val controller = target as TooltipPopupController
            // If CrashShield flags the controller class, the click is ignored. Any Throwable from
            // dismiss is handed to CrashShield instead of reaching the click dispatcher.
            if (!CrashShield.isCrashing(TooltipPopupController::class.java)) {
                try {
                    controller.dismiss()
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(th, TooltipPopupController::class.java)
                }
            }
        } else if (type == 1) {
            val commonBasketActivity = target as CommonBasketActivity

            // While the loading layout is visible the click does nothing, so checkout can't be
            // started again during loading.
            if (commonBasketActivity.loadingLayout.visibility == View.VISIBLE) {
                return
            }

            // show the payment options when there are any
            if (ShopUtils.getShopConfig(Realm.getDefaultInstance()).getPaymentOptions() != null && ShopUtils.getShopConfig(
                    Realm.getDefaultInstance()
                ).getPaymentOptions().size > 0
            )
            {
                // A new bottom sheet replaces whatever sheet reference the activity held before.
                // Setting isCancelable lets the user close it with back or an outside tap.
                commonBasketActivity.paymentOptionBottomSheet = CheckoutPaymentOptionBottomSheetFragment()
                commonBasketActivity.paymentOptionBottomSheet.isCancelable = true
                commonBasketActivity.paymentOptionBottomSheet.show(commonBasketActivity.supportFragmentManager, "sad")
            }
            // otherwise go straight to checkout
            else {
                commonBasketActivity.startCheckout(false)
            }
        } else if (type == 2) {
            (target as CommonCategoryActivity).onBackPressed()
        } else if (type == 3) {
            val alertDialogBuilder = target as BelritoAlertDialogBuilder
            alertDialogBuilder.dialog.dismiss()
        } else if (type == 4) {

            val allCollectionsType4Fragment = target as AllCollectionType4Fragment
            var collectionName: String? = null
            // The name is looked up only when the id is non-null and ShopUtils finds the
            // collection. Otherwise collectionName stays null and is passed on as null.
            if (allCollectionsType4Fragment.collectionId != null && ShopUtils.getCollection(
                    allCollectionsType4Fragment.collectionId
                ) != null
            ) {
                collectionName = ShopUtils.getCollection(allCollectionsType4Fragment.collectionId).getName()
            }

            AppSettings.openProductList(
                allCollectionsType4Fragment.getBaseActivity(),
                "TYPE1", allCollectionsType4Fragment.collectionId, collectionName, null, null, EntityType.Kind.PRODUCT.toString()
            )
        } else if (type == 5) {
            val commonReviewFragment = target as CommonReviewFragment
            // The activity is null when the fragment is detached, and this check keeps the !!
            // below from throwing.
            if (commonReviewFragment.activity != null) {
                commonReviewFragment.activity!!.onBackPressed()
            }
        } else {
            // This is the fallback for every type other than 0 to 5, including negative values.
            var activity = target as Theme3MainTabbarActivity
            AppSettings.handleTabbarClick(activity.getContext())
        }
    }
}
