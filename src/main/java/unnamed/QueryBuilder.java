package unnamed;

import java.util.ArrayList;

/**
 * A query of one entity class; each condition passes over the rows whose column holds the value.
 */
public final class QueryBuilder<T> {
    final Class<T> type;

    final StringBuilder where = new StringBuilder();

    final ArrayList<String> args = new ArrayList<>();

    public QueryBuilder(Class<T> type) {
        this.type = type;
    }

    /**
     * Conditions are joined with AND, and values are bound as text. For example, whereNot("phone",
     * "1").whereNot("id", 2) gives "phone IS NOT ? AND id IS NOT ?" with "1" and "2".
     */
    public QueryBuilder<T> whereNot(String column, Object value) {
        // IS NOT also lets a NULL column through
        where.append(where.length() == 0 ? "" : " AND ").append(column).append(" IS NOT ?");
        args.add(String.valueOf(value));
        return this;
    }
}
