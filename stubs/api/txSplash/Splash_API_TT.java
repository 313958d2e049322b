// Stand-in for the dotools Toutiao (Pangle) splash-ad module: no ad is available, so it tells its listener so.
package api.txSplash;

import android.app.Activity;
import android.view.View;

public class Splash_API_TT {

    private static final Splash_API_TT INSTANCE = new Splash_API_TT();

    public static Splash_API_TT getInstance() {
        return INSTANCE;
    }

    public void LoadSplash(Activity activity, String appId, String posId, int height, int width, boolean debug, SplashListener listener) {
        listener.onError(-1, "no ad available");
    }

    public interface SplashListener {
        void onLoaded(View view);

        void onClicked(View view, int type);

        void onSkip();

        void onShow(View view, int type);

        void onTimeout();

        void onError(int code, String msg);

        void onTimeOver();
    }
}
