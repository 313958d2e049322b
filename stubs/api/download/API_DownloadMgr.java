// Stand-in for the dotools download-manager module: downloads the file to its save path with OkHttp.
package api.download;

import android.app.Activity;
import android.util.Log;

import com.study.dizigui.App;

import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class API_DownloadMgr {

    public enum DL_TYPE { Flash }

    private static final API_DownloadMgr INSTANCE = new API_DownloadMgr();

    private final OkHttpClient client = new OkHttpClient();

    public static API_DownloadMgr getInstance() {
        return INSTANCE;
    }

    public void addNewDownload(String url, String title, String savePath, String packageName, String iconUrl,
                               boolean notify, Object extra, DL_TYPE type, Activity activity) {
        client.newCall(new Request.Builder().url(App.serverUrl(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("API_DownloadMgr", "download failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + r.code()));
                        return;
                    }
                    try (FileOutputStream out = new FileOutputStream(savePath)) {
                        out.write(r.body().bytes());
                    }
                }
            }
        });
    }
}
