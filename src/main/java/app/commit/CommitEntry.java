package app.commit;

import app.diagram.Diagram2;
import app.undo.SwapRecord;

/**
 * A diagram property as it stood when the entry was made, handed to the undo history before the
 * property changes (its undo is SwapRecordUndo): restore puts that value back.
 */
public class CommitEntry extends SwapRecord {

	private final Diagram2 owner;
	private final String name;
	/** The type of the property's value. */
	private final Class<?> type;
	private final String value;

	public CommitEntry(Diagram2 owner, String name, Class<?> type) {
		this.owner = owner;
		this.name = name;
		this.type = type;
		this.value = owner.getProperty(name);
	}

	/** An entry of what the property holds now. */
	public CommitEntry again() {
		return new CommitEntry(owner, name, type);
	}

	public void restore() {
		owner.setProperty(name, value);
	}
}
