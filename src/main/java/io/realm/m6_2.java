/*
 * Declares bodiless getters and setters over String, Integer and Double values for implementing
 * classes.
 */
package io.realm;

public interface m6_2 {

    Integer Ab();

    void J9(String value);


    void Kd(Double value);


    void L9(String value);


    String Pc();

    String R8();

    String Xa();

    Double o9();

    void rb(String value);


    void u1(Integer value);
}
