// Stand-in for the maker's helper class (com.common.utils.CommonUtils): network type and state, SHA-256 request signature, open a URL, save a Serializable under a key (files dir).
package com.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class CommonUtils {
    private static Context context;

    private static Context keep(Context c) {
        if (c != null) context = c.getApplicationContext();
        return c;
    }

    private static NetworkInfo network(Context c) {
        return ((ConnectivityManager) keep(c).getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static String getNetworkType(Context c) {
        NetworkInfo info = network(c);
        return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase(Locale.US);
    }

    public static boolean isNetworkAvailable(Context c) {
        NetworkInfo info = network(c);
        return info != null && info.isConnected();
    }

    public static String getSign(String appId, String secret, long time) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("SHA-256").digest((appId + secret + time).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }

    public static void openUrl(Context c, String url) {
        keep(c).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void saveObject(Object obj, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)))) {
            out.writeObject(obj);
        } catch (Exception e) {
            Log.e("CommonUtils", "save " + key, e);
        }
    }
}
