/*
 * Holds the step as given, unchecked; subscribers read it from the final field.
 */
package app.event;

/** Posted on the event bus when the web checkout reaches a step past the address. */
public class ShippingEvent {
    public final String step;

    public ShippingEvent(String step) {
        this.step = step;
    }
}
