/*
 * Has one constant, DEFAULT, the only non-null value a ModalType can take.
 */
package app.model;

/** How a collection's products are listed. */
public enum ModalType {
    DEFAULT
}
