package app.checkout;

/** Builds the product query of one category with the chosen filter and sort, one page at a time. */
public final class FilterRequests {
    public static Query buildQuery(String categoryId, String filterQuery, int page, String sortType) {
        return new Query(categoryId, filterQuery, page, sortType);
    }

    public static final class Query {
        public final String categoryId;
        public final String filterQuery;
        public final int page;
        public final String sortType;

        Query(String categoryId, String filterQuery, int page, String sortType) {
            this.categoryId = categoryId;
            this.filterQuery = filterQuery;
            this.page = page;
            this.sortType = sortType;
        }
    }
}
