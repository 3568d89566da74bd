/*
 * Only holds the Setting enum; SettingsHolder stores which value is in force.
 */
package app.belrito.tasks;

public final class ModeEnum {

    /** When the cache is flushed: on its timer too, or only when asked. */
    public enum Setting {
        AUTOMATIC,
        EXPLICIT_ONLY
    }
}
