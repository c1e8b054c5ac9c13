/*
 * Model change listener for the story shown in a StoryDetailsPane, routing each kind of change to
 * the views that display it. Most callbacks act only for LOCAL and REMOTE sources. For INTERNAL
 * events they do nothing, refresh only titles or filters, or, for status and task details, run
 * full handling. Any other EventSource falls through its switch with no effect, while
 * storyReloaded and modelReloaded act whatever the source.
 */
package app.editor2;

import app.refstate.ReferenceState;
import app.updates.ConversationUpdate;
import app.slots.SlotEntry;
import app.core.EventSource;
import app.bindings.ReferenceBinding;
import app.model.Confirmation;
import app.model.ConversationItem;
import app.refmodel.ReferenceSlot;
import app.model.ReferenceGroup;
import app.model.ReferenceRecord;
import app.modelsync.ModelChangeListener;
import app.data.ReferenceSource;
import app.modelsync.StatusUtils;
import app.edits.ReferenceChange;

class ScenarioChangeHandler implements ModelChangeListener {
    ScenarioChangeHandler(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void navigationChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        // INTERNAL and any other source leave the navigator unchanged.
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                this.owner.navigator.refresh();
        }
    }

    public void tasksChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                this.owner.tasksView.onRefreshTasks();
        }
    }

    public void subtasksChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                this.owner.tasksView.onRefreshTasks();
        }
    }

    /**
     * The two status ids are resolved against the pane's project and compared as statuses, not as
     * raw integers.
     */
    public void statusChanged(ReferenceSource paramReferenceSource, Integer paramInteger1, Integer paramInteger2, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
            case INTERNAL:
                if (StatusUtils.sameStatus(StatusUtils.statusOf(paramInteger1, this.owner.project), StatusUtils.statusOf(paramInteger2, this.owner.project))) {
                    // Same status: the whole story view is rebuilt from the pane's current group
                    // and panes.
                    this.owner.setStory(this.owner.getStoryGroup(), this.owner.panes);
                } else {
                    // Different status: only the status label, a task reload, a design tree reset
                    // and a references refresh(false) are run, with no full rebuild.
                    this.owner.refreshStatusLabel();
                    this.owner.tasksView.onReload();
                    this.owner.designTree.reset();
                    this.owner.referencesPanel.refresh(false);
                }
        }
    }

    public void storyReloaded(ReferenceSource paramReferenceSource, boolean paramBoolean, EventSource paramEventSource) {
        // Tasks refresh for every source; a true flag also triggers a full setStory rebuild.
        this.owner.tasksView.onRefreshTasks();
        if (paramBoolean) {
            this.owner.setStory(this.owner.getStoryGroup(), this.owner.panes);
        }
    }

    public void taskStatesChanged(ReferenceSource paramReferenceSource, boolean paramBoolean, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                this.owner.tasksView.onRefreshTasks();
                break;
            case INTERNAL:
                // INTERNAL refreshes tasks only when the flag is set; other sources are ignored.
                if (paramBoolean)
                    this.owner.tasksView.onRefreshTasks();
                break;
        }
    }

    public void filtersChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        // LOCAL and REMOTE update the filter box and then the tasks; INTERNAL updates only the
        // filter box.
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                this.owner.updateFilterBox();
                this.owner.tasksView.onRefreshTasks();
                break;
            case INTERNAL:
                this.owner.updateFilterBox();
                break;
        }
    }

    public void taskDetailsChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
            // Unlike most other task callbacks, INTERNAL detail changes also refresh tasks.
            case INTERNAL:
                this.owner.tasksView.onRefreshTasks();
        }
    }

    public void taskOwnersChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                this.owner.tasksView.onRefreshTasks();
        }
    }

    public void taskCommentsChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                this.owner.tasksView.onRefreshTasks();
        }
    }

    public void conversationsChanged(ReferenceSource paramReferenceSource, ConversationItem[] paramArrayOfConversationEntry1, ConversationUpdate[] paramArrayOfConversationChange, ConversationItem[] paramArrayOfConversationEntry2, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                // The three arrays are passed on in the order received.
                this.owner.storyView.updateItems(paramArrayOfConversationEntry1, paramArrayOfConversationChange, paramArrayOfConversationEntry2);
        }
    }

    public void confirmationsChanged(ReferenceSource paramReferenceSource, Confirmation[] paramArrayOfConfirmation1, ReferenceState[] paramArrayOfConfirmationChange, Confirmation[] paramArrayOfConfirmation2, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                // Items are refreshed before the title is recomputed; INTERNAL only recomputes the
                // title.
                this.owner.detailView.refreshItems(paramArrayOfConfirmation1, paramArrayOfConfirmationChange, paramArrayOfConfirmation2);
                this.owner.updateConfirmationTitle();
                break;
            case INTERNAL:
                this.owner.updateConfirmationTitle();
        }
    }

    public void designElementsChanged(ReferenceSource paramReferenceSource, ReferenceSlot[] paramArrayOfDesignElement1, SlotEntry[] paramArrayOfDesignElementChange, ReferenceSlot[] paramArrayOfDesignElement2, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                // Same pattern as confirmations: the steps are refreshed first, then the shared
                // confirmation title.
                this.owner.detailView.refreshSteps(paramArrayOfDesignElement1, paramArrayOfDesignElementChange, paramArrayOfDesignElement2);
                this.owner.updateConfirmationTitle();
                break;
            case INTERNAL:
                this.owner.updateConfirmationTitle();
        }
    }

    public void referencesReloaded(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                // Passes true here, whereas referenceViewChanged and statusChanged pass false;
                // INTERNAL reloads are ignored.
                this.owner.referencesPanel.refresh(true);
                this.owner.updateReferencesTitle();
                break;
        }
    }

    public void referencesChanged(ReferenceSource paramReferenceSource, ReferenceRecord[] paramArrayOfReferenceRecord1, ReferenceChange[] paramArrayOfReferenceChange, ReferenceRecord[] paramArrayOfReferenceRecord2, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                // Here the title is updated before the change arrays are applied, the reverse of
                // the confirmation order.
                this.owner.updateReferencesTitle();
                this.owner.referencesPanel.applyChanges(paramArrayOfReferenceRecord1, paramArrayOfReferenceChange, paramArrayOfReferenceRecord2);
                break;
            case INTERNAL:
                this.owner.updateReferencesTitle();
                break;
        }
    }

    public void taskAttachmentsChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                this.owner.tasksView.onRefreshTasks();
        }
    }

    public void referenceViewChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                this.owner.referencesPanel.refresh(false);
        }
    }

    public void groupsChanged(ReferenceSource paramReferenceSource, ReferenceGroup[] paramArrayOfReferenceGroup, ReferenceBinding[] paramArrayOfReferenceBinding, EventSource paramEventSource) {
        switch (paramEventSource) {
            case LOCAL:
            case REMOTE:
                // The task tab shows the story's task pool, whose rows carry the groups.
                this.owner.tasksView.onRefreshTasks();
        }
    }

    public void modelReloaded(ReferenceSource paramReferenceSource) {
        // This callback has no source parameter, so every model reload reaches the pane.
        this.owner.onReload();
    }

    final StoryDetailsPane owner;
}
