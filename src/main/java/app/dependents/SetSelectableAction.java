package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app2.changes.DiagramElementChange;
import app.command.CreateCommand;
import app.undo.CompoundEdit;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.undo4.UndoManager2;

/**
 * Action object to set one or more selected diagram elements to not selectable.
 * 
 * @see SetSelectableAction#performAction
 */
class SetSelectableAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the SetSelectableAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    SetSelectableAction(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event, by marking the selected diagram elements as
     * not selectable inside a compound undoable edit.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  event      The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                ActionEvent event) {
        Diagram2 diagram = owner.element.getDiagram();
        // Nothing is done or recorded when the diagram refuses modification.
        if (diagram.isAllowModifyForLocked()) {
            DiagramElement[] elements = diagram.getSelectedElements();
            CompoundEdit compound = new CompoundEdit();
            compound.add(new CreateCommand(
                    elements,
                    "Selectable",
                    1));
            // Unlike the other actions this uses start, paired with end in the finally block so
            // the edit closes even if a change throws.
            compound.start();
            try {
                UndoManager2 um = UndoManager2.getCurrent();
                // Computed once before the loop; the manager's state is not checked again per
                // element.
                boolean hasUndoManager =
                        (um != null) && um.isEnabled() && !um.isRunning();
                for (int i=0; i<elements.length; i++) {
                    if (hasUndoManager) {
                        // The property is remembered before it changes, so undo can restore its
                        // old value.
                        um.remember(new DiagramElementChange(
                                elements[i],
                                "selectable",
                                Boolean.TYPE));
                    }
                    // Always false: this action only makes elements unselectable.
                    elements[i].setSelectable(false);
                }
            }
            finally {
                compound.end();
            }
        }
    }
}
