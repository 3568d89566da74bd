package app.util;

/** The shop's stored data; common.ShopUtils and utils.ShopUtils are the same class. */
public class ShopUtils {
}
