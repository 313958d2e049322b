// Stand-in for the dotools GDT (Tencent) splash-ad module: no ad is available, so it tells its listener so.
package api.txSplash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class Splash_API_TX {

    private static final Splash_API_TX INSTANCE = new Splash_API_TX();

    public static Splash_API_TX getInstance() {
        return INSTANCE;
    }

    public void SplashTx(Activity activity, ViewGroup container, View skipView, String posId, SplashListener listener) {
        listener.onFailed("-1", "no ad available");
    }

    public interface SplashListener {
        void onLoaded();

        void onFailed(String code, String msg);

        void onPresent();

        void onDismissed();

        void onClick();
    }
}
