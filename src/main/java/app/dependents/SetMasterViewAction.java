package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;
import app.edit.ModelElementRecord;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.undo4.UndoManager2;

/**
 * Action object to set one or more selected diagram elements to set as the
 * master view of their corresponding underlying model element.
 * 
 * @see SetMasterViewAction#performAction
 */
class SetMasterViewAction extends ActionBase {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * The currently selected diagram elements. Cached for the processing inside
     * the performAction method.
     */
    final DiagramElement[] elements;

    /**
     * Constructs the SetMasterViewAction object.
     * 
     * @param  owner     The wrapper to which this object belongs.
     * @param  elements  The diagram elements to make master views.
     */
    SetMasterViewAction(DiagramMenuBuilder owner, DiagramElement[] elements) {
        this.owner = owner;
        this.elements = elements;
    }

    /**
     * Handles the action event, by informing the diagram elements that they are
     * the master views of their respective model elements.
     *
     * @param  action     The VP action which invoked this action.
     * @param  context    The VP context information.
     * @param  event      The action event being handled.
     */
    public void performAction(VPAction action, VPContext context,
                                ActionEvent event) {
        // The command is added and the mode set before any change so every record and update below
        // belongs to this compound edit.
        CompoundEdit compound = new CompoundEdit();
        compound.add(new CreateCommand(
                elements, "Set as Master View", 0));
        compound.setMode(0);
        UndoManager2 um = UndoManager2.getCurrent();
        // Model elements are remembered only when an undo manager exists, is enabled and is not
        // replaying; otherwise changes go unrecorded.
        if ((um != null) && um.isEnabled() && !um.isRunning()) {
            for (int i=0; i<elements.length; i++) {
                ModelElement3 m = elements[i].getModelElement();
                // Every model element is remembered before any master view changes, so undo sees
                // the state from before the first change.
                um.remember(new ModelElementRecord(m));
            }
        }
        for (int i=0; i<elements.length; i++) {
            // The root window of the invoker is passed so any feedback appears over the popup's
            // window.
            elements[i].setMasterView(
                    SwingUtilities.getRoot(owner.getInvoker()),
                    true);
        }
        // Not in a finally block, so an exception from setMasterView leaves this edit unclosed.
        compound.end();
    }
}
