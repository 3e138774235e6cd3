/*
 * Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
 * registry serves: only the members this app calls. Written from the app's call sites, for
 * OkHttp 3.14.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * In-memory cookie store of a PersistentCookieJar. Its iterator supports remove().
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * Adds the cookies; each replaces a held cookie with the same name, domain, path, secure and
     * host-only flags.
     */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
