/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package app.report.callback;

/**
 * 回调接口
 */
public interface Callback {
    void call();
}
