/*
 * Reads the install id from shared preferences. On the first run it makes a random UUID, stores it
 * and marks the run as new.
 */
package session;

import android.content.SharedPreferences;

import java.util.UUID;

/** The install id, made and stored on the first run; newInstallation is true only in that run. */
public final class PreferenceStorage {
    public String persistentId;
    public boolean newInstallation;

    public PreferenceStorage(SharedPreferences prefs) {
        persistentId = prefs.getString("persistentId", null);
        if (persistentId == null) {
            persistentId = UUID.randomUUID().toString();
            // commit() writes synchronously, so the new id is stored before the constructor
            // returns; newInstallation stays false whenever an id was found.
            prefs.edit().putString("persistentId", persistentId).commit();
            newInstallation = true;
        }
    }
}
