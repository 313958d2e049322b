package app.util.hash;

public class Logger {

    /**
     * Returns the MD5 hash of the String s as a String.
     */
    public String md5(String s) {
        return Hex.encode(com.afollestad.materialdialogs.bbkb1k1b.kk1bk.kk1bb("MD5").digest(StringBytes.toBytes(s)));
    }

    /**
     * Returns the SHA-1 hash of the String s as a String.
     */
    public String sha1(String s) {
        return Hex.encode(com.afollestad.materialdialogs.bbkb1k1b.kk1bk.kk1bb("SHA-1").digest(StringBytes.toBytes(s)));
    }

}
