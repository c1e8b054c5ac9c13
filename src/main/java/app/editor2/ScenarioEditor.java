/*
 * Diagram editor for the story pane's scenario that, after the base class handles a count or
 * content change, tells the pane to notify its host.
 */
package app.editor2;

import app.undo.CountEvent;
import app2.document.SelectionModel;
import app2.editor.DiagramEditor;
import app2.formatting.ScenarioTableModel;
import app2.scenarioactions.ScenarioActionHandler;
import app2.services.ScenarioServices;

class ScenarioEditor extends DiagramEditor {
    ScenarioEditor(StoryDetailsPane paramStoryDetailsPane, ScenarioTableModel paramTableModel, ScenarioActionHandler paramActionHandler, ScenarioServices paramServices, SelectionModel<?> paramSelectionModel, boolean paramBoolean) {
        super(paramTableModel, paramActionHandler, paramServices, paramSelectionModel, paramBoolean);
        this.owner = paramStoryDetailsPane;
    }

    protected void countChanged(CountEvent paramCountEvent) {
        // super runs first, so the editor's own state reflects the change before the host is told.
        super.countChanged(paramCountEvent);
        this.owner.notifyHost();
    }

    protected void contentChanged() {
        super.contentChanged();
        this.owner.notifyHost();
    }

    final StoryDetailsPane owner;
}
