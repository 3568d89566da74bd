/*
 * Declares bodiless methods that return String or Integer values or take one as an argument;
 * implementers hold any state.
 */
package io.realm;

public interface m4_2 {

    String A3();

    void G2(String value);


    String G4();

    /**
     * The return type is boxed Integer, so null is a possible result.
     */
    Integer J6();

    void K4(String value);


    String L1();

    void P9(String value);


    void Z5(String value);


    String a();

    void b(String value);


    String ec();

    void g0(String value);


    String i3();

    void k4(String value);


    void ld(Integer value);


    String n();

    String n1();

    void p(String value);


    void q5(Integer value);

    Integer y4();
}
