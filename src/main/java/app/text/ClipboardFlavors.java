package app.text;

import java.awt.datatransfer.DataFlavor;

/**
 * The clipboard flavour of plain text in the platform's own encoding, handed over as a stream.
 */
public final class ClipboardFlavors {

    public static final DataFlavor TEXT_STREAM_FLAVOR = new DataFlavor("text/plain; class=java.io.InputStream", "Plain Text");

    private ClipboardFlavors() {
    }
}
