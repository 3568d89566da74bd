/*
 * Shipping step of checkout: a web view shows the current checkout's page while native controls
 * change it. The email field sends a valid email to the checkout through EmailFieldWatcher. The
 * address form is filled from the app's shipping address and saved through ShippingCheckoutTask or
 * ShippingSubmitTask. The country list comes from a storefront query handled by
 * ShippingCountriesCallback. When handleResult reports a pickup, the delivery options are fetched
 * and their pickup entries listed in LocalPickUpAdapter, which returns a saved choice through
 * onResult. Most paths read the checkout and shipping address held on BelritoApplication.instance.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.google.android.libraries.places.api.Places;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.analytics.ShippingCountriesCallback;
import app.belrito.callback.PlacesHolder;
import app.belrito.callback.ShippingCheckoutTask;
import app.belrito.callback.ShippingEmailTask;
import app.belrito.callback.ShippingPickupTask;
import app.belrito.callback.ShippingSubmitTask;
import app.belrito.callback.ShippingWebViewClient;
import app.checkout.CheckoutRequests;
import app.checkout.ProfileListener;
import app.checkout.ResponseHandler;
import app.model.CheckoutData;
import app.model.LocationData;
import app.model.PickupData;
import app.resource.R;
import common.AppSettings;
import common.ShopUtils;
import graph.RequestFactory;

/** The web checkout with the email field, the address form, the local pickup list and the account address steps. */
public class CommonShippingFragment extends BaseFragment implements ProfileListener {
    public static final int CLASS_INIT = 0;

