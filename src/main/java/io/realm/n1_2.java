/*
 * Declares bodiless methods that read or write strings, boxed and primitive flags and numbers, a
 * list of strings, and model objects and lists of them such as products, images, categories and
 * sub-collections. The interface holds no state, so storage and any required call order belong to
 * the implementing class.
 */
package io.realm;

public interface n1_2 {

    void A1(String value);

    void A4(String value);

    void Aa(Boolean value);

    void Bb(Boolean value);

    /**
     * Takes a RealmList of plain strings rather than model objects; xe returns the same element
     * type.
     */
    void C1(RealmList<String> value);

    void C5(Boolean value);

    Long D1();

    Boolean D5();

    /**
     * Returns a primitive boolean, so unlike the Boolean getters here it can never yield null.
     */
    boolean E6();

    void F7(String value);

    void G5(boolean value);

    Boolean G8();

    void G9(String value);

    String Ga();

    Boolean H3();

    /**
     * Lists of model.Product are passed as a RealmList, the same type V9 returns.
     */
    void H5(RealmList<model.Product> value);

    Boolean H8();

    void Hc(RealmList<model.ProductImage> value);

    Boolean J5();

    void K3(Boolean value);

    void M6(Boolean value);

    model.ProductOption M8();

    void M9(model.PriceRange value);

    /**
     * Returns a primitive long, while D1 returns a boxed Long that may be null; Wd takes a long
     * and u4 a Long.
     */
    long Md();

    model.Seo N4();

    void O4(String value);

    void O7(model.Seo value);

    Boolean O8();

    String P7();

    Boolean Pb();

    String Q0();

    void Q4(Integer value);

    Boolean Q5();

    void R2(model.Collection value);

    model.PriceRange R5();

    Boolean R6();

    void U7(Boolean value);

    String U8();

    void V6(model.Media2 value);

    String V7();

    RealmList<model.Product> V9();

    void Vc(Boolean value);

    Boolean W3();

    void W4(Boolean value);

    void W7(String value);

    String W9();

    void Wd(long value);

    Boolean X6();

    void X8(boolean value);

    void Y1(Boolean value);

    void a4(model.OptionSet value);

    Boolean a7();

    String ad();

    RealmList<model.ProductImage> bc();

    void c8(String value);

    void d5(Boolean value);

    void d9(Boolean value);

    String db();

    String e7();

    void e9(boolean value);

    Boolean ea();

    Boolean ed();

    model.PriceRange2 f7();

    void fa(Boolean value);

    void g4(String value);

    void h2(String value);

    RealmList<model.SubCollection> ha();

    Integer hb();

    void hd(Boolean value);

    boolean i9();

    /**
     * model.PriceRange2 is a separate type from model.PriceRange, so jd and f7 cannot stand in for
     * M9 and R5.
     */
    void jd(model.PriceRange2 value);

    Integer k6();

    void k8(Boolean value);

    void l7(String value);

    void lb(Integer value);

    Integer m9();

    void n5(boolean value);

    boolean o6();

    Boolean o7();

    Boolean oc();

    Boolean p7();

    String q();

    void q6(RealmList<model.Category> value);

    model.Collection q8();

    void r(String value);

    Boolean s2();

    void sa(model.ProductOption value);

    void t0(String value);

    void t4(Boolean value);

    String t8();

    String ta();

    void tb(Boolean value);

    /**
     * Accepts a RealmList of model.SubCollection, the element type that ha also returns.
     */
    void tc(RealmList<model.SubCollection> value);

    RealmList<model.Category> u2();

    void u4(Long value);

    String v4();

    Boolean vd();

    void w4(Boolean value);

    void w5(Boolean value);

    model.OptionSet x2();

    Boolean x4();

    RealmList<String> xe();

    boolean y3();

    void y6(Boolean value);

    void y8(String value);

    model.Media2 z7();

    void za(Integer value);

    void zd(Boolean value);
}
