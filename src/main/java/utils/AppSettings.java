/*
 * Makes app.util.AppSettings reachable from the utils package, adding nothing.
 */
package utils;

public class AppSettings extends app.util.AppSettings {
}
