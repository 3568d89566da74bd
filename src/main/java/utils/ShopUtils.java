/*
 * Makes app.util.ShopUtils reachable from the utils package, adding nothing.
 */
package utils;

public class ShopUtils extends app.util.ShopUtils {
}
