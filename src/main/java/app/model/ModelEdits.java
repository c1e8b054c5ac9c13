package app.model;

import app.project.Project2;
import app.refmodel.ReferenceSlot;

/**
 * The edits the confirmation panel makes on a user story's confirmations and their steps. Each
 * edit marks the project modified.
 */
public final class ModelEdits {

	private ModelEdits() {
	}

	/** Marks the confirmation confirmed, or not. */
	public static void applySelection(Confirmation confirmation, boolean confirmed, Project2 project) {
		confirmation.setConfirmed(confirmed);
		project.markModified();
	}

	/** Sets the result expected of the step. */
	public static void updateText(ReferenceSlot slot, String label, Project2 project) {
		slot.setLabel(label);
		project.markModified();
	}
}
