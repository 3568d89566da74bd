/*
 * Copies the id and name out of a LocationData; a null location makes the constructor throw.
 */
package app.model;

/** The pickup location chosen for the checkout. */
public class PickupData {
    public final String locationId;
    public final String name;

    public PickupData(LocationData location) {
        this.locationId = location.id;
        this.name = location.name;
    }
}
