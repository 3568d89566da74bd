/*
 * Exposes one settings key as a read-only String property whose value is looked up on the
 * application on each read.
 */
package app.property;

import com.belrito.BelritoApplication;

/** A key of the app's settings, read as a property of the application. */
public class SettingProperty extends ReadOnlyProperty<BelritoApplication, String> {
    public SettingProperty(String key) {
        super(String.class, key);
    }

    @Override
    public String getValue(BelritoApplication app) {
        return app.setting(name);
    }
}
