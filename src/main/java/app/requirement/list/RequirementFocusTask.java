/*
 * Second step of adding a requirement: reloads the table with only the new requirement selected
 * and focuses it. It then queues CellEditTask, so editing starts after this reload's events.
 */
package app.requirement.list;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;

class RequirementFocusTask implements Runnable {

    final RequirementSelectTask task;

    RequirementFocusTask(RequirementSelectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SelectionState selectionState = new SelectionState(task.owner.table, new ModelElement3[]{task.requirement});
        task.owner.model.reload(selectionState);
        task.owner.table.requestFocus();
        SwingUtilities.invokeLater(new CellEditTask(this));
    }
}
