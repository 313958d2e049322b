// Stand-in for OkGo's base request (com.lzy.okgo.request.base.Request): builds the call and runs it on OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;
    private int retryCount;
    private OkHttpClient client = OkGo.getInstance().getOkHttpClient();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        // The mode is ignored in this stub, so nothing is cached; OkGo applies the chosen cache
        // mode.
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client.newBuilder().dispatcher(OkGo.getInstance().getOkHttpClient().dispatcher()).build();
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder builder();

    /**
     * Only convertResponse, onSuccess and onError are called here; OkGo also calls onStart and
     * onFinish around them.
     */
    public void execute(final Callback<T> callback) {
        client.newCall(builder().tag(tag).build()).enqueue(new okhttp3.Callback() {
            int retries = retryCount;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries-- > 0 && !call.isCanceled()) call.clone().enqueue(this);
                else deliver(callback, false, new Response<T>(-1, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) deliver(callback, false, new Response<T>(r.code(), null));
                    else deliver(callback, true, new Response<>(r.code(), callback.convertResponse(r)));
                } catch (Throwable t) {
                    deliver(callback, false, new Response<T>(response.code(), null));
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final boolean ok, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (ok) callback.onSuccess(response);
            else callback.onError(response);
        });
    }
}
