/*
 * Submits the export dialog when Enter is pressed in the path editor.
 */
package app.welbevo.export;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ExportKeyListener implements KeyListener {
    
    final ExportXpdlDialog dialog;    

    ExportKeyListener(ExportXpdlDialog dialog) {
        this.dialog = dialog;
    }
    
    
    public void keyTyped(KeyEvent e) {
    }

    
    public void keyPressed(KeyEvent e) {
        // Enter submits only while the history popup is closed, so pressing Enter to pick a popup
        // entry does not also start the export.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && 
                (!dialog.pathBox.isPopupVisible()))
            dialog.onOk();
    }

    
    public void keyReleased(KeyEvent e) {
    }
}
