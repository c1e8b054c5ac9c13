package app.command.args;

/**
 * Class to encode or decode fields for command pattern
 */
public class FieldCodec {

    /**
     * Field separator; nextToken splits on this same character, so escape must replace it inside
     * values.
     */
    public static final String SEPARATOR = ";";

    public static final String TRUE_VALUE = "t";

    public static final String FALSE_VALUE = "f";

    /**
     * Stands for a null field; a real value equal to this text would decode as null.
     */
    private static final String NULL_TOKEN = "{[sDeJv-NuLl}]";

    private static final String LF_TOKEN = "sDeJv-Nl";

    private static final String CRLF_TOKEN = "sDeJv-RnL";

    private static final String CR_TOKEN = "sDeJv-Rl";

    private static final String SEMICOLON_TOKEN = "sDeJv-DeLi";

    /**
     * Pull next token from string buffer
     * @param buff Buffer to pull token from
     * @return Token, or null when the buffer is null or empty
     */
    public static String nextToken(StringBuffer buff) {
        if (buff == null || buff.length() == 0) {
            return null;
        }
        int i = buff.indexOf(";");
        // A last field with no trailing separator is returned whole and the buffer is emptied.
        if (i == -1) {
            String result = buff.toString();
            buff.delete(0, buff.length());
            return result;
        }
        String result = buff.substring(0, i);
        buff.delete(0, i + 1);
        return result;
    }

    /**
     * Encode boolean as field value
     * @param b boolean to be encoded
     * @return string encoding
     */
    public static String booleanToString(boolean b) {
        if (b) {
            return "t";
        } else {
            return "f";
        }
    }

    /**
     * Decode boolean from field value
     * @param flag Flag to decode
     * @return Boolean value of flag
     */
    public static boolean isTrue(String flag) {
        return "t".equals(flag);
    }

    /**
     * Escape null String value
     * @param s String to escape
     * @return Escaped value
     */
    public static String nullToToken(String s) {
        if (s == null) {
            return "{[sDeJv-NuLl}]";
        } else {
            return s;
        }
    }

    /**
     * Un-Escape null String value
     * @param s String to unescape
     * @return Unescaped value
     */
    public static String tokenToNull(String s) {
        if ("{[sDeJv-NuLl}]".equals(s)) {
            return null;
        } else {
            return s;
        }
    }

    /**
     * Escape null, line breaks and separators so the value fits in one field
     * @param s String to escape
     * @return Escaped value
     */
    public static String escape(String s) {
        if (s == null) {
            return "{[sDeJv-NuLl}]";
        } else {
            // "\r\n" is replaced before the lone "\r" and "\n" so a CRLF pair becomes one token
            // rather than two.
            String escaped = s.replaceAll("\r\n", "sDeJv-RnL");
            escaped = escaped.replaceAll("\r", "sDeJv-Rl");
            escaped = escaped.replaceAll("\n", "sDeJv-Nl");
            // Semicolons are escaped last so that no value still holds the field separator once it
            // is encoded.
            escaped = escaped.replaceAll(";", "sDeJv-DeLi");
            return escaped;
        }
    }

    /**
     * A text field that may be null, as {@link #escape(String)} encodes it
     */
    public static String encodeNullable(String s) {
        return escape(s);
    }

    /**
     * Reverse the escaping done by {@link #escape(String)}
     * @param s String to unescape
     * @return Unescaped value
     */
    public static String unescape(String s) {
        if ("{[sDeJv-NuLl}]".equals(s)) {
            return null;
        } else {
            // The tokens are undone in the same order they were applied, so "sDeJv-RnL" is
            // restored before "sDeJv-Rl", which shares its prefix.
            String unescaped = s.replaceAll("sDeJv-RnL", "\r\n");
            unescaped = unescaped.replaceAll("sDeJv-Rl", "\r");
            unescaped = unescaped.replaceAll("sDeJv-Nl", "\n");
            unescaped = unescaped.replaceAll("sDeJv-DeLi", ";");
            return unescaped;
        }
    }
}
