/*
 * Queued by RequirementNewAction.finish: reloads the requirement table with the elements the
 * action held selected, then gives keyboard focus back to the table.
 */
package app.requirement.list;

import app.model.ModelElement3;

class NewSelectTask implements Runnable {

    final ModelElement3[] requirements;

    final RequirementNewAction action;

    NewSelectTask(RequirementNewAction action, ModelElement3[] elements) {
        this.action = action;
        this.requirements = elements;
    }

    @Override
    public void run() {
        SelectionState selectionState = new SelectionState(action.owner.table, requirements);
        action.owner.model.reload(selectionState);
        action.owner.table.requestFocus();
    }
}
