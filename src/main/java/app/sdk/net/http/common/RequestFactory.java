/*
 * Process-wide singleton that holds the list of Listener callbacks.
 */
package app.sdk.net.http.common;

import java.util.ArrayList;
import java.util.List;

import app.model.callback.Listener;
import app.sdk.net.http.client.request.base.RequestCall;

public final class RequestFactory {
    private static final RequestFactory instance = new RequestFactory();
    private final List<RequestCall<Listener>> interceptors = new ArrayList<>();

    public static RequestFactory getInstance() {
        return instance;
    }

    /**
     * Returns the list itself rather than a copy, so items that callers add are seen by every
     * later reader.
     */
    public List<RequestCall<Listener>> getInterceptors() {
        return interceptors;
    }
}
