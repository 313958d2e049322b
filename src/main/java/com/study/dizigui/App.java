/*
 * Holds app-wide state in public static fields and fills part of it in onCreate: the application
 * context, the log network client, a disabled logger, the ExoPlayer user agent, the files path,
 * stored account data, analytics setup and a foreground tracker. createDataSourceFactory builds
 * the player's data source chain, an HTTP upstream wrapped in a cache factory over a lazily made
 * SimpleCache. That chain needs onCreate to have run first, since the HTTP factory reads
 * userAgent. serverUrl rewrites request URLs when a JVM property names a server.
 */
package com.study.dizigui;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.dotools.umlibrary.UMPostUtils;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.study.dizigui.bean.LoginEntity;
import com.study.dizigui.bean.PriceEntity;
import com.study.dizigui.bean.ThirdUserTicket;
import com.study.dizigui.bean.UserInfoEntity;
import com.study.dizigui.manager.AccountManager;
import com.study.dizigui.support.PrefsStore;

import java.io.File;

import vendor.logging.core.LogInterceptor;
import vendor.logging.core.Logger;
import vendor.logging.core.LoggerConfig;

public class App extends Application {

    public static PriceEntity priceInfo = new PriceEntity();

    public static String shareText;

    public static Uri shareUri;

    /**
     * Null until onCreate runs, so code that reads it earlier gets null.
     */
    public static Context appContext = null;

    public static AccountManager.AccountAuthEnum accountAuthState = AccountManager
            .AccountAuthEnum.NOTHING;

    public static UserInfoEntity userInfo = new UserInfoEntity();
    public static LoginEntity loginInfo = new LoginEntity();

    public static ThirdUserTicket thirdUserTicket = new ThirdUserTicket();

    public static boolean loggedIn;

    public static String token;

    public static String thirdPartyId = "";

    public static String currentTab = "home";

    public static String pendingUrl = "";

    public static boolean hasAgreed = false;

    public static boolean paused = false;

    public static String searchKeyword = "";

    public static boolean debugMode = false;

    public static String filesDir = "";

    public static boolean foreground = true;

    public static String loginFrom = "home";
    public static boolean isConvertCoupon;
    public static boolean isConvertVip;
    public static String sWxQrcodeImgPath = "";
    public static Uri qrImageUri;
    public static String copiedText = "";
    public static boolean needRefresh;
    public static boolean guestCanBuy = false;
    public static String sPayFor = "";
    public static String sPriceType = "";
    public static boolean sShowNoBuyAlert = true;

    /**
     * Set in onCreate and read by createHttpDataSourceFactory, so an HTTP factory built before
     * onCreate would receive a null user agent.
     */
    protected String userAgent;

    /**
     * The one server setting: with the JVM property {@code dizigui.server} (e.g. http://127.0.0.1:8080) set,
     * every request the app makes goes there, its path and query kept; without it the URL is left as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("dizigui.server");
        if (server == null || server.isEmpty() || url == null) return url;
        int scheme = url.indexOf("://");
        if (scheme < 0) return url;
        int path = url.indexOf('/', scheme + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    Handler handler = new Handler();

    public HttpDataSource.Factory createHttpDataSourceFactory(TransferListener listener) {
        return new DefaultHttpDataSourceFactory(userAgent, listener);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
        app.log.send.NetworkClient.init(this);

        LoggerConfig.Builder logConfigBuilder = LoggerConfig.builder();
        // Logging is turned off here, and the interceptor below answers false for every priority
        // and message.
        logConfigBuilder.setEnabled(false);
        logConfigBuilder.setLevel(0);
        logConfigBuilder.setMaxSize(7);
        logConfigBuilder.setTag("tongbufu");
        LoggerConfig logConfig = logConfigBuilder.build();
        Logger.setInterceptor(new LogInterceptor(logConfig) {
            @Override
            public boolean intercept(int priority, @Nullable String content) {
                return false;
            }
        });

        userAgent = Util.getUserAgent(this, "ExoPlayer2018");

        // This is a static field set through this, and the trailing separator lets callers append
        // a file name directly.
        this.filesDir = this.getFilesDir().getPath() + File.separator;

        //初始化用户信息
        AccountManager.Companion.getInstance().initUserInfo();


        // The flag defaults to true when never stored, so a first launch only sends the first_in
        // event, and the full analytics init runs only once the flag is stored as false.
        boolean isFirstAgreement =
                PrefsStore.INSTANCE.getBoolean("isFirstAgreement", true);
        if (!isFirstAgreement) {
            Logger.log("APPLICATION 初始化第三方SDK");
            UMPostUtils.INSTANCE.init(this);
        } else {
            UMPostUtils.INSTANCE.onEvent(this, "first_in");
        }

        registerActivityLifecycleCallbacks(new ForegroundTracker(this));

    }


    /**
     * Returns a {@link DataSource.Factory}.
     */
    public DataSource.Factory createDataSourceFactory(TransferListener listener) {
        // Non-HTTP URIs are read by the default factory itself, while HTTP ones go through the
        // factory built with userAgent.
        DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(this, listener, createHttpDataSourceFactory(listener));
        // With no cache write sink the cache is only read and never filled here, and on a cache
        // read error the source skips the cache and reads upstream.
        return new CacheDataSourceFactory(getDownloadCache(), upstreamFactory,
                new FileDataSourceFactory(), /* cacheWriteDataSinkFactory= */ null, CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                /* eventListener= */ null);
    }

    private File cacheDirectory;
    private Cache downloadCache;

    /**
     * Synchronized so concurrent callers share one SimpleCache, which locks its folder and cannot
     * be opened twice over the same directory.
     */
    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            if (cacheDirectory == null) {
                // External storage may be unavailable, in which case this returns null and
                // internal storage is used.
                cacheDirectory = getExternalFilesDir(null);
                if (cacheDirectory == null) {
                    cacheDirectory = getFilesDir();
                }
            }
            File downloadContentDirectory = new File(cacheDirectory, "downloads");
            // NoOpCacheEvictor never removes entries, so the downloads folder grows without bound.
            downloadCache =
                    new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
        }
        return downloadCache;
    }


}
