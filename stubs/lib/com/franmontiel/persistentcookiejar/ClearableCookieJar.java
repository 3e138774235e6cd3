/*
 * Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
 * registry serves: only the members this app calls. Written from the app's call sites, for
 * OkHttp 3.14.
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A cookie jar that can be emptied.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Drops the session cookies; the persisted ones stay.
     */
    void clearSession();

    /**
     * Drops every cookie, persisted ones included.
     */
    void clear();
}
