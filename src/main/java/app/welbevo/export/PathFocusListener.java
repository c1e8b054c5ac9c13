/*
 * Closes the path history popup when the path editor loses focus, so the list does not stay open
 * after the focus moves elsewhere.
 */
package app.welbevo.export;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PathFocusListener implements FocusListener {
    final ExportXpdlDialog dialog;
    
    PathFocusListener(ExportXpdlDialog dialog) {
        this.dialog = dialog;
    }
    
    
    public void focusGained(FocusEvent e) {
    }

    
    public void focusLost(FocusEvent e) {
        dialog.pathBox.hidePopup();
    }
    
}
