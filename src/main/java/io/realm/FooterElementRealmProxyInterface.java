/*
 * Declares a getter and setter for each FooterElement column, using boxed Long and Boolean so
 * every non-string value can be null, and Date for the two timestamps.
 */
package io.realm;

import java.util.Date;

/**
 * FooterElementRealmProxy overrides methods with these names, each bound to one of the ten
 * FooterElement columns.
 */
public interface FooterElementRealmProxyInterface {
    void realmSet$applicationVersionId(String value);

    String realmGet$applicationVersionId();


    String realmGet$bodyHtml();

    String realmGet$link();

    void realmSet$link(String value);

    String realmGet$id();

    /**
     * Declared like the other setters, but the proxy's realmSet$id never stores a value.
     */
    void realmSet$id(String value);

    String realmGet$title();

    void realmSet$bodyHtml(String value);


    void realmSet$title(String value);


    Date realmGet$createDate();

    Date realmGet$updateDate();

    void realmSet$updateDate(Date value);


    Long realmGet$shopifyPageId();

    Boolean realmGet$active();

    void realmSet$shopifyPageId(Long value);


    void realmSet$createDate(Date value);

    void realmSet$active(Boolean value);


    String realmGet$applicationId();

    void realmSet$applicationId(String value);
}
