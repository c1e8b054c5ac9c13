package app.loader;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Characters stream that can mask/unmask copied characters.
 */
class MaskableCharStream extends CharStream {

    /**
     * Creates a new stream.
     *
     * @param in the input stream
     * @param encoding the encoding of the input stream
     * @param startLine the first line number
     * @param startColumn the first column number
     */
    public MaskableCharStream(InputStream in, String encoding,
                              int startLine, int startColumn)
                throws UnsupportedEncodingException {
        super(in, encoding, startLine, startColumn);
    }

    /**
     * Sets the range specified by the number of characters - the provided string
     * is simply used to determine the length of the range to mask/unmask.
     *
     * @param text the string value where length is used
     * @param unmask <code>true</code> to unmask, or <code>false</code> for mask
     */
    public void maskRange(String text, boolean unmask) {
        // Starts after bufpos, so the range covers the next text.length() characters to be read
        // again after a backup.
        int pos = bufpos;
        for (int i = 0; i < text.length(); i++) {
            pos++;
            // The buffer is circular, so the position wraps to zero at bufsize.
            if (pos == bufsize) {
                pos = 0;
            }
            // Masking puts blanks; unmasking writes back the given text, so text must be the same
            // characters that were masked.
            buffer[pos] = (unmask) ? text.charAt(i) : ' ';
        }
    }
}
