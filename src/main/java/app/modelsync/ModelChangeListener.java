package app.modelsync;

import app.bindings.ReferenceBinding;
import app.core.EventSource;
import app.data.ReferenceSource;
import app.edits.ReferenceChange;
import app.model.Confirmation;
import app.model.ConversationItem;
import app.model.ReferenceGroup;
import app.model.ReferenceRecord;
import app.refmodel.ReferenceSlot;
import app.refstate.ReferenceState;
import app.slots.SlotEntry;
import app.updates.ConversationUpdate;

/**
 * Told of the changes of a user story that a story pane shows: each part of the story that
 * changed, with where the change came from (this client, the server, or the pane's own update).
 */
public interface ModelChangeListener {
	void navigationChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void tasksChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void subtasksChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void statusChanged(ReferenceSource paramReferenceSource, Integer paramInteger1, Integer paramInteger2, EventSource paramEventSource);
	void storyReloaded(ReferenceSource paramReferenceSource, boolean paramBoolean, EventSource paramEventSource);
	void taskStatesChanged(ReferenceSource paramReferenceSource, boolean paramBoolean, EventSource paramEventSource);
	void filtersChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void taskDetailsChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void taskOwnersChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void taskCommentsChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void conversationsChanged(ReferenceSource paramReferenceSource, ConversationItem[] paramArrayOfConversationEntry1, ConversationUpdate[] paramArrayOfConversationChange, ConversationItem[] paramArrayOfConversationEntry2, EventSource paramEventSource);
	void confirmationsChanged(ReferenceSource paramReferenceSource, Confirmation[] paramArrayOfConfirmation1, ReferenceState[] paramArrayOfConfirmationChange, Confirmation[] paramArrayOfConfirmation2, EventSource paramEventSource);
	void designElementsChanged(ReferenceSource paramReferenceSource, ReferenceSlot[] paramArrayOfDesignElement1, SlotEntry[] paramArrayOfDesignElementChange, ReferenceSlot[] paramArrayOfDesignElement2, EventSource paramEventSource);
	void referencesReloaded(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void referencesChanged(ReferenceSource paramReferenceSource, ReferenceRecord[] paramArrayOfReferenceRecord1, ReferenceChange[] paramArrayOfReferenceChange, ReferenceRecord[] paramArrayOfReferenceRecord2, EventSource paramEventSource);
	void taskAttachmentsChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void referenceViewChanged(ReferenceSource paramReferenceSource, EventSource paramEventSource);
	void groupsChanged(ReferenceSource paramReferenceSource, ReferenceGroup[] paramArrayOfReferenceGroup, ReferenceBinding[] paramArrayOfReferenceBinding, EventSource paramEventSource);
	void modelReloaded(ReferenceSource paramReferenceSource);
}
