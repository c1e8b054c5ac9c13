/*
 * Switches the model pane to the editor view with no element given; elementsChanged queues it when
 * a delete leaves nothing selected.
 */
package app.requirement.list;

import app.config.ViewMode;
import app.dependents.ExplorerEvents;
import app.model.ModelElement3;

class OpenEditorTask implements Runnable {

    final RequirementTableActions owner;

    OpenEditorTask(RequirementTableActions actions) {
        this.owner = actions;
    }

    @Override
    public void run() {
        ExplorerEvents.getInstance().fireModelPaneSwitch(ViewMode.Editor, (ModelElement3[]) null);
    }
}
