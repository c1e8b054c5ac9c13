/*
 * An InflaterInputStream whose one-argument constructor uses a raw Inflater with no zlib header,
 * matching DeflatingOutputStream, with a 512-byte input buffer.
 */
package app.util.zip;

import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class InflatingInputStream extends InflaterInputStream {

    public InflatingInputStream(InputStream in, Inflater inf, int size) {
        super(in, inf, size);
    }

    public InflatingInputStream(InputStream in, Inflater inf) {
        this(in, inf, 512);
    }

    public InflatingInputStream(InputStream in) {
        this(in, new Inflater(true));
    }
}
