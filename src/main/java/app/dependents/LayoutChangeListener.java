package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.command.CreateCommand;
import app.undo.CompoundEdit;
import app.diagram.Diagram2;

/**
 * Action object to change the layout of selected diagram elements and record
 * that as undoable action.
 * 
 * @see LayoutChangeListener#actionPerformed
 */
class LayoutChangeListener implements ActionListener {
    /**
     * The wrapper which invoked this action.
     */
    final DiagramMenuBuilder owner;

    /**
     * Constructs the LayoutChangeListener object.
     * 
     * @param  owner  The wrapper to which this object belongs.
     */
    LayoutChangeListener(DiagramMenuBuilder owner) {this.owner = owner;}

    /**
     * Handles the action event, by passing the action command to the diagram
     * element inside a compound undoable edit.
     *
     * @param  e       The action event being handled.
     */
    public void actionPerformed(ActionEvent e) {
        Diagram2 diagram = owner.element.getDiagram();
        // Nothing happens, and no edit is recorded, when the diagram refuses modification.
        if (diagram.isAllowModifyForLocked()) {
            CompoundEdit compound = new CompoundEdit();
            // The create command is added before the mode is set and the element executes, so the
            // layout change falls inside this compound edit.
            compound.add(new CreateCommand(owner.element,
                                           5,
                                           "Layout",
                                           0));
            compound.setMode(0);
            // The action command of the menu item names the layout to apply.
            owner.element.execute(e.getActionCommand());
            // Closes the compound edit after the command runs so undo reverts the layout as one
            // step.
            compound.end();
        }
    }
}
