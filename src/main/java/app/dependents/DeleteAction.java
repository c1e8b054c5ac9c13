package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.undo.CompoundEdit;
import app.diagram.Diagram2;

/**
 * Action object to delete one or more selected diagram elements.
 * 
 * @see DeleteAction#performAction
 */
class DeleteAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the DeleteAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    DeleteAction(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event. Records a compound undoable action and passes
     * the action command to the diagram element when deletion is allowed.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  event      The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                ActionEvent event) {
        Diagram2 diagram = owner.element.getDiagram();
        // Both checks must pass: a locked diagram that refuses modification and one that forbids
        // deletion both make this do nothing.
        if (diagram.isAllowModifyForLocked() && diagram.isDeleteAllowed()) {
            CompoundEdit compound = new CompoundEdit();
            // The entry is added before the mode is set and the element executes, so the deletion
            // falls inside this compound edit.
            compound.add(
                    new AnnotatedEntry(
                            owner.element,
                            5,
                            "Delete",
                            0));
            compound.setMode(0);
            owner.element.execute(event.getActionCommand());
            // Closes the compound edit so undo restores the deleted elements as one step.
            compound.end();
        }
    }
}
