/*
 * Builds an EncodedStream. With no encoding, or exactly "UTF-8", the stream is wrapped for BOM
 * detection and the detected charset is used; any other name, including "utf-8" in lower case,
 * passes the raw stream through with that name.
 */
package app.decoding;

import java.io.InputStream;

public class DecodedStreamFactory {

    public static EncodedStream open(InputStream stream, String encoding) {

        if (encoding == null || "UTF-8".equals(encoding)) {
            BomDetectingStream bomDetectingStream =
                    new BomDetectingStream(stream, encoding);
            return new EncodedStream(bomDetectingStream, bomDetectingStream.getEncoding());
        }
        return new EncodedStream(stream, encoding);
    }
}
