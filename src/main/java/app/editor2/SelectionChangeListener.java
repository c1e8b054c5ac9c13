/*
 * Updates the story pane's context once a list selection settles; events still flagged as
 * adjusting are skipped, so a drag across rows triggers a single update.
 */
package app.editor2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
    SelectionChangeListener(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void valueChanged(ListSelectionEvent paramListSelectionEvent) {
        if (!paramListSelectionEvent.getValueIsAdjusting())
            this.owner.updateStoryContext();
    }

    final StoryDetailsPane owner;
}
