package teamwork.ui;

import java.io.UnsupportedEncodingException;

/**
 * Provides url decoding
 *
 */
public class UrlDecoder {

    /**
     * Decodes url string using specified encoding.
     *
     * @param str url string
     * @param enc encoding
     * @return String
     * @exception UnsupportedEncodingException
     */
    public static String decode(final String str, final String enc) throws java.io.UnsupportedEncodingException {
        boolean needToChange = false;
        int numChars = str.length();
        // Inputs longer than 500 characters start with half their length as the buffer size; for
        // example, 1000 characters reserve 500.
        StringBuffer sb = new StringBuffer(numChars > 500 ? numChars / 2 : numChars);
        int i = 0;
    
        // Checked only after str.length(), so a null str throws before the encoding is checked.
        if (enc.length() == 0) {
            throw new UnsupportedEncodingException("URLDecoder: empty string enc parameter");
        }
    
        char c;
        byte[] bytes = null;
        while (i < numChars) {
            c = str.charAt(i);
            switch (c) {

            case '%':
                /*
                 * Starting with this instance of %, process all consecutive
                 * substrings of the form %xy. Each substring %xy will yield a
                 * byte. Convert all consecutive  bytes obtained this way
                 * to whatever character(s) they represent in the provided
                 * encoding.
                 */

                try {

                    // (numChars-i)/3 is an upper bound for the number
                    // of remaining bytes
                    if (bytes == null) {
                        // Every %xy takes 3 characters, so (numChars - i) / 3 bounds the bytes
                        // that are left; for example, 9 characters left allow at most 3 bytes.
                        bytes = new byte[(numChars - i) / 3];
                    }
                    int pos = 0;

                    // A run of consecutive escapes is gathered into one byte array, so multi-byte
                    // characters decode as a whole.
                    while (((i + 2) < numChars) &&
                           (c == '%')) {
                        bytes[pos++] = (byte) Integer.parseInt(str.substring(i + 1, i + 3), 16);
                        i += 3;
                        if (i < numChars) {
                            c = str.charAt(i);
                        }
                    }

                    // A trailing, incomplete byte encoding such as
                    // "%x" will cause an exception to be thrown

                    if ((i < numChars) && (c == '%')) {
                        throw new IllegalArgumentException(
                                "URLDecoder: Incomplete trailing escape (%) pattern");
                    }

                    // Only the first pos bytes are decoded; the array is reused for later runs.
                    sb.append(new String(bytes, 0, pos, enc));
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(
                            "URLDecoder: Illegal hex characters in escape (%) pattern - "
                            + e.getMessage());
                }
                needToChange = true;
                break;
            default:
                sb.append(c);
                i++;
                break;
            }
        }
    
        // When no escape was found the input is returned unchanged; a '+' is never turned into a
        // space.
        return (needToChange ? sb.toString() : str);
    }

}
