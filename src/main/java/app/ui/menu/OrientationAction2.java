/*
 * Sets the orientation chosen in OrientationMenu on every JoinNode shape in the diagram, not only
 * on the one the menu was opened for. The changes are grouped in one compound edit, and each
 * shape's old value is recorded for undo when the undo manager allows it.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.JRadioButtonMenuItem;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.change.ModelPropertyChange;
import app.diagram.DiagramElement;
import app.undo4.UndoManager2;
import app.shapes.JoinNodeShape;
import app.dependents.AnnotatedEntry;
import app.undo.CompoundEdit;

class OrientationAction2 extends ActionBase {
    final OrientationMenu owner;

    OrientationAction2(OrientationMenu menu) {
        this.owner = menu;
    }

    @Override
    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        // A diagram that is not editable makes the whole action do nothing.
        if (AccessControl.isEditable(this.owner.shape.getDiagram())) {
            ((JRadioButtonMenuItem) event.getSource()).isSelected();

            CompoundEdit edit = new CompoundEdit();
            edit.start(new AnnotatedEntry(this.owner.shape, 6, "Orientation", 1));
            edit.setMode(0);

            UndoManager2 undoManager = UndoManager2.getCurrent();
            // Old values are recorded only when an undo manager exists, is enabled and is not
            // itself replaying edits.
            boolean rememberEdits = (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning());

            // The action command is the numeric text set by OrientationMenu, for example "1" for
            // Horizontal; text that is not numeric throws NumberFormatException.
            int orientation = Integer.parseInt(event.getActionCommand());
            DiagramElement[] diagramElements = this.owner.shape.getDiagram().getShapesByType("JoinNode");
            // Each shape's old orientation is recorded before it is overwritten, so an undo can
            // restore it.
            for (int i = diagramElements.length - 1; i >= 0; i--) {
                JoinNodeShape joinNodeShape = (JoinNodeShape) diagramElements[i];
                if (rememberEdits) {
                    undoManager.remember(new ModelPropertyChange(joinNodeShape, "orientation", Integer.TYPE));
                }
                joinNodeShape.setOrientation(orientation);
            }

            edit.finish();
        }
    }
}
