/*
 * Wraps a Callable request and runs it in execute(), then hands the outcome to every registered
 * interceptor in the order they were added. An exception thrown by the call is logged and becomes
 * a null result, and the interceptors still receive that null.
 */
package app.sdk.net.http.client.request.base;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class BaseRequest<T> {
    private final Callable<T> call;
    private final List<RequestCall<T>> interceptors = new ArrayList<>();

    protected BaseRequest(Callable<T> call) {
        this.call = call;
    }

    public final void addInterceptors(List<RequestCall<T>> list) {
        interceptors.addAll(list);
    }

    protected T execute() {
        T result = null;
        try {
            result = call.call();
        } catch (Exception e) {
            Log.e("efs.base", "request error", e);
        }
        for (RequestCall<T> interceptor : interceptors) interceptor.onResult(result);
        return result;
    }
}
