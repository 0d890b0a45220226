/*
 * Small stand-in for the PersistentCookieJar library's in-memory cookie store interface.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * Cookies held in memory. Its iterator supports remove.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * A cookie with the same name, domain, path, secure and host-only flags replaces the old one.
     */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
