/*
 * Turns bytes into lowercase hex, two digits per byte.
 */
package app.util.hash;

public class Hex {
    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Masking with 15 drops sign extension, so byte -1 gives ff and 0x0A gives 0a.
        for (byte b : bytes) sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        return sb.toString();
    }
}
