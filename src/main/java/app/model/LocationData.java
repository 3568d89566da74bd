/*
 * Pairs a location's id and name; getLocationId() is the value AppSettings stores as the selected
 * pickup.
 */
package app.model;

/** A local pickup location the checkout offers. */
public class LocationData {
    public final String id;
    public final String name;

    public LocationData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getLocationId() {
        return id;
    }
}
