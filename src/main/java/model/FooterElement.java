package model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.FooterElementRealmProxyInterface;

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
    private Boolean active;

    public FooterElement() {
        // A proxy takes its realm, row and column keys from the object context before its own constructor runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String a() {
        return id;
    }

    public void b(String value) {
        id = value;
    }

    public String q() {
        return applicationId;
    }

    public void r(String value) {
        applicationId = value;
    }

    public String I() {
        return applicationVersionId;
    }

    public void H(String value) {
        applicationVersionId = value;
    }

    public String J() {
        return bodyHtml;
    }

    public void c0(String value) {
        bodyHtml = value;
    }

    public Date i() {
        return createDate;
    }

    public void m(Date value) {
        createDate = value;
    }

    public String S() {
        return link;
    }

    public void T(String value) {
        link = value;
    }

    public Long k1() {
        return shopifyPageId;
    }

    public void l4(Long value) {
        shopifyPageId = value;
    }

    public String c() {
        return title;
    }

    public void d(String value) {
        title = value;
    }

    public Date j() {
        return updateDate;
    }

    public void k(Date value) {
        updateDate = value;
    }

    public Boolean l() {
        return active;
    }

    public void o(Boolean value) {
        active = value;
    }
}
