/*
 * Holds the signed-in user's id, phone, code, token and expiry date as plain fields. CacheStore
 * maps each field to a column of the same name, so renaming a field changes its column, and the
 * field named id is the table's key.
 */
package unnamed;

import java.util.Date;

/**
 * The signed-in user, kept in user.db by AccountManager.
 */
public final class Account {
    private long id;

    private String phone;

    private String code;

    private String token;

    private Date expireDate;

    public final long getUserId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final Date getExpireDate() {
        return expireDate;
    }

    public final void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }
}
