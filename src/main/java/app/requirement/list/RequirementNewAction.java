/*
 * Copy task that editElements uses when no undo is recorded: begin does nothing, and finish only
 * queues NewSelectTask to reselect the elements and refocus the table.
 */
package app.requirement.list;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.modelops.CopyTask;

class RequirementNewAction extends CopyTask {

    final RequirementTableActions owner;

    RequirementNewAction(RequirementTableActions actions) {
        this.owner = actions;
    }

    @Override
    public void begin() {
    }

    @Override
    public void finish() {
        ModelElement3[] elements = this.elements;
        SwingUtilities.invokeLater(new NewSelectTask(this, elements));
    }
}
