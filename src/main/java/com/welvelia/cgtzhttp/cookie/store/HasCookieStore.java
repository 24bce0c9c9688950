/*
 * Single-method contract returning the CookieStore an implementing object wants used.
 */
package com.welvelia.cgtzhttp.cookie.store;

/**
 * 描述：如果某个请求需要进行特殊的处理，则可以继承这个接口，覆写getCookieStore方法，传入自己的自定义的Cookie实现类
 */
public interface HasCookieStore {

    CookieStore getCookieStore();

}
