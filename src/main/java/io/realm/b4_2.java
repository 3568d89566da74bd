/*
 * Declares accessors for one record with many properties: String fields, primitive boolean flags,
 * boxed numbers and Booleans, two Date values, one h9.Settings reference and several RealmList
 * collections. Most properties have both a getter and a setter, but some are one-way here: email,
 * timezone, zone and zip code can only be set, while twitter, facebook, banned and the category
 * list can only be read.
 */
package io.realm;

import com.belrito.base.model.Media;

import java.util.Date;

public interface b4_2 {
    String getFirstName();

    void setVerified(boolean value);

    /**
     * The boxed Integer return type, like getRating and getScore, allows null where the primitive
     * boolean getters cannot.
     */
    Integer getAge();

    void setActive(boolean value);

    Double getRating();

    String getPhone();

    void setSettings(h9.Settings value);

    String getLastName();

    void setSlug(String value);

    void setOptions(RealmList<h9.Option> value);

    void setAge(Integer value);

    void setRating(Double value);

    String getAvatar();

    void setEmail(String value);

    void setPhone(String value);

    void setAvatar(String value);

    String getBio();

    void setBio(String value);

    void setCity(String value);

    /**
     * Contacts and the contact list are two separate h9.Contact lists; the second one is read
     * through getContactsList.
     */
    void setContacts(RealmList<h9.Contact> value);

    String getCity();

    void setContactList(RealmList<h9.Contact> value);

    void setTags(RealmList<String> value);

    boolean isVerified();

    /**
     * A Boolean rather than a boolean, so it can be null as well as true or false; setPublic
     * writes it.
     */
    Boolean getPublic();

    void setCountry(String value);

    void setZipCode(String value);

    /**
     * Media is imported from com.belrito.base.model, unlike the other element types, which come
     * from h9.
     */
    void setMedia(RealmList<Media> value);

    RealmList<String> getTags();

    RealmList<h9.Product> getProducts();

    String getCountry();

    void setLinks(RealmList<h9.Link> value);

    void setFeatured(boolean value);

    void setNickname(String value);

    String getNickname();

    /**
     * Addresses and address history are two separate lists of the same h9.Address type.
     */
    void setAddresses(RealmList<h9.Address> value);

    boolean isFeatured();

    void setUrl(String value);

    void setTimezone(String value);

    String getUrl();

    void setAddressHistory(RealmList<h9.Address> value);

    RealmList<h9.Contact> getContacts();

    String getTwitter();

    void setStreet(String value);

    void setZone(String value);

    void setHeadline(String value);

    String getState();

    String getStreet();

    void setWebsite(String value);

    String getHeadline();

    void setState(String value);

    void setCategories(RealmList<String> value);

    String getCompany();

    void setCompany(String value);

    boolean isLocked();

    void setLanguage(String value);

    Boolean getNotify();

    void setLocale(String value);

    void setNotify(Boolean value);

    void setLocked(boolean value);

    String getLanguage();

    String getLocale();

    boolean isBanned();

    void setPublic(Boolean value);

    /**
     * Returns one String, separate from the RealmList of categories returned by getCategories.
     */
    String getCategoryList();

    Date getCreatedAt();

    void setReferral(String value);

    void setScore(Double value);

    void setProducts(RealmList<h9.Product> value);

    Date getUpdatedAt();

    /**
     * Owners is a list of h9.Group, not of h9.Owner.
     */
    void setOwners(RealmList<h9.Group> value);

    void setCreatedAt(Date value);

    void setUpdatedAt(Date value);

    Double getScore();

    String getFacebook();

    String getReferral();

    void setStatus(String value);

    RealmList<h9.Option> getOptions();

    RealmList<String> getCategories();

    String getStatus();

    RealmList<h9.Contact> getContactsList();

    String getWebsite();

    h9.Settings getSettings();

    void setKey(String value);

    void setAccounts(RealmList<h9.Account> value);

    RealmList<h9.Link> getLinks();

    RealmList<h9.Address> getAddresses();

    RealmList<Media> getMedia();

    RealmList<h9.Account> getAccounts();

    RealmList<h9.Address> getAddressHistory();

    String getKey();

    String getSlug();

    RealmList<h9.Group> getOwners();

    void setEnabled(Boolean value);

    Boolean getEnabled();

    void setFirstName(String value);
}
