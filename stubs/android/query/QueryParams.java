// Stand-in for the MoEngage SDK's query description (columns, where clause, grouping, order,
// limit); the tree calls it query.QueryParams. Not served.
package query;

import instanceid.TaggedPayload;

public class QueryParams {

    public final String[] projection;
    // a where clause: selection in primary, arguments in secondary
    public final TaggedPayload whereClause;
    public final String groupBy;
    public final String having;
    public final String orderBy;
    // 0: no limit
    public final int limit;

    // The last int is the Kotlin default-argument mask of the SDK's constructor; it changes nothing.
    public QueryParams(String[] projection, TaggedPayload whereClause, String groupBy, String having, String orderBy, int limit, int mask) {
        this.projection = projection;
        this.whereClause = whereClause;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
        this.limit = limit;
    }
}
