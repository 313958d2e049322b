// Stand-in for OkGo's logging interceptor (com.lzy.okgo.interceptor.HttpLoggingInterceptor): logs requests and responses.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    /**
     * This stub has only NONE and BODY and logs one line after the response; OkGo's interceptor
     * also offers BASIC and HEADERS.
     */
    public enum Level { NONE, BODY }

    private final Logger logger;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private Level printLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (printLevel == Level.BODY) {
            logger.log(colorLevel, chain.request().method() + " " + chain.request().url() + " -> " + response.code()
                    + " " + response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
