// Stand-in for the dotools Kuaishou splash-ad module: no ad is available, so it tells its listener so.
package api.txSplash;

import android.app.Activity;
import android.view.ViewGroup;

public class Splash_API_KS {

    private static final Splash_API_KS INSTANCE = new Splash_API_KS();

    public static Splash_API_KS getInstance() {
        return INSTANCE;
    }

    public void loadSplashKS(Activity activity, ViewGroup container, Long posId, SplashListener listener) {
        listener.onFailed(-1, "no ad available");
    }

    public interface SplashListener {
        void onLoaded();

        void onPresent();

        void onFailed(int code, String msg);

        void onClick();

        void onDismissed();

        void onSkipped();
    }
}
