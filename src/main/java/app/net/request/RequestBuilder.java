/*
 * Gathers url, headers, params and interceptors into one RequestConfig through chainable methods
 * that return the builder. build() then wraps that config in a PostRequest and attaches the
 * builder's interceptors ahead of those held by the RequestFactory singleton.
 */
package app.net.request;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sdk.net.http.client.request.base.RequestCall;
import app.sdk.net.http.common.Interceptor;
import app.model.callback.Listener;
import app.sdk.net.http.common.RequestFactory;

/**
 * Builder of post requests
 */
public final class RequestBuilder {

    /**
     * config of the request being built
     */
    public RequestConfig config = new RequestConfig();

    /**
     * interceptors added to this builder
     */
    private List<RequestCall<Listener>> interceptors;

    public RequestBuilder(@NonNull String url) {
        this.config.url = url;
    }

    /**
     * Replaces any earlier header map rather than merging into it.
     */
    public final RequestBuilder headers(@NonNull Map<String, String> headers) {
        this.config.headers = headers;
        return this;
    }

    public final RequestBuilder addParam(String key, String value) {
        // The params map is created on the first call, and a repeated key overwrites its earlier
        // value.
        if (null == this.config.params) {
            this.config.params = new HashMap<>(5);
        }
        this.config.params.put(key, value);
        return this;
    }

    public final RequestBuilder addInterceptor(@NonNull Interceptor interceptor) {
        // The list is created lazily, so build() must allow for it being null, as its check does.
        if (null == this.interceptors) {
            this.interceptors = new ArrayList<>(5);
        }
        this.interceptors.add(interceptor);
        return this;
    }

    public final PostRequest build() {
        // The request shares this builder's config object, so builder calls made after build still
        // change the built request.
        PostRequest request = new PostRequest(this.config);
        if (null != this.interceptors && this.interceptors.size() > 0) {
            request.addInterceptors(this.interceptors);
        }
        // interceptors registered at the factory follow the builder's own
        List<RequestCall<Listener>> interceptors = RequestFactory.getInstance().getInterceptors();
        if (interceptors.size() > 0) {
            request.addInterceptors(interceptors);
        }
        return request;
    }
}
