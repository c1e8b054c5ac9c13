/*
 * Calls the import dialog's onConfirm when the typed key character is a newline, which is what
 * Enter produces in the path editor.
 */
package app.word;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ImportKeyListener extends KeyAdapter {
    ImportKeyListener(GarraNixDialog d) {
        dialog = d;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyChar() == '\n') {
            dialog.onConfirm();
        }
    }

    final GarraNixDialog dialog;
}
