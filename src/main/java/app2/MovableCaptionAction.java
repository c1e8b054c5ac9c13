/*
 * Handles a toggle of the caption "Movable" check box: when the event comes from a check box and
 * the owning menu's view has a non-empty selection, it passes the check box and the selected
 * elements to the menu's setMovableFlag inside one compound edit.
 */
package app2;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;

import app.actions.ActionBase;
import app.diagram.DiagramElement;
import app.undo.CompoundEdit;

class MovableCaptionAction extends ActionBase {
    final MovableCaptionMenu owner;
    
    MovableCaptionAction(MovableCaptionMenu menu) {
        owner = menu;
    }

    public void performAction(VPAction action, VPContext context,
                              ActionEvent event) {
        
        Object source = event.getSource();
        if (source instanceof JCheckBoxMenuItem) {
            DiagramElement[] currents = owner.diagramView.getSelectedElements();
            if (currents != null && currents.length > 0) {
                CompoundEdit edit = new CompoundEdit();
                try {
                    edit.begin();
                    owner.setMovableFlag(source, currents);
                } finally {
                    // end runs in finally, so the compound edit is closed even when setting the
                    // flag throws.
                    edit.end();
                }
            }
        }
    }
}
