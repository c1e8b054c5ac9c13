/*
 * Makes Enter in the destination field's text editor run ExportDialog.onOk, so a typed path is
 * checked just as when OK is clicked.
 */
package ui.word;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ExportKeyListener
        extends KeyAdapter {

    final ExportDialog dialog;

    ExportKeyListener( ExportDialog dialog ) {
        super();
        this.dialog = dialog;
    }

    public void keyPressed( KeyEvent evt ) {
        if( evt.getKeyCode() == KeyEvent.VK_ENTER ) {
            dialog.onOk();
        }
    }

}
