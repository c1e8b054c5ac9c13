/*
 * Decodes percent-escaped text the way java.net.URLDecoder does, but keeps '+' as a literal plus.
 * Each run of consecutive %XX escapes is gathered into one byte array and converted with the given
 * encoding, so in UTF-8 %C3%A9 decodes to a single character. Every other character is copied
 * unchanged.
 */
package app.svn2;

import java.io.UnsupportedEncodingException;

/**
 * Decodes %-escaped strings like URLDecoder, but leaves the '+' char as it is.
 */
public class UrlDecoder {

    /**
     *
     * @param s The String to decode.
     * @param enc The name of a supported character encoding.
     */
    public static String decode(String s, String enc) throws UnsupportedEncodingException {

        boolean needToChange = false;
        int numChars = s.length();
        // Above 500 characters the buffer starts at half the input length, because escapes shrink
        // the text.
        StringBuffer sb = new StringBuffer(numChars > 500 ? numChars / 2 : numChars);
        int i = 0;

        // An empty encoding name fails even when the input has no escapes.
        if (enc.length() == 0) {
            throw new UnsupportedEncodingException("URLDecoder: empty string enc parameter");
        }

        char c;
        byte[] bytes = null;
        while (i < numChars) {
            c = s.charAt(i);
            switch (c) {
                case '%':
                    try {

                        if (bytes == null) {
                            // The array is sized once, from the first escape, for the longest
                            // possible run, since each escape takes three characters; "a%41%42" at
                            // i=1 gives 6/3 = 2 bytes, enough for this run and any later one.
                            bytes = new byte[(numChars-i)/3];
                        }
                        int pos = 0;

                        while ( ((i+2) < numChars) &&
                                (c=='%')) {

                            bytes[pos++] =
                                    (byte) Integer.parseInt(s.substring(i+1,i+3),16);

                            i+= 3;
                            if (i < numChars)
                                c = s.charAt(i);
                        }

                        // A trailing, incomplete byte encoding such as
                        // "%x" will cause an exception to be thrown

                        if ( (i < numChars) && (c=='%') )
                            throw new
                                    IllegalArgumentException(
                                    "URLDecoder: Incomplete trailing escape (%) pattern");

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
        
        // Input without escapes is returned as the same string object.
        return (needToChange ? sb.toString() : s);
    }
}
