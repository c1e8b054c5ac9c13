package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;
import app.undo.CompoundEdit;

/**
 * Swap with Message Above: the menu's message and the message above it between the same activations
 * trade places (the message's "swapWith" command: sequence numbers and bend points), one undo step.
 */
class SwapWithMessageAboveAction extends ActionBase {
    final SequenceMessageMenu owner;

    SwapWithMessageAboveAction(SequenceMessageMenu owner) {
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent event) {
        CompoundEdit edit = new CompoundEdit();
        edit.add(new AnnotatedEntry(owner.diagramElement, "Swap with Message Above", 0));
        edit.begin(0);
        owner.diagramElement.executeCommand("swapWith", owner.messageAbove);
        edit.commit();
    }
}
