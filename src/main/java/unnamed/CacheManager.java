package unnamed;

/**
 * Opens the entity store of a database by name.
 */
public final class CacheManager {
    public static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {}

    public final CacheStore getStore(String dbName) {
        // Each call makes a new store over the database file of that name.
        return new CacheStore(new DatabaseConfig(AppContext.getAppContext(), dbName));
    }
}
