/*
 * Drives Realm's generated proxies for FooterElement and Size on the default Realm: inserting
 * plain objects, updating by primary key, comparing handles by row, depth-limited detached copies,
 * and behaviour after a row is removed. Tests write through one handle and read through another,
 * using key() to show that two handles share one row.
 */
package io.realm;

import static org.junit.Assert.*;

import h9.Size;
import io.realm.exceptions.RealmException;
import io.realm.internal.RealmObjectProxy;
import model.FooterElement;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class LocalDatabaseTest {
    /**
     * Unmanaged FooterElement with only id and title set.
     */
    private static FooterElement footer(String id, String title) {
        FooterElement footer = new FooterElement();
        footer.realmSet$id(id);
        footer.realmSet$title(title);
        return footer;
    }

    /**
     * Object key of a managed proxy's row; an unmanaged object fails the cast.
     */
    private static long key(Object proxy) {
        return ((RealmObjectProxy) proxy).realmGet$proxyState().c.getObjectKey();
    }

    @Test
    public void footerElementProxyInsertsUpdatesAndComparesByRow() {
        Realm realm = Realm.getDefaultInstance();
        FooterElement plain = footer("f-31", "About");
        FooterElement managed = realm.copyToRealm(plain);
        assertEquals("f-31", managed.realmGet$id());
        assertEquals("About", managed.realmGet$title());
        assertNull(managed.realmGet$createDate());
        assertNull(managed.realmGet$shopifyPageId());
        assertNull(managed.realmGet$active());
        // Copying an object this Realm already manages returns that same instance.
        assertSame(managed, realm.copyToRealm(managed));

        plain.realmSet$title("Contact");
        plain.realmSet$createDate(new Date(1000));
        plain.realmSet$shopifyPageId(12L);
        plain.realmSet$active(true);
        // plain still carries id f-31, so the existing row is overwritten from plain rather than a
        // second row being inserted.
        FooterElement updated = realm.copyToRealmOrUpdate(plain);
        // Same key, so managed sees the new values with no re-read.
        assertEquals(key(managed), key(updated));
        assertEquals("Contact", managed.realmGet$title());
        assertEquals(new Date(1000), managed.realmGet$createDate());
        assertEquals(Long.valueOf(12), managed.realmGet$shopifyPageId());
        assertEquals(Boolean.TRUE, managed.realmGet$active());
        // Equality and hashCode follow the row, not the Java instance.
        assertEquals(managed, updated);
        assertEquals(managed.hashCode(), updated.hashCode());

        managed.realmSet$link("/contact");
        managed.realmSet$shopifyPageId(null);
        assertEquals("/contact", updated.realmGet$link());
        assertNull(updated.realmGet$shopifyPageId());
        FooterElement other = realm.copyToRealm(footer("f-31b", "Other"));
        assertNotEquals(key(managed), key(other));
        assertNotEquals(managed, other);
        assertThrows(RealmException.class, () -> managed.realmSet$id("f-32"));
    }

    @Test
    public void preferenceHolderProxyUpdatesByIdAndDetaches() throws InterruptedException {
        Realm realm = Realm.getDefaultInstance();
        Size prefs = new Size();
        prefs.realmSet$ProductSupport("a");
        prefs.realmSet$PreferenceID(7);
        Size managed = realm.copyToRealm(prefs);
        // a managed object comes back as it is; another thread's is refused
        assertSame(managed, realm.copyToRealm(managed));
        Size[] other = new Size[1];
        // Realm instances are per thread, so this copy belongs to the worker's Realm.
        Thread thread = new Thread(() -> other[0] = Realm.getDefaultInstance().copyToRealm(new Size()));
        thread.start();
        thread.join();
        assertThrows(IllegalArgumentException.class, () -> realm.copyToRealm(other[0]));
        assertEquals("PreferenceHolder = proxy[{CompanyFeedback:null},{ProductSupport:a},{ProductComplaint:null},"
                + "{ProductFeedback:null},{PreferenceID:7}]", managed.toString());
        prefs.realmSet$CompanyFeedback("fine");
        // PreferenceID 7 matches the managed row, so the update lands there.
        assertEquals(key(managed), key(realm.copyToRealmOrUpdate(prefs)));
        assertEquals("fine", managed.realmGet$CompanyFeedback());

        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        // Copy made at depth 3 of a maximum 5 and stored in cache; it is a plain Size, so later
        // row writes don't reach it.
        Size copy = PreferenceHolderRealmProxy.createDetachedCopy(managed, 3, 5, cache);
        assertFalse(copy instanceof RealmObjectProxy);
        assertEquals("fine", copy.realmGet$CompanyFeedback());
        assertEquals(7, copy.realmGet$PreferenceID());
        // Depth 6 is past the maximum 5: no copy, null.
        assertNull(PreferenceHolderRealmProxy.createDetachedCopy(managed, 6, 5, cache));
        managed.realmSet$ProductFeedback("new");
        // Depth 4 is deeper than the cached 3, so the cached copy comes back untouched and misses
        // ProductFeedback.
        assertSame(copy, PreferenceHolderRealmProxy.createDetachedCopy(managed, 4, 5, cache));
        assertNull(copy.realmGet$ProductFeedback());
        // Depth 1 is shallower than 3, so the same copy is refilled from the row.
        assertSame(copy, PreferenceHolderRealmProxy.createDetachedCopy(managed, 1, 5, cache));
        assertEquals("new", copy.realmGet$ProductFeedback());
        assertEquals(1, cache.get(managed).a);

        assertThrows(RealmException.class, () -> managed.realmSet$PreferenceID(8));
        // After the row is removed by key, toString reports the object invalid instead of reading
        // fields.
        realm.p.g(Size.class).remove(key(managed));
        assertEquals("Invalid object", managed.toString());
    }

    @Test
    public void realmObjectHelpersFollowTheRow() {
        Realm realm = Realm.getDefaultInstance();
        FooterElement managed = realm.copyToRealm(footer("f-33", "Terms"));
        assertFalse(RealmObject.isValid(null));
        assertTrue(RealmObject.isValid(managed));
        assertSame(realm, managed.getRealm());

        realm.p.g(FooterElement.class).remove(key(managed));
        assertFalse(RealmObject.isValid(managed));
        // With its row gone, getRealm throws rather than returning the Realm.
        IllegalStateException deleted = assertThrows(IllegalStateException.class, managed::getRealm);
        assertEquals("the object is already deleted.", deleted.getMessage());
    }
}
