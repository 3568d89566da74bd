/*
 * Declares bodiless accessors over a size model, an int, a String and price lists.
 */
package io.realm;

public interface n2_2 {
    model.Size N2();

    int Nc();

    void Q3(String value);


    void Sa(RealmList<model.Price> value);


    String h8();

    void ua(int value);


    RealmList<model.Price> wd();

    void ye(model.Size value);
}
