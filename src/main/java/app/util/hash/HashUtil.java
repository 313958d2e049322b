package app.util.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    /**
     * Returns the MD5 hash of the String s as a String.
     */
    public String md5(String s) {
        return Hex.encode(digest("MD5").digest(StringBytes.toBytes(s)));
    }

    /**
     * Returns the SHA-1 hash of the String s as a String.
     */
    public String sha1(String s) {
        return Hex.encode(digest("SHA-1").digest(StringBytes.toBytes(s)));
    }

    /**
     * A fresh instance per call, so no digest state is shared between threads; MD5 and SHA-1 exist
     * on every Java platform.
     */
    private static MessageDigest digest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

}
