/*
 * Builds a static table of allowed character codes once. encode copies allowed characters as they
 * are and gathers each run of other characters, converts the run to bytes in the requested charset
 * and writes every byte as % plus two upper-case hex digits. encodeUrl applies this with the JVM's
 * file.encoding property as the charset.
 */
package app.svn;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.BitSet;

/**
 * Percent-encodes every character outside the safe set using the given charset.
 */
public class UrlEncoder {

    /**
     * Indexed by char value; bits exist only below 256, and get on a higher code returns false, so
     * such characters are always encoded.
     */
    static BitSet safeChars;
    static final int SPACE_CODE = 32;
    static String defaultCharset = null;

    static {
        safeChars = new BitSet(256);
        int i = 97;
        while (i <= 122) {
            safeChars.set(i);
            i++;
        }
        i = 65;
        while (i <= 90) {
            safeChars.set(i);
            i++;
        }
        i = 48;
        while (i <= 57) {
            safeChars.set(i);
            i++;
        }
        safeChars.set(32);
        safeChars.set(45);
        safeChars.set(95);
        safeChars.set(46);
        safeChars.set(42);
        safeChars.set(47);
        safeChars.set(58);
        safeChars.set(43);
        // Read once at class load; if the property is unset, defaultCharset stays null and encode
        // throws NullPointerException.
        defaultCharset = System.getProperty("file.encoding");
    }

    private UrlEncoder() {
    }

    /**
     * Returns null when the default charset is unknown to the JVM, because the
     * UnsupportedEncodingException is caught and dropped.
     */
    public static String encodeUrl(String s) {
        String encoded = null;
        try {
            encoded = encode(s, defaultCharset);
        } catch (UnsupportedEncodingException e) {
        }
        return encoded;
    }

    /**
     * A null s throws NullPointerException at s.length(); an unknown or badly formed charset name
     * becomes UnsupportedEncodingException.
     */
    public static String encode(String s, String charsetName) throws UnsupportedEncodingException {
        int changed = 0;
        StringBuffer buffer = new StringBuffer(s.length());
        CharArrayWriter writer = new CharArrayWriter();
        Charset charset;
        if (charsetName == null) {
            throw new NullPointerException("charsetName");
        }
        try {
            charset = Charset.forName(charsetName);
        } catch (IllegalCharsetNameException e) {
            throw new UnsupportedEncodingException(charsetName);
        } catch (UnsupportedCharsetException e) {
            throw new UnsupportedEncodingException(charsetName);
        }
        int index = 0;
        while (index < s.length()) {
            char ch = s.charAt(index);
            if (safeChars.get(ch)) {
                buffer.append(ch);
                index++;
                continue;
            }
            // Gathers consecutive unsafe chars, surrogate pairs included, so multi-char code
            // points turn into bytes as one string; the loop condition also loads ch for the next
            // pass.
            do {
                writer.write(ch);
                // keep surrogate pairs together
                if (ch >= '\ud800' && ch <= '\udbff' && index + 1 < s.length()) {
                    char next = s.charAt(index + 1);
                    if (next >= '\udc00' && next <= '\udfff') {
                        writer.write(next);
                        index++;
                    }
                }
                index++;
            } while (index < s.length() && !safeChars.get(ch = s.charAt(index)));
            writer.flush();
            byte[] bytes = new String(writer.toCharArray()).getBytes(charset.name());
            int byteIndex = 0;
            while (byteIndex < bytes.length) {
                buffer.append('%');
                // The & 0xf mask removes sign extension from negative bytes, and forDigit returns
                // lower-case letters that are shifted up by 0x20; byte 0xE9 (-23) gives 'e', then
                // 'E', and '9', producing %E9.
                char high = Character.forDigit(bytes[byteIndex] >> 4 & 0xf, 16);
                if (Character.isLetter(high)) {
                    high = (char) (high - '\u0020');
                }
                buffer.append(high);
                char low = Character.forDigit(bytes[byteIndex] & 0xf, 16);
                if (Character.isLetter(low)) {
                    low = (char) (low - '\u0020');
                }
                buffer.append(low);
                byteIndex++;
            }
            writer.reset();
            changed = 1;
        }
        // Returns the original string object when no character needed encoding.
        return changed != 0 ? buffer.toString() : s;
    }
}
