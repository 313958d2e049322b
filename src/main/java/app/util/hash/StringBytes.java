package app.util.hash;

public class StringBytes {
    /**
     * Encodes s with the shared charset; returns null when s is null.
     */
    public static byte[] toBytes(String s) {
        // Output depends on CharsetHolder.charset, so changing it changes every encoded result.
        return s == null ? null : s.getBytes(CharsetHolder.charset);
    }
}
