/*
 * Builds a storefront query operation, carrying the app's directives, that reads one collection's
 * products by id, filtered by a text query and sorted when a sort key is given.
 */
package app.checkout;

import app.util.AppSettings;
import graph.RequestFactory;

/** Builds the product query of one category with the chosen filter and sort, one page at a time. */
public final class FilterRequests {
    /**
     * Page n asks for (n + 1) × 20 products: page 0 asks for 20, page 2 for 60, so each request
     * reads all earlier pages again.
     */
    private static final int PAGE_SIZE = 20;

    /** The category's products whose titles hold filterQuery, sorted by sortType (if any); page n asks for the first n + 1 pages. */
    public static Query buildQuery(String categoryId, String filterQuery, int page, String sortType) {
        // sortType is inserted as written, unquoted, as an enum value; null leaves the sort out,
        // while filterQuery is always quoted.
        return RequestFactory.operation("query", AppSettings.directives(), Query::new, query -> RequestFactory.field(query,
                "collection", "id:" + RequestFactory.quote(categoryId), "products(first:" + (page + 1) * PAGE_SIZE
                        + ",query:" + RequestFactory.quote(filterQuery) + (sortType == null ? "" : ",sortKey:" + sortType)
                        + "){edges{node{id,title}}}"));
    }

    /** The storefront query of a category's products. */
    public static final class Query extends RequestFactory.QueryBuilder {
        Query(StringBuilder query) {
            super(query);
        }
    }
}
