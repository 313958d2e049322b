// Stand-in for the maker's log interceptor (vendor.logging.core.LogInterceptor): sees each message first; true = handled.
package vendor.logging.core;

public abstract class LogInterceptor {
    final LoggerConfig config;

    public LogInterceptor(LoggerConfig config) {
        this.config = config;
    }

    public abstract boolean intercept(int priority, String content);
}
