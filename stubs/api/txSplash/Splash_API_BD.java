// Stand-in for the dotools Baidu splash-ad module: no ad is available, so it tells its listener so.
package api.txSplash;

import android.app.Activity;
import android.view.ViewGroup;

public class Splash_API_BD {

    private static final Splash_API_BD INSTANCE = new Splash_API_BD();

    public static Splash_API_BD getInstance() {
        return INSTANCE;
    }

    public void LoadSplash(Activity activity, ViewGroup container, String appId, String posId, SplashListener listener) {
        listener.onFailed("no ad available");
    }

    public interface SplashListener {
        void onFailed(String msg);

        void onPresent();

        void onClick();

        void onLpClosed();

        void onDismissed();
    }
}
