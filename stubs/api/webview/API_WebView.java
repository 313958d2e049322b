// Stand-in for the dotools web-view module: opens the URL in a browser.
package api.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class API_WebView {

    private static final API_WebView INSTANCE = new API_WebView();

    public static API_WebView getInstance() {
        return INSTANCE;
    }

    public void startWebViewActivity(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
