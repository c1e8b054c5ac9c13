package app.text;

import java.awt.datatransfer.DataFlavor;

/**
 * The clipboard flavour of plain text handed over as a stream.
 */
public final class StreamFlavors {

    public static final DataFlavor STREAM_FLAVOR = new DataFlavor("text/plain; class=java.io.InputStream; charset=UTF-8", "Plain Text");

    private StreamFlavors() {
    }
}
