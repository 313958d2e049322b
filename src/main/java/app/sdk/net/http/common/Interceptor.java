/*
 * A RequestCall whose result is a Listener map.
 */
package app.sdk.net.http.common;

import app.model.callback.Listener;
import app.sdk.net.http.client.request.base.RequestCall;

public interface Interceptor extends RequestCall<Listener> {
}
