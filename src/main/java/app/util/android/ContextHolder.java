/*
 * Keeps one static Android Context for the library: init stores it, and getContext returns it or
 * throws IllegalStateException while none is set.
 */
package app.util.android;

import android.content.Context;

public class ContextHolder {

    /**
     * Context shared by the library.
     */
    static Context appContext;

    public static Context getContext() {
        if(appContext == null) {
            throw new IllegalStateException("Common library is used before initialize!");
        }
        return appContext;
    }

    public static void init(Context context) {
        appContext = context;
    }

}
