// Stand-in for the maker's logger (vendor.logging.core.Logger): writes to android.util.Log under the interceptor's config.
package vendor.logging.core;

import android.util.Log;

public class Logger {
    private static LogInterceptor interceptor = new LogInterceptor(LoggerConfig.builder().build()) {
        @Override
        public boolean intercept(int priority, String content) {
            return false;
        }
    };

    public static void setInterceptor(LogInterceptor logInterceptor) {
        interceptor = logInterceptor;
    }

    public static void log(String msg) {
        print(Log.INFO, msg);
    }

    public static void d(String msg) {
        print(Log.DEBUG, msg);
    }

    private static void print(int priority, String msg) {
        LoggerConfig c = interceptor.config;
        if (interceptor.intercept(priority, msg) || !c.enabled || priority < c.level) return;
        int max = c.maxSize * 1024;
        Log.println(priority, c.tag, msg.length() > max ? msg.substring(0, max) : msg);
    }
}
