// Stand-in for OkGo's model.Response: the converted body, the HTTP code and the failure, if any.
package com.lzy.okgo.model;

public class Response<T> {
    private final int code;
    private final T body;
    private final Throwable exception;

    public Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    /** HTTP status, -1 when no reply came. */
    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
