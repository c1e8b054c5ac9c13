package app.data;

import java.util.List;

import app.actor.Actor;
import app.model.ReferenceRecord;

/**
 * Applies a change made in a story's references table to the story: each row's user object is
 * the reference (a ReferenceRecord) it shows.
 */
public final class ReferenceActions {

	private ReferenceActions() {
	}

	/** Adds the row's reference to the story, at the row's place, unless the story holds it. */
	public static void add(Actor actor, ReferenceSource source) {
		ReferenceRecord record = recordOf(actor);
		List<ReferenceRecord> references = source.getElement().getReferences();
		if (record == null || indexOf(references, record) >= 0) {
			return;
		}
		references.add(Math.max(0, Math.min(actor.getOrder(), references.size())), record);
	}

	public static void remove(Actor actor, ReferenceSource source) {
		List<ReferenceRecord> references = source.getElement().getReferences();
		int index = indexOf(references, recordOf(actor));
		if (index >= 0) {
			references.remove(index);
		}
	}

	/** Moves the row's reference to the row's place in the story's order. */
	public static void move(Actor actor, ReferenceSource source) {
		remove(actor, source);
		add(actor, source);
	}

	/** The story's reference takes the row's caption, subtitle and description. */
	public static void update(Actor actor, ReferenceSource source) {
		List<ReferenceRecord> references = source.getElement().getReferences();
		ReferenceRecord record = recordOf(actor);
		int index = indexOf(references, record);
		if (index >= 0) {
			ReferenceRecord updated = new ReferenceRecord(record.getId(), actor.getCaption(), actor.getSubtitle(),
			    actor.getDescription(), record.getOrder());
			references.set(index, updated);
			actor.setUserObject(updated);
		}
	}

	private static ReferenceRecord recordOf(Actor actor) {
		return actor == null || !(actor.getUserObject() instanceof ReferenceRecord) ? null : (ReferenceRecord) actor.getUserObject();
	}

	private static int indexOf(List<ReferenceRecord> references, ReferenceRecord record) {
		for (int i = 0; record != null && i < references.size(); i++) {
			if (references.get(i).getId().equals(record.getId())) {
				return i;
			}
		}
		return -1;
	}
}
