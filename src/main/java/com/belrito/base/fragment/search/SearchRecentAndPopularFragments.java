/*
 * Holds one static int that any code can read or change; it starts at zero.
 */
package com.belrito.base.fragment.search;

/** The search screen's count of its storefront requests. */
public class SearchRecentAndPopularFragments {
    public static int requestCount;
}
