/*
 * Handles tab switches in the story pane inside one event batch. When the selected component
 * differs from the last one, it commits and deactivates the view being left, records the new one,
 * activates design or reference views and updates the selection. It then activates the view now
 * shown, even when the selection did not change, and stores the selected index in the shared
 * static defaultTabIndex. Changes during EditState updates are ignored entirely.
 */
package app.editor2;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.model.EditState;
import app.events.EventBus;

class TabChangeListener implements ChangeListener {
    private Component lastComponent;

    TabChangeListener(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void stateChanged(ChangeEvent paramChangeEvent) {
        // Returns before any work, so lastComponent is not advanced during updates either.
        if (EditState.isUpdating()) {
            return;
        }
        try {
            // endBatch in finally matches this call even if a view throws.
            EventBus.getInstance().beginBatch();
            Component localComponent = ((JTabbedPane) paramChangeEvent.getSource()).getSelectedComponent();
            if (localComponent != this.lastComponent) {
                // leave the previously selected tab
                if (this.lastComponent == this.owner.scenarioPane) {
                    // Pending scenario edits are committed before the same pane is deactivated
                    // further down the chain.
                    this.owner.scenarioEditor.commitEdits(true);
                }
                if (this.owner.isDesignTab(this.lastComponent)) {
                    this.owner.designTree.deactivate();
                } else if (this.lastComponent == this.owner.referencesPanel) {
                    this.owner.referencesPanel.deactivate();
                } else if (this.lastComponent == this.owner.tasksView) {
                    this.owner.tasksView.onDeactivate();
                } else if (this.lastComponent == this.owner.conversationPanel) {
                    this.owner.storyView.deactivate();
                } else if (this.lastComponent == this.owner.confirmationPanel) {
                    this.owner.detailView.deactivate();
                } else if (this.lastComponent == this.owner.scenarioPane) {
                    this.owner.scenarioEditor.deactivate();
                } else if (this.lastComponent == this.owner.storyboardPane) {
                    // The storyboard panel is deactivated only while the pane is active, but the
                    // storyboard selection is cleared in either case.
                    if (this.owner.active) {
                        this.owner.storyboardPanel.deactivate();
                    }
                    this.owner.selectStoryboard(null);
                }
                this.lastComponent = localComponent;
                if (this.owner.isDesignTab(this.lastComponent)) {
                    this.owner.designTree.activate();
                } else if (this.lastComponent == this.owner.referencesPanel) {
                    this.owner.referencesPanel.activate();
                }
                this.owner.updateSelection();
            }
            if (localComponent == this.owner.tasksView) {
                this.owner.tasksView.onActivate();
            } else if (localComponent == this.owner.conversationPanel) {
                this.owner.storyView.activate(true);
            } else if (localComponent == this.owner.confirmationPanel) {
                this.owner.detailView.activate();
            } else if (localComponent == this.owner.scenarioPane) {
                this.owner.scenarioEditor.activate();
                this.owner.scenarioEditor.focusDiagram();
            } else if (this.lastComponent == this.owner.storyboardPane) {
                if (this.owner.active) {
                    this.owner.storyboardPanel.activate();
                }
                this.owner.refreshTabs();
            }
            // Static, so every story pane shares the last chosen tab index.
            StoryDetailsPane.defaultTabIndex = this.owner.tabs.getSelectedIndex();
        } finally {
            EventBus.getInstance().endBatch();
        }
    }

    final StoryDetailsPane owner;
}
