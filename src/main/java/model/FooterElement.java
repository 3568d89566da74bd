/*
 * Holds one footer element's fields and exposes each through a realmGet$/realmSet$ pair that reads
 * or writes the private Java field directly. A plain instance built with new starts with every
 * field null. The accessors are the only way to reach the fields, so every read and write goes
 * through them.
 */
package model;

import io.realm.FooterElementRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * A footer element stored in the FooterElement table; FooterElementRealmProxy is its managed proxy.
 */
public class FooterElement extends RealmObject implements FooterElementRealmProxyInterface {
    private String id;
    private String applicationId;
    private String applicationVersionId;
    private String bodyHtml;
    private Date createDate;
    private String link;
    private Long shopifyPageId;
    private String title;
    private Date updateDate;
    /**
     * Every field uses an object type, so each one may be null, including active and
     * shopifyPageId, which stand for an absent value rather than false or zero.
     */
    private Boolean active;

    public FooterElement() {
        // A proxy takes its realm, row and column keys from the object context before its own constructor runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each accessor pair follows this pattern: a plain read or write with no checks, so null and
     * empty strings are kept as given.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String value) {
        id = value;
    }

    public String realmGet$applicationId() {
        return applicationId;
    }

    public void realmSet$applicationId(String value) {
        applicationId = value;
    }

    public String realmGet$applicationVersionId() {
        return applicationVersionId;
    }

    public void realmSet$applicationVersionId(String value) {
        applicationVersionId = value;
    }

    public String realmGet$bodyHtml() {
        return bodyHtml;
    }

    public void realmSet$bodyHtml(String value) {
        bodyHtml = value;
    }

    /**
     * Returns the stored Date itself, so a caller who mutates it changes this object's value too.
     */
    public Date realmGet$createDate() {
        return createDate;
    }

    public void realmSet$createDate(Date value) {
        createDate = value;
    }

    public String realmGet$link() {
        return link;
    }

    public void realmSet$link(String value) {
        link = value;
    }

    public Long realmGet$shopifyPageId() {
        return shopifyPageId;
    }

    public void realmSet$shopifyPageId(Long value) {
        shopifyPageId = value;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String value) {
        title = value;
    }

    public Date realmGet$updateDate() {
        return updateDate;
    }

    public void realmSet$updateDate(Date value) {
        updateDate = value;
    }

    public Boolean realmGet$active() {
        return active;
    }

    public void realmSet$active(Boolean value) {
        active = value;
    }
}
