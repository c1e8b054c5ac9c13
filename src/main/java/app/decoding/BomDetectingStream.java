/*
 * Wraps a byte stream, reads any byte order mark at its start and records the charset that mark
 * implies, so later reads begin after the mark. The constructor runs detection once. On a match
 * the mark bytes are consumed; every other byte it looked at is pushed back through a
 * PushbackInputStream, so the data is unchanged. getEncoding then gives the detected charset, or
 * the one passed in when no mark matched.
 */
package app.decoding;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import app.util.Logger;

public class BomDetectingStream extends FilterInputStream {

    private String encoding;

    BomDetectingStream(InputStream stream, String encoding) {

        // Capacity 4 covers the largest push-back: for bytes 00 00 41 42 all four are read for the
        // UTF-32BE test and then all four are unread.
        super(new PushbackInputStream(stream, 4));
        this.encoding = encoding;
        // Detection happens here, so the mark is already gone before the caller's first read.
        detectBom();
    }

    private void detectBom() {

        PushbackInputStream stream = (PushbackInputStream) in;
        try {
            int b0 = stream.read();
            if (b0 == -1) {
                return;
            }
            // The UTF-8 mark is checked even when an encoding was given, so EF BB BF is stripped
            // and the encoding becomes UTF-8 in that case too.
            if (b0 == 0xef) {
                int b1 = stream.read();
                if (b1 == -1) {
                    stream.unread(b0);
                    return;
                }
                if (b1 == 0xbb) {
                    int b2 = stream.read();
                    if (b2 == -1) {
                        stream.unread(b1);
                        stream.unread(b0);
                        return;
                    }
                    if (b2 == 0xbf) {
                        encoding = "UTF-8";
                        return;
                    }
                    // Bytes are unread in reverse order because the push-back buffer returns the
                    // last unread byte first; EF BB 41 is restored as b2, then b1 below, then b0
                    // at the end.
                    stream.unread(b2);
                }
                stream.unread(b1);
            } else if (encoding == null) {
                // Only check other BOMs if no encoding was specified
                int b1 = stream.read();
                if (b1 == -1) {
                    stream.unread(b0);
                    return;
                }
                if ((b0 == 0xFE) && (b1 == 0xFF)) {
                    encoding = "UTF-16BE";
                    return;
                }
                // FF FE alone means UTF-16LE. If the next two bytes are 00 00 the mark is FF FE 00
                // 00 and the encoding becomes UTF-32LE instead; otherwise those two bytes are
                // pushed back and UTF-16LE stands.
                if ((b0 == 0xFF) && (b1 == 0xFE)) {
                    encoding = "UTF-16LE";
                    int b2 = stream.read();
                    if (b2 == -1) {
                        return;
                    }

                    int b3 = stream.read();
                    if (b3 == -1) {
                        stream.unread(b2);
                        return;
                    }

                    if ((b2 == 0x00) && (b3 == 0x00)) {
                        encoding = "UTF-32LE";
                        return;
                    }

                    stream.unread(b3);
                    stream.unread(b2);
                    return;
                }
                // 00 00 is only a mark when FE FF follows, giving UTF-32BE; any other pair leaves
                // all four bytes in the stream.
                if ((b0 == 0x00) && (b1 == 0x00)) {
                    int b2 = stream.read();
                    if (b2 == -1) {
                        stream.unread(b1);
                        stream.unread(b0);
                        return;
                    }

                    int b3 = stream.read();
                    if (b3 == -1) {
                        stream.unread(b2);
                        stream.unread(b1);
                        stream.unread(b0);
                        return;
                    }

                    if ((b2 == 0xfe) && (b3 == 0xff)) {
                        encoding = "UTF-32BE";
                        return;
                    }

                    stream.unread(b3);
                    stream.unread(b2);
                }
                stream.unread(b1);
            }
            stream.unread(b0);
        } catch (IOException ex) {
            // A read failure is logged and the encoding passed in is kept.
            Logger.logWarning(ex);
        }
    }

    public String getEncoding() {
        return encoding;
    }
}
