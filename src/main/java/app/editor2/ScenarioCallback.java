/*
 * Change callback that, on every change, has the story pane update its filter box.
 */
package app.editor2;

import app.events.ChangeCallback;

class ScenarioCallback
        implements ChangeCallback {
    ScenarioCallback(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void onChange() {
        this.owner.updateFilterBox();
    }

    final StoryDetailsPane owner;
}
