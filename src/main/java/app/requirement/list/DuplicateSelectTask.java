/*
 * Queued by RequirementDuplicateAction.finish: reloads the requirement table with the elements the
 * action held at finish selected, then returns keyboard focus to the table.
 */
package app.requirement.list;

import app.model.ModelElement3;

class DuplicateSelectTask implements Runnable {

    final ModelElement3[] requirements;

    final RequirementDuplicateAction action;

    DuplicateSelectTask(RequirementDuplicateAction action, ModelElement3[] elements) {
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
