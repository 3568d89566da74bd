/*
 * One shared volatile setting that starts as AUTOMATIC; a write from any thread is seen by later
 * getMode calls.
 */
package app.belrito.tasks;

/** The cache's flush mode. */
public final class SettingsHolder {
    public static final SettingsHolder mode = new SettingsHolder();

    public volatile ModeEnum.Setting setting = ModeEnum.Setting.AUTOMATIC;

    public ModeEnum.Setting getMode() {
        return setting;
    }
}
