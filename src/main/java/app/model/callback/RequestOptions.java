/*
 * Holds the settings a request is made with: timeouts, flags, base url, content type, headers,
 * interceptors and per-request callbacks. Most members are plain getters and setters over fields
 * whose defaults apply until changed. addHeaders merges headers by building a new map each time.
 * Callbacks are grouped into lists keyed by an integer request id in a concurrent map.
 */
package app.model.callback;

import android.content.Context;
import android.os.Message;
import android.util.Pair;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.report.callback.Callback;
import app.sdk.net.http.client.config.ClientConfig;

/**
 * Options of requests: client, urls, headers, timeouts and flags
 */
public class RequestOptions {

    /**
     * Context of the application
     */
    public Context context;

    /**
     * client configuration
     */
    private ClientConfig client;

    /**
     * whether caching is enabled, true by default
     */
    private boolean cacheEnabled = true;

    /**
     * content type of the request
     */
    private String contentType;

    /**
     * base url of service
     */
    private String baseUrl;

    /**
     * whether redirects are followed, true by default
     */
    private boolean followRedirects = true;

    /**
     * headers of the request
     */
    private Map<String, String> headerMap;

    /**
     * user agent of the request
     */
    private String userAgent;

    /**
     * connect timeout, 5000 by default
     */
    public long connectTimeout = 5000;
    /**
     * Read timeout, 10000 by default, read back through getReadTimeout.
     */
    private long readTimeout = 10000;

    /**
     * write timeout, 10000 by default
     */
    private long writeTimeout = 10000;
    /**
     * Callback lists keyed by request id; a list is created on the first addCallback for that id
     * and grows with each later call.
     */
    private ConcurrentHashMap<Integer, List<ValueCallback<Pair<Message, Message>>>> callbacks;
    private List<Callback> interceptors;
    /**
     * verbose, secure and strict all start false and change only through their setters.
     */
    private boolean verbose = false;
    private boolean secure = false;
    private boolean strict = false;

    /**
     * headerMap, callbacks and interceptors start empty and non-null, so their getters return
     * usable collections at once.
     */
    public RequestOptions() {
        this.headerMap = new HashMap<>(5);
        this.callbacks = new ConcurrentHashMap<>();
        this.interceptors = new ArrayList<>(5);
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public Map<String, String> getHeaders() {
        // Returns the stored map itself, not a copy, and falls back to an immutable empty map if
        // the field is null.
        return this.headerMap == null ? Collections.emptyMap() :
                this.headerMap;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isStrict() {
        return strict;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public ClientConfig getClient() {
        return client;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void addHeaders(Map<String, String> headers) {
        if (null != headers && headers.size() > 0) {
            // Copying before merging leaves a map handed out earlier by getHeaders untouched. On
            // duplicate keys the incoming value wins, e.g. {A=1} plus {A=2, B=3} gives {A=2, B=3}.
            Map<String, String> newMap = new HashMap<>(this.headerMap);
            newMap.putAll(headers);
            this.headerMap = newMap;
        }
    }

    public List<Callback> getInterceptors() {
        return interceptors;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void addCallback(int requestId, ValueCallback<Pair<Message, Message>> callback) {
        // Duplicate callbacks are not filtered, and the list keeps insertion order.
        if (!this.callbacks.containsKey(requestId)) this.callbacks.put(requestId, new ArrayList<>());
        this.callbacks.get(requestId).add(callback);
    }

    public List<ValueCallback<Pair<Message, Message>>> getCallbacks(int requestId) {
        // Unknown ids yield an immutable empty list rather than null. Known ids yield the live
        // list, so changing it changes what is stored.
        return this.callbacks.containsKey(requestId) && null != this.callbacks.get(requestId) ?
                this.callbacks.get(requestId) : Collections.emptyList();
    }
}
