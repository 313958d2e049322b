package app.util.hash;

import java.nio.charset.Charset;

public class StringBytes {
    /**
     * Encodes s with the shared charset; returns null when s is null.
     */
    public static byte[] toBytes(String s) {
        Charset charset = CharsetHolder.charset;
        return s == null ? null : s.getBytes(charset);
    }
}
