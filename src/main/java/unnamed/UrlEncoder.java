/*
 * Escapes byte by byte into a StringBuffer, two hex digits per escaped byte.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Encodes a query parameter value: letters, digits and "-_.*" stay, every other byte of the UTF-8
 * form becomes %XX.
 */
public final class UrlEncoder {
    private static final String HEX = "0123456789ABCDEF";

    private UrlEncoder() {
    }

    public static String encode(String text) {
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Without UTF-8 support the platform's default charset is used instead.
            bytes = text.getBytes();
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking makes a negative byte 0-255, so both HEX indexes stay in range.
            int b = bytes[i] & 0xff;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || b == '-' || b == '_' || b == '.' || b == '*') {
                buffer.append((char) b);
            } else {
                // High nibble then low: a space, byte 32, becomes %20.
                buffer.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 15));
            }
        }
        return buffer.toString();
    }
}
