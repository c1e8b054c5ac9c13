package app.editor2;

import app.undo.CountEvent;
import app2.document.SelectionModel;
import app2.formatting.ScenarioTableModel;
import app2.scenarioactions.ScenarioActionHandler;
import app2.services.ScenarioServices;

/** The scenario editor of a story pane: a change of the scenarios' count shows in the tab's title. */
class StoryScenarioEditor extends ScenarioEditor {

    StoryScenarioEditor(StoryDetailsPane owner, ScenarioTableModel model, ScenarioActionHandler actions,
            ScenarioServices services, SelectionModel<?> selection, boolean editable) {
        super(owner, model, actions, services, selection, editable);
    }

    @Override
    protected void countChanged(CountEvent event) {
        super.countChanged(event);
        owner.updateScenarioTitle();
    }
}
