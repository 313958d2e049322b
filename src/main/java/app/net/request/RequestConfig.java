/*
 * Performs one blocking HTTP request with a shared OkHttp client and packs the outcome into a
 * Listener map. The package-level fields url, headers, method and params are filled in before
 * call() runs. Params become a form body, except for GET and HEAD, which send no body. The result
 * always has "code", but has "body" only when a response arrived.
 */
package app.net.request;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import app.model.callback.Listener;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestConfig implements Callable<Listener> {
    private static final OkHttpClient client = new OkHttpClient();
    String url;
    Map<String, String> headers;
    String method;
    Map<String, String> params;

    @Override
    public Listener call() {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) body.add(param.getKey(), param.getValue());
        }
        String verb = method.toUpperCase();
        // OkHttp refuses a request body on GET and HEAD, so those verbs get null here, and params
        // are dropped for them.
        Request.Builder request = new Request.Builder().url(url).method(verb, verb.equals("GET") || verb.equals("HEAD") ? null : body.build());
        if (headers != null) request.headers(Headers.of(headers));
        Listener result = new Listener();
        try (Response response = client.newCall(request.build()).execute()) {
            result.put("code", response.code());
            result.put("body", response.body().string());
        } catch (IOException e) {
            // A transport failure gives code -1 and no "body" entry. For example, posting to
            // loopback port 1 in SdkTest ends here.
            result.put("code", -1);
        }
        return result;
    }
}
