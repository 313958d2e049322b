/*
 * Static helpers built around the com.tencent.mm app and the device media store. They launch that
 * app, check whether it is installed, register a saved QR image with the media library and locate
 * its content Uri, and run input checks for phone numbers, Chinese characters, emoji and
 * fixed-length alphanumerics. saveQrcodeAndOpenWeChat and updateQrcodeImageRecord both pass a file
 * path to Downloader.scanMedia. findImageUri returns the kind of Uri that updateQrcodeImageRecord
 * edits. No method keeps state between calls.
 */
package com.study.dizigui.support;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vendor.logging.core.Logger;

/**
 * Description : 微信相关工具类
 */

public class WeChatUtils {


    // 验证手机格式
    public static boolean isPhoneNumber(String phoneNumStr) {
        // matches() requires the whole string to fit, so only exactly 11 digits starting with 1
        // pass: "12345678901" passes, while a 12-digit or spaced number fails.
        String regEx = "((1[0-9]))\\d{9}";
        Pattern pat = Pattern.compile(regEx);
        Matcher match = pat.matcher(phoneNumStr);
        return match.matches();
    }


    //打开微信
    public static void openWeChat(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // If the package is not installed, the launch intent is null, the next call throws,
            // and the catch shows the failure toast instead of crashing.
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "打开微信失败或未安装微信!", Toast.LENGTH_LONG).show();
        }
    }

    public static boolean containsChinese(String str) {
        // find() stops at the first character in the range U+4E00 to U+9FA5, so one such character
        // anywhere returns true. An empty string returns false.
        String regEx = "[\u4e00-\u9fa5]";
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(str);
        boolean flg = false;
        if (matcher.find()) {
            flg = true;
        }
        return flg;
    }

    // 保存二维码到相册并打开微信
    public static boolean saveQrcodeAndOpenWeChat(Context context, String saveImageToFile) {
        // Returns false only for an empty path or a missing file. Once the file exists it returns
        // true, even if launching the app then fails inside the catch.
        if (TextUtils.isEmpty(saveImageToFile)) {
            return false;
        }
        try {
            File savedImageFile = new File(saveImageToFile);
            // The file's existence is the only test of whether saving succeeded. The media scan is
            // requested before the app launch is attempted.
            if (savedImageFile.exists()) {
                Toast.makeText(context, "二维码保存成功,请从相册选取二维码进行关注", Toast.LENGTH_LONG).show();
                Downloader.INSTANCE.scanMedia(context, saveImageToFile);
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "二维码保存失败,请确保网络可用或已授权写入权限", Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (Exception e) {
            Toast.makeText(context, "打开微信失败或未安装微信!", Toast.LENGTH_LONG).show();
        }

        return true;
    }

    /**
     * 判断是否是Emoji
     *
     * @param source 需要判断的内容
     * @return boolean
     */

    public static boolean containsEmoji(String source) {

        int len = source.length();

        for (int i = 0; i < len; i++) {

            char codePoint = source.charAt(i);

            // A high surrogate is combined with the next char into a code point. For example,
            // 0xD83D followed by 0xDE00 gives 0x3D*0x400 + 0x200 + 0x10000 = 0x1F600, which lies
            // inside 0x1D000..0x1F77F, so the result is true. A high surrogate that is the last
            // char is skipped.
            if (0xd800 <= codePoint && codePoint <= 0xdbff) {
                // 高位代理项，与下一个字符组合成补充平面码点
                if (i + 1 < len) {
                    char lowSurrogate = source.charAt(i + 1);
                    int supplementary = ((codePoint - 0xd800) * 0x400) + (lowSurrogate - 0xdc00) + 0x10000;
                    if (0x1d000 <= supplementary && supplementary <= 0x1f77f) {
                        return true;
                    }
                }
            } else {
                // The paired low surrogate is also visited by the loop but falls in none of these
                // ranges. 0x263B is excluded from the first range.
                if (0x2100 <= codePoint && codePoint <= 0x27ff && codePoint != 0x263b) {
                    return true;
                }
                if (0x2b05 <= codePoint && codePoint <= 0x2b07) {
                    return true;
                }
                if (0x2934 <= codePoint && codePoint <= 0x2935) {
                    return true;
                }
                if (0x3297 <= codePoint && codePoint <= 0x3299) {
                    return true;
                }
                if (codePoint == 0xa9 || codePoint == 0xae || codePoint == 0x303d || codePoint == 0x3030
                        || codePoint == 0x2b55 || codePoint == 0x2b1c || codePoint == 0x2b1b || codePoint == 0x2b50
                        || codePoint == 0x231a) {
                    return true;
                }
                // 键帽组合符
                if (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == 0x20e3) {
                    return true;
                }
            }

        }

        return false;

    }

    /**
     * 更新二维码图片的数据
     *
     * @param filePath      需要更新的图片文件路径
     * @param fileName         需要更新的图片文件名称
     * @param sWxQrcodeFileUri 需要更新的图片路径Uri
     */
    public static void updateQrcodeImageRecord(Context context, String filePath, String fileName, Uri sWxQrcodeFileUri) {
        try {
            // DATE_TAKEN receives milliseconds, while DATE_ADDED and DATE_MODIFIED receive whole
            // seconds; for example, 5999 ms becomes 5.
            long mdate = System.currentTimeMillis();

            // seconds, not milliseconds
            long date = mdate / 1000;

            ContentValues values = new ContentValues();
            ContentResolver resolver = context.getContentResolver();

            values.put(MediaStore.Images.Media.DATA, filePath);
            values.put(MediaStore.Images.Media.TITLE, "企业二维码");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DATE_TAKEN, mdate);
            values.put(MediaStore.Images.Media.DATE_ADDED, date);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, date);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.WIDTH, 396);
            values.put(MediaStore.Images.Media.HEIGHT, 396);

            // Updates only the row at the given Uri. Any exception from the update or the scan is
            // printed and swallowed, so callers get no failure signal.
            resolver.update(sWxQrcodeFileUri, values, null, null);

            Downloader.INSTANCE.scanMedia(context, filePath);

            Logger.log("更新企业微信 所在相册URI:" + sWxQrcodeFileUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查看Sdcard里面生成的二维码路径
     *
     * @param filePath 需要查询的图片文件路径
     * @param activity 用于查询媒体库的Activity
     * @return 图片对应的Uri，未找到时返回null
     */
    public static Uri findImageUri(String filePath, Activity activity) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Uri uri = null;
        Uri baseUri = Uri.parse("content://media/external/images/media");
        // Walks every external image row, sorted by bucket name, and compares the DATA column to
        // the path exactly. An empty result skips the loop and returns null.
        Cursor cur = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        cur.moveToFirst();
        while (!cur.isAfterLast()) {
            String url = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA));

            if (filePath.equals(url)) {
                int imageId = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));

                String sDateAdded = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                String sDateModified = cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                Logger.log("    "+sDateAdded+"    "+sDateModified);
                // The first matching row wins, and its _ID is appended to the external images
                // base, e.g. id 42 appends "42".
                uri = Uri.withAppendedPath(baseUri, "" + imageId);
                break;
            }
            cur.moveToNext();
        }
        return uri;
    }
    public static boolean isAlphanumericOfLength(String str, int length) {
        String reg = "[0-9a-zA-Z]{"+length+"}";
        // Appending "" turns null into the text "null", so null with length 4 matches. A length of
        // 0 accepts only the empty string.
        return Pattern.compile(reg).matcher(str + "").matches();
    }
    /**
     * 校验是否安装微信
     *
     * @param context 需要验证的上下文
     * @return 是否已安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Lists all installed packages and compares names one by one. It returns false if the list
        // is null or the package is absent.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
