/*
 * Adds nothing to app.util.ShopUtils; it re-exposes that type under the common package.
 */
package common;

public class ShopUtils extends app.util.ShopUtils {
}
