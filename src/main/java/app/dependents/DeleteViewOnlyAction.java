package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.undo.CompoundEdit;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Action object to delete only the view representation of the one or more
 * selected diagram elements; where one's model element has other views, the master view dialog
 * asks whether the model element goes too.
 * 
 * @see DeleteViewOnlyAction#performAction
 */
class DeleteViewOnlyAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the DeleteViewOnlyAction object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    DeleteViewOnlyAction(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event. Records a compound undoable action and passes
     * the action command to the diagram element.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  event      The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                ActionEvent event) {
        Diagram2 diagram = owner.element.getDiagram();
        // Unlike the full delete, only the modify check is made; the diagram's delete permission
        // is not consulted here.
        if (diagram.isAllowModifyForLocked()) {
            // A view whose model element has other views asks first (MasterViewDeleter); the
            // others go as below.
            java.util.List<DiagramElement> views = new java.util.ArrayList<DiagramElement>(java.util.Arrays.asList(diagram.getSelectedElements()));
            if (!views.contains(owner.element)) {
                views.add(owner.element);
            }
            DiagramElement[] deleted = views.toArray(new DiagramElement[0]);
            if (MasterViewDeleter.delete(deleted, new ViewDeleteContext(owner.context.getComponent(), deleted)) != null) {
                return;
            }
            CompoundEdit compound = new CompoundEdit();
            // The entry is added before the mode is set and the element executes, so the removal
            // falls inside this compound edit.
            compound.add(
                    new AnnotatedEntry(
                            owner.element,
                            5,
                            "Delete View Only",
                            0));
            compound.setMode(0);
            owner.element.execute(event.getActionCommand());
            // Closes the compound edit so undo restores the views as one step.
            compound.end();
        }
    }
}
