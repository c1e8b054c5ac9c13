/*
 * Pairs an input stream with the charset name to decode it with. The name may be null, in which
 * case getEncodingOrDefault falls back to the JVM's default charset name.
 */
package app.decoding;

import java.io.InputStream;
import java.nio.charset.Charset;

public class EncodedStream {

    private InputStream stream;
    private String encoding;

    public EncodedStream(InputStream stream, String encoding) {
        this.stream = stream;
        this.encoding = encoding;
    }

    public InputStream getStream() {
        return stream;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getEncodingOrDefault() {
        return encoding != null ? encoding : Charset.defaultCharset().name();
    }

}
