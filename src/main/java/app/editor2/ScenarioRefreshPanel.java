/*
 * Name panel that, after each update, refreshes the names in the storyboard controller, but only
 * while the pane has a storyboard selected; with none selected it does nothing extra.
 */
package app.editor2;

import app.labels.LabelContext;
import app.usecase.ElementInfo;
import app.project.Project2;

class ScenarioRefreshPanel extends EditableNamePanel {
    ScenarioRefreshPanel(StoryDetailsPane paramStoryDetailsPane, LabelContext paramLabelContext, ElementInfo paramElementInfo, Project2 paramProject2) {
        super(paramLabelContext, paramElementInfo, paramProject2);
        this.owner = paramStoryDetailsPane;
    }

    public void afterUpdate() {
        if (this.owner.selectedStoryboard != null)
            this.owner.storyboardController.refreshNames();
    }

    final StoryDetailsPane owner;
}
