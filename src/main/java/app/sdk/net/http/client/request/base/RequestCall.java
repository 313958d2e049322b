/*
 * Single-method callback that receives a result of type T.
 */
package app.sdk.net.http.client.request.base;

public interface RequestCall<T> {
    void onResult(T result);
}
