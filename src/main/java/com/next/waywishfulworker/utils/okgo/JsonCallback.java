package com.next.waywishfulworker.utils.okgo;

import com.lzy.okgo.callback.AbsCallback;
import com.next.waywishfulworker.utils.Instance;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the reply body as JSON into the type the anonymous subclass names, e.g.
 * new JsonCallback<Bean>(){...} gives a Bean.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return Instance.gson.fromJson(response.body().string(), type);
    }
}
