/*
 * Queued runnable that asks ExplorerEvents to switch the model pane to the editor view, passing no
 * elements.
 */
package app.awt;

import app.model.ModelElement3;
import app.config.ViewMode;
import app.dependents.ExplorerEvents;

class OpenEditorTask implements Runnable {
    final UseCaseTableController owner;
    OpenEditorTask(UseCaseTableController aOwner) {
        owner = aOwner;
    }

    public void run() {
        ExplorerEvents explorerEvents = ExplorerEvents.getInstance();
        explorerEvents.fireModelPaneSwitch(ViewMode.Editor,
                                           (ModelElement3[]) null);
    }
}
