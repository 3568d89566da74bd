/*
 * Adds nothing to app.util.AppSettings; it makes the same members reachable from the common
 * package.
 */
package common;

public class AppSettings extends app.util.AppSettings {
}
