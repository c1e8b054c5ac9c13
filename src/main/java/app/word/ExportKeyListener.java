/*
 * Calls the export dialog's onConfirm when Enter is pressed in the output path editor, so its
 * checks run without the OK button.
 */
package app.word;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ExportKeyListener extends KeyAdapter {
    
    ExportKeyListener(WordExportDialog d) {
        dialog = d;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.onConfirm();
        }
    }

    final WordExportDialog dialog;
}
