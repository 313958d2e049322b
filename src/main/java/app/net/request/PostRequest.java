/*
 * Binds a RequestConfig to a BaseRequest; post() sets the shared config's method to "post" before
 * calling execute(), so that method is in place when the request runs.
 */
package app.net.request;

import androidx.annotation.NonNull;

import app.sdk.net.http.client.request.base.BaseRequest;
import app.model.callback.Listener;

/**
 * Request sent with the post method
 */
public final class PostRequest extends BaseRequest<Listener> {
    public RequestConfig config;


    PostRequest(@NonNull RequestConfig config) {
        super(config);
        this.config = config;
    }

    @NonNull
    public final Listener post() {
        this.config.method = "post";
        return this.execute();
    }
}
