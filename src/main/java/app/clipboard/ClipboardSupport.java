package app.clipboard;

import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;

/**
 * Asks the system clipboard what it holds.
 */
public class ClipboardSupport {

    private static final ClipboardSupport INSTANCE = new ClipboardSupport();

    public static ClipboardSupport getInstance() {
        return INSTANCE;
    }

    /** Whether the system clipboard holds data of the flavor; false where it cannot be read. */
    public boolean isSupported(DataFlavor flavor) {
        try {
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            return clipboard.isDataFlavorAvailable(flavor);
        } catch (HeadlessException e) {
            return false;
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
