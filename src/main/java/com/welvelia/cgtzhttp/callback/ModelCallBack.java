/*
 * Parses an HTTP response body into the type named by the subclass's generic argument. The
 * constructor resolves that type reflectively once; parseNetworkResponse reads the body text and
 * parses it as JSON with fastjson, and onResponse sends null results to onFailure and others to
 * onSuccess. Parse errors are logged and return null, so they also reach onFailure.
 */
package com.welvelia.cgtzhttp.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class ModelCallBack<T> extends Callback<T> {

    public Type mType;

    public ModelCallBack() {
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * Needs a subclass declared with a concrete argument, such as an anonymous ModelCallBack<Foo>;
     * a raw subclass has a plain Class superclass and throws.
     */
    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameter = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameter.getActualTypeArguments()[0]);
    }

    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        String string = response.body().string();
        T bean = null;
        try {
            bean = JSON.parseObject(string, mType);
        } catch (Exception e) {
            Log.e("网关", e.toString());
        }
        return bean;
    }

    @Override
    public void onResponse(T response) {
        if (response == null) {
            onFailure();
        } else {
            onSuccess(response);
        }
    }

      public abstract void onFailure();

    public abstract void onSuccess(T response);

}
