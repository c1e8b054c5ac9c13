package app.update;

import app.model.EditState;

/**
 * Marks the stretch of code in which a view is being updated from the model (EditState's updating
 * flag): begin sets the flag and gives back the value it found, end puts that back, so nested
 * updates restore it in turn.
 */
public final class UpdateGuard {

	private UpdateGuard() {
	}

	public static Boolean begin() {
		return Boolean.valueOf(EditState.setUpdating(true));
	}

	public static void end(Boolean previous) {
		EditState.setUpdating(previous != null && previous.booleanValue());
	}
}
