/*
 * A Realm model with four String fields and one int field, each read and written through its own
 * realmGet$/realmSet$ pair. Realm's generated proxy subclass overrides these accessors to read and
 * write the managed row. Other code should therefore use the accessors, never the fields directly.
 */
package h9;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A PreferenceHolder row: the shop's four contact preferences and their PreferenceID; PreferenceHolderRealmProxy is its managed proxy.
 */
public class Size extends RealmObject {
    private String CompanyFeedback;
    private String ProductSupport;
    private String ProductComplaint;
    private String ProductFeedback;
    private int PreferenceID;

    public Size() {
        // A proxy takes its realm, row and column keys from the object context before its own constructor runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On an unmanaged instance the accessors only touch the plain fields. Values set there are
     * stored only once the object is copied into a realm.
     */
    public String realmGet$CompanyFeedback() {
        return CompanyFeedback;
    }

    public void realmSet$CompanyFeedback(String value) {
        CompanyFeedback = value;
    }

    public String realmGet$ProductSupport() {
        return ProductSupport;
    }

    public void realmSet$ProductSupport(String value) {
        ProductSupport = value;
    }

    public String realmGet$ProductComplaint() {
        return ProductComplaint;
    }

    public void realmSet$ProductComplaint(String value) {
        ProductComplaint = value;
    }

    public String realmGet$ProductFeedback() {
        return ProductFeedback;
    }

    public void realmSet$ProductFeedback(String value) {
        ProductFeedback = value;
    }

    public int realmGet$PreferenceID() {
        return PreferenceID;
    }

    public void realmSet$PreferenceID(int value) {
        PreferenceID = value;
    }
}
