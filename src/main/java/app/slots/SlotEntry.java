package app.slots;

import app.refmodel.ReferenceSlot;

/** A step of a confirmation whose state changed, as a change of the story reports it. */
public class SlotEntry {

	private final ReferenceSlot slot;

	public SlotEntry(ReferenceSlot slot) {
		this.slot = slot;
	}

	public Object getSlot() {
		return slot;
	}
}
