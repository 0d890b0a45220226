/*
 * Small stand-in for the PersistentCookieJar library's cookie storage interface.
 */
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Stores cookies across process restarts.
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    /**
     * A cookie with the same name, domain, path and secure flag replaces the stored one.
     */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
