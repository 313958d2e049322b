// Stand-in for the scrambled helper class com.afollestad.materialdialogs.bbkb1k1b.kk1bk, member names as the code calls them: kk1bk = error log / open URL, bkkb = info log / SHA-256 hex of appId+secret+time, kk1bb = MessageDigest, bkb1kkkb = network type name, k1bbb11 = network connected, kkbk11k1 = save a Serializable under a key (files dir).
package com.afollestad.materialdialogs.bbkb1k1b;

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

public class kk1bk {
    private static Context context;

    private static Context keep(Context c) {
        if (c != null) context = c.getApplicationContext();
        return c;
    }

    public static void kk1bk(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void bkkb(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static MessageDigest kk1bb(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static NetworkInfo network(Context c) {
        return ((ConnectivityManager) keep(c).getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static String bkb1kkkb(Context c) {
        NetworkInfo info = network(c);
        return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase(Locale.US);
    }

    public static boolean k1bbb11(Context c) {
        NetworkInfo info = network(c);
        return info != null && info.isConnected();
    }

    public static String bkkb(String appId, String secret, long time) {
        StringBuilder sb = new StringBuilder();
        for (byte b : kk1bb("SHA-256").digest((appId + secret + time).getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static void kk1bk(Context c, String url) {
        keep(c).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void kkbk11k1(Object obj, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)))) {
            out.writeObject(obj);
        } catch (Exception e) {
            Log.e("kk1bk", "save " + key, e);
        }
    }
}
