package unnamed;

import java.util.ArrayList;

import kotlin.Pair;

public final class CacheUtil {
    private CacheUtil() {}

    /**
     * The first stored entity of the class, passing over those whose column holds a pair's value;
     * null when there is none.
     */
    @SafeVarargs
    public static <T> T get(DatabaseOperator store, Class<T> type, Pair<String, ?>... skip) {
        // With no pairs there is no condition, and the first row of the whole table comes back.
        QueryBuilder<T> query = new QueryBuilder<>(type);
        for (Pair<String, ?> pair : skip) {
            // For example, ("token", "x") adds token IS NOT ? with "x" as its argument.
            query.whereNot(pair.getFirst(), pair.getSecond());
        }
        ArrayList<T> rows = store.query(query);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
