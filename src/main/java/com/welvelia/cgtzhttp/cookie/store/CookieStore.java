/*
 * Contract for keeping cookies per URL, with lookup by URL, a list of every cookie, and single or
 * bulk removal.
 */
package com.welvelia.cgtzhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * <p>描述：cookie持久化接口</p>
 */
public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    public boolean removeAll();
}
