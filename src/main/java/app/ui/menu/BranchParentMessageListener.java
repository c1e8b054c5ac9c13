package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import app.dependents.AnnotatedEntry;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.undo.CompoundEdit;
import app.undo4.UndoManager2;
import app2.changes.DiagramElementChange;

/**
 * Makes the message chosen in the Branch Parent Message submenu (the item's "branchParentMessage"
 * client property; none for <Unspecified>) the branch parent of the menu's message, one undo step.
 */
class BranchParentMessageListener implements ActionListener {
    final SequenceMessageMenu owner;
    final ModelElement3 message;

    BranchParentMessageListener(SequenceMessageMenu owner, ModelElement3 message) {
        this.owner = owner;
        this.message = message;
    }

    public void actionPerformed(ActionEvent e) {
        Object parent = ((JComponent) e.getSource()).getClientProperty("branchParentMessage");
        CompoundEdit edit = new CompoundEdit();
        edit.add(new AnnotatedEntry(owner.diagramElement, "Branch Parent Message", 0));
        edit.begin(0);
        UndoManager2.getCurrent().remember(new DiagramElementChange(message, "branchParentMessage", ActionElement.class));
        ((ActionElement) message).setBranchParent(parent instanceof ActionElement ? (ActionElement) parent : null);
        edit.commit();
    }
}
