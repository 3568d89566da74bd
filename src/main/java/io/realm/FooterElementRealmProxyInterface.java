package io.realm;

import java.util.Date;

/**
 * FooterElementRealmProxy overrides methods with these names, each bound to one of the ten FooterElement columns.
 */
public interface FooterElementRealmProxyInterface {
    void H(String value);

    String I();


    String J();

    String S();

    void T(String value);

    String a();

    void b(String value);

    String c();

    void c0(String value);


    void d(String value);


    Date i();

    Date j();

    void k(Date value);


    Long k1();

    Boolean l();

    void l4(Long value);


    void m(Date value);

    void o(Boolean value);


    String q();

    void r(String value);
}
