package app.events;

import java.util.EventListener;

import app.change.ElementChange;
import app2.teamwork.TeamworkSession;
import app.usecase.UseCaseEntry;
import app2.events.ElementRemoval;

/**
 * Told when the model it shows was updated: by a refresh of its own owner (onUpdate), or by a
 * teamwork update that changed or removed an element or deleted a use case. Each listener
 * overrides the calls it cares for; the others do nothing.
 */
public interface UpdateListener extends EventListener {

	default void onUpdate() {
	}

	/** An update of the owner's model ended, committed or not. */
	default void updated(Object owner, boolean committed) {
	}

	default void elementChanged(TeamworkSession session, ElementChange change) {
	}

	default void elementRemoved(TeamworkSession session, ElementRemoval removal) {
	}

	default void useCaseDeleted(TeamworkSession session, UseCaseEntry item) {
	}
}
