// Stand-in for OkGo's callback.AbsCallback: convertResponse turns a 2xx reply into T on the network
// thread; onSuccess / onError then run on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
