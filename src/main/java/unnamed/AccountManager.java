/*
 * Keeps the current account in memory beside a logged-in flag and mirrors it into the cache store
 * named by dbName. saveAccount and restoreAccount set the flag, and clearAccount clears it.
 * getToken and getUserId read the in-memory account only while the flag is set.
 */
package unnamed;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountManager {
    public static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {}

    private Account account;

    private String dbName = "user.db";

    private boolean loggedIn;

    public final void saveAccount(Account account) {
        Intrinsics.checkParameterIsNotNull(account, "account");
        this.account = account;
        CacheManager.INSTANCE.getStore(dbName).save(account);
        loggedIn = true;
    }

    /**
     * Throws NullPointerException if no account was set by saveAccount or restoreAccount. Writes
     * the record back with its token blanked, so the stored copy also holds an empty token.
     */
    public final void clearAccount() {
        account.setToken("");
        CacheManager.INSTANCE.getStore(dbName).save(account);
        loggedIn = false;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Returns the phone of the cached account, or null when nothing is cached or the read throws.
     */
    public final String readCachedToken() {
        Account cached = null;
        try {
            cached = CacheUtil.get(CacheManager.INSTANCE.getStore(dbName),
                    Account.class);
            return cached != null ? cached.getPhone() : null;
        } catch (Exception e) {
            Logger.warn(e, "");
        }
        return null;
    }

    /**
     * Returns null on success and the caught exception on failure. An empty store is turned into a
     * NullPointerException and returned the same way, and loggedIn is left unchanged.
     */
    public final Exception restoreAccount() {
        try {
            Account account = CacheUtil.get(CacheManager.INSTANCE.getStore(dbName),
                    Account.class,
                    TuplesKt.to("token", ""));
            if (account == null) {
                Intrinsics.throwNpe();
            }

            //数据库内存储0毫秒的时间戳,恢复为空
            if (account.getExpireDate().getTime() == 0) {
                account.setExpireDate(null);
            }

            this.account = account;
            loggedIn = true;
        } catch (Exception e) {
            Logger.warn(e, "");
            return e;
        }
        return null;
    }

    public final String getToken() {
        // Returns an empty string while logged out.
        String token = loggedIn ? account.getToken() : "";
        if (token == null) {
            // a code login gets no token: the pages are opened with an empty one
            token = "";
        }
        return token;
    }

    public final long getUserId() {
        return loggedIn ? this.account.getUserId() : 0L;
    }
}
