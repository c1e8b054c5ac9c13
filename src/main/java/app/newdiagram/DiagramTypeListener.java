package app.newdiagram;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Updates the name field whenever the type selection changes.
 */
class DiagramTypeListener implements ItemListener {
    final NewDiagramDialog dialog;

    DiagramTypeListener(NewDiagramDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent event) {
        // keep a name the user is still editing before switching type
        if(dialog.focusTracker != null && dialog.focusTracker.getEditing()) {dialog.focusTracker.focusLost(null);}
        dialog.updateNameField();
    }
}
