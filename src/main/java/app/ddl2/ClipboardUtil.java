package app.ddl2;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Utility for putting strings into the clipboard.
 */
public class ClipboardUtil {

    /**
     * Copies the given string onto the system clipboard.
     *
     * @param string The string to copy.
     */
    public static void copyToClipboard( String string ) {
        // Needs a graphical environment; in headless mode the toolkit throws. No clipboard owner
        // is notified on replacement.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(string), null);
    }
}
