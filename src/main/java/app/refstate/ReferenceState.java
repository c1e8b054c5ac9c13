package app.refstate;

import app.model.Confirmation;

/** A confirmation of a user story whose state changed, as a change of the story reports it. */
public class ReferenceState {

	private final Confirmation item;

	public ReferenceState(Confirmation item) {
		this.item = item;
	}

	public Confirmation getItem() {
		return item;
	}
}