    /**
     * Built in onViewCreated with the stored customer's id, or null, and handed to both save
     * tasks.
     */
    public CheckoutData checkoutInfo;
    /**
     * The address Save updates; refreshed from the application in fillForm and onActivityResult.
     * Null makes Save create a new address.
     */
    public ca.o_2.f6_2 shippingAddress;
    public WebView checkoutWebView;
    public EditText emailEditText;
    public RecyclerView pickupRecyclerView;
    public boolean emailSaved;
    /**
     * Set true just before the countries query is sent.
     */
    public boolean countriesLoading;
    /**
     * Null until the countries have loaded; selectCountry does nothing while it is null.
     */
    public List<String> countryCodes;
    /** The form's country, one of countryCodes. */
    public Spinner countrySpinner;
    /**
     * The pickup location last reported by onResult.
     */
    public PickupData pickup;
    /** Address autocomplete for the shipping form. */
    public PlacesHolder places;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        checkoutWebView = view.findViewById(R.id.checkout_web_view);
        emailEditText = view.findViewById(R.id.email_edit_text);
        pickupRecyclerView = view.findViewById(R.id.pickup_recycler_view);
        checkoutWebView.getSettings().setJavaScriptEnabled(true);
        // ShippingWebViewClient gets this fragment, so the page's events can reach its methods.
        checkoutWebView.setWebViewClient(new ShippingWebViewClient(this));
        // Prefilled from the preferences entry "email", empty when none is stored.
        emailEditText.setText(BelritoApplication.instance.preferences.getString("email", ""));
        EmailFieldWatcher emailWatcher = new EmailFieldWatcher(this);
        // The same watcher serves focus loss and the keyboard action, so both paths share its
        // record of the last email sent.
        emailEditText.setOnFocusChangeListener(emailWatcher);
        emailEditText.setOnEditorActionListener(emailWatcher);
        // The stored email goes to this checkout too, a new one included.
        emailWatcher.send();
        countrySpinner = view.findViewById(R.id.country_spinner);
        // The form is read when the button is clicked, not when the view is built.
        view.findViewById(R.id.save_address_button).setOnClickListener(button -> saveAddress(formAddress(view)));
        // Request code 1; onActivityResult does not check the code, so any result goes through its
        // steps.
        view.findViewById(R.id.choose_address_button).setOnClickListener(button ->
                startActivityForResult(new Intent(getActivity(), CommonChooseAdressActivity.class), 1));
        pickupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment is the listener, so a saved pickup comes back through onResult.
        pickupRecyclerView.setAdapter(new LocalPickUpAdapter(this));
        places = new PlacesHolder(this, Places.createClient(inflater.getContext()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because fillForm uses getView(), which is set only
        // after onCreateView returns.
        fillForm();
        ca.o_2.l1_2 customer = ShopUtils.customer(io.realm.Realm.getDefaultInstance());
        // A signed-out user gives a CheckoutData with a null id.
        checkoutInfo = new CheckoutData(customer != null ? customer.getId().value : null);
        // With no checkout the web view stays empty.
        if (BelritoApplication.instance.checkout != null) checkoutWebView.loadUrl((String) BelritoApplication.instance.checkout.get("webUrl"));
        countriesLoading = true;
        app.storefront.RequestFactory.QueryBuilder request = app.storefront.RequestFactory.query(AppSettings.directives(), app.storefront.RequestFactory.SHIPS_TO_COUNTRIES);
        // ShippingCountriesCallback receives the answer, so countryCodes and the spinner are
        // filled there.
        BelritoApplication.instance.graphClient().queryCall(request).enqueue(new ResponseHandler(request, new ShippingCountriesCallback(this)));
    }

    /**
     * The chooser may have chosen or deleted the app's shipping address: Save follows it. A chosen one fills
     * the form and is on the checkout now: its page is loaded again. After Back the form keeps its text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read before the result code is checked, so a cancelled chooser that deleted the address
        // still clears it here.
        shippingAddress = BelritoApplication.instance.shippingAddress;
        if (resultCode != Activity.RESULT_OK) return;
        fillForm();
        checkoutWebView.loadUrl((String) BelritoApplication.instance.checkout.get("webUrl"));
    }

    /** The form's address; empty inputs are left out. */
    private ca.o_2.i6_2 formAddress(View view) {
        ca.o_2.i6_2 address = new ca.o_2.i6_2();
        address.a = text(view, R.id.address1);
        address.h = text(view, R.id.city);
        // Null when the spinner has no items yet.
        address.i = (String) countrySpinner.getSelectedItem();
        address.k = text(view, R.id.first_name);
        address.l = text(view, R.id.last_name);
        address.m = text(view, R.id.phone);
        address.n = text(view, R.id.province);
        address.p = text(view, R.id.zip);
        return address;
    }

    /** Takes the app's shipping address, the one Save will update, and fills the form from it; with none the form is left as it is. */
    public void fillForm() {
        shippingAddress = BelritoApplication.instance.shippingAddress;
        if (shippingAddress == null) return;
        ca.o_2.f6_2 a = shippingAddress;
        // ids and values are paired by index, so both arrays must keep the same order and length.
        int[] ids = {R.id.address1, R.id.city, R.id.first_name, R.id.last_name, R.id.phone, R.id.province, R.id.zip};
        String[] values = {a.n(), a.o(), a.r(), a.t(), a.u(), a.w(), a.y()};
        // Needs the view to exist, which is why fillForm runs only after onCreateView.
        for (int i = 0; i < ids.length; i++) ((TextView) getView().findViewById(ids[i])).setText(values[i]);
        selectCountry();
    }

    /** Chooses the shipping address's country, which the shop may keep as a code or as its English name; with no match the choice stays. */
    public void selectCountry() {
        // Every match sets the selection, so the last matching code wins. With codes FR and DE and
        // an address country of "Germany", index 1 is chosen, since DE displays in English as
        // Germany.
        for (int i = 0; shippingAddress != null && countryCodes != null && i < countryCodes.size(); i++) {
            String code = countryCodes.get(i);
            if (code.equals(shippingAddress.p()) || new Locale("", code).getDisplayCountry(Locale.ENGLISH).equals(shippingAddress.p())) countrySpinner.setSelection(i);
        }
    }

    private static String text(View view, int id) {
        String text = ((TextView) view.findViewById(id)).getText().toString();
        // An empty input becomes null, so formAddress leaves that field unset.
        return TextUtils.isEmpty(text) ? null : text;
    }

    /** Answer of the web checkout's pickup check: "true" shows and loads the pickup locations. */
    public void handleResult(String result) {
        // Any other answer, null included, hides the list.
        boolean pickupChosen = "true".equals(result);
        pickupRecyclerView.setVisibility(pickupChosen ? View.VISIBLE : View.GONE);
        if (pickupChosen) {
            // getContextSafe lets the request start even if the fragment has been detached
            // meanwhile.
            CheckoutRequests.fetchDeliveryOptions(getContextSafe(), success -> {
                // Read from the app's checkout after the fetch, whether it succeeded or not.
                List<LocationData> locations = pickupLocations();
                // Skipped when the fragment has no activity by the time the fetch finishes.
                if (getActivity() != null) getActivity().runOnUiThread(new ShippingPickupTask(this, success, new Object[]{locations}, 0));
            });
        }
    }

    /** The pickup entries of the checkout's delivery options. */
    private static List<LocationData> pickupLocations() {
        List<LocationData> locations = new ArrayList<>();
        // When there are no delivery options, the list is empty.
        JSONArray options = (JSONArray) BelritoApplication.instance.checkout.deliveryOptions;
        for (int i = 0; options != null && i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            // Only entries whose pickup flag is true are kept, built from their handle and title.
            if (option.optBoolean("pickup")) locations.add(new LocationData(option.optString("handle"), option.optString("title")));
        }
        return locations;
    }

    /** A picked pickup location has been saved. */
    @Override
    public void onResult(boolean success, Object... args) {
        // args[0] must be the PickupData the dialog task was run with.
        pickup = (PickupData) args[0];
    }

    /**
     * Continue with an address for the customer's account: the address picked from the account is
     * updated, otherwise a new one is created. Without a signed-in customer the error shows.
     */
    public void saveAddress(ca.o_2.i6_2 address) {
        ca.o_2.l1_2 customer = ShopUtils.customer(io.realm.Realm.getDefaultInstance());
        String token = customer != null ? customer.accessToken() : null;
        // Signed in with an address picked earlier: the task gets the token twice and true. Signed
        // out: it gets null and false, and shows the error.
        if (shippingAddress != null) new ShippingCheckoutTask(this, token, token != null, address, token, checkoutInfo, null).run();
        else new ShippingSubmitTask(this, token != null, address, token, checkoutInfo, null).run();
    }

    /**
     * Saves the email to the checkout once typing is finished (the field loses focus or the keyboard's
     * done action), each new email once, or again after a failed send; ShippingEmailTask shows the outcome.
     */
    public static class EmailFieldWatcher implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
        public final CommonShippingFragment this$0;
        /**
         * The last email sent without a failure; null at first, so the first valid email always
         * goes out.
         */
        private String sentEmail;

        public EmailFieldWatcher(CommonShippingFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) send();
        }

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) send();
            // Returning false leaves the event unconsumed, so the keyboard's default handling
            // still runs.
            return false;
        }

        public void send() {
            String email = this$0.emailEditText.getText().toString();
            // "a@b" fails the pattern because the domain lacks a dot. An email skipped for lack of
            // a checkout is not recorded, so it is sent once a checkout exists.
            if (email.equals(sentEmail) || !Patterns.EMAIL_ADDRESS.matcher(email).matches() || BelritoApplication.instance.checkout == null) return;
            // Recorded before the request, so focus changes during the request don't send it
            // again.
            sentEmail = email;
            RequestFactory.GraphQlRequest request = CheckoutRequests.buildCheckoutQuery(BelritoApplication.instance.checkout.getId(), new RequestFactory.CheckoutQueryOptions(email));
            CheckoutRequests.executeRequest(request, (success, args) -> {
                // A failure clears the record, so the same email can be sent again.
                if (!success) sentEmail = null;
                // ShippingEmailTask runs on the UI thread, and only while the fragment is
                // attached.
                if (this$0.getActivity() != null) this$0.getActivity().runOnUiThread(new ShippingEmailTask(this, success, args));
            });
        }
    }
}
