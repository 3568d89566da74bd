package app.model;

/** How a collection's products are listed: DEFAULT, or AVAILABLE with each product's availability. */
public enum ModalType {
    DEFAULT, AVAILABLE
}
