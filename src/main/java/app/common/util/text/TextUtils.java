/*
 * Joins three parts into one string; a null part appears as the text null.
 */
package app.common.util.text;

public class TextUtils {
    public static String concat(CharSequence prefix, String text, String suffix) {
        return prefix + text + suffix;
    }
}
