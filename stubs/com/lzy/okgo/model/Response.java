// Stand-in for OkGo's response model (com.lzy.okgo.model.Response): HTTP code (-1 without an answer) and body.
package com.lzy.okgo.model;

public class Response<T> {
    private final int code;
    private final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }
}
